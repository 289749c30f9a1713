/* Stand-in for Bukkit's CommandSender: whoever typed a command. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
