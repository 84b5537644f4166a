/*
 * Marker event that PlayerEvt builds when a jump statistic increments over an executable block; it
 * holds just the player.
 */
package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class JumpEvent extends PlayerEvent{

	public JumpEvent(Player who) {
		super(who);
	}
	
	public HandlerList getHandlers() {
        return null;
    }

}
