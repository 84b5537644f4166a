/*
 * Fills a box of block positions with placed copies of one ExecutableBlock, taking the box from
 * the player's WorldEdit selection or from a named WorldGuard region. Each entry point checks its
 * arguments in turn and sends a coloured error at the first failure. Otherwise it passes the world
 * and the two corner points to fill, which tries every position and reports how many placements
 * succeeded. The selection lookup and the send helper are also used by RemoveCommand.
 */
package com.solviren.executableblocks.commands;

import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.score.utils.messages.SendMessage;
import com.solviren.score.utils.place.OverrideMode;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * /eb we-place ID and /eb we-replace ID fill the player's WorldEdit selection with copies of a
 * block (we-place keeps the copies already there, we-replace removes them first);
 * /eb wg-fill-region ID REGION [WORLD] fills a WorldGuard region.
 */
public class PlaceCommand {

    public static void sendPlace(Player player, String[] args) {
        place(player, args, OverrideMode.KEEP_EXISTING);
    }

    public static void sendReplace(Player player, String[] args) {
        place(player, args, OverrideMode.REMOVE_EXISTING);
    }

    private static void place(Player player, String[] args, OverrideMode mode) {
        // args[0] is the block id; the usage text names both subcommands because they share this
        // path.
        Optional<ExecutableBlock> eB = getBlock(player, args, "&6/eb we-place|we-replace {EB_ID}");
        if (!eB.isPresent()) return;
        Region region = getSelection(player);
        if (region == null) return;
        // The WorldEdit world is converted back to a Bukkit world for the Location objects built
        // in fill.
        fill(player, eB.get(), BukkitAdapter.adapt(region.getWorld()), region.getMinimumPoint(), region.getMaximumPoint(), mode);
    }

    /**
     * The world is the argument, else the player's; the console must name it.
     */
    public static void fillRegion(@Nullable Player player, String[] args) {
        // Both the id and the region name are required; the world is optional.
        if (args.length < 2) {
            send(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError not enough arguments : &6/eb wg-fill-region {EB_ID} {region} [world]");
            return;
        }
        Optional<ExecutableBlock> eB = getBlock(player, args, "&6/eb wg-fill-region {EB_ID} {region} [world]");
        if (!eB.isPresent()) return;
        // Example: the console typing "lamp spawn" has no player and no third argument, so world
        // is null and the error shows "none".
        World world = args.length >= 3 ? Bukkit.getWorld(args[2]) : player != null ? player.getWorld() : null;
        if (world == null) {
            send(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid world: &6" + (args.length >= 3 ? args[2] : "none") + " &7&o/eb wg-fill-region {EB_ID} {region} [world]");
            return;
        }
        // WorldGuard may have no region manager for the world, which is reported the same way as
        // an unknown region.
        RegionManager regions = WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
        ProtectedRegion region = regions == null ? null : regions.getRegion(args[1]);
        if (region == null) {
            send(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid region: &6" + args[1] + " &cin the world &6" + world.getName());
            return;
        }
        // Region fills always keep existing copies.
        fill(player, eB.get(), world, region.getMinimumPoint(), region.getMaximumPoint(), OverrideMode.KEEP_EXISTING);
    }

    private static Optional<ExecutableBlock> getBlock(@Nullable Player player, String[] args, String usage) {
        // No argument at all is treated like an unknown id.
        Optional<ExecutableBlock> eB = args.length < 1 ? Optional.empty() : ExecutableBlocksManager.getInstance().getLoadedObjectWithID(args[0]);
        if (!eB.isPresent())
            send(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid block id: &6" + (args.length < 1 ? "none" : args[0]) + " &7&o" + usage);
        return eB;
    }

    private static void fill(@Nullable Player player, ExecutableBlock eB, World world, BlockVector3 min, BlockVector3 max, OverrideMode mode) {
        int placed = 0;
        // Both corners are inclusive: min (0,64,0) and max (1,64,2) give 2 × 1 × 3 = 6 place
        // attempts.
        for (int x = min.x(); x <= max.x(); x++)
            for (int y = min.y(); y <= max.y(); y++)
                for (int z = min.z(); z <= max.z(); z++)
                    if (eB.place(new Location(world, x, y, z), true, mode, player, null, null).isPresent()) placed++;
        // placed counts only the calls whose result was present, so it can be lower than the
        // number of positions tried.
        send(player, ExecutableBlocks.plugin.getNameDesign() + " &aPlaced &e" + placed + " &ablocks");
    }

    /**
     * Null when the player has no complete selection (he is told so).
     */
    @Nullable
    static Region getSelection(Player player) {
        // The session is looked up for the player; a selection is returned only when the session
        // has a selection world.
        LocalSession session = WorldEdit.getInstance().getSessionManager().get(BukkitAdapter.adapt(player));
        try {
            // An incomplete selection throws and falls through to the same message as having no
            // selection.
            if (session.getSelectionWorld() != null) return session.getSelection(session.getSelectionWorld());
        } catch (IncompleteRegionException ignored) {}
        send(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cYou have no WorldEdit selection");
        return null;
    }

    static void send(@Nullable Player player, String message) {
        // player is null for the console and is passed to SendMessage unchanged.
        new SendMessage().sendMessage(player, message);
    }
}
