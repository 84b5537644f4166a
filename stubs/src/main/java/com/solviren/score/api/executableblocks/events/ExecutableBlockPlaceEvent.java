// Stand-in for the maker's shared library: fired after a player placed a custom block.
package com.solviren.score.api.executableblocks.events;

import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ExecutableBlockPlaceEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();

    public ExecutableBlockPlaceEvent(Entity placer, ExecutableBlockPlacedInterface placed) {
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
