/*
 * A cancellable Bukkit event that carries the ExecutableBlockPlaced a liquid flow is about to
 * break. LiquidListener fires it before it drops and unregisters the block, and cancelling it
 * keeps the block in place.
 */
package com.solviren.executableblocks.events.mechanics.liquid;

import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class LiquidBreakEBPEvent extends Event implements Cancellable {

    /**
     * Bukkit finds listeners through the static getHandlerList and the event's getHandlers, so
     * both return this one shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final ExecutableBlockPlaced EBP;
    private boolean cancelled;

    public LiquidBreakEBPEvent( ExecutableBlockPlaced EBP) {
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
