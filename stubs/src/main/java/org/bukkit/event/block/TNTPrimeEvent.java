// Stand-in for the Bukkit API (org.bukkit.event.block.TNTPrimeEvent): a TNT block is about to be primed.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class TNTPrimeEvent extends BlockEvent implements Cancellable {
    public enum PrimeCause { REDSTONE, PLAYER }

    private final Entity primingEntity;
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * The cause and priming block are dropped; Bukkit keeps them for getCause() and
     * getPrimingBlock().
     */
    public TNTPrimeEvent(Block block, PrimeCause cause, Entity primingEntity, Block primingBlock) {
        super(block);
        this.primingEntity = primingEntity;
    }

    public Entity getPrimingEntity() { return primingEntity; }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
