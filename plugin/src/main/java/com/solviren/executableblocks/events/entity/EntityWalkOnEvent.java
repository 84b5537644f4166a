/*
 * Declares a Bukkit event type that carries no data of its own.
 */
package com.solviren.executableblocks.events.entity;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityWalkOnEvent extends Event {

    public HandlerList getHandlers() {
        return null;
    }
}
