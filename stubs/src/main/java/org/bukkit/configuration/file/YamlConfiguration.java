// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): YAML over SnakeYAML; nested maps become
// sections, maps with "==" become ConfigurationSerializable objects (Location).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.configuration.*;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        if (map.isEmpty()) return "";
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        o.setWidth(4096);
        o.setAllowUnicode(true);
        return new Yaml(o).dump(plain(this));
    }

    private static Object plain(Object v) {
        if (v instanceof ConfigurationSection s) return plain(s.getValues(false));
        if (v instanceof ConfigurationSerializable c) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("==", c.getClass().getName());
            m.putAll(c.serialize());
            return plain(m);
        }
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> r = new LinkedHashMap<>();
            m.forEach((k, x) -> r.put(String.valueOf(k), plain(x)));
            return r;
        }
        if (v instanceof Collection<?> l) {
            List<Object> r = new ArrayList<>();
            for (Object x : l) r.add(plain(x));
            return r;
        }
        return v instanceof Enum<?> e ? e.name() : v;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        map.clear();
        Object o;
        try {
            o = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (o == null) return;
        if (!(o instanceof Map<?, ?> m)) throw new InvalidConfigurationException("Top level is not a Map.");
        fill(this, m);
    }

    private static void fill(ConfigurationSection s, Map<?, ?> m) {
        for (Map.Entry<?, ?> e : m.entrySet()) {
            String k = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map<?, ?> sub && !sub.containsKey("==")) fill(s.createSection(k), sub);
            else s.set(k, revive(e.getValue()));
        }
    }

    private static Object revive(Object v) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> r = new LinkedHashMap<>();
            m.forEach((k, x) -> r.put(String.valueOf(k), revive(x)));
            if (!r.containsKey("==")) return r;
            // Bukkit resolves the "==" value through ConfigurationSerialization, which also
            // accepts registered aliases, valueOf(Map) and a Map constructor; this stub accepts
            // only a class name with a static deserialize(Map).
            String cls = String.valueOf(r.get("=="));
            if (cls.equals(Location.class.getName())) return Location.deserialize(r);
            try {
                return Class.forName(cls).getMethod("deserialize", Map.class).invoke(null, r);
            } catch (ReflectiveOperationException e) {
                throw new YAMLException("Cannot deserialize " + cls);
            }
        }
        if (v instanceof List<?> l) {
            List<Object> r = new ArrayList<>();
            for (Object x : l) r.add(revive(x));
            return r;
        }
        return v;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            if (file.exists()) c.load(file);
        } catch (IOException | InvalidConfigurationException | YAMLException e) {
            logger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return c;
    }

    /**
     * Falls back to the "Minecraft" logger when no server is set, whereas Bukkit.getLogger() in
     * Bukkit needs a server.
     */
    private static Logger logger() { return Bukkit.getServer() != null ? Bukkit.getLogger() : Logger.getLogger("Minecraft"); }
}
