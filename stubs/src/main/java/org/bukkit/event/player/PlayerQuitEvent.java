// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerQuitEvent): a player quits the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {
    private String message;

    public PlayerQuitEvent(Player player, String quitMessage) {
        super(player);
        this.message = quitMessage;
    }

    public String getQuitMessage() { return message; }

    public void setQuitMessage(String quitMessage) { this.message = quitMessage; }
    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
