/*
 * Declares a Bukkit player event; its only data is the player given to the constructor, which the
 * PlayerEvent superclass stores.
 */
package com.solviren.executableblocks.events.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PlayerPressPlateEvent extends PlayerEvent {

    public PlayerPressPlateEvent(Player who) {
        super(who);
    }

    @Override
    public HandlerList getHandlers() {
        return null;
    }
}
