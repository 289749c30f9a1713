/*
 * Stand-in for a Minecraft server that loads the plug-in: its worlds, the players online, the
 * commands from plugin.yml, the ticks, and a console whose lines stand in for what players do.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in from plugin.yml and drives it by firing login, join and quit events,
 * dispatching typed command lines and ticking the scheduler. Unlike a Bukkit server it has no
 * network, and it collects errors thrown by commands in a list through fail.
 */
public class Server {
    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<UUID, Player> players = new LinkedHashMap<>();
    final Map<UUID, Player> known = new HashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    int maxPlayers = 8;
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Throwable> errors = new ArrayList<>();
    private File pluginFolder;
    private JavaPlugin plugin;
    private boolean running = true;

    /** A server in the folder root with the worlds named; players join the first at 0, 64, 0. */
    public Server(File root, String... worldNames) {
        this.root = root;
        for (String name : worldNames) {
            worlds.put(name.toLowerCase(), new World(name));
        }
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The data folder of the plug-in being loaded: plugins/name/. */
    public File getPluginFolder() {
        return pluginFolder;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public boolean isRunning() {
        return running;
    }

    /** What event handlers, tasks and commands threw; a server logs it and goes on. */
    public List<Throwable> getErrors() {
        return errors;
    }

    public void fail(Throwable error) {
        errors.add(error);
        error.printStackTrace();
    }

    /** Loads the plug-in as a server does: plugin.yml from the classpath, its main class, onEnable. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginFolder = new File(root, "plugins/" + description.get("name"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // Only each command's name and usage are read. Aliases are not registered and a declared
        // permission is never tested, unlike Bukkit, which checks that permission before the
        // executor runs.
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
            Command command = new Command(entry.getKey(), usage == null ? "/" + entry.getKey() : usage.toString());
            command.setExecutor(plugin);
            commands.put(entry.getKey().toLowerCase(), command);
        }
        // onEnable is called directly, whereas Bukkit calls onLoad first.
        plugin.onEnable();
        return plugin;
    }

    /** Logs a player in and, when the login is allowed, lets it join; null when refused. */
    public Player join(String name, String... permissions) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // New players start in the first world given, at 0, 64, 0, not at that world's spawn as on
        // a Bukkit server.
        World world = worlds.values().iterator().next();
        Player player = new Player(name, id, new HashSet<>(Arrays.asList(permissions)), new Location(world, 0, 64, 0));
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            System.out.println("[" + name + "] login refused: " + login.getKickMessage());
            return null;
        }
        players.put(id, player);
        known.put(id, player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null) {
            Bukkit.broadcastMessage(join.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(quit);
        players.remove(player.getUniqueId());
        if (quit.getQuitMessage() != null) {
            Bukkit.broadcastMessage(quit.getQuitMessage());
        }
    }

    /** Runs a command line such as "/setpos 1" as the player typed it. */
    public void dispatch(Player player, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        try {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            fail(e);
            player.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks && running; i++) {
            scheduler.tick();
        }
    }

    void shutdown() {
        running = false;
        scheduler.cancelAllTasks();
        plugin.onDisable();
    }

    private Player online(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        System.out.println(name + " is not online");
        return null;
    }

    /**
     * The start: the server folder is run/, it ticks 20 times a second, and each console line is
     * "join name [permission ...]", "quit name" or "name /command [arguments]".
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"), "world");
        server.load();
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick(1);
                if (!server.running) {
                    System.exit(0);
                }
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            synchronized (server) {
                if (words[0].equals("join") && words.length > 1) {
                    server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                } else if (words[0].equals("quit") && words.length > 1) {
                    Player player = server.online(words[1]);
                    if (player != null) {
                        server.quit(player);
                    }
                } else if (words.length > 1 && words[1].startsWith("/")) {
                    Player player = server.online(words[0]);
                    if (player != null) {
                        server.dispatch(player, line.trim().substring(words[0].length()));
                    }
                } else if (!line.trim().isEmpty()) {
                    System.out.println("join <name> [permission ...] | quit <name> | <name> /<command> [arguments]");
                }
            }
        }
    }
}
