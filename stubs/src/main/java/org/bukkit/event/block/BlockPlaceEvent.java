// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPlaceEvent): a player places a block (one 7-argument constructor).
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private final Player player;
    private final EquipmentSlot hand;
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * Keeps only the block, player and hand; Bukkit also keeps the replaced state, the block
     * placed against, the item and canBuild.
     */
    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer,
            boolean canBuild, EquipmentSlot hand) {
        super(placedBlock);
        this.player = thePlayer;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }

    public Block getBlockPlaced() { return getBlock(); }

    public EquipmentSlot getHand() { return hand; }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
