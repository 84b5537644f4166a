/*
 * Routes clicks in the plugin's menus, and chat replies, to the menu handlers. onInvClick picks a
 * menu by the view title and passes the click to manage. manage cancels the click, checks that the
 * clicked item has a non-blank name and calls the matching handler with the item or its name and
 * the click type. onChatEvent passes a chat message to the first of three managers whose
 * pending-writing map holds the player, so a menu can ask for typed input.
 */
package com.solviren.executableblocks.menu;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.menu.blocks.BlockGUIManager;
import com.solviren.executableblocks.menu.blocks.ShowGUI;
import com.solviren.executableblocks.menu.blocks.activators.ActivatorGUIManager;
import com.solviren.executableblocks.menu.blocks.activators.ActivatorsGUI;
import com.solviren.executableblocks.menu.blocks.activators.cooldowns.CooldownsGUIManager;
import com.solviren.score.utils.StringConverter;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class InteractionGUI implements Listener {

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player))
			return;
		String title = e.getView().getTitle();
		Player player = (Player) e.getWhoClicked();

		// getClickedInventory() is null when the click lands outside any inventory; catching the
		// NullPointerException turns that into a plain return, as a click in the player's own
		// inventory does.
		try {
			if (e.getClickedInventory().getType().equals(InventoryType.PLAYER))
				return;
		} catch (NullPointerException error) {
			return;
		}

		int slot = e.getSlot();
		ItemStack itemS = e.getView().getItem(slot);

		InteractGUI_EB gui = new InteractGUI_EB(e.getClickedInventory());

		try {
			// Titles are tested in order and only the first match is handled. A click in a view
			// whose title matches none is not cancelled. The Activators check uses contains, while
			// the single Activator and Cooldowns menus need an exact title.
			if(title.contains(StringConverter.coloredString("&8&lEB Editor - ID: ")))manage(player, itemS, title, "BlockGUIManager", e, gui);
			else if(title.contains(StringConverter.coloredString("EB Show")))manage(player, itemS, title, "showGUI", e, gui);
			else if(title.contains(StringConverter.coloredString("&8&lEB Editor - Activators")))manage(player, itemS, title, "ActivatorsGUI", e, gui);
			else if(title.equals(StringConverter.coloredString("&8&lEB Editor - Activator")))manage(player, itemS, title, "ActivatorGUIManager", e, gui);
			else if(title.equals(StringConverter.coloredString("&8&lEB Editor - Cooldowns")))manage(player, itemS, title, "CooldownsGUIManager", e, gui);

		} catch (NullPointerException error) {
			error.printStackTrace();
		}
	}

	public void manage(Player player, ItemStack itemS, String title, String guiType,
			InventoryClickEvent e, InteractGUI_EB gui) {
		// The click is cancelled before any item check, so items in a recognised menu can't be
		// moved even when an empty slot or an unnamed item is clicked.
		e.setCancelled(true);
		if (itemS == null)
			return;
		if (!itemS.hasItemMeta())
			return;
		if (itemS.getItemMeta().getDisplayName().isEmpty())
			return;

		String itemName = itemS.getItemMeta().getDisplayName();

		if (StringConverter.decoloredString(itemName).isEmpty())
			return;

		ExecutableBlock eBlock = gui.getBlock();

		// Only the exact SHIFT_LEFT and SHIFT_RIGHT click types choose the shift actions; every
		// other click type falls to the default branch.
		boolean isShiftLeft = e.getClick().equals(ClickType.SHIFT_LEFT);
		boolean isShiftRight = e.getClick().equals(ClickType.SHIFT_RIGHT);

		switch (guiType) {
		case "BlockGUIManager":
			BlockGUIManager.getInstance().clicked(player, itemS);
			break;
		case "showGUI":
			// A new ShowGUI is built for each click. The shift clicks pass only the item name,
			// while a normal click also passes the title and the wrapper.
			if (isShiftRight)
				new ShowGUI(player).shiftRightClicked(player, itemName);
			else if (isShiftLeft)
				new ShowGUI(player).shiftLeftClicked(player, itemName);
			else
				new ShowGUI(player).clicked(player, itemName, title, gui);
			break;
		case "ActivatorGUIManager":
			ActivatorGUIManager.getInstance().clicked(player, itemS, e.getClick());
			break;
		case "ActivatorsGUI":
			if (isShiftLeft)
				new ActivatorsGUI(player, eBlock).shiftLeftClicked(player, itemS.getItemMeta().getDisplayName(), eBlock);
			else
				new ActivatorsGUI(player, eBlock).clicked(player, itemS.getItemMeta().getDisplayName(), e.getView().getTitle(), eBlock);
			break;	
		case "CooldownsGUIManager":
			CooldownsGUIManager.getInstance().clicked(player, itemS);
			break;		
		}

	}

	/**
	 * LOWEST priority makes this run before listeners with higher priority. Cancelling keeps a
	 * claimed message from being broadcast. The event may arrive off the main server thread, and
	 * receivedMessage then runs on that thread.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChatEvent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The managers are checked in this order, so a player waiting for input in more than one
		// only feeds the first.
		if (BlockGUIManager.getInstance().getRequestWriting().containsKey(p)) {
			e.setCancelled(true);
			BlockGUIManager.getInstance().receivedMessage(p, e.getMessage());
		}
		else if(ActivatorGUIManager.getInstance().getRequestWriting().containsKey(p)) {			
			e.setCancelled(true);
			ActivatorGUIManager.getInstance().receivedMessage(p, e.getMessage());
		}
		else if(CooldownsGUIManager.getInstance().getRequestWriting().containsKey(p)) {			
			e.setCancelled(true);
			CooldownsGUIManager.getInstance().receivedMessage(p, e.getMessage());
		}

	}
}
