// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): the base class of plug-in main classes. The stand-in
// loader (standin.Plugins) hands each new instance its description, data folder and jar/folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final URL source;
    private final Logger logger;
    private boolean enabled;

    public JavaPlugin() {
        standin.Plugins.Pending p = standin.Plugins.pending;
        if (p == null) throw new IllegalStateException("JavaPlugin requires the stand-in plug-in loader");
        description = p.description();
        dataFolder = p.dataFolder();
        source = p.source();
        logger = new standin.Log("[" + description.getName() + "] ");
    }

    @Override
    public final String getName() { return description.getName(); }

    @Override
    public final PluginDescriptionFile getDescription() { return description; }

    @Override
    public final File getDataFolder() { return dataFolder; }

    @Override
    public Logger getLogger() { return logger; }

    @Override
    public final Server getServer() { return Bukkit.getServer(); }

    @Override
    public final boolean isEnabled() { return enabled; }

    /** Sets the state and runs onEnable / onDisable on a change. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    /** A file of this plug-in's own jar or class folder (never the parent class path), or null. */
    @Override
    public InputStream getResource(String filename) {
        try {
            URL u = new URL(source.getProtocol().equals("file") && !source.getPath().endsWith("/")
                    ? "jar:" + source + "!/" + filename : new URL(source, filename).toString());
            URLConnection c = u.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        String path = resourcePath.replace('\\', '/');
        InputStream in = getResource(path);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + source);
        File out = new File(dataFolder, path);
        try (in) {
            out.getAbsoluteFile().getParentFile().mkdirs();
            if (!out.exists() || replace) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    /** The command of this plug-in's plugin.yml with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        PluginCommand c = getServer().getPluginCommand(name);
        return c != null && c.getPlugin() == this ? c : null;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public String toString() { return description.getFullName(); }
}
