// Stand-in for the Bukkit API (org.bukkit.persistence.PersistentDataContainer): typed values under namespaced keys.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

/**
 * Keeps values in one map; the type only checks the class in get and has, whereas Bukkit converts
 * through the type's primitive form.
 */
public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> map = new LinkedHashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { map.put(key, Objects.requireNonNull(value)); }

    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        Object v = map.get(key);
        if (v != null && !type.getComplexType().isInstance(v))
            throw new IllegalArgumentException("The value under " + key + " is not a " + type.getComplexType().getSimpleName());
        return type.getComplexType().cast(v);
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) { return type.getComplexType().isInstance(map.get(key)); }

    public Set<NamespacedKey> getKeys() { return new LinkedHashSet<>(map.keySet()); }

    public void remove(NamespacedKey key) { map.remove(key); }

    public boolean isEmpty() { return map.isEmpty(); }

    public void copyTo(PersistentDataContainer other, boolean replace) {
        map.forEach((k, v) -> {
            if (replace || !other.map.containsKey(k)) other.map.put(k, v);
        });
    }

    @Override
    public boolean equals(Object o) { return o instanceof PersistentDataContainer c && c.map.equals(map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() { return map.toString(); }
}
