// Stand-in for the server console: the host actions listed in the README (what players' clients and the world do); any
// other line is a console command.
package standin;

import java.util.*;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.*;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

final class Console {
    private final Server s;

    Console(Server s) { this.s = s; }

    void handle(String raw) {
        String line = raw.stripLeading().replaceAll("[\r\n]+$", "");
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return;
        switch (a[0].toLowerCase(Locale.ROOT)) {
            case "join" -> join(a[1]);
            case "op" -> {
                player(a[1]).setOp(true);
                Server.print("Made " + a[1] + " a server operator");
            }
            case "perm" -> {
                boolean value = a.length < 4 || Boolean.parseBoolean(a[3]);
                player(a[1]).grant(a[2], value);
                Server.print(value ? "Gave " + a[1] + " the permission " + a[2] : "Set " + a[1] + "'s permission " + a[2] + " to false");
            }
            // Takes the player before the mode, unlike the server's gamemode command, and the mode
            // must name a GameMode constant.
            case "gamemode" -> {
                player(a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase(Locale.ROOT)));
                Server.print("Set " + a[1] + "'s game mode to " + a[2].toLowerCase(Locale.ROOT));
            }
            case "tp" -> {
                Player p = player(a[1]);
                Location l = p.getLocation();
                World w = a.length > 5 ? world(a[5]) : p.getWorld();
                p.teleport(new Location(w, dbl(a[2]), dbl(a[3]), dbl(a[4]), l.getYaw(), l.getPitch()));
                Server.print("Teleported " + a[1] + " to " + a[2] + " " + a[3] + " " + a[4] + " in " + w.getName());
            }
            case "look" -> look(player(a[1]), new Vector(dbl(a[2]) + 0.5, dbl(a[3]) + 0.5, dbl(a[4]) + 0.5));
            case "as" -> s.dispatchCommand(player(a[1]), rest(line, 2).replaceFirst("^/", ""));
            case "hold" -> hold(player(a[1]), a[2], a.length > 3 ? Integer.parseInt(a[3]) : 1);
            case "slot" -> {
                Player p = player(a[1]);
                PlayerItemHeldEvent e = call(new PlayerItemHeldEvent(p, p.getInventory().getHeldItemSlot(), Integer.parseInt(a[2])));
                if (!e.isCancelled()) p.getInventory().setHeldItemSlot(e.getNewSlot());
            }
            case "place" -> place(player(a[1]), a);
            case "rightclick", "leftclick" -> {
                Player p = player(a[1]);
                Interaction hit = a[0].equalsIgnoreCase("leftclick") ? interaction(block(p.getWorld(), a, 2)) : null;
                if (hit != null) {
                    // Left-clicking an interaction entity is an attack on it, not a block click.
                    call(new EntityDamageByEntityEvent(p, hit, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
                    return;
                }
                // The face is always UP here, where a Bukkit server reports the face the player
                // clicked.
                call(new PlayerInteractEvent(p, a[0].equalsIgnoreCase("rightclick") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK,
                        held(p), block(p.getWorld(), a, 2), BlockFace.UP));
            }
            case "interact" -> interact(player(a[1]), a);
            case "break" -> breakBlock(player(a[1]), a);
            case "die" -> {
                Player p = player(a[1]);
                List<ItemStack> drops = new ArrayList<>();
                for (ItemStack i : p.getInventory().getContents()) if (i != null) drops.add(i.clone());
                // The inventory is neither cleared nor dropped after the event, where a Bukkit
                // server spawns the drops list and empties the inventory unless keepInventory
                // applies.
                PlayerDeathEvent e = call(new PlayerDeathEvent(p, drops, 0, p.getName() + " died"));
                if (e.getDeathMessage() != null) Server.print(e.getDeathMessage());
            }
            case "setblock" -> {
                World w = a.length > 5 ? world(a[5]) : s.getWorld("world");
                String m = a[4].toUpperCase(Locale.ROOT);
                Material type = material(m.replaceAll("\\[.*", ""));
                w.setAt(num(a[1]), num(a[2]), num(a[3]), type, m.contains("WATERLOGGED=TRUE"));
                Server.print("Set " + a[1] + " " + a[2] + " " + a[3] + " to " + type);
            }
            case "redstone" -> call(new BlockRedstoneEvent(block(world(), a, 1), num(a[4]), num(a[5])));
            case "flow" -> {
                Block from = block(world(), a, 1), to = block(world(), a, 4);
                if (!call(new BlockFromToEvent(from, to)).isCancelled()) to.setType(from.getType());
            }
            case "fade" -> {
                Block b = block(world(), a, 1);
                BlockState after = b.getState();
                after.setType(Material.AIR);
                if (!call(new BlockFadeEvent(b, after)).isCancelled()) b.setType(Material.AIR);
            }
            case "prime" -> {
                Player p = a.length > 4 ? player(a[4]) : null;
                Block b = block(p != null ? p.getWorld() : world(), a, 1);
                // The block only becomes air; a Bukkit server spawns a primed TNT entity in its
                // place.
                if (!call(new TNTPrimeEvent(b, p != null ? TNTPrimeEvent.PrimeCause.PLAYER : TNTPrimeEvent.PrimeCause.REDSTONE, p, null)).isCancelled())
                    b.setType(Material.AIR);
            }
            case "brew" -> Server.print("brew time: " + call(new BrewingStartEvent(block(world(), a, 1), null, num(a[4]))).getTotalBrewTime());
            case "piston" -> piston(block(world(), a, 1), BlockFace.valueOf(a[4].toUpperCase(Locale.ROOT)));
            case "click" -> click(player(a[1]), num(a[2]), a.length > 3 ? ClickType.valueOf(a[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
            case "chat" -> {
                Player p = player(a[1]);
                // The event runs on the calling thread, though a Bukkit server fires it off the
                // main thread for player chat.
                AsyncPlayerChatEvent e = call(new AsyncPlayerChatEvent(true, p, rest(line, 2), new HashSet<>(s.getOnlinePlayers())));
                if (!e.isCancelled()) Server.print(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
            }
            case "close" -> player(a[1]).closeInventory();
            case "tab" -> Server.print(String.valueOf(s.tabComplete(player(a[1]), rest(line, 2).replaceFirst("^/", ""))));
            case "inv" -> {
                PlayerInventory inv = player(a[1]).getInventory();
                Server.print("inventory of " + a[1] + " (held slot " + inv.getHeldItemSlot() + "):");
                slots(inv);
            }
            case "gui" -> {
                Player p = player(a[1]);
                InventoryView v = p.getOpenInventory();
                if (v.getTopInventory().getHolder() == p && "Crafting".equals(v.getTitle())) Server.print(a[1] + " has no inventory open");
                else {
                    Server.print("gui of " + a[1] + ": " + v.getTitle());
                    slots(v.getTopInventory());
                }
            }
            case "block" -> {
                Block b = block(a.length > 4 ? world(a[4]) : world(), a, 1);
                Server.print(b.getType() + (b.getBlockData().getAsString().contains("waterlogged=true") ? " (waterlogged)" : ""));
            }
            case "entities" -> entities(block(world(), a, 1), a.length > 4 ? dbl(a[4]) : 1.5);
            case "tick" -> s.tick(a.length > 1 ? num(a[1]) : 1);
            case "select" -> {
                Player p = player(a[1]);
                s.selections.put(p.getUniqueId(), new CuboidRegion(BukkitAdapter.adapt(p.getWorld()), vec(a, 2), vec(a, 5)));
                Server.print("Selection of " + a[1] + ": " + a[2] + " " + a[3] + " " + a[4] + " to " + a[5] + " " + a[6] + " " + a[7]);
            }
            case "region" -> {
                ProtectedRegion r = new ProtectedRegion(a[1], vec(a, 3), vec(a, 6));
                s.regions.computeIfAbsent(world(a[2]).getName(), k -> new java.util.HashMap<>()).put(r.getId(), r);
                Server.print("Region " + r.getId() + " defined in " + a[2]);
            }
            case "stop" -> s.stop();
            default -> s.dispatchCommand(s.getConsoleSender(), line.trim().replaceFirst("^/", ""));
        }
    }

    private <T extends Event> T call(T e) {
        s.getPluginManager().callEvent(e);
        return e;
    }

    private static String rest(String line, int n) {
        String[] p = line.split(" +", n + 1);
        return p.length > n ? p[n] : "";
    }

    private static int num(String v) { return Integer.parseInt(v); }

    private static double dbl(String v) { return Double.parseDouble(v); }

    private static BlockVector3 vec(String[] a, int i) { return BlockVector3.at(num(a[i]), num(a[i + 1]), num(a[i + 2])); }

    private static Block block(World w, String[] a, int i) { return w.getBlockAt(num(a[i]), num(a[i + 1]), num(a[i + 2])); }

    private World world() { return s.getWorld("world"); }

    private World world(String name) {
        World w = s.getWorld(name);
        if (w == null) throw new IllegalArgumentException("no world " + name);
        return w;
    }

    private Player player(String name) {
        Player p = s.getPlayerExact(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    private static Material material(String name) {
        Material m = Material.matchMaterial(name);
        if (m == null) throw new IllegalArgumentException("unknown material " + name);
        return m;
    }

    private static ItemStack held(Player p) {
        ItemStack i = p.getInventory().getItemInMainHand();
        return i.getType().isAir() ? null : i;
    }

    private void join(String name) {
        if (s.getPlayerExact(name) != null) {
            Server.print(name + " is already online");
            return;
        }
        World w = world();
        Player p = new Player(name, w.getSpawnLocation());
        w.track(p, true);
        s.players.put(name.toLowerCase(Locale.ROOT), p);
        s.known.put(p.getUniqueId(), p);
        // No PlayerLoginEvent is fired first, as a Bukkit server does before PlayerJoinEvent.
        PlayerJoinEvent e = call(new PlayerJoinEvent(p, name + " joined the game"));
        if (e.getJoinMessage() != null) Server.print(e.getJoinMessage());
    }

    private static void look(Player p, Vector target) {
        Location l = p.getLocation();
        l.setDirection(target.subtract(p.getEyeLocation().toVector()));
        p.teleport(l);
    }

    private void hold(Player p, String name, int amount) {
        p.getInventory().setItemInMainHand(new ItemStack(material(name), amount));
    }

    /** A block item is set and checked by BlockPlaceEvent; another item right-clicks the block below (face UP). */
    private void place(Player p, String[] a) {
        Block b = block(p.getWorld(), a, 2);
        PlayerInventory inv = p.getInventory();
        ItemStack hand = inv.getItemInMainHand();
        if (hand.getType().isAir() || !hand.getType().isBlock()) {
            PlayerInteractEvent e = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held(p), b.getRelative(BlockFace.DOWN), BlockFace.UP);
            e.setUseInteractedBlock(Event.Result.DEFAULT);
            call(e);
            return;
        }
        if (!b.getType().isAir() && !b.isLiquid()) {
            Server.print("Cannot place at " + a[2] + " " + a[3] + " " + a[4] + ": " + b.getType() + " is there");
            return;
        }
        // A block item fires BlockPlaceEvent against the block below with no PlayerInteractEvent
        // first, where a Bukkit server fires that event and uses the clicked block.
        BlockState old = b.getState();
        b.setType(hand.getType());
        BlockPlaceEvent e = call(new BlockPlaceEvent(b, old, b.getRelative(BlockFace.DOWN), hand, p, true, EquipmentSlot.HAND));
        if (e.isCancelled()) old.update(true);
        else if (p.getGameMode() != GameMode.CREATIVE) {
            ItemStack now = inv.getItemInMainHand();
            now.setAmount(now.getAmount() - 1);
        }
    }

    /** Right-clicks the Interaction entity standing in that block (turning to its centre when not looking at it). */
    private void interact(Player p, String[] a) {
        Interaction target = interaction(block(p.getWorld(), a, 2));
        if (target == null) {
            Server.print("No interaction entity at " + a[2] + " " + a[3] + " " + a[4]);
            return;
        }
        RayTraceResult r = trace(p, target);
        if (r == null) {
            look(p, target.getBoundingBox().getCenter());
            r = trace(p, target);
        }
        Vector at = r == null ? new Vector() : r.getHitPosition().subtract(target.getLocation().toVector());
        call(new PlayerInteractAtEntityEvent(p, target, at, EquipmentSlot.HAND));
    }

    private static Interaction interaction(Block b) {
        Interaction target = null;
        for (Entity e : b.getWorld().getEntities()) if (e instanceof Interaction i && i.getLocation().getBlock().equals(b)) target = i;
        return target;
    }

    private static RayTraceResult trace(Player p, Entity e) {
        Location eye = p.getEyeLocation();
        return e.getBoundingBox().rayTrace(eye.toVector(), eye.getDirection(), 5);
    }

    private void breakBlock(Player p, String[] a) {
        Block b = block(p.getWorld(), a, 2);
        BlockBreakEvent e = call(new BlockBreakEvent(b, p));
        if (e.isCancelled()) return;
        Material m = b.getType();
        // Drops at most one item of the broken block's own material, where a Bukkit server uses
        // the block's loot and fires BlockDropItemEvent.
        b.setType(Material.AIR);
        if (e.isDropItems() && p.getGameMode() != GameMode.CREATIVE && m.isItem())
            b.getWorld().dropItemNaturally(b.getLocation().add(0.5, 0.5, 0.5), new ItemStack(m));
    }

    /** Pushes up to 12 non-air blocks in front of the piston one step. */
    private void piston(Block piston, BlockFace face) {
        List<Block> moved = new ArrayList<>();
        // Stops collecting at 12 and moves those; a real piston does not extend when more than 12
        // blocks are in line, and refuses immovable blocks.
        for (Block c = piston.getRelative(face); !c.getType().isAir() && moved.size() < 12; c = c.getRelative(face)) moved.add(c);
        if (call(new BlockPistonExtendEvent(piston, moved, face)).isCancelled()) return;
        for (int i = moved.size() - 1; i >= 0; i--) moved.get(i).getRelative(face).setBlockData(moved.get(i).getBlockData());
        if (!moved.isEmpty()) moved.get(0).setType(Material.AIR);
    }

    private void click(Player p, int raw, ClickType type) {
        InventoryView v = p.getOpenInventory();
        SlotType st = raw < v.getTopInventory().getSize() || v.convertSlot(raw) > 8 ? SlotType.CONTAINER : SlotType.QUICKBAR;
        InventoryAction act = v.getItem(raw) == null ? InventoryAction.NOTHING
                : type.isShiftClick() ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.PICKUP_ALL;
        // Only the event is fired and no item moves afterwards, while a Bukkit server applies the
        // click when it is not cancelled.
        call(new InventoryClickEvent(v, st, raw, type, act));
    }

    private static void slots(Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) Server.print("slot " + i + ": " + describe(inv.getItem(i)));
    }

    private void entities(Block b, double r) {
        Location c = b.getLocation().add(0.5, 0.5, 0.5);
        int n = 0;
        for (Entity e : b.getWorld().getEntities()) {
            Location l = e.getLocation();
            if (l.distance(c) > r) continue;
            n++;
            ItemStack it = e instanceof Item i ? i.getItemStack() : e instanceof ItemDisplay d ? d.getItemStack() : null;
            Server.print(e.getType() + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + e.getUniqueId()
                    + (e.getCustomName() != null ? " name=\"" + e.getCustomName() + "\"" : "") + (it != null ? " item=" + describe(it) : ""));
        }
        if (n == 0) Server.print("No entities");
    }

    static String describe(ItemStack it) {
        StringBuilder b = new StringBuilder(it.getType() + " x" + it.getAmount());
        ItemMeta m = it.getItemMeta();
        if (m == null) return b.toString();
        if (m.hasDisplayName()) b.append(" name=\"").append(m.getDisplayName()).append('"');
        if (m.hasLore()) b.append(" lore=").append(m.getLore());
        if (m.hasCustomModelData()) b.append(" model=").append(m.getCustomModelData());
        PersistentDataContainer c = m.getPersistentDataContainer();
        if (c.isEmpty()) return b.toString();
        StringJoiner j = new StringJoiner(", ", " pdc={", "}");
        for (NamespacedKey k : c.getKeys()) {
            Object v = "?";
            for (PersistentDataType<?, ?> t : List.of(PersistentDataType.STRING, PersistentDataType.INTEGER, PersistentDataType.DOUBLE, PersistentDataType.BYTE))
                if (c.has(k, t)) v = c.get(k, t);
            j.add(k + "=" + v);
        }
        return b.append(j).toString();
    }
}
