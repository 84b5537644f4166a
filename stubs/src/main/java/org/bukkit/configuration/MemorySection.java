// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection): an in-memory ConfigurationSection (insertion order kept).
package org.bukkit.configuration;

import java.util.*;
import org.bukkit.Location;

/**
 * Keeps no defaults: get, getString, getInt and the other one-argument getters fall straight to
 * null or 0 here, whereas Bukkit first looks up the root's defaults section.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    /**
     * Bukkit's no-argument constructor throws IllegalStateException unless the object is a
     * Configuration; this stub accepts any subclass.
     */
    protected MemorySection() {
        path = "";
    }

    protected MemorySection(MemorySection parent, String name) {
        this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
    }

    @Override
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> r = new LinkedHashMap<>();
        collect(r, "", deep);
        return r;
    }

    private void collect(Map<String, Object> r, String prefix, boolean deep) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            r.put(prefix + e.getKey(), e.getValue());
            if (deep && e.getValue() instanceof MemorySection s) s.collect(r, prefix + e.getKey() + ".", true);
        }
    }

    @Override
    public boolean isSet(String p) { return get(p) != null; }

    @Override
    public Object get(String p) { return get(p, null); }

    @Override
    public Object get(String p, Object def) {
        if (p.isEmpty()) return this;
        int i = p.indexOf('.');
        if (i < 0) return map.getOrDefault(p, def);
        return map.get(p.substring(0, i)) instanceof ConfigurationSection c ? c.get(p.substring(i + 1), def) : def;
    }

    @Override
    public void set(String p, Object v) {
        int i = p.indexOf('.');
        if (i < 0) {
            if (v == null) map.remove(p);
            else map.put(p, v);
            return;
        }
        Object s = map.get(p.substring(0, i));
        if (!(s instanceof ConfigurationSection)) {
            if (v == null) return;
            s = createSection(p.substring(0, i));
        }
        ((ConfigurationSection) s).set(p.substring(i + 1), v);
    }

    @Override
    public ConfigurationSection createSection(String p) {
        int i = p.indexOf('.');
        if (i < 0) {
            MemorySection s = new MemorySection(this, p);
            map.put(p, s);
            return s;
        }
        ConfigurationSection c = map.get(p.substring(0, i)) instanceof ConfigurationSection cs ? cs : createSection(p.substring(0, i));
        return c.createSection(p.substring(i + 1));
    }

    @Override
    public String getString(String p) { return getString(p, null); }

    @Override
    public String getString(String p, String def) {
        Object v = get(p, def);
        return v != null ? v.toString() : def;
    }

    @Override
    public boolean isString(String p) { return get(p) instanceof String; }

    @Override
    public int getInt(String p) { return getInt(p, 0); }

    @Override
    public int getInt(String p, int def) { return get(p) instanceof Number n ? n.intValue() : def; }

    @Override
    public boolean isInt(String p) { return get(p) instanceof Integer; }

    @Override
    public boolean getBoolean(String p, boolean def) { return get(p) instanceof Boolean b ? b : def; }

    @Override
    public double getDouble(String p, double def) { return get(p) instanceof Number n ? n.doubleValue() : def; }

    @Override
    public List<?> getList(String p) { return getList(p, null); }

    @Override
    public List<?> getList(String p, List<?> def) { return get(p) instanceof List<?> l ? l : def; }

    @Override
    public List<String> getStringList(String p) {
        List<String> r = new ArrayList<>();
        List<?> l = getList(p);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(String.valueOf(o));
        return r;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String p) { return get(p) instanceof ConfigurationSection c ? c : null; }

    @Override
    public boolean isConfigurationSection(String p) { return get(p) instanceof ConfigurationSection; }

    @Override
    public Location getLocation(String p) { return getLocation(p, null); }

    @Override
    public Location getLocation(String p, Location def) { return get(p) instanceof Location l ? l : def; }

    /**
     * Bukkit also prints the root's class name as root='...'; this stub prints only the path.
     */
    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + path + "']"; }
}
