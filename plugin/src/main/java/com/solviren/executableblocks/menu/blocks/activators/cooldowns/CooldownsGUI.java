/*
 * Builds the 36-slot cooldown editor inventory for one activator of an executable block. Each
 * setting gets an item whose display name is one of the label constants below. createItem gives
 * each item a placeholder lore, and the update call that follows, keyed by the same label, sets
 * the activator's current value on it. CooldownsGUIManager later finds settings by matching the
 * decolored item name against these same labels, so the labels also serve as lookup keys.
 */
package com.solviren.executableblocks.menu.blocks.activators.cooldowns;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.activators.ActivatorEB;
import com.solviren.executableblocks.menu.GUI_EB;

import org.bukkit.Material;

public class CooldownsGUI extends GUI_EB {

	/**
	 * CooldownsGUIManager.clicked matches labels by substring. A new label must not contain
	 * another label or the words Save, Reset or Back, or its click would reach the wrong branch.
	 */
	public final static String GLOBAL_PLAYER_COOLDOWN = "Global player cooldown";
	public final static String IN_TICK_GLOBAL_PLAYER_COOLDOWN = "In tick global player cd";
	public final static String DISPLAY_GLOBAL_PLAYER_COOLDOWN = "Display global player cd";
	public final static String MSG_GLOBAL_PLAYER_COOLDOWN = "Msg global player cd";
	public final static String CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN = "Cancel event global player cd";

	public final static String PER_PLAYER_COOLDOWN = "Per player cooldown";
	public final static String IN_TICK_PER_PLAYER_COOLDOWN = "In tick per player cd";
	public final static String DISPLAY_PER_PLAYER_COOLDOWN = "Display per player cd";
	public final static String MSG_PER_PLAYER_COOLDOWN = "Msg per player cd";
	public final static String CANCEL_EVENT_PER_PLAYER_COOLDOWN = "Cancel event per player cd";

	/**
	 * Reads every cooldown setting from the given activator. Slots 0 to 4 hold the global settings
	 * and slots 9 to 13, the second row of nine, hold the matching per-player settings.
	 */
	public CooldownsGUI(ExecutableBlock eBlock, ActivatorEB activator) {
		super("&8&lEB Editor - Cooldowns", 36);
		String color = "&e";
		

		// The lore value written here, such as the bare color or &cFalse, is only a starting
		// value. The update call on the next line, keyed by the same label, sets the activator's
		// actual setting.
		createItem(CLOCK, 1, 0, color+"&l"+GLOBAL_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: "+color); 
		updateInt(GLOBAL_PLAYER_COOLDOWN, activator.getGlobalPlayerCooldown());
		createItem(Material.LEVER, 1, 1, color+"&l"+IN_TICK_GLOBAL_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(IN_TICK_GLOBAL_PLAYER_COOLDOWN, activator.isInTickGlobalPlayerCooldown());
		createItem(Material.LEVER, 1, 2, color+"&l"+DISPLAY_GLOBAL_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(DISPLAY_GLOBAL_PLAYER_COOLDOWN, activator.isDisplayGlobalPlayerCooldownMsg());
		createItem(WRITABLE_BOOK, 1, 3, color+"&l"+MSG_GLOBAL_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: "+color);
		updateActually(MSG_GLOBAL_PLAYER_COOLDOWN, activator.getGlobalPlayerCooldownMsg());	
		createItem(Material.LEVER, 1, 4, color+"&l"+CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN, activator.isCancelEventIfInGlobalPlayerCooldown());

		createItem(CLOCK, 1, 9, color+"&l"+PER_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: "+color); 
		updateInt(PER_PLAYER_COOLDOWN, activator.getPerPlayerCooldown());
		createItem(Material.LEVER, 1, 10, color+"&l"+IN_TICK_PER_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(IN_TICK_PER_PLAYER_COOLDOWN, activator.isInTickPerPlayerCooldown());
		createItem(Material.LEVER, 1, 11, color+"&l"+DISPLAY_PER_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(DISPLAY_PER_PLAYER_COOLDOWN, activator.isDisplayPerPlayerCooldownMsg());
		createItem(WRITABLE_BOOK, 1, 12, color+"&l"+MSG_PER_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: "+color);
		updateActually(MSG_PER_PLAYER_COOLDOWN, activator.getPerPlayerCooldownMsg());	
		createItem(Material.LEVER, 1, 13, color+"&l"+CANCEL_EVENT_PER_PLAYER_COOLDOWN, false, false, "", "&a✎ Click here to change", "&7actually: &cFalse");
		updateBoolean(CANCEL_EVENT_PER_PLAYER_COOLDOWN, activator.isCancelEventIfInPerPlayerCooldown());

		//BLOCK ID
		String blockID = eBlock.getIdentification();			
		// Slots 32 and 33 show the activator and block IDs. The manager later asks this GUI for
		// both IDs to fetch the block and reopen the activator editor.
		this.createItem(Material.ANVIL, 1, 32, "&2&l✚ &a&lACTIVATOR ID:", false, false, "", "&7actually: &a"+activator.getId());
		this.createItem(Material.ANVIL, 1, 33, "&2&l✚ &a&lBLOCK ID:", false, false, "", "&7actually: &a"+blockID);

		// Reset sits at slot 28, Back at 27 and Save at 35, the bottom row. Their names contain
		// the single words the manager matches on, so those words must stay in the titles.
		this.createItem(ORANGE, 1, 28, "&4&l✘ &cReset", false, false, "", "&c&oClick here to reset","&c&oall cd of this block");

		this.createItem(RED, 1, 27, "&4&l▶&c Back to block config", false, false);


		this.createItem(GREEN, 1, 35, "&2&l✔ &aSave", false, false, "", "&a&oClick here to save this", "&a&ocooldowns in the config");
	}
}
