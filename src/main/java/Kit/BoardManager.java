/*
 * Builds a fresh per-player sidebar scoreboard for two phases: a lobby view with coins and the
 * active kit, and an in-game view with kills, the size of start.Spieler and the active kit. Both
 * methods follow the same steps: create a new board, register one sidebar objective, title it from
 * the plugin config key Scoreboard.Title with '&' color codes translated, write scored lines, then
 * hand the board to the player. The kit line is chosen by comparing Kits.getAktivKitID against the
 * ids 1 to 12, and each comparison runs its own database query.
 */
package Kit;

import Main.start;

import MySQL.StatsAPI;

import MyUtils.KillCache;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardManager
{
  static File file;
  static YamlConfiguration cfg;
  
  public static void setLobbySB(Player player)
  {
    // A new board per call means nothing from an earlier board carries over, so values that
    // changed since the last call are simply redrawn.
    Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
    Objective ob = sb.registerNewObjective("sky", "wars");
    ob.setDisplaySlot(DisplaySlot.SIDEBAR);
    
    // The Scoreboard.Title key has to be set, because getString returns null for a missing key and
    // that null is passed on for color translation.
    String Title = start.getInstance().getConfig().getString("Scoreboard.Title");
    ob.setDisplayName(ChatColor.translateAlternateColorCodes('&', Title));
    
    // The sidebar sorts lines by score from high to low, so scores 5 down to 0 fix the order from
    // top to bottom. Each entry is keyed by its text, which is why the blank spacers " " and "  "
    // differ in length: two equal strings would merge into a single line.
    ob.getScore(" ").setScore(5);
    ob.getScore("§9Coins").setScore(4);
    // The coin count is read once, when the board is built, and stays fixed until the board is
    // rebuilt.
    ob.getScore("§8»∙ §7" + StatsAPI.getCoins(player.getName(), player.getUniqueId().toString())).setScore(3);
    ob.getScore("  ").setScore(2);
    ob.getScore("§9Kit").setScore(1);
    // Only the ids 1 to 12 produce a kit line at score 0. Any other result leaves the Kit header
    // without a value line, for example the 0 that getAktivKitID returns when the row is missing
    // or the query fails.
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 1) {
      ob.getScore("§8»∙ §7Starter").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 2) {
      ob.getScore("§8»∙ §7Assassine").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 3) {
      ob.getScore("§8»∙ §7Tank").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 4) {
      ob.getScore("§8»∙ §7Maurer").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 5) {
      ob.getScore("§8»∙ §7Crafter").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 6) {
      ob.getScore("§8»∙ §7Geist").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 7) {
      ob.getScore("§8»∙ §7Notarzt").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 8) {
      ob.getScore("§8»∙ §7Zauberer").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 9) {
      ob.getScore("§8»∙ §7Enderman").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 10) {
      ob.getScore("§8»∙ §7Angler").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 11) {
      ob.getScore("§8»∙ §7MLG").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 12) {
      ob.getScore("§8»∙ §7Bergarbeiter").setScore(0);
    }
    player.setScoreboard(sb);
  }
  
  public static void setGameSB(Player player)
  {
    Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
    Objective ob = sb.registerNewObjective("sky", "wars");
    ob.setDisplaySlot(DisplaySlot.SIDEBAR);
    
    String Title = start.getInstance().getConfig().getString("Scoreboard.Title");
    ob.setDisplayName(ChatColor.translateAlternateColorCodes('&', Title));
    
    // The game board uses scores 8 down to 0. The trailing space after the kill count and the two
    // spaces after the player count keep those lines apart when the numbers match: with 3 kills
    // and 3 players they become "»∙ 3 " and "»∙ 3  ".
    ob.getScore(" ").setScore(8);
    ob.getScore("§9Kills").setScore(7);
    ob.getScore("§8»∙ §7" + KillCache.getKills(player) + " ").setScore(6);
    ob.getScore("  ").setScore(5);
    ob.getScore("§9Spieler").setScore(4);
    // The player line shows how many entries start.Spieler holds at the moment this method runs.
    ob.getScore("§8»∙ §7" + start.Spieler.size() + "  ").setScore(3);
    ob.getScore("   ").setScore(2);
    ob.getScore("§9Kit").setScore(1);
    // Uses the same id-to-name mapping as the lobby board, so a kit added in one method has to be
    // added in the other too.
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 1) {
      ob.getScore("§8»∙ §7Starter").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 2) {
      ob.getScore("§8»∙ §7Assassine").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 3) {
      ob.getScore("§8»∙ §7Tank").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 4) {
      ob.getScore("§8»∙ §7Maurer").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 5) {
      ob.getScore("§8»∙ §7Crafter").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 6) {
      ob.getScore("§8»∙ §7Geist").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 7) {
      ob.getScore("§8»∙ §7Notarzt").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 8) {
      ob.getScore("§8»∙ §7Zauberer").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 9) {
      ob.getScore("§8»∙ §7Enderman").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 10) {
      ob.getScore("§8»∙ §7Angler").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 11) {
      ob.getScore("§8»∙ §7MLG").setScore(0);
    }
    if (Kits.getAktivKitID(player.getUniqueId().toString()) == 12) {
      ob.getScore("§8»∙ §7Bergarbeiter").setScore(0);
    }
    // Setting the board replaces the player's current one. The kills, player count and kit are
    // snapshots, so the board has to be set again for them to update.
    player.setScoreboard(sb);
  }
}
