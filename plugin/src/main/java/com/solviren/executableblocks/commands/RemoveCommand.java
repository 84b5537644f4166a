/*
 * Walks every position of the player's WorldEdit selection and looks up the placed copy there.
 * Each copy found is either removed through the copy itself or only dropped from the placed
 * manager's records, and is counted. The count is reported with the same helper and prefix as the
 * place commands.
 */
package com.solviren.executableblocks.commands;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.regions.Region;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;

import java.util.Optional;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * /eb we-remove [true|false]: removes the copies in the player's WorldEdit selection. With false
 * only the records go and the world stays as it is; otherwise the creations clear what they
 * placed.
 */
public class RemoveCommand {

    public static void sendRemove(Player player, String[] args) {
        Region region = PlaceCommand.getSelection(player);
        if (region == null) return;
        // Only the word false, in any case, selects record-only removal; no argument or any other
        // word keeps full removal, e.g. "FALSE" gives false and "no" gives true.
        boolean replaceAir = args.length < 1 || !args[0].equalsIgnoreCase("false");
        World world = BukkitAdapter.adapt(region.getWorld());
        int removed = 0;
        // Inclusive bounds as in PlaceCommand.fill; the corner points are read again on each loop
        // test.
        for (int x = region.getMinimumPoint().x(); x <= region.getMaximumPoint().x(); x++)
            for (int y = region.getMinimumPoint().y(); y <= region.getMaximumPoint().y(); y++)
                for (int z = region.getMinimumPoint().z(); z <= region.getMaximumPoint().z(); z++) {
                    Optional<ExecutableBlockPlaced> eBP = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(world.getBlockAt(x, y, z));
                    if (!eBP.isPresent()) continue;
                    if (replaceAir) eBP.get().remove();
                    else ExecutableBlocksPlacedManager.getInstance().removeExecutableBlockPlaced(eBP.get());
                    // A copy is counted in both modes.
                    removed++;
                }
        PlaceCommand.send(player, ExecutableBlocks.plugin.getNameDesign() + " &aRemoved &e" + removed + " &ablocks");
    }
}
