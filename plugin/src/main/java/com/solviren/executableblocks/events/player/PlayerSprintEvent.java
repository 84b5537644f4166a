package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Marker event that PlayerEvt builds when a player moves near an executable block while sprinting.
 */
public class PlayerSprintEvent extends PlayerEvent{

	public PlayerSprintEvent(Player who) {
		super(who);
	}
	
	public HandlerList getHandlers() {
        return null;
    }

}
