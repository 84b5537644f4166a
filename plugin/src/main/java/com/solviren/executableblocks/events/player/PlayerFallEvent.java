package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Marker event that PlayerEvt builds when a player moving near an executable block loses height.
 */
public class PlayerFallEvent extends PlayerEvent{

	public PlayerFallEvent(Player who) {
		super(who);
	}
	
	public HandlerList getHandlers() {
        return null;
    }

}
