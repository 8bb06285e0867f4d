// Stand-in for the Bukkit API: a section of a config, keyed by dotted paths that lead into nested sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds values in insertion order and walks dotted paths into nested sections; unlike Bukkit,
 * where this is an interface, it is a plain class with no defaults to fall back on.
 */
public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return values.get(path);
        }
        ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
        return child == null ? null : child.get(path.substring(dot + 1));
    }

    /** Creates the sections on the way; a null value removes the path. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                values.remove(path);
            } else {
                values.put(path, value);
            }
            return;
        }
        String key = path.substring(0, dot);
        if (!(values.get(key) instanceof ConfigurationSection)) {
            if (value == null) {
                return;
            }
            values.put(key, new ConfigurationSection());
        }
        ((ConfigurationSection) values.get(key)).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** The direct children in the order they were set; the plug-in asks for no deeper keys. */
    public Set<String> getKeys(boolean deep) {
        // Ignores deep, unlike Bukkit, which then also lists nested keys.
        return new LinkedHashSet<>(values.keySet());
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key,
                value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return map;
    }

    protected void putAll(Map<?, ?> map) {
        map.forEach((key, value) -> {
            if (value instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                child.putAll((Map<?, ?>) value);
                values.put(String.valueOf(key), child);
            } else {
                values.put(String.valueOf(key), value);
            }
        });
    }
}
