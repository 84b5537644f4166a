// Stand-in for the maker's shared library: its plug-in (statics the other plug-ins read, version checks, click events, loops).
package com.solviren.score;

import com.solviren.score.events.loop.LoopManager;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;
import com.solviren.score.usedapi.PluginItems;
import com.solviren.score.utils.scheduler.SchedulerHook;
import com.solviren.sevents.events.player.click.PlayerClickEvent;
import com.solviren.sevents.events.player.click.left.PlayerLeftClickEvent;
import com.solviren.sevents.events.player.click.right.PlayerRightClickEvent;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public class SCore extends JavaPlugin implements Listener {
    public static SCore plugin;
    /** True when the ExecutableItems plug-in (or its stand-in item file) is there. */
    public static boolean hasExecutableItems;
    public static SchedulerHook schedulerHook = new SchedulerHook();

    // The server answers as a 1.21 server.
    public static boolean is1v12Less() {
        return false;
    }

    public static boolean is1v13Less() {
        return false;
    }

    public static boolean is1v16Plus() {
        return true;
    }

    public static boolean is1v17Plus() {
        return true;
    }

    public static boolean is1v19v4Plus() {
        return true;
    }

    public static boolean is1v20Plus() {
        return true;
    }

    public static boolean is1v20v5Plus() {
        return true;
    }

    @Override
    public void onEnable() {
        plugin = this;
        checkExecutableItems();
        // once every plug-in is enabled
        getServer().getScheduler().runTask(this, SCore::checkExecutableItems);
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(NewSObjectsManagerEditor.getInstance(), this);
        schedulerHook.runTaskTimer(() -> LoopManager.getInstance().tick(), 1, 1);
    }

    private static void checkExecutableItems() {
        hasExecutableItems = plugin.getServer().getPluginManager().isPluginEnabled(PluginItems.EXECUTABLE_ITEMS) || PluginItems.exists(PluginItems.EXECUTABLE_ITEMS);
    }

    /** Turns the main-hand PlayerInteractEvent into the click events; cancelling one cancels the interaction. */
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        Action a = e.getAction();
        PlayerClickEvent click;
        if (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR) click = new PlayerRightClickEvent(e.getPlayer(), e.getClickedBlock(), e.getBlockFace());
        else if (a == Action.LEFT_CLICK_BLOCK || a == Action.LEFT_CLICK_AIR) click = new PlayerLeftClickEvent(e.getPlayer(), e.getClickedBlock(), e.getBlockFace());
        else return;
        getServer().getPluginManager().callEvent(click);
        if (click.isCancelled()) e.setCancelled(true);
    }
}
