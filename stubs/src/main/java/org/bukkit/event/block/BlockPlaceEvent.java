// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPlaceEvent): a player places a block (one 7-argument constructor).
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private final BlockState replaced;
    private final Block against;
    private final ItemStack item;
    private final Player player;
    private final EquipmentSlot hand;
    private boolean canBuild;
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer,
            boolean canBuild, EquipmentSlot hand) {
        super(placedBlock);
        this.replaced = replacedBlockState;
        this.against = placedAgainst;
        this.item = itemInHand;
        this.player = thePlayer;
        this.canBuild = canBuild;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }

    public Block getBlockPlaced() { return getBlock(); }

    public BlockState getBlockReplacedState() { return replaced; }

    public Block getBlockAgainst() { return against; }

    public ItemStack getItemInHand() { return item; }

    public EquipmentSlot getHand() { return hand; }

    public boolean canBuild() { return canBuild; }

    public void setBuild(boolean canBuild) { this.canBuild = canBuild; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
