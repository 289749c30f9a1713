/*
 * Reads and writes per-player statistics (kills, deaths, wins, losses, coins) in the CoinsAPI
 * table through the static helpers of MySQL_2, with rows keyed by the UUID string. Every
 * per-player getter, setter, add and remove method first calls playerExists. When no row is found,
 * it calls createPlayer to insert a row with every counter at zero, then calls getKills; in that
 * branch getters return 0 and setters write nothing. The add and remove methods read the current
 * value with the matching getter and write the new value through the matching setter, so the read
 * and the write are separate statements. The leaderboard methods sort the whole table and then
 * take its first row or count rows.
 */
package MySQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class StatsAPI {

    /**
     * Returns true only when a row matches the uuid and its UUID column is not null; no matching
     * row, or an SQLException (whose stack trace is printed), gives false.
     */
    public static boolean playerExists(String uuid) {
        try {
            ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");
            if(rs.next()) {
                if(rs.getString("UUID") == null) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return false;
    }
    /**
     * The existence check keeps repeated calls for the same uuid from inserting a second row; the
     * new row starts with all five counters at '0' and stores the name as given.
     */
    public static void createPlayer(String uuid, String name) {
        if(!playerExists(uuid)) {
            MySQL_2.update("INSERT INTO CoinsAPI (NAME,UUID, KILLS, DEATHS, WIN, LOSE, COINS) VALUES ('" + name + "','" + uuid + "', '0', '0', '0', '0', '0');");
        }
    }

    /**
     * The result starts at 0 and stays 0 when the query throws or the player had no row; in the
     * latter case the row is created and the nested getKills call's value is not used.
     */
    public static Integer getKills(String name,String uuid){
        {
            Integer i = 0;
            if(playerExists(uuid)) {


                try {
                    ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");

                    // The return of next() is not checked; this relies on playerExists having just
                    // found a matching row.
                    rs.next();
                    i = rs.getInt("KILLS");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                createPlayer(uuid, name);
                getKills(name, uuid);
            }

            return i;
        }
    }

    /**
     * Follows the same pattern as getKills but reads the COINS column.
     */
    public static Integer getCoins(String name,String uuid) {
        Integer i = 0;
        if(playerExists(uuid)) {


            try {
                ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");

                rs.next();
                i = rs.getInt("COINS");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

        return i;
    }

    /**
     * Sorting all rows by COINS in descending order puts the largest value first, so the first row
     * holds the maximum; if reading fails with an SQLException, 0 is returned.
     */
    public static Integer getMostCoins() {
        Integer i = 0;

        try {
            ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI ORDER BY COINS DESC");

            rs.next();
            i = rs.getInt("COINS");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * Uses the same COINS ordering as getMostCoins, parses the stored UUID string with
     * UUID.fromString and resolves the name through Bukkit's offline-player lookup.
     */
    public static String getPlayer() {
        OfflinePlayer player = null;

        try {
            ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI ORDER BY COINS DESC");

            rs.next();
            player = Bukkit.getOfflinePlayer(UUID.fromString(rs.getString("UUID")));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return player.getName();
    }

    /**
     * Returns the player's 1-based position when rows are ordered by WIN in descending order,
     * comparing UUIDs case-insensitively. For rows ordered A, B, C and a UUID matching B, n is 1
     * at A and 2 at B, so the method returns 2. If nothing matches, n ends as the total row count.
     * Any exception is swallowed, and the count reached so far is returned.
     */
    public static Integer getGlobalRank (String UUID) {
        int n = 0;
        {
            boolean fertig = false;
            try {
                ResultSet rs = MySQL_2.query("SELECT UUID FROM CoinsAPI ORDER BY WIN DESC;");
                // Count rows until the requested player is reached
                while(rs.next() && !fertig) {
                    // Because rs.next() is evaluated before !fertig, the cursor moves one row past
                    // the match, but n is not incremented again.
                    n++;
                    if (rs.getString(1).equalsIgnoreCase(UUID)) {
                        fertig = true;
                    }
                }
                rs.close();
            } catch (Exception s) {
            }
            return n;
        }
    }


    /**
     * Returns the top WIN value from the first row of the descending sort, or 0 on an
     * SQLException.
     */
    public static Integer getMostWins() {
        int i = 0;

        try {
            ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI ORDER BY WIN DESC");

            rs.next();
            i = rs.getInt("WIN");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * Follows the same pattern as getKills but reads the WIN column.
     */
    public static Integer getWins(String name,String uuid) {
        Integer i = 0;
        if(playerExists(uuid)) {
            try {
                ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");

                rs.next();
                i = rs.getInt("WIN");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {

            createPlayer(uuid, name);
            getKills(name, uuid);


        }

        return i;
    }

    /**
     * Follows the same pattern as getKills but reads the LOSE column.
     */
    public static Integer getLoses(String name,String uuid) {
        Integer i = 0;
        if(playerExists(uuid)) {
            try {
                ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");

                rs.next();
                i = rs.getInt("LOSE");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

        return i;

    }
    /**
     * Follows the same pattern as getKills but reads the DEATHS column.
     */
    public static Integer getDeaths(String name,String uuid) {
        Integer i = 0;
        if(playerExists(uuid)) {
            try {
                ResultSet rs = MySQL_2.getResult("SELECT * FROM CoinsAPI WHERE UUID='" + uuid + "'");

                rs.next();
                i = rs.getInt("DEATHS");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

        return i;
    }


    /**
     * Overwrites KILLS with the given value written as a quoted literal. The update runs only for
     * an existing row; for a new player the row is created with 0 and this value is not written.
     */
    public static void setKills(String name,String uuid, Integer kills) {
        if(playerExists(uuid)) {
            MySQL_2.update("UPDATE CoinsAPI SET KILLS='" + kills + "' WHERE UUID='" + uuid + "'");
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    /**
     * Follows the same pattern as setKills but writes COINS; addCoins and removeCoins both go
     * through it.
     */
    public static void setCoins(String name,String uuid, Integer coins) {
        if(playerExists(uuid)) {
            MySQL_2.update("UPDATE CoinsAPI SET COINS='" + coins + "' WHERE UUID='" + uuid + "'");
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    public static void setDeaths(String name,String uuid, Integer deaths) {
        if(playerExists(uuid)) {
            MySQL_2.update("UPDATE CoinsAPI SET DEATHS='" + deaths + "' WHERE UUID='" + uuid + "'");
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }

    public static void setWins(String name,String uuid, Integer wins) {
        if(playerExists(uuid)) {
            MySQL_2.update("UPDATE CoinsAPI SET WIN='" + wins + "' WHERE UUID='" + uuid + "'");
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }

    public static void setLose(String name,String uuid, Integer lose) {
        if(playerExists(uuid)) {
            MySQL_2.update("UPDATE CoinsAPI SET LOSE='" + lose + "' WHERE UUID='" + uuid + "'");
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }




    /**
     * Read-modify-write: if 5 kills are stored and kills is 3, getKills returns 5 and setKills
     * writes 8. A negative argument lowers the count.
     */
    public static void addKills(String name,String uuid, Integer kills) {
        if(playerExists(uuid)) {
            setKills(name,uuid, getKills(name, uuid) + kills);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    /**
     * If 100 coins are stored and coins is 25, 125 is written; for a player without a row, the
     * coins are not added.
     */
    public static void addCoins(String name,String uuid, Integer coins) {
        if(playerExists(uuid)) {
            setCoins(name,uuid, getCoins(name, uuid) + coins);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    public static void addDeaths(String name,String uuid, Integer deaths) {
        if(playerExists(uuid)) {
            setDeaths(name,uuid, getDeaths(name, uuid) + deaths);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }

    public static void addWin(String name,String uuid, Integer wins) {
        if(playerExists(uuid)) {
            setWins(name,uuid, getWins(name, uuid) + wins);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }

    public static void addLose(String name,String uuid, Integer lose) {
        if(playerExists(uuid)) {
            setLose(name,uuid, getLoses(name, uuid) + lose);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }

    }



    /**
     * Subtracts without a lower bound: 5 stored minus 7 writes -2.
     */
    public static void removeKills(String name,String uuid, Integer kills) {
        if(playerExists(uuid)) {
            setKills(name,uuid, getKills(name, uuid) - kills);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    /**
     * Subtracts without a lower bound: 10 coins stored minus 30 writes -20.
     */
    public static void removeCoins(String name,String uuid, Integer coins) {
        if(playerExists(uuid)) {
            setCoins(name, uuid, getCoins(name, uuid) - coins);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }

    public static void removeDeaths(String name,String uuid, Integer deaths) {
        if(playerExists(uuid)) {
            setDeaths(name, uuid, getDeaths(name, uuid) - deaths);
        } else {
            createPlayer(uuid, name);
            getKills(name, uuid);
        }
    }




}
