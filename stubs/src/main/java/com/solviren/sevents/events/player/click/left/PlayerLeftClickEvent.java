// Stand-in for the maker's events library: a player left click (on a block or in the air).
package com.solviren.sevents.events.player.click.left;

import com.solviren.sevents.events.player.click.PlayerClickEvent;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerLeftClickEvent extends PlayerClickEvent {
    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerLeftClickEvent(Player player, Block block, BlockFace blockFace) {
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
