package Listener;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Shows text on a player's screen: the action bar above the hotbar, and a title with its subtitle.
 */
public class TitleManager {

    public static void sendActionBar(Player p, String message) {
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

    /**
     * The 1.8 API shows a title with the client's own fade and stay times, so the times given here
     * are not passed on.
     */
    public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        p.sendTitle(title, subtitle);
    }
}
