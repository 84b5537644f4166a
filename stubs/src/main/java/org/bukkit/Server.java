// Stand-in for the Bukkit API (org.bukkit.Server): the server seen by plug-ins (standin.Server implements it).
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Only a few of Bukkit's Server methods; the real one also has getVersion and others.
 */
public interface Server {
    World getWorld(String name);

    List<World> getWorlds();

    Player getPlayerExact(String name);

    Player getPlayer(UUID id);

    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    Entity getEntity(UUID id);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String line);

    PluginCommand getPluginCommand(String name);

    Inventory createInventory(InventoryHolder holder, int size, String title);

    Logger getLogger();

    int getCurrentTick();
}
