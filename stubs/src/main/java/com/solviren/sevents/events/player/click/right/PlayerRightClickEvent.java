// Stand-in for the maker's events library: a player right click (on a block or in the air).
package com.solviren.sevents.events.player.click.right;

import com.solviren.sevents.events.player.click.PlayerClickEvent;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerRightClickEvent extends PlayerClickEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerRightClickEvent(Player player, Block block, BlockFace blockFace) {
        super(player, block, blockFace);
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
