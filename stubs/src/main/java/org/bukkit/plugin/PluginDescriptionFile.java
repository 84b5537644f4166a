// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): the parsed plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name, version, main;
    private final List<String> depend = new ArrayList<>(), softDepend = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
    }

    public PluginDescriptionFile(InputStream in) {
        Map<?, ?> m = new Yaml().load(in);
        // Only name and main are required; Bukkit also requires version and throws
        // InvalidDescriptionException instead.
        if (m == null || m.get("name") == null || m.get("main") == null) throw new IllegalArgumentException("plugin.yml needs name and main");
        name = String.valueOf(m.get("name"));
        main = String.valueOf(m.get("main"));
        version = String.valueOf(m.get("version"));
        list(m.get("depend"), depend);
        list(m.get("softdepend"), softDepend);
        if (m.get("commands") instanceof Map<?, ?> cmds) cmds.forEach((k, v) -> {
            Map<String, Object> c = new LinkedHashMap<>();
            if (v instanceof Map<?, ?> p) p.forEach((pk, pv) -> c.put(String.valueOf(pk), pv));
            commands.put(String.valueOf(k), c);
        });
    }

    /**
     * A single non-list value counts as one entry; Bukkit rejects it.
     */
    private static void list(Object v, List<String> to) {
        if (v instanceof List<?> l) l.forEach(x -> to.add(String.valueOf(x)));
        else if (v != null) to.add(String.valueOf(v));
    }

    public String getName() { return name; }

    public String getMain() { return main; }

    public List<String> getDepend() { return depend; }

    public List<String> getSoftDepend() { return softDepend; }

    public Map<String, Map<String, Object>> getCommands() { return commands; }

    public String getFullName() { return name + " v" + version; }
}
