/*
 * Checks the plug-in through the test server: once enabled it answers the server-list ping with
 * "Lobby", writes config.yml and mysql.yml with their defaults and creates the CoinsAPI and kits
 * tables. /setLobby and /setpos store the sender's location, and the plug-in's getters and
 * config.yml read it back. Setup commands are refused without skywars.setup. /start shortens the
 * countdown once a player with skywars.start runs it while two players are online.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Listener.CountdownManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTestBase {

    @Test
    void loadsWithListenersStartCommandConfigAndTables() throws Exception {
        // The plug-in's listener replaces the server's own message of the day, so the ping reports
        // "Lobby".
        assertEquals("Lobby", fire(new ServerListPingEvent("A Minecraft Server", 20)).getMotd());
        Player alice = server.join("alice", "skywars.start");
        server.dispatch(alice, "/start");
        // With alice as the only player online, /start is refused even though she holds
        // skywars.start.
        assertTrue(received(alice, "Derzeit kann das Spiel §cnicht §7gestartet werden"));

        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "plugins/SkyWars/config.yml"));
        assertEquals("&9SkyWars &8| &7", config.getString("Prefix"));
        assertEquals(7500, config.getInt("Kit.Preis.Tank"));
        assertEquals(3250, config.getInt("Kit.Preis.Bergarbeiter"));
        assertTrue(config.getBoolean("Schutzzeit"));
        YamlConfiguration mysql = YamlConfiguration.loadConfiguration(new File(folder, "plugins/SkyWars/mysql.yml"));
        assertEquals("test", mysql.getString("database"));
        assertEquals("localhost", mysql.getString("host"));
        assertEquals(3306, mysql.getInt("port"));
        assertEquals("root", mysql.getString("user"));
        assertEquals("", mysql.getString("password"));
        // The count is 2 only when both table names exist in the test schema, so either table
        // missing fails here.
        assertEquals(2, queryInt("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'test' AND table_name IN ('CoinsAPI', 'kits')"));
    }

    @Test
    void setLobbyAndSetposStoreWhereTheGettersReadBack() {
        Player admin = server.join("admin", "skywars.setup");
        // Fractional coordinates and a non-zero yaw and pitch make the equality checks below cover
        // all six fields of the location.
        admin.teleport(new Location(Bukkit.getWorld("world"), 5.5, 70, -3.5, 90, 10));
        server.dispatch(admin, "/setLobby");
        server.dispatch(admin, "/setpos 3");
        server.dispatch(admin, "/setpos 8");
        server.dispatch(admin, "/setpos SPEC");

        // getPos(3) and getPos3() must give the same slot, and /setpos SPEC must fill what
        // getSpec() reads.
        for (Location stored : new Location[] {plugin.getSpawn(), plugin.getPos(3), plugin.getPos3(), plugin.getPos8(), plugin.getSpec()}) {
            assertEquals(admin.getLocation(), stored);
        }
        assertTrue(admin.getMessages().containsAll(java.util.Arrays.asList("§3SkyWars §8» §7Spawn gesetzt.",
                "§3SkyWars §8» §7Position 3 gesetzt.", "§3SkyWars §8» §7Position SPEC gesetzt.")));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder, "plugins/SkyWars/config.yml"));
        // Positions are saved under their own section in config.yml, for example pos3.x = 5.5 and
        // spawn.yaw = 90.
        assertEquals(5.5, saved.getDouble("pos3.x"));
        assertEquals(90, saved.getDouble("spawn.yaw"));
    }

    @Test
    void setupNeedsThePermissionAndABareSetposAnswersWithItsUsage() {
        Player guest = server.join("guest");
        guest.teleport(new Location(Bukkit.getWorld("world"), 1, 2, 3));
        server.dispatch(guest, "/setLobby");
        server.dispatch(guest, "/setpos 1");
        // Each of the two commands must refuse exactly once, giving a count of 2.
        assertEquals(2, guest.getMessages().stream().filter(m -> m.equals("§3SkyWars §8» §cDu hast nicht genügend Permissions.")).count());
        // The guest stood at x = 1, so these getters show that neither command stored that
        // location.
        assertEquals(100.0, plugin.getSpawn().getX());
        assertEquals(120.0, plugin.getPos(1).getX());

        Player admin = server.join("admin", "skywars.setup");
        server.dispatch(admin, "/setpos");
        // A bare /setpos with no argument ends with the usage line as the newest message.
        assertEquals("/setpos <1-8|spec>", admin.getMessages().get(admin.getMessages().size() - 1));
    }

    @Test
    void startShortensTheCountdownWithThePermissionAndTwoPlayers() {
        Player alice = server.join("alice", "skywars.start");
        server.dispatch(alice, "/start");
        // A lone player's /start leaves the countdown at 61.
        assertEquals(61, CountdownManager.count);

        Player bob = server.join("bob");
        server.dispatch(bob, "/start");
        // Bob lacks skywars.start, so he gets the plug-in's no-rights message and the count stays
        // at 61.
        assertTrue(bob.getMessages().contains(start.KeineRechte));
        assertEquals(61, CountdownManager.count);

        server.dispatch(alice, "/start");
        // With two players online, alice's second /start drops the countdown from 61 to 6.
        assertEquals(6, CountdownManager.count);
        assertTrue(received(alice, "§aDas Spiel wurde gestartet"));
    }
}
