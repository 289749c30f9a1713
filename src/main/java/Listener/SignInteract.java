/*
 * Keeps five leaderboard signs filled from the database and records where those signs stand. When
 * a sign's first line is one of [top1] to [top5], onSignChange saves its world, coordinates, yaw
 * and pitch into the plugin configuration under the matching key. top5 reads the five rows with
 * the highest WIN values into the shared static maps ranking (rank to UUID) and namen (rank to
 * name). Once five ranks are filled, it writes each player's name, kills, deaths and wins onto the
 * sign returned by the matching start getter.
 */
package Listener;

import Main.start;

import MySQL.MySQL_2;
import MySQL.StatsAPI;

import MyUtils.UUIDFetcher;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignInteract implements Listener {
    /**
     * Set only through setInstance, so getInstance returns null until that has been called.
     */
    private static SignInteract instance;
    /**
     * Maps rank 1 to 5 onto the player's UUID string. Each top5 call overwrites entries by rank,
     * and nothing here removes them.
     */
    public static HashMap<Integer, String> ranking = new HashMap<>();
    /**
     * Maps the same ranks onto player names, filled in step with ranking so both maps share keys.
     */
    public static HashMap<Integer, String> namen = new HashMap<>();
    public void setInstance(SignInteract instance){
        SignInteract.instance = instance;
    }

    public static SignInteract getInstance(){
        return instance;
    }


    public static void signUpdater(Location bLocation, String header, int kills, int death, int wins) {
        Block block = bLocation.getBlock();
        Sign sign = (Sign) block.getState();

        sign.setLine(0, header);
        sign.setLine(1, ("Kills : " + kills +"/"+death+" K/D"));
        sign.setLine(2, "Wins : " + wins);
        // Passing true forces the state onto the block even if its type has changed since
        // getState.
        sign.update(true);
    }


    public static void top5() {
        // Returns at most five rows, ordered from most wins down, so the first row becomes rank 1.
        ResultSet rs = MySQL_2.query("SELECT * FROM CoinsAPI ORDER BY WIN DESC LIMIT 5");
        int rank = 0;
        try {
            while (rs.next()){
                // Incrementing before the puts makes the keys run 1 to 5, matching the getName(1)
                // to getName(5) lookups below.
                rank++;
                ranking.put(rank, rs.getString("UUID"));
                namen.put(rank, rs.getString("NAME"));

            }
        } catch (SQLException e) {
            // On a read error the stack trace is printed, and the maps keep whatever ranks were
            // stored before the failure.
            e.printStackTrace();
        }

        // The key and value pairs are printed to standard output only when more than one rank is
        // stored.
        if(ranking.size() > 1) {
            for (Map.Entry<Integer, String> entry : ranking.entrySet()) {
                Integer key = entry.getKey();
                String value = entry.getValue();
                System.out.println("key: " + key + ", value: " + value);
            }
            for(int i = 0; i < 5; i++) {

                // The signs are written only when ranking holds at least five entries, so fewer
                // than five rows leaves all five signs unchanged.
                if(ranking.size()>4){
                    String name1;
                    String name2;
                    String name3;
                    String name4;
                    String name5;
                    String uid1;
                    String uid2;
                    String uid3;
                    String uid4;
                    String uid5;

                    name1 = getName(1);
                    name2 = getName(2);
                    name3 = getName(3);
                    name4 = getName(4);
                    name5 = getName(5);


                        uid1 = ranking.get(1);
                        uid2 = ranking.get(2);
                        uid3 = ranking.get(3);
                        uid4 = ranking.get(4);
                        uid5 = ranking.get(5);


                    // Rank n goes to the sign at gettop n. Kills, deaths and wins are looked up in
                    // StatsAPI by that rank's name and UUID.
                    signUpdater(start.getInstance().gettop1(), name1, StatsAPI.getKills(name1, uid1), StatsAPI.getDeaths(name1, uid1), StatsAPI.getWins(name1, uid1));
                    signUpdater(start.getInstance().gettop2(), name2, StatsAPI.getKills(name2, uid2), StatsAPI.getDeaths(name2, uid2), StatsAPI.getWins(name2, uid2));
                    signUpdater(start.getInstance().gettop3(), name3, StatsAPI.getKills(name3, uid3), StatsAPI.getDeaths(name3, uid3), StatsAPI.getWins(name3, uid3));
                    signUpdater(start.getInstance().gettop4(), name4, StatsAPI.getKills(name4, uid4), StatsAPI.getDeaths(name4, uid4), StatsAPI.getWins(name4, uid4));
                    signUpdater(start.getInstance().gettop5(), name5, StatsAPI.getKills(name5, uid5), StatsAPI.getDeaths(name5, uid5), StatsAPI.getWins(name5, uid5));
                }
            }
        }
    }

    private static String getOfflinePlayerName(int id) {

        // Turns the stored UUID string back into a UUID. UUID.fromString throws
        // IllegalArgumentException on a malformed string, and ranking.get gives null for an absent
        // rank.
        return UUIDFetcher.getName(UUID.fromString(ranking.get(id)));
    }




    public static String getName(int id){

        // Returns null when top5 has not stored that rank.
        return namen.get(id);
    }

    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        // The cast assumes the changed block is a sign, which SignChangeEvent provides.
        Sign sign = (Sign) e.getBlock().getState();

        // The match ignores case, so "[TOP1]" also counts. The world name, x, y, z, yaw and pitch
        // go under top1.*, and saveConfig writes them to disk at once.
        if (e.getLine(0).equalsIgnoreCase("[top1]")) {
            start.getInstance().getConfig().set("top1.world", sign.getLocation().getWorld().getName());
            start.getInstance().getConfig().set("top1.x", sign.getLocation().getX());
            start.getInstance().getConfig().set("top1.y", sign.getLocation().getY());
            start.getInstance().getConfig().set("top1.z", sign.getLocation().getZ());
            start.getInstance().getConfig().set("top1.yaw", sign.getLocation().getYaw());
            start.getInstance().getConfig().set("top1.pitch", sign.getLocation().getPitch());
            start.getInstance().saveConfig();


        } else if(e.getLine(0).equalsIgnoreCase("[top2]")) {
            // Same as the top1 branch, saved under the top2.* keys.
            start.getInstance().getConfig().set("top2.world", sign.getLocation().getWorld().getName());
            start.getInstance().getConfig().set("top2.x", sign.getLocation().getX());
            start.getInstance().getConfig().set("top2.y", sign.getLocation().getY());
            start.getInstance().getConfig().set("top2.z", sign.getLocation().getZ());
            start.getInstance().getConfig().set("top2.yaw", sign.getLocation().getYaw());
            start.getInstance().getConfig().set("top2.pitch", sign.getLocation().getPitch());
            start.getInstance().saveConfig();

        } else if(e.getLine(0).equalsIgnoreCase("[top3]")) {
            // Same as the top1 branch, saved under the top3.* keys.
            start.getInstance().getConfig().set("top3.world", sign.getLocation().getWorld().getName());
            start.getInstance().getConfig().set("top3.x", sign.getLocation().getX());
            start.getInstance().getConfig().set("top3.y", sign.getLocation().getY());
            start.getInstance().getConfig().set("top3.z", sign.getLocation().getZ());
            start.getInstance().getConfig().set("top3.yaw", sign.getLocation().getYaw());
            start.getInstance().getConfig().set("top3.pitch", sign.getLocation().getPitch());
            start.getInstance().saveConfig();

        } else if(e.getLine(0).equalsIgnoreCase("[top4]")) {
            // Same as the top1 branch, saved under the top4.* keys.
            start.getInstance().getConfig().set("top4.world", sign.getLocation().getWorld().getName());
            start.getInstance().getConfig().set("top4.x", sign.getLocation().getX());
            start.getInstance().getConfig().set("top4.y", sign.getLocation().getY());
            start.getInstance().getConfig().set("top4.z", sign.getLocation().getZ());
            start.getInstance().getConfig().set("top4.yaw", sign.getLocation().getYaw());
            start.getInstance().getConfig().set("top4.pitch", sign.getLocation().getPitch());
            start.getInstance().saveConfig();

        } else if(e.getLine(0).equalsIgnoreCase("[top5]")) {
            // Same as the top1 branch, saved under the top5.* keys. Any other first line leaves
            // the configuration unchanged.
            start.getInstance().getConfig().set("top5.world", sign.getLocation().getWorld().getName());
            start.getInstance().getConfig().set("top5.x", sign.getLocation().getX());
            start.getInstance().getConfig().set("top5.y", sign.getLocation().getY());
            start.getInstance().getConfig().set("top5.z", sign.getLocation().getZ());
            start.getInstance().getConfig().set("top5.yaw", sign.getLocation().getYaw());
            start.getInstance().getConfig().set("top5.pitch", sign.getLocation().getPitch());
            start.getInstance().saveConfig();

        }
    }
}
