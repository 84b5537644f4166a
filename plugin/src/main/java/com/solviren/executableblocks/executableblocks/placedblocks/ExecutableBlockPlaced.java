package com.solviren.executableblocks.executableblocks.placedblocks;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.executableblocks.executableblocks.creations.CreationAbstract;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import com.solviren.score.sobject.InternalData;
import com.solviren.score.utils.DropType;

import java.util.UUID;

import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;

/**
 * One placed copy of an ExecutableBlock: its block key, the creation that made it and its own
 * InternalData. The id names its data file.
 */
@Getter
public class ExecutableBlockPlaced implements ExecutableBlockPlacedInterface {

    public enum BreakMethod { CUSTOM, PLAYER }

    private final String id;
    private final String EB_ID;
    private final Location location;
    private final CreationAbstract creation;
    private final InternalData internalData;

    public ExecutableBlockPlaced(Location location, CreationAbstract creation, String ebId, InternalData internalData) {
        this(UUID.randomUUID().toString(), location, creation, ebId, internalData);
    }

    /**
     * Used when loading, where the copy keeps the id of its file.
     */
    public ExecutableBlockPlaced(String id, Location location, CreationAbstract creation, String ebId, InternalData internalData) {
        this.id = id;
        this.location = location;
        this.creation = creation;
        this.EB_ID = ebId;
        this.internalData = internalData;
    }

    /**
     * Null when the block of this id is no longer loaded.
     */
    @Nullable
    public ExecutableBlock getExecutableBlock() {
        return ExecutableBlocksManager.getInstance().getLoadedObjectWithID(EB_ID).orElse(null);
    }

    /**
     * The creation clears what it placed, then the record and its file are dropped.
     */
    public void remove() {
        creation.remove(location.getBlock());
        ExecutableBlocksPlacedManager.getInstance().removeExecutableBlockPlaced(this);
    }

    /**
     * Drops the block item carrying this copy's data (fresh data when the block resets it on
     * break). It goes into the breaker's inventory when toInventory is true and the drop type says
     * so, what does not fit falls at the block centre; otherwise everything falls there.
     */
    public void dropBlock(@Nullable Player breaker, boolean toInventory) {
        ExecutableBlock eB = getExecutableBlock();
        if (eB == null) return;
        InternalData data = eB.getResetInternalDatasWhenBroken().getValue() ? new InternalData() : internalData.clone();
        ItemStack item = eB.buildItem(1, (ItemStack) null, data);
        Location centre = LocationConverter.convert(location, true, false);
        if (toInventory && breaker != null && eB.getDropType().getValue().orElse(null) == DropType.IN_THE_INVENTORY) {
            for (ItemStack left : breaker.getInventory().addItem(item).values()) centre.getWorld().dropItem(centre, left);
        } else centre.getWorld().dropItem(centre, item);
    }

    /**
     * The tool and the method tell how the copy was broken; nothing reads them yet.
     */
    public void breakBlock(@Nullable Player breaker, boolean drop, @Nullable ItemStack tool, BreakMethod breakMethod) {
        ExecutableBlock eB = getExecutableBlock();
        if (drop && eB != null && eB.getDropBlockIfItIsBroken().getValue()) dropBlock(breaker, true);
        remove();
    }
}
