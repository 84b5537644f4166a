package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Marker event that PlayerEvt builds when a player right-clicks a block with the main hand.
 */
public class PlayerRightClickEvent extends PlayerEvent{

	public PlayerRightClickEvent(Player who) {
		super(who);
	}
	
	public HandlerList getHandlers() {
        return null;
    }

}
