// Stand-in for the maker's library: routes clicks, chat lines and closes to the menu a player edits.
package com.solviren.score.sobject.menu;

import com.solviren.score.menu.GUI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class NewSObjectsManagerEditor implements Listener {

    private static NewSObjectsManagerEditor instance;
    private final Map<UUID, GUI> editing = new HashMap<>();

    public static NewSObjectsManagerEditor getInstance() {
        if (instance == null) instance = new NewSObjectsManagerEditor();
        return instance;
    }

    public void startEditing(Player player, GUI editor) {
        editing.put(player.getUniqueId(), editor);
        editor.open(player);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        GUI editor = editing.get(e.getWhoClicked().getUniqueId());
        if (editor == null || e.getInventory() != editor.getInventory()) return;
        e.setCancelled(true);
        // A click in the player's own inventory below the menu runs no menu action.
        if (e.getClickedInventory() == editor.getInventory()) editor.onClick((Player) e.getWhoClicked(), e.getSlot());
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        GUI editor = editing.get(e.getPlayer().getUniqueId());
        if (editor == null || !editor.isWaitingChat()) return;
        e.setCancelled(true);
        editor.onChat(e.getPlayer(), e.getMessage());
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        GUI editor = editing.get(e.getPlayer().getUniqueId());
        if (editor != null && !editor.isWaitingChat() && e.getInventory() == editor.getInventory())
            editing.remove(e.getPlayer().getUniqueId());
    }
}
