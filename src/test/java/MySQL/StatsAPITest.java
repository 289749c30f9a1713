/*
 * Checks how the plug-in keeps player stats in MySQL. Joining adds one CoinsAPI row and one kits
 * row per player, and rejoining adds none. /stats prints the row with the configured colour, and
 * StatsAPI's set, add and remove calls change the row. Looking up an unknown UUID creates a row
 * under that UUID and name. The rankings report the highest coins and wins and order players by
 * wins, and [top1] to [top5] signs are saved to config.yml and filled with the five players with
 * most wins on the next enable.
 */
package MySQL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.ServerTestBase;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.jupiter.api.Test;

class StatsAPITest extends ServerTestBase {

    @Test
    void joiningCreatesAStatsRowAndAKitsRowOnce() throws Exception {
        Player alice = server.join("alice");
        // Quitting and joining again must not insert a second row; the counts below stay at 1.
        server.quit(alice);
        server.join("alice");
        assertEquals(1, queryInt("SELECT COUNT(*) FROM CoinsAPI"));
        // The fresh row carries the player's name, the UUID from id(alice) and zero in every
        // counter.
        assertEquals(1, queryInt("SELECT COUNT(*) FROM CoinsAPI WHERE NAME = 'alice' AND UUID = ? AND KILLS = 0 AND DEATHS = 0 AND WIN = 0 AND LOSE = 0 AND COINS = 0", id(alice)));
        assertEquals(1, queryInt("SELECT COUNT(*) FROM kits"));
        // A new kits row has AKTUELL = 1, and all eleven kit columns add up to 0.
        assertEquals(1, queryInt("SELECT COUNT(*) FROM kits WHERE UUID = ? AND AKTUELL = 1 AND ASSASSINE + TANK + MAURER + CRAFTER + GEIST + NOTARZT + ZAUBERER + ENDERMAN + ANGLER + MLG + BERGARBEITER = 0", id(alice)));
    }

    @Test
    void statsShowsTheDatabaseValuesInStatsColor() throws Exception {
        Player alice = server.join("alice");
        // Parameters go in column order: KILLS = 4, WIN = 2, COINS = 250, DEATHS = 1.
        sql("UPDATE CoinsAPI SET KILLS = ?, WIN = ?, COINS = ?, DEATHS = ? WHERE UUID = ?", 4, 2, 250, 1, id(alice));
        // The colour is changed after the join, so /stats must read it when the command runs; the
        // & code arrives as § in the messages below.
        plugin.getConfig().set("Stats.Color", "&c");
        server.dispatch(alice, "/stats");
        assertTrue(alice.getMessages().containsAll(Arrays.asList("§cKills§7: §64", "§cWins§7: §62", "§cCoins§7: §6250", "§cDeaths§7: §61")));
    }

    @Test
    void statsApiAddsRemovesSetsAndGets() throws Exception {
        String id = UUID.randomUUID().toString();
        StatsAPI.createPlayer(id, "dora");
        // Net results: kills 5 + 2 - 3 = 4, coins 100 + 50 - 30 = 120, deaths 3 + 1 - 2 = 2, wins
        // 2 + 1 = 3, losses 1 + 2 = 3.
        StatsAPI.setKills("dora", id, 5);
        StatsAPI.addKills("dora", id, 2);
        StatsAPI.removeKills("dora", id, 3);
        StatsAPI.setCoins("dora", id, 100);
        StatsAPI.addCoins("dora", id, 50);
        StatsAPI.removeCoins("dora", id, 30);
        StatsAPI.setDeaths("dora", id, 3);
        StatsAPI.addDeaths("dora", id, 1);
        StatsAPI.removeDeaths("dora", id, 2);
        StatsAPI.setWins("dora", id, 2);
        StatsAPI.addWin("dora", id, 1);
        StatsAPI.setLose("dora", id, 1);
        StatsAPI.addLose("dora", id, 2);
        assertEquals(4, StatsAPI.getKills("dora", id));
        assertEquals(120, StatsAPI.getCoins("dora", id));
        assertEquals(2, StatsAPI.getDeaths("dora", id));
        assertEquals(3, StatsAPI.getWins("dora", id));
        assertEquals(3, StatsAPI.getLoses("dora", id));

        // A player without a row gets one under its own UUID and name.
        String erik = UUID.randomUUID().toString();
        // A read for a UUID with no row gives 0 and, as the count below shows, inserts a row.
        assertEquals(0, StatsAPI.getWins("erik", erik));
        StatsAPI.addDeaths("finn", UUID.randomUUID().toString(), 1);
        assertEquals(1, queryInt("SELECT COUNT(*) FROM CoinsAPI WHERE UUID = ? AND NAME = 'erik'", erik));
        // No row holds a name in its UUID column, so the name and UUID arguments are not swapped
        // when a row is created.
        assertEquals(0, queryInt("SELECT COUNT(*) FROM CoinsAPI WHERE UUID IN ('erik', 'finn')"));
    }

    @Test
    void rankingsSortByNumber() throws Exception {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Player carl = server.join("carl");
        sql("UPDATE CoinsAPI SET COINS = ?, WIN = ? WHERE UUID = ?", 1000, 2, id(alice));
        sql("UPDATE CoinsAPI SET COINS = ?, WIN = ? WHERE UUID = ?", 900, 10, id(bob));
        sql("UPDATE CoinsAPI SET COINS = ?, WIN = ? WHERE UUID = ?", 50, 9, id(carl));
        // Alice has the most coins, 1000, and getPlayer() names her.
        assertEquals(1000, StatsAPI.getMostCoins());
        assertEquals("alice", StatsAPI.getPlayer());
        server.quit(alice);
        // The answer stays alice after she quits, so it does not depend on her being online.
        assertEquals("alice", StatsAPI.getPlayer());
        assertEquals(10, StatsAPI.getMostWins());
        // Ranks follow wins, not coins: bob 10, carl 9, alice 2. A text comparison would put "9"
        // above "10" and rank carl first.
        assertEquals(1, StatsAPI.getGlobalRank(id(bob)));
        assertEquals(2, StatsAPI.getGlobalRank(id(carl)));
        assertEquals(3, StatsAPI.getGlobalRank(id(alice)));
    }

    @Test
    void topSignsShowTheFiveWithMostWinsOnTheNextEnable() throws Exception {
        Player admin = server.join("admin");
        for (int i = 1; i <= 5; i++) {
            // Signs whose first line is [top1] to [top5] are placed at x = 1 to 5, y = 70, z = 0,
            // and the plug-in saves each one as topN in config.yml.
            fire(new SignChangeEvent(Bukkit.getWorld("world").getBlockAt(i, 70, 0), admin, new String[] {"[top" + i + "]", "", "", ""}));
        }
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "plugins/SkyWars/config.yml"));
        assertEquals(4.0, saved.getDouble("top4.x"));
        assertEquals("world", saved.getString("top4.world"));

        for (int i = 0; i < 6; i++) {
            // Six rows p0 to p5, each with kills i, deaths 1 and wins 5·i, so p5 leads with 25
            // wins and p0 has none.
            sql("INSERT INTO CoinsAPI (NAME, UUID, KILLS, DEATHS, WIN, LOSE, COINS) VALUES (?, ?, ?, ?, ?, 0, 0)",
                    "p" + i, UUID.randomUUID().toString(), i, 1, 5 * i);
        }
        // In this test the signs are filled only by enabling the plug-in again.
        load();
        for (int rank = 1; rank <= 5; rank++) {
            Sign sign = Bukkit.getWorld("world").getBlockAt(rank, 70, 0).getState();
            // Rank r shows p(6 - r). For example, rank 1 is p5 with "Kills : 5/1 K/D" and "Wins :
            // 25", and rank 5 is p1 with 5 wins, leaving p0 off the signs.
            int i = 6 - rank;
            assertEquals(Arrays.asList("p" + i, "Kills : " + i + "/1 K/D", "Wins : " + 5 * i),
                    Arrays.asList(sign.getLine(0), sign.getLine(1), sign.getLine(2)));
        }
    }
}
