/*
 * Gives each test a fresh plug-in on a new Server over a temporary folder, with the CoinsAPI and
 * kits tables dropped first and every static field the plug-in keeps reset, so no test sees
 * another's players, countdown or chests. The helpers fire events, read chat, compare positions
 * and run SQL straight against the test database to set up or check rows.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Listener.ChestListener;
import Listener.CountdownManager;
import Listener.GameManager;
import Listener.SignInteract;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into a new stand-in server for each test, against the local MariaDB's database
 * test, with the lobby spawn, the spec point and pos1 to pos8 set.
 */
public abstract class ServerTestBase {
    protected static final String DATABASE = "jdbc:mysql://localhost:3306/test";

    @TempDir
    protected File folder;
    protected Server server;
    protected start plugin;

    @BeforeEach
    void loadWithPoints() throws Exception {
        // Dropping both tables before loading lets the plug-in create them empty, so every player
        // starts with 0 coins and no kits.
        sql("DROP TABLE IF EXISTS CoinsAPI, kits");
        load();
        String[] keys = {"spawn", "spec", "pos1", "pos2", "pos3", "pos4", "pos5", "pos6", "pos7", "pos8"};
        for (int i = 0; i < keys.length; i++) {
            plugin.getConfig().set(keys[i] + ".world", "world");
            // x is 100 for spawn, 110 for spec, then 120 for pos1 up to 190 for pos8, so x alone
            // tells the points apart in assertAt.
            plugin.getConfig().set(keys[i] + ".x", 100.0 + 10 * i);
            plugin.getConfig().set(keys[i] + ".y", 80.0);
            plugin.getConfig().set(keys[i] + ".z", 0.0);
        }
    }

    @AfterEach
    void nothingThrew() {
        // Any error the server collected during the test fails it, even one that no assertion
        // looked at.
        assertEquals(Collections.emptyList(), server.getErrors());
    }

    /** A new server in the same folder loads the plug-in, as after a restart of the JVM. */
    protected void load() throws Exception {
        // These fields are static and outlive a server, so they are reset by hand before each
        // load.
        GameManager.setGamestate(null);
        start.Spieler.clear();
        // 61 sits one above the first announced 60.
        CountdownManager.count = 61;
        CountdownManager.schutzzeit = true;
        ChestListener.chest.clear();
        SignInteract.ranking.clear();
        SignInteract.namen.clear();
        server = new Server(folder, "world");
        File settings = new File(folder, "plugins/SkyWars/mysql.yml");
        settings.getParentFile().mkdirs();
        // Only the database name is written; the defaults that MySQL_2.setStandardMySQL adds for
        // the other keys name the localhost, port 3306 and root account with an empty password
        // that DATABASE and sql use.
        Files.write(settings.toPath(), "database: test\n".getBytes(StandardCharsets.UTF_8));
        plugin = (start) server.load();
    }

    /** With two or more players online: the countdown's next tick is its last. */
    protected void startRound() {
        // Setting 1 skips the sixty seconds of countdown that load's 61 would take.
        CountdownManager.count = 1;
        server.tick(2);
    }

    protected <E extends Event> E fire(E event) {
        server.getPluginManager().callEvent(event);
        // Returning the event lets a test read its cancel flag and results after every listener
        // has run.
        return event;
    }

    protected static String id(Player p) {
        return p.getUniqueId().toString();
    }

    protected static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    protected static boolean received(Player p, String text) {
        return p.getMessages().stream().anyMatch(message -> message.contains(text));
    }

    /** The numbers in the player's messages that match the pattern's group 1. */
    protected static List<Integer> numbers(Player p, String pattern) {
        List<Integer> numbers = new ArrayList<>();
        Pattern compiled = Pattern.compile(pattern);
        for (String message : p.getMessages()) {
            Matcher m = compiled.matcher(message);
            // find, not matches: the pattern may sit anywhere in a message, and only its first
            // match in each message counts.
            if (m.find()) {
                numbers.add(Integer.parseInt(m.group(1)));
            }
        }
        return numbers;
    }

    protected void assertAt(Player p, String point) {
        assertEquals(plugin.getConfig().getDouble(point + ".x"), p.getLocation().getX(), point);
        assertEquals(plugin.getConfig().getString(point + ".world"), p.getLocation().getWorld().getName());
    }

    protected static void sql(String statement, Object... params) throws SQLException {
        try (Connection con = DriverManager.getConnection(DATABASE, "root", "");
                PreparedStatement st = prepare(con, statement, params)) {
            st.execute();
        }
    }

    protected static int queryInt(String query, Object... params) throws SQLException {
        try (Connection con = DriverManager.getConnection(DATABASE, "root", "");
                PreparedStatement st = prepare(con, query, params);
                ResultSet rs = st.executeQuery()) {
            // -1 when the query returns no row.
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
        PreparedStatement st = con.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters count from 1.
            st.setObject(i + 1, params[i]);
        }
        return st;
    }
}
