// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerInteractEvent): a player clicks (a block or the air).
// Using the clicked block defaults to ALLOW when there is one (DENY otherwise); cancelled means it is DENY.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final Block clicked;
    private final BlockFace face;
    private final EquipmentSlot hand;
    private Result useBlock, useItem = Result.DEFAULT;

    /**
     * The item is dropped; Bukkit keeps it for getItem() and hasItem() and also has
     * useItemInHand(), which this stub lacks.
     */
    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
        this(who, action, item, clickedBlock, clickedFace, EquipmentSlot.HAND);
    }

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace, EquipmentSlot hand) {
        super(who);
        this.action = action;
        this.clicked = clickedBlock;
        this.face = clickedFace;
        this.hand = hand;
        this.useBlock = clickedBlock == null ? Result.DENY : Result.ALLOW;
    }

    public Action getAction() { return action; }

    public Block getClickedBlock() { return clicked; }

    public BlockFace getBlockFace() { return face; }

    public EquipmentSlot getHand() { return hand; }

    public Result useInteractedBlock() { return useBlock; }

    public void setUseInteractedBlock(Result r) { useBlock = r; }

    @Override
    public boolean isCancelled() { return useBlock == Result.DENY; }

    @Override
    public void setCancelled(boolean cancel) {
        useBlock = cancel ? Result.DENY : useBlock == Result.DENY ? Result.DEFAULT : useBlock;
        useItem = cancel ? Result.DENY : useItem == Result.DENY ? Result.DEFAULT : useItem;
    }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
