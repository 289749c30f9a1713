/*
 * Stand-in for Bukkit's JavaPlugin. Its data folder comes from the server that creates it, before
 * the subclass's field initialisers run; getConfig() reads config.yml from the data folder, with
 * the jar's config.yml as its defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
    private final Server server = Bukkit.getServer();
    private final File dataFolder = server.getPluginFolder();
    private final File configFile = new File(dataFolder, "config.yml");
    private FileConfiguration config;

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile);
            // Without a config.yml in the jar the stream is null and loading it throws, where
            // Bukkit's just leaves the defaults unset.
            try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
                config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
