package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Marker event that PlayerEvt builds for a main-hand block interaction that is not a right click.
 */
public class PlayerLeftClickEvent extends PlayerEvent{

	public PlayerLeftClickEvent(Player who) {
		super(who);
	}
	
	public HandlerList getHandlers() {
        return null;
    }

}
