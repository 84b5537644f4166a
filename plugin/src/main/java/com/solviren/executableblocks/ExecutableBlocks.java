/*
 * Plugin entry point: on enable it stores itself in a static field, loads the general config and
 * the messages, writes the default block files only when the blocks folder does not exist yet,
 * loads the blocks and their placed copies, then registers sixteen listeners and the
 * executableblocks command. A reload repeats the config, message and block loading but leaves the
 * listeners and the command as onEnable registered them. The SPlugin methods give the shared
 * library the display names and the edition flag it asks for.
 */
package com.solviren.executableblocks;

import com.solviren.executableblocks.commands.CommandsClass;
import com.solviren.executableblocks.configs.GeneralConfig;
import com.solviren.executableblocks.configs.api.PlaceholderAPI;
import com.solviren.executableblocks.events.activators.PlayerBreakBlockUnderTheEBListener;
import com.solviren.executableblocks.events.activators.PlayerDeathOnListener;
import com.solviren.executableblocks.events.activators.PlayerLeftClickOnListener;
import com.solviren.executableblocks.events.activators.PlayerRightClickOnListener;
import com.solviren.executableblocks.events.activators.PlayerScrollDownBytargetingTheEBListener;
import com.solviren.executableblocks.events.activators.PlayerScrollUpBytargetingTheEBListener;
import com.solviren.executableblocks.events.activators.RedstoneSignalDisableListener;
import com.solviren.executableblocks.events.activators.RedstoneSignalEnableListener;
import com.solviren.executableblocks.events.mechanics.BlockFadeListener;
import com.solviren.executableblocks.events.mechanics.BreakEBPListener;
import com.solviren.executableblocks.events.mechanics.BreakTNTExecutableBlockListener;
import com.solviren.executableblocks.events.mechanics.BrewingStandListener;
import com.solviren.executableblocks.events.mechanics.PlaceBlockAgainstDisplays;
import com.solviren.executableblocks.events.mechanics.PlaceEBPListener;
import com.solviren.executableblocks.events.mechanics.liquid.LiquidListener;
import com.solviren.executableblocks.events.mechanics.pistons.PistonListener;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlockLoader;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.score.configs.messages.MessageMain;
import com.solviren.score.splugin.SPlugin;

import java.io.File;
import java.util.Arrays;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: loads config.yml, the messages, the block files and the placed blocks, then registers
 * the listeners and the /executableblocks command (alias eb).
 */
public class ExecutableBlocks extends JavaPlugin implements SPlugin {

    /**
     * Set once in onEnable; the command classes read it for their message prefixes, and other code
     * reaches the instance through it or getPluginSt.
     */
    public static ExecutableBlocks plugin;

    public static ExecutableBlocks getPluginSt() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // Assigned before any loading, so code called from the loads below already finds the
        // instance.
        plugin = this;
        GeneralConfig.getInstance().load();
        MessageMain.getInstance().load(this);
        // First start: the free default block file(s) shipped in the jar.
        if (!new File(getDataFolder(), "blocks").exists())
            ExecutableBlockLoader.getInstance().createDefaultObjectsFile(!PlaceholderAPI.isLotOfWork(), false);
        // Runs after the default files may have been written, so on a first start those files are
        // loaded too.
        loadBlocks();

        // Each listener instance is registered once here; onReload does not come back to this
        // loop, so a reload never doubles the handlers.
        for (Listener listener : Arrays.asList(new PlaceEBPListener(), new PlaceBlockAgainstDisplays(), new BreakEBPListener(),
                new LiquidListener(), new PistonListener(), new BlockFadeListener(), new BreakTNTExecutableBlockListener(),
                new BrewingStandListener(), new PlayerBreakBlockUnderTheEBListener(), new PlayerDeathOnListener(),
                new PlayerLeftClickOnListener(), new PlayerRightClickOnListener(), new PlayerScrollDownBytargetingTheEBListener(),
                new PlayerScrollUpBytargetingTheEBListener(), new RedstoneSignalDisableListener(), new RedstoneSignalEnableListener()))
            getServer().getPluginManager().registerEvents(listener, this);

        CommandsClass commandsClass = new CommandsClass(this);
        // getCommand returns null when plugin.yml declares no command of that name, so this name
        // must match the one declared there.
        PluginCommand command = getCommand("executableblocks");
        // One CommandsClass object both runs the command and completes its arguments.
        command.setExecutor(commandsClass);
        command.setTabCompleter(commandsClass);
    }

    /**
     * The blocks first, then the placed copies, which are skipped when their block is unknown.
     */
    private void loadBlocks() {
        ExecutableBlocksManager manager = ExecutableBlocksManager.getInstance();
        // Each block loaded before is passed to the manager's reload hook before the new list
        // replaces it.
        for (ExecutableBlock old : manager.getLoadedObjects()) manager.actionOnObjectWhenReloading(old);
        manager.load(ExecutableBlockLoader.getInstance().loadAllObjects());
        // Placed copies are cleared and read again only after the blocks, so each copy is matched
        // against the blocks just loaded.
        ExecutableBlocksPlacedManager.getInstance().clear();
        ExecutableBlocksPlacedManager.getInstance().loadAll();
    }

    @Override
    public void onReload(boolean pluginCommand) {
        // setup is called before load here, while onEnable calls only load.
        GeneralConfig.getInstance().setup(this);
        GeneralConfig.getInstance().load();
        MessageMain.getInstance().load(this);
        loadBlocks();
    }

    @Override
    public boolean isLotOfWork() {
        // Delegates to the edition flag, which in this build always returns true.
        return PlaceholderAPI.isLotOfWork();
    }

    @Override
    public String getNameDesign() {
        // The & codes are Minecraft formatting codes (gold, bold); the commands use this name as
        // the prefix of their success messages.
        return "&6&lExecutableBlocks";
    }

    @Override
    public String getNameWithBrackets() {
        // Plain bracketed name, used as the prefix of error messages.
        return "[ExecutableBlocks]";
    }
}
