/*
 * Keeps an in-memory kill count per Player object in a static HashMap. addKill counts only players
 * already registered by createPlayer, and getKills returns 0 for unregistered players.
 */
package MyUtils;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class KillCache {

    static HashMap<Player, Integer> KillCacheMemory = new HashMap<>();


    public static void createPlayer(Player p) {
        if (!KillCacheMemory.containsKey(p)) {
            KillCacheMemory.put(p, 0);
        }
    }

    public static void addKill(Player p) {
        if (KillCacheMemory.containsKey(p)) {
            KillCacheMemory.put(p, KillCacheMemory.get(p) + 1);

        }
    }

    public static int getKills(Player p) {
        return KillCacheMemory.getOrDefault(p, 0);
    }

}
