/* Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from a YAML file or stream. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Holds only the block and player, unlike Bukkit's.
 */
public class YamlConfiguration extends FileConfiguration {

    /** An empty configuration when the file is missing. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return loadConfiguration(in);
        } catch (IOException e) {
            // On a read error Bukkit's logs it and returns an empty configuration, where this stub
            // throws.
            throw new IllegalStateException("Cannot load " + file, e);
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> values = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (values != null) {
            config.values.putAll(values);
        }
        return config;
    }
}
