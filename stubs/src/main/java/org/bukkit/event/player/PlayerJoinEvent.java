// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerJoinEvent): a player joins the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private String message;

    public PlayerJoinEvent(Player player, String joinMessage) {
        super(player);
        this.message = joinMessage;
    }

    /**
     * Has no setJoinMessage(), unlike Bukkit.
     */
    public String getJoinMessage() { return message; }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
