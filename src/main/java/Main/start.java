/*
 * Wires up a SkyWars game plugin on a Bukkit server. onEnable registers the event listeners, most
 * of them built with this plugin, and binds the start command to startcmd. It then sets up the
 * MySQL connection through MySQL_2, puts GameManager into the LOBBY state, starts
 * CountdownManager's pre-countdown and writes the config defaults. Game state lives in public
 * fields here (phase flags, player lists, chest maps), which the listeners can reach through the
 * object they were given or through the static getInstance. The setup commands in onCommand write
 * the lobby spawn, a spectator point and eight start positions into config.yml, under keys that
 * the getter methods read back into Locations.
 */
package Main;

import Kit.InteractListener;

import Listener.CancelListener;
import Listener.ChestListener;
import Listener.CountdownManager;
import Listener.GameManager;
import Listener.GameState;
import Listener.JoinListener;
import Listener.KillListener;
import Listener.Login;
import Listener.LoginListener;
import Listener.Respawn;
import Listener.SignInteract;

import MySQL.MySQL_2;
import MySQL.StatsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class start extends JavaPlugin implements Listener {

    /**
     * Read once, when Bukkit constructs the plugin object, which is before onEnable and loadConfig
     * run, so it sees config.yml as it was at that moment. Each & is replaced by the § color
     * marker.
     */
    public String Prefix = getConfig().getString("Public.Prefix").replace("&", "§");
    /**
     * Static so that command executors can send it without an instance; startcmd sends it when the
     * sender lacks skywars.start.
     */
    public static String KeineRechte = "§9SkyWars §8| §4Du hast nicht die angeforderte Berechtigung";
    public static String WenigCoins = "§cDeine Coins reichen nicht aus";

    /**
     * Phase flags; onEnable sets the lobby phase, with Started and End false and Wartelobby true.
     */
    public boolean Started;
    public boolean End;
    public boolean Wartelobby;
    public boolean TNT = true;

    public List<String> changes = new LinkedList<>();

    /**
     * The only static player list, so it is shared through the class itself rather than through a
     * plugin object, unlike the instance lists below.
     */
    public static ArrayList<Player> Spieler = new ArrayList<>();
    /**
     * Public mutable lists; every listener that onEnable builds with this plugin object gets the
     * same instance, so they all read and change one shared copy of these lists.
     */
    public ArrayList<Player> Barbar = new ArrayList<Player>();
    public ArrayList<Player> Holzfäller = new ArrayList<Player>();
    public ArrayList<Player> Krieger = new ArrayList<Player>();
    public ArrayList<Player> Archer = new ArrayList<Player>();
    public ArrayList<Player> Teleporter = new ArrayList<Player>();
    public ArrayList<Player> Enchanter = new ArrayList<Player>();
    public ArrayList<Player> Tank = new ArrayList<Player>();
    public ArrayList<Player> Kunst = new ArrayList<Player>();
    public ArrayList<Player> Heimwerker = new ArrayList<Player>();
    public ArrayList<Player> online = new ArrayList<Player>();
    public ArrayList<Player> survivors = new ArrayList<Player>();

    /**
     * openedchests is a list, so one location can appear in it more than once unless callers
     * check. sgchest keeps at most one inventory per location, because HashMap keys are unique by
     * Location.equals.
     */
    public List<Location> openedchests = new ArrayList<Location>();
    public HashMap<Location, Inventory> sgchest = new HashMap<Location, Inventory>();
    public ArrayList<Block> Blk = new ArrayList<Block>();


    /**
     * Set in the constructor, so getInstance returns this plugin from the moment Bukkit constructs
     * it, even before onEnable; startcmd reads the config through it.
     */
    private static start instance;
    private static SignInteract signInteract;

    public start()
    {
        instance = this;
    }


    /**
     * Listeners and the command executor are registered before the database is touched. loadConfig
     * runs only after startCountdown, so the config defaults are written once the pre-countdown
     * has already been started.
     */
    public void onEnable() {
        System.out.println("started!");
        // Each of these listeners receives this plugin object, which gives it access to the public
        // state fields; the SignInteract registered below is the one built without it.
        getServer().getPluginManager().registerEvents(new LoginListener(this), this);
        getServer().getPluginManager().registerEvents(new Login(this), this);
        getServer().getPluginManager().registerEvents(new CancelListener(this), this);
        getServer().getPluginManager().registerEvents(new ChestListener(this), this);
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        getServer().getPluginManager().registerEvents(new Respawn(this), this);
        getServer().getPluginManager().registerEvents(new KillListener(this), this);
        getServer().getPluginManager().registerEvents(new InteractListener(this), this);
        getServer().getPluginManager().registerEvents(new SignInteract(), this);
        // getCommand finds only commands declared in the plugin's plugin.yml and returns null
        // otherwise. Commands that are not given an executor here fall back to this class's
        // onCommand, since JavaPlugin is the default executor for its own commands.
        getCommand("start").setExecutor(new startcmd(this));
        // Settings are prepared and read before the connection is opened, and the table is created
        // only after connecting.
        MySQL_2.setStandardMySQL();
        MySQL_2.readMySQL();
        MySQL_2.connect();
        MySQL_2.createTable();

        // Puts the game into the lobby state and starts the pre-countdown, whose count startcmd
        // later checks and changes.
        startCountdown();
        loadConfig();
        Started = false;
        Wartelobby = true;
        End = false;

        // Called last, after MySQL_2.connect and createTable have run and the config defaults are
        // saved.
        SignInteract.top5();


    }

    /**
     * addDefault only registers fallback values. copyDefaults(true) then copies every default
     * whose key is missing into the config, and saveConfig writes the result to config.yml, so
     * values an admin already set are kept and only absent keys are added. Example: if config.yml
     * has Kit.Preis.Tank: 9000, the default of 7500 does not overwrite it.
     */
    public void loadConfig() {
        FileConfiguration cfg = getConfig();
        // startcmd reads this top-level Prefix key and translates its & codes whenever it answers
        // the start command.
        cfg.addDefault("Prefix", "&9SkyWars &8| &7");
        cfg.addDefault("Schutzzeit", true);
        cfg.addDefault("Scoreboard.Title", "&9&lSKYWARS");
        cfg.addDefault("KickMessage", "&9SkyWars &8| &7Du musstest für einen &6&lPREMIUM SPIELER &7Platz machen");
        cfg.addDefault("BuyPremiumMessage", "&9SkyWars &8| &7Um volle Server betreten zu können musst du dir &6&lPREMIUM &7kaufen");
        cfg.addDefault("VollPremium", "&9SkyWars &8| &cEs konnte kein Spieler für dich gekickt werden");
        // Kit prices are integer defaults, ranging from 1500 to 7500.
        cfg.addDefault("Kit.Preis.Assassine", 7500);
        cfg.addDefault("Kit.Preis.Tank", 7500);
        cfg.addDefault("Kit.Preis.Maurer", 1500);
        cfg.addDefault("Kit.Preis.Crafter", 1500);
        cfg.addDefault("Kit.Preis.Geist", 4000);
        cfg.addDefault("Kit.Preis.Notarzt", 3000);
        cfg.addDefault("Kit.Preis.Zauberer", 3500);
        cfg.addDefault("Kit.Preis.Enderman", 5000);
        cfg.addDefault("Kit.Preis.Angler", 2750);
        cfg.addDefault("Kit.Preis.MLG", 3500);
        cfg.addDefault("Kit.Preis.Bergarbeiter", 3250);
        cfg.options().copyDefaults(true);
        this.saveConfig();

    }

    public void onDisable() {
        // onEnable connects again after a reload.
        MySQL_2.disconnect();
        System.out.println("stopped!");
    }

    /**
     * Replaces the static reference the constructor set, so getInstance and every later caller of
     * it see the given object; passing null makes getInstance return null.
     */
    public void setInstance(start instance) {
        start.instance = instance;

    }
    public static start getInstance() {
        return instance;
    }
    public static SignInteract getSignInteract() {
        return signInteract;
    }

    /**
     * Builds the key prefix from i, so getPos(3) reads pos3.world, pos3.x, pos3.y, pos3.z,
     * pos3.yaw and pos3.pitch, the same keys that getPos3 reads and /setpos 3 writes. getDouble
     * yields 0.0 for an absent key, so a position that was never set gives coordinates 0,0,0. The
     * world is looked up by name at call time and has to be loaded for the Location to carry it.
     */
    public Location getPos(int i) {
        Location loc = null;
        String world = this.getConfig().getString("pos" + i + ".world");

        double x = this.getConfig().getDouble("pos" + i + ".x");
        double y = this.getConfig().getDouble("pos" + i + ".y");
        double z = this.getConfig().getDouble("pos" + i + ".z");
        // The config hands back yaw and pitch as doubles, and they are narrowed to the floats that
        // Location takes.
        float yaw = (float) this.getConfig().getDouble("pos" + i + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos" + i + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    /**
     * Reads the spec.* keys that /setpos spec writes.
     */
    public Location getSpec() {
        Location loc = null;
        String world = this.getConfig().getString("spec" + ".world");
        double x = this.getConfig().getDouble("spec" + ".x");
        double y = this.getConfig().getDouble("spec" + ".y");
        double z = this.getConfig().getDouble("spec" + ".z");
        float yaw = (float) this.getConfig().getDouble("spec" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("spec" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    /**
     * Reads the spawn.* keys that /setLobby writes.
     */
    public Location getSpawn() {
        Location loc = null;
        String world = this.getConfig().getString("spawn" + ".world");
        double x = this.getConfig().getDouble("spawn" + ".x");
        double y = this.getConfig().getDouble("spawn" + ".y");
        double z = this.getConfig().getDouble("spawn" + ".z");
        float yaw = (float) this.getConfig().getDouble("spawn" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("spawn" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    /**
     * Gives the same result as getPos(1). getPos2 through getPos8 likewise match getPos(2) through
     * getPos(8), each reading the keys that /setpos with that number writes.
     */
    public Location getPos1() {
        Location loc = null;
        String world = this.getConfig().getString( "pos1" + ".world");

        double x = this.getConfig().getDouble( "pos1" + ".x");
        double y = this.getConfig().getDouble( "pos1" + ".y");
        double z = this.getConfig().getDouble("pos1" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos1" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos1" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos2() {
        Location loc = null;
        String world = this.getConfig().getString( "pos2" + ".world");

        double x = this.getConfig().getDouble( "pos2" + ".x");
        double y = this.getConfig().getDouble( "pos2" + ".y");
        double z = this.getConfig().getDouble("pos2" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos2" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos2" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos3() {
        Location loc = null;
        String world = this.getConfig().getString("pos3" + ".world");

        double x = this.getConfig().getDouble("pos3" + ".x");
        double y = this.getConfig().getDouble("pos3" + ".y");
        double z = this.getConfig().getDouble("pos3" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos3" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos3" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos4() {
        Location loc = null;
        String world = this.getConfig().getString("pos4" + ".world");

        double x = this.getConfig().getDouble("pos4" + ".x");
        double y = this.getConfig().getDouble("pos4" + ".y");
        double z = this.getConfig().getDouble("pos4" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos4" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos4" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos5() {
        Location loc = null;
        String world = this.getConfig().getString("pos5" + ".world");

        double x = this.getConfig().getDouble("pos5" + ".x");
        double y = this.getConfig().getDouble("pos5" + ".y");
        double z = this.getConfig().getDouble("pos5" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos5" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos5" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos6() {
        Location loc = null;
        String world = this.getConfig().getString("pos6" + ".world");

        double x = this.getConfig().getDouble("pos6" + ".x");
        double y = this.getConfig().getDouble("pos6" + ".y");
        double z = this.getConfig().getDouble("pos6" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos6" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos6" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    /**
     * The top entries are read as world and coordinates only, so the Location is built without yaw
     * and pitch, and both are 0. gettop2 through gettop5 follow the same pattern with their own
     * key.
     */
    public Location gettop1() {
        Location loc = null;
        String world = this.getConfig().getString("top1" + ".world");

        double x = this.getConfig().getDouble("top1" + ".x");
        double y = this.getConfig().getDouble("top1" + ".y");
        double z = this.getConfig().getDouble("top1" + ".z");
        loc = new Location(Bukkit.getWorld(world), x, y, z);
        return loc;
    }
    public Location gettop2() {
        Location loc = null;
        String world = this.getConfig().getString("top2" + ".world");

        double x = this.getConfig().getDouble("top2" + ".x");
        double y = this.getConfig().getDouble("top2" + ".y");
        double z = this.getConfig().getDouble("top2" + ".z");
        loc = new Location(Bukkit.getWorld(world), x, y, z);
        return loc;
    }
    public Location gettop3() {
        Location loc = null;
        String world = this.getConfig().getString("top3" + ".world");

        double x = this.getConfig().getDouble("top3" + ".x");
        double y = this.getConfig().getDouble("top3" + ".y");
        double z = this.getConfig().getDouble("top3" + ".z");
        loc = new Location(Bukkit.getWorld(world), x, y, z);
        return loc;
    }
    public Location gettop4() {
        Location loc = null;
        String world = this.getConfig().getString("top4" + ".world");

        double x = this.getConfig().getDouble("top4" + ".x");
        double y = this.getConfig().getDouble("top4" + ".y");
        double z = this.getConfig().getDouble("top4" + ".z");
        loc = new Location(Bukkit.getWorld(world), x, y, z);
        return loc;
    }
    public Location gettop5() {
        Location loc = null;
        String world = this.getConfig().getString("top5" + ".world");

        double x = this.getConfig().getDouble("top5" + ".x");
        double y = this.getConfig().getDouble("top5" + ".y");
        double z = this.getConfig().getDouble("top5" + ".z");
        loc = new Location(Bukkit.getWorld(world), x, y, z);
        return loc;
    }
    public Location getPos7() {
        Location loc = null;
        String world = this.getConfig().getString("pos7" + ".world");

        double x = this.getConfig().getDouble("pos7" + ".x");
        double y = this.getConfig().getDouble("pos7" + ".y");
        double z = this.getConfig().getDouble("pos7" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos7" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos7" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }
    public Location getPos8() {
        Location loc = null;
        String world = this.getConfig().getString("pos8" + ".world");

        double x = this.getConfig().getDouble("pos8" + ".x");
        double y = this.getConfig().getDouble("pos8" + ".y");
        double z = this.getConfig().getDouble("pos8" + ".z");
        float yaw = (float) this.getConfig().getDouble("pos8" + ".yaw");
        float pitch = (float) this.getConfig().getDouble("pos8" + ".pitch");
        loc = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
        return loc;
    }

    /**
     * Handles setLobby, stats and setpos. Only a bare setpos returns false, so that the server
     * answers with the usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The cast needs a player as sender, because every branch below uses the player's
        // location, permissions, name or UUID.
        Player p = (Player) sender;



        if (cmd.getName().equalsIgnoreCase("settop")) {

            p.hasPermission("settop");
        }

        // Stores the player's current world name, coordinates and facing under spawn.*, the keys
        // getSpawn reads. saveConfig then writes them to disk, so they survive a restart.
        if (cmd.getName().equalsIgnoreCase("setLobby")) {
            if (p.hasPermission("skywars.setup")) {
                getConfig().set("spawn.world", p.getLocation().getWorld().getName());
                getConfig().set("spawn.x", p.getLocation().getX());
                getConfig().set("spawn.y", p.getLocation().getY());
                getConfig().set("spawn.z", p.getLocation().getZ());
                getConfig().set("spawn.yaw", p.getLocation().getYaw());
                getConfig().set("spawn.pitch", p.getLocation().getPitch());
                p.sendMessage("§3SkyWars §8» §7Spawn gesetzt.");
                saveConfig();
            } else p.sendMessage("§3SkyWars §8» §cDu hast nicht genügend Permissions.");
        } else if (cmd.getName().equalsIgnoreCase("stats")) {
            // Stats.Color is read on every call, with & turned into §, and used as the color of
            // each label.
            String Stats = getConfig().getString("Stats.Color").replace("&", "§");
            p.sendMessage("§8§m--------------------------------");
            // Each StatsAPI getter receives both the player name and the UUID string, so one
            // /stats runs four separate lookups.
            p.sendMessage(Stats + "Kills§7: §6" + StatsAPI.getKills(p.getName(), p.getUniqueId().toString()));
            p.sendMessage(Stats + "Wins§7: §6" + StatsAPI.getWins(p.getName(), p.getUniqueId().toString()));
            p.sendMessage(Stats + "Coins§7: §6" + StatsAPI.getCoins(p.getName(), p.getUniqueId().toString()));
            p.sendMessage(Stats + "Deaths§7: §6" + StatsAPI.getDeaths(p.getName(), p.getUniqueId().toString()));
            p.sendMessage("§8§m--------------------------------");
        } else if (cmd.getName().equalsIgnoreCase("setpos")) {
            // The first argument is compared case-insensitively with 1 to 8 and spec. A match
            // writes that position's six keys and saves the file at once. An argument that matches
            // none, such as 9, changes nothing, sends no message and still reaches return true;
            // any arguments after the first are ignored.
            if (p.hasPermission("skywars.setup")) {
                if (args.length == 0) {
                    return false;
                }
                // Example: /setpos 1 stores the player's current spot under pos1, which getPos1
                // and getPos(1) then read back.
                if (args[0].equalsIgnoreCase("1")) {
                    getConfig().set("pos1" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos1" + ".x", p.getLocation().getX());
                    getConfig().set("pos1" + ".y", p.getLocation().getY());
                    getConfig().set("pos1" + ".z", p.getLocation().getZ());
                    getConfig().set("pos1" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos1" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 1 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("2")) {
                    getConfig().set("pos2" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos2" + ".x", p.getLocation().getX());
                    getConfig().set("pos2" + ".y", p.getLocation().getY());
                    getConfig().set("pos2" + ".z", p.getLocation().getZ());
                    getConfig().set("pos2" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos2" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 2 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("3")) {
                    getConfig().set("pos3" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos3" + ".x", p.getLocation().getX());
                    getConfig().set("pos3" + ".y", p.getLocation().getY());
                    getConfig().set("pos3" + ".z", p.getLocation().getZ());
                    getConfig().set("pos3" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos3" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 3 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("4")) {
                    getConfig().set("pos4" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos4" + ".x", p.getLocation().getX());
                    getConfig().set("pos4" + ".y", p.getLocation().getY());
                    getConfig().set("pos4" + ".z", p.getLocation().getZ());
                    getConfig().set("pos4" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos4" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 4 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("5")) {
                    getConfig().set("pos5" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos5" + ".x", p.getLocation().getX());
                    getConfig().set("pos5" + ".y", p.getLocation().getY());
                    getConfig().set("pos5" + ".z", p.getLocation().getZ());
                    getConfig().set("pos5" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos5" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 5 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("6")) {
                    getConfig().set("pos6" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos6" + ".x", p.getLocation().getX());
                    getConfig().set("pos6" + ".y", p.getLocation().getY());
                    getConfig().set("pos6" + ".z", p.getLocation().getZ());
                    getConfig().set("pos6" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos6" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 6 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("7")) {
                    getConfig().set("pos7" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos7" + ".x", p.getLocation().getX());
                    getConfig().set("pos7" + ".y", p.getLocation().getY());
                    getConfig().set("pos7" + ".z", p.getLocation().getZ());
                    getConfig().set("pos7" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos7" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 7 gesetzt.");
                }
                if (args[0].equalsIgnoreCase("8")) {
                    getConfig().set("pos8" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("pos8" + ".x", p.getLocation().getX());
                    getConfig().set("pos8" + ".y", p.getLocation().getY());
                    getConfig().set("pos8" + ".z", p.getLocation().getZ());
                    getConfig().set("pos8" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("pos8" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position 8 gesetzt.");
                }
                // Because the comparison ignores case, /setpos SPEC works as well; it stores the
                // point that getSpec reads.
                if (args[0].equalsIgnoreCase("spec")) {
                    getConfig().set("spec" + ".world", p.getLocation().getWorld().getName());
                    getConfig().set("spec" + ".x", p.getLocation().getX());
                    getConfig().set("spec" + ".y", p.getLocation().getY());
                    getConfig().set("spec" + ".z", p.getLocation().getZ());
                    getConfig().set("spec" + ".yaw", p.getLocation().getYaw());
                    getConfig().set("spec" + ".pitch", p.getLocation().getPitch());
                    saveConfig();
                    p.sendMessage("§3SkyWars §8» §7Position SPEC gesetzt.");
                }

            } else p.sendMessage("§3SkyWars §8» §cDu hast nicht genügend Permissions.");
        }
        // Returning true for every other case, including an unknown setpos argument and a missing
        // permission, keeps the server from also printing the usage text.
        return true;
    }
    /**
     * Sets GameManager to LOBBY before CountdownManager.startPreCountdown runs, so the countdown
     * starts with the lobby state already in place; onEnable is the only caller in this class.
     */
    private void startCountdown()
    {
        GameManager.setGamestate(GameState.LOBBY);
        CountdownManager.startPreCountdown();
    }
}
