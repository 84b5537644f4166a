// Stand-in for the Minecraft server (CraftServer + console): worlds, players, plug-ins, scheduler and the console
// lines (see Console). Test API: Server.start(dir, plugins...), run(line) -> printed lines, getOutput(), stop().
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.*;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Server implements org.bukkit.Server {
    private static Server current;

    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<UUID, Player> known = new HashMap<>();
    /** WorldEdit selections by player and WorldGuard regions by world name then lower-case id (console select/region). */
    public final Map<UUID, CuboidRegion> selections = new HashMap<>();
    public final Map<String, Map<String, ProtectedRegion>> regions = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final Plugins pluginManager = new Plugins(this);
    private final Sched scheduler = new Sched(this);
    private final Console console = new Console(this);
    private final Logger logger = new Log("");
    private final ConsoleCommandSender consoleSender = new ConsoleSender();
    private List<String> capture;
    private int tick;
    private File dir;

    private Server() {
    }

    /** Starts a server (stopping the running one) in dir with the plug-in jars or class folders given. */
    public static synchronized Server start(File dir, File... plugins) {
        if (current != null) current.stop();
        Server s = new Server();
        current = s;
        Bukkit.setServer(s);
        s.worlds.put("world", new World("world"));
        s.worlds.put("world_nether", new World("world_nether"));
        s.dir = dir;
        for (World w : s.worlds.values()) {
            try {
                w.loadBlocks(new File(dir, w.getName() + "/blocks.txt"));
            } catch (IOException | RuntimeException e) {
                print("[WARNING] Could not read the blocks of " + w.getName() + ": " + e);
            }
        }
        s.pluginManager.load(dir, plugins);
        print("Done!");
        return s;
    }

    /** The running server, or null. */
    public static Server get() { return current; }

    /** Runs one console line (a host action or a command) and returns the lines it printed. */
    public synchronized List<String> run(String line) {
        List<String> mine = new ArrayList<>();
        List<String> outer = capture;
        capture = mine;
        try {
            console.handle(line);
        } catch (ArrayIndexOutOfBoundsException e) {
            print("Missing arguments: " + line.trim());
        } catch (RuntimeException e) {
            print("Error: " + e);
            e.printStackTrace();
        } finally {
            capture = outer;
        }
        return mine;
    }

    /** Every line printed since the start. */
    public List<String> getOutput() { return new ArrayList<>(output); }

    /** Disables the plug-ins in reverse order and drops all state. */
    public synchronized void stop() {
        if (current != this) return;
        print("Stopping the server");
        pluginManager.disableAll();
        scheduler.clear();
        for (World w : worlds.values()) {
            try {
                w.saveBlocks(new File(dir, w.getName() + "/blocks.txt"));
            } catch (IOException e) {
                print("[WARNING] Could not save the blocks of " + w.getName() + ": " + e);
            }
        }
        current = null;
        Bukkit.setServer(null);
    }

    public static void print(String line) {
        String l = ChatColor.stripColor(line);
        Server s = current;
        if (s != null) {
            s.output.add(l);
            if (s.capture != null) s.capture.add(l);
        }
        System.out.println(l);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(new File("."), Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; current == s && (line = in.readLine()) != null; ) s.run(line);
        s.stop();
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) scheduler.tick(++tick);
    }

    void register(PluginCommand c) {
        String prefix = c.getPlugin().getName().toLowerCase(Locale.ROOT) + ":";
        commands.putIfAbsent(c.getName().toLowerCase(Locale.ROOT), c);
        commands.put(prefix + c.getName().toLowerCase(Locale.ROOT), c);
        for (String a : c.getAliases()) {
            commands.putIfAbsent(a.toLowerCase(Locale.ROOT), c);
            commands.put(prefix + a.toLowerCase(Locale.ROOT), c);
        }
    }

    List<String> tabComplete(CommandSender sender, String line) {
        String[] t = line.split(" ", -1);
        PluginCommand c = getPluginCommand(t[0]);
        List<String> r = c == null || t.length < 2 ? null : c.tabComplete(sender, t[0], Arrays.copyOfRange(t, 1, t.length));
        return r == null ? List.of() : r;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] t = line.trim().split(" ");
        String label = t[0].toLowerCase(Locale.ROOT);
        String[] args = Arrays.copyOfRange(t, 1, t.length);
        PluginCommand c = commands.get(label);
        if (c != null) {
            try {
                c.execute(sender, label, args);
            } catch (Throwable e) {
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + c.getPlugin().getName(), e);
            }
            return true;
        }
        if (label.equals("say") && args.length > 0) {
            print("[" + (sender instanceof Player p ? p.getName() : "Server") + "] " + String.join(" ", args));
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    @Override
    public World getWorld(String name) { return worlds.get(name); }

    @Override
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    @Override
    public Player getPlayerExact(String name) { return players.get(name.toLowerCase(Locale.ROOT)); }

    @Override
    public Player getPlayer(UUID id) {
        for (Player p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players.values()); }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player p = known.get(id);
        return p != null ? p : new OfflinePlayer() {
            @Override
            public String getName() { return null; }
        };
    }

    @Override
    public Entity getEntity(UUID id) {
        for (World w : worlds.values()) for (Entity e : w.getEntities()) if (e.getUniqueId().equals(id)) return e;
        return null;
    }

    @Override
    public Plugins getPluginManager() { return pluginManager; }

    @Override
    public Sched getScheduler() { return scheduler; }

    @Override
    public ConsoleCommandSender getConsoleSender() { return consoleSender; }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inv(holder, size, title); }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public int getCurrentTick() { return tick; }

    private final class ConsoleSender implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            if (message != null) for (String l : message.split("\n")) print(l);
        }

        @Override
        public String getName() { return "CONSOLE"; }

        @Override
        public org.bukkit.Server getServer() { return Server.this; }

        @Override
        public boolean isOp() { return true; }

        @Override
        public void setOp(boolean op) {
        }

        @Override
        public boolean hasPermission(String name) { return !name.startsWith("-"); }

        @Override
        public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Set.of(); }
    }
}
