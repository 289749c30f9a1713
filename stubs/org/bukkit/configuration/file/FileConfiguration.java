/*
 * Stand-in for Bukkit's FileConfiguration: values and defaults under dotted paths, kept as nested
 * maps and written as YAML with SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Set values and defaults are kept as nested maps under dotted paths. Getters fall back from
 * values to defaults and then to null, 0 or false, and save dumps the values, merged over the
 * defaults when copyDefaults is on.
 */
public class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();
    private boolean copyDefaults;

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * A null value is kept as a key holding null, so save writes it, unlike Bukkit, where setting
     * null removes the key.
     */
    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    /**
     * Copies the given values now and merges them into earlier defaults, unlike Bukkit, which
     * keeps the given configuration itself as the defaults.
     */
    public void setDefaults(FileConfiguration defaults) {
        merge(this.defaults, defaults.values);
    }

    /** Writes the values, and the defaults under them when copyDefaults is on. */
    public void save(File file) throws IOException {
        Map<String, Object> out = copyDefaults ? merge(merge(new LinkedHashMap<>(), defaults), values) : values;
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(out).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = map.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(keys[i], child);
            }
            map = (Map<String, Object>) child;
        }
        map.put(keys[keys.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            if (entry.getValue() instanceof Map) {
                Object old = into.get(entry.getKey());
                Map<String, Object> child = old instanceof Map ? (Map<String, Object>) old : new LinkedHashMap<>();
                into.put(entry.getKey(), merge(child, (Map<String, Object>) entry.getValue()));
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
        return into;
    }
}
