/* Stand-in for Bukkit's Effect: only the constant that the plug-in names; the stand-in shows none. */
package org.bukkit;

public enum Effect {
    FLAME
}
