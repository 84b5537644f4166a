/*
 * A cancellable Bukkit event that carries the ExecutableBlockPlaced a piston is about to break, so
 * that other listeners can veto the break by cancelling it.
 */
package com.solviren.executableblocks.events.mechanics.pistons;

import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class PistonBreakEBPEvent extends Event implements Cancellable {

    /**
     * Each event class keeps its own static list, so listeners for piston breaks and liquid breaks
     * stay separate.
     */
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final ExecutableBlockPlaced EBP;
    private boolean cancelled;

    public PistonBreakEBPEvent( ExecutableBlockPlaced EBP) {
        this.EBP = EBP;
    }

    @NotNull
    public final HandlerList getHandlers() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(final boolean b) {
        this.cancelled = b;
    }

    public ExecutableBlockPlaced getEBP() {
        return EBP;
    }

}
