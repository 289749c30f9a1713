/* Stand-in for Bukkit's EntityDamageByEntityEvent: a hit by another entity. */
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    public EntityDamageByEntityEvent() {
        super(DamageCause.ENTITY_ATTACK);
    }
}
