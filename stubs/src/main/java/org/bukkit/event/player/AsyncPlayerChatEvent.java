// Stand-in for the Bukkit API (org.bukkit.event.player.AsyncPlayerChatEvent): a player sends a chat line.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private String message, format = "<%1$s> %2$s";
    private boolean cancel;

    @Override
    public boolean isCancelled() { return cancel; }

    @Override
    public void setCancelled(boolean cancel) { this.cancel = cancel; }

    /**
     * The recipients are dropped, and the message and format have no setters, unlike Bukkit.
     */
    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
        super(who, async);
        this.message = message;
    }

    public String getMessage() { return message; }

    public String getFormat() { return format; }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
