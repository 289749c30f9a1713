/* Stand-in for Bukkit's EntityDamageEvent: damage with its cause. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    private final DamageCause cause;

    /** Only the cause that the plug-in names, and the one of a hit by another entity. */
    public enum DamageCause {
        FALL, ENTITY_ATTACK
    }

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }
}
