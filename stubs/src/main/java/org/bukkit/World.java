// Stand-in for the Bukkit API (org.bukkit.World): an in-memory world; blocks in a map (AIR by default), entities in a list.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<Long, Material> types = new HashMap<>();
    private final Set<Long> wet = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * The spawn is always (0.5, 65, 0.5) in this stub, while Bukkit returns the spawn point set
     * for that world.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 65, 0.5); }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public Item dropItem(Location l, ItemStack item) {
        Item i = spawn(l, Item.class);
        i.setItemStack(item);
        return i;
    }

    /**
     * In this stub the item lands exactly at the location, the same as dropItem, while Bukkit adds
     * a small random offset.
     */
    public Item dropItemNaturally(Location l, ItemStack item) { return dropItem(l, item); }

    public Entity spawnEntity(Location l, EntityType type) { return create(l, type); }

    public <T extends Entity> T spawn(Location l, Class<T> cls) {
        for (EntityType t : EntityType.values()) if (t.getEntityClass() == cls) return cls.cast(create(l, t));
        throw new IllegalArgumentException("Cannot spawn " + cls.getSimpleName());
    }

    private Entity create(Location l, EntityType t) {
        try {
            Entity e = t.getEntityClass().getConstructor(Location.class, EntityType.class).newInstance(l.clone(), t);
            entities.add(e);
            return e;
        } catch (ReflectiveOperationException x) {
            throw new IllegalArgumentException("Cannot spawn " + t, x);
        }
    }

    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    public Collection<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
        List<Entity> r = new ArrayList<>();
        for (Entity e : entities) {
            Location o = e.getLocation();
            // This stub counts an entity only when its location lies inside the box, while Bukkit
            // counts any entity whose bounding box overlaps the box.
            if (Math.abs(o.getX() - l.getX()) <= dx && Math.abs(o.getY() - l.getY()) <= dy && Math.abs(o.getZ() - l.getZ()) <= dz) r.add(e);
        }
        return r;
    }

    // stand-in internals used by Block and Entity
    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public Material typeAt(int x, int y, int z) { return types.getOrDefault(key(x, y, z), Material.AIR); }

    public boolean waterloggedAt(int x, int y, int z) { return wet.contains(key(x, y, z)); }

    public void setAt(int x, int y, int z, Material m, boolean waterlogged) {
        long k = key(x, y, z);
        if (m.isAir()) types.remove(k);
        else types.put(k, m);
        if (waterlogged && m.waterloggable()) wet.add(k);
        else wet.remove(k);
    }

    /** The blocks outlive a restart: "x y z TYPE" lines in the server folder's <world>/blocks.txt. */
    public void saveBlocks(java.io.File file) throws java.io.IOException {
        file.getParentFile().mkdirs();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Long, Material> e : types.entrySet()) {
            long k = e.getKey();
            sb.append((int) (k >> 38) << 6 >> 6).append(' ').append((int) (k & 0xFFF) << 20 >> 20).append(' ')
                    .append((int) (k >> 12 & 0x3FFFFFF) << 6 >> 6).append(' ').append(e.getValue()).append('\n');
        }
        java.nio.file.Files.writeString(file.toPath(), sb);
    }

    public void loadBlocks(java.io.File file) throws java.io.IOException {
        if (!file.exists()) return;
        for (String line : java.nio.file.Files.readAllLines(file.toPath())) {
            String[] t = line.split(" ");
            setAt(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]), Material.valueOf(t[3]), false);
        }
    }

    public void track(Entity e, boolean add) {
        entities.remove(e);
        if (add) entities.add(e);
    }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
