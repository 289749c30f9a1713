package Main;

import Listener.CountdownManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for /start. It lets a permitted player force the countdown down to its final seconds.
 */
public class startcmd implements CommandExecutor {

    /**
     * The plugin argument is not kept; the prefix is fetched through start.getInstance().
     */
    public startcmd(start start) {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (sender.hasPermission("skywars.start")) {
            // Refused when the countdown is already in its last seconds or at most one player is online
            if (CountdownManager.count == 5 || CountdownManager.count == 4 || CountdownManager.count == 3 || CountdownManager.count == 2 || CountdownManager.count == 1 || CountdownManager.count == 0 || Bukkit.getOnlinePlayers().size() <= 1) {

                // Reads the Prefix key, the one loadConfig gives a default for, and translates its
                // & codes for every message.
                String Prefix = start.getInstance().getConfig().getString("Prefix");
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "Derzeit kann das Spiel §cnicht §7gestartet werden");

            } else {
                // Setting count to 6 puts the countdown just above the 0 to 5 range checked above,
                // in which a later /start is refused.
                CountdownManager.count = 6;
                String Prefix = start.getInstance().getConfig().getString("Prefix");
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix) + "§aDas Spiel wurde gestartet");
            }
        } else sender.sendMessage(start.KeineRechte);
        return true;
    }
}
