// Stand-in for the maker's events library: base of the player click events (made from PlayerInteractEvent).
package com.solviren.sevents.events.player.click;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class PlayerClickEvent extends Event implements Cancellable {
    private final Player player;
    private final Block block;
    private final BlockFace blockFace;
    private boolean cancelled;

    protected PlayerClickEvent(Player player, Block block, BlockFace blockFace) {
        this.player = player;
        this.block = block;
        this.blockFace = blockFace;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean hasBlock() {
        return block != null;
    }

    /** Null when the click was in the air. */
    public Block getBlock() {
        return block;
    }

    public BlockFace getBlockFace() {
        return blockFace;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
