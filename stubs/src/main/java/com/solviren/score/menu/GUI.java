// Stand-in for the maker's library: a plain inventory menu whose slots run an action when clicked
// and which can ask its viewer for one chat line.
package com.solviren.score.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUI {

    private final Inventory inventory;
    private final Map<Integer, Consumer<Player>> actions = new HashMap<>();
    private Function<String, Optional<String>> chatAnswer;

    public GUI(String title, int size) {
        inventory = Bukkit.createInventory(null, size, title);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void clear() {
        inventory.clear();
        actions.clear();
    }

    public void setItem(int slot, ItemStack item, Consumer<Player> action) {
        inventory.setItem(slot, item);
        actions.put(slot, action);
    }

    public void onClick(Player player, int slot) {
        Consumer<Player> action = actions.get(slot);
        if (action != null) action.accept(player);
    }

    /** Closes the menu and waits for a chat line; the answer gives an error text or accepts it. */
    public void askChat(Player player, String question, Function<String, Optional<String>> answer) {
        chatAnswer = answer;
        player.closeInventory();
        player.sendMessage(question);
    }

    public boolean isWaitingChat() {
        return chatAnswer != null;
    }

    /** An error keeps the question open; the menu is shown again once a line is accepted. */
    public void onChat(Player player, String message) {
        Optional<String> error = chatAnswer.apply(message);
        if (error.isPresent()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', error.get()));
            return;
        }
        chatAnswer = null;
        open(player);
    }

    /** Refills the slots from the current values; subclasses override it. */
    public void refresh() {
    }

    /** A menu already open is only refreshed, so it is not closed and reopened. */
    public void open(Player player) {
        refresh();
        if (player.getOpenInventory() == null || player.getOpenInventory().getTopInventory() != inventory) player.openInventory(inventory);
    }
}
