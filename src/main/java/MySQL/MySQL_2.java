package MySQL;

import Main.start;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetFactory;
import javax.sql.rowset.RowSetProvider;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The one connection to the database that holds the stats (table CoinsAPI) and the kits (table
 * kits). Its settings live in mysql.yml in the plug-in's data folder.
 */
public class MySQL_2 {

    private static String host;
    private static String port;
    private static String database;
    private static String user;
    private static String password;
    private static Connection con;
    private static RowSetFactory rowSets;

    private static File getFile() {
        return new File(start.getInstance().getDataFolder(), "mysql.yml");
    }

    /**
     * Writes a default for every setting that mysql.yml lacks. Values an admin already set there
     * are kept.
     */
    public static void setStandardMySQL() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getFile());
        cfg.addDefault("host", "localhost");
        cfg.addDefault("port", 3306);
        cfg.addDefault("database", "skywars");
        cfg.addDefault("user", "root");
        cfg.addDefault("password", "");
        cfg.options().copyDefaults(true);
        try {
            cfg.save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readMySQL() {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(getFile());
        host = cfg.getString("host");
        port = cfg.getString("port");
        database = cfg.getString("database");
        user = cfg.getString("user");
        password = cfg.getString("password");
    }

    public static void connect() {
        try {
            con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
            rowSets = RowSetProvider.newFactory();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void disconnect() {
        try {
            con.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the two tables where they are missing. The counters are integers, so ORDER BY WIN and
     * ORDER BY COINS sort by number.
     */
    public static void createTable() {
        update("CREATE TABLE IF NOT EXISTS CoinsAPI (NAME VARCHAR(16), UUID VARCHAR(36), KILLS INT, DEATHS INT, WIN INT, LOSE INT, COINS INT)");
        update("CREATE TABLE IF NOT EXISTS kits (UUID VARCHAR(36), AKTUELL INT, ASSASSINE INT, TANK INT, MAURER INT, CRAFTER INT, GEIST INT, NOTARZT INT, ZAUBERER INT, ENDERMAN INT, ANGLER INT, MLG INT, BERGARBEITER INT)");
    }

    /**
     * Runs a statement that changes rows.
     */
    public static void update(String qry) {
        try (Statement st = con.createStatement()) {
            st.executeUpdate(qry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a SELECT and hands back a copy of its rows, so that the statement is closed at once
     * even where the caller never closes the ResultSet.
     */
    public static ResultSet query(String qry) {
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(qry)) {
            CachedRowSet rows = rowSets.createCachedRowSet();
            rows.populate(rs);
            return rows;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResultSet getResult(String qry) {
        return query(qry);
    }
}
