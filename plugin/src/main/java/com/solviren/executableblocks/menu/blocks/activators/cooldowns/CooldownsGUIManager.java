/*
 * Handles clicks and chat replies for the cooldown editor, keeping one CooldownsGUI per player in
 * the inherited cache map. Boolean toggles change in place. Number and message settings close the
 * inventory, store the awaited label in requestWriting, and rely on receivedMessage to use the
 * chat reply and reopen the GUI. Save copies every value into a new ActivatorEB, writes it to the
 * config and reloads the block, while Back and Reset rebuild the editor from the loaded block.
 */
package com.solviren.executableblocks.menu.blocks.activators.cooldowns;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.ExecutableBlockLoader;
import com.solviren.executableblocks.blocks.ExecutableBlockManager;
import com.solviren.executableblocks.blocks.activators.ActivatorEB;
import com.solviren.executableblocks.menu.ConfigWriter;
import com.solviren.executableblocks.menu.blocks.activators.ActivatorGUIManager;
import com.solviren.score.menu.GUIManager;
import com.solviren.score.utils.StringConverter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CooldownsGUIManager extends GUIManager<CooldownsGUI>  {

	/**
	 * Created lazily by getInstance and shared by all players.
	 */
	private static CooldownsGUIManager instance;

	/**
	 * Replaces any editor the player had before. startEditing must run before clicked or
	 * receivedMessage, because both read this cache entry.
	 */
	public void startEditing(Player p, ExecutableBlock eBlock, ActivatorEB activator) {	
		cache.put(p,new CooldownsGUI(eBlock, activator));
		cache.get(p).openGUISync(p);
	}

	@Override
	public void clicked(Player p, ItemStack item) {
		// Items without meta, such as empty slots, are ignored. Otherwise the decolored display
		// name is tested against the labels in this order, and the first label it contains wins.
		if(item != null) if(item.hasItemMeta()) {
			String name = StringConverter.decoloredString(item.getItemMeta().getDisplayName());		

			if (name.contains(CooldownsGUI.IN_TICK_GLOBAL_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.IN_TICK_GLOBAL_PLAYER_COOLDOWN);
			}
			else if (name.contains(CooldownsGUI.DISPLAY_GLOBAL_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.DISPLAY_GLOBAL_PLAYER_COOLDOWN);
			}
			else if (name.contains(CooldownsGUI.CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN);
			}	

			else if (name.contains(CooldownsGUI.IN_TICK_PER_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.IN_TICK_PER_PLAYER_COOLDOWN);
			}
			else if (name.contains(CooldownsGUI.DISPLAY_PER_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.DISPLAY_PER_PLAYER_COOLDOWN);
			}
			else if (name.contains(CooldownsGUI.CANCEL_EVENT_PER_PLAYER_COOLDOWN)) {				
				cache.get(p).changeBoolean(CooldownsGUI.CANCEL_EVENT_PER_PLAYER_COOLDOWN);
			}


			else if (name.contains(CooldownsGUI.GLOBAL_PLAYER_COOLDOWN)) {
				// A number cannot be typed into the inventory, so the awaited label is stored, the
				// inventory closed and the player prompted in chat. receivedMessage takes the
				// reply.
				requestWriting.put(p,CooldownsGUI.GLOBAL_PLAYER_COOLDOWN);
				//for creating the filters or others things that needs to write in the chat
				p.closeInventory();
				space(p);
				p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter a global cooldown: (example: 15)"));
				space(p);
			}

			else if (name.contains(CooldownsGUI.PER_PLAYER_COOLDOWN)) {
				requestWriting.put(p,CooldownsGUI.PER_PLAYER_COOLDOWN);
				//for creating the filters or others things that needs to write in the chat
				p.closeInventory();
				space(p);
				p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter a per player cooldown: (example: 15)"));
				space(p);
			}

			else if (name.contains(CooldownsGUI.MSG_GLOBAL_PLAYER_COOLDOWN)) {
				// Message settings use the same chat flow. The prompt lists %cooldown% and
				// %player% as placeholders the player may put in the text.
				requestWriting.put(p,CooldownsGUI.MSG_GLOBAL_PLAYER_COOLDOWN);
				//for creating the filters or others things that needs to write in the chat
				p.closeInventory();
				space(p);
				p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter your custom cooldown msg: (%cooldown% : cd | %player% : player)"));
				space(p);
			}
			else if (name.contains(CooldownsGUI.MSG_PER_PLAYER_COOLDOWN)) {
				requestWriting.put(p,CooldownsGUI.MSG_PER_PLAYER_COOLDOWN);
				//for creating the filters or others things that needs to write in the chat
				p.closeInventory();
				space(p);
				p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter your custom cooldown msg: (%cooldown% : cd | %player% : player)"));
				space(p);
			}

			else if (name.contains("Save")) {
				//GET ID
				String blockID = cache.get(p).getBlockID();
				// Both IDs are read before saving because saveTheConfiguration removes the
				// player's cache entry. The block is then fetched again from the loader after it
				// has been reloaded.
				String actId = cache.get(p).getActivatorID();
				saveTheConfiguration(p);
				ExecutableBlock eBlock = ExecutableBlockLoader.getInstance().getBlockByID(blockID, false);
				ActivatorEB activator = eBlock.getActivatorEB(actId);
				ActivatorGUIManager.getInstance().startEditing(p, activator, eBlock);	
			}
			else if (name.contains("Reset")) {
				//GET ID
				String blockID = cache.get(p).getBlockID();
				String actId = cache.get(p).getActivatorID();

				ExecutableBlock eBlock = ExecutableBlockLoader.getInstance().getBlockByID(blockID, false);
				// A fresh ActivatorEB carries default cooldown values, so the rebuilt GUI shows
				// them. Nothing is written until Save is clicked.
				ActivatorEB activator = new ActivatorEB(eBlock.getID(), actId);	
				cache.replace(p,new CooldownsGUI(eBlock, activator));
				cache.get(p).openGUISync(p);
			}
			else if (name.contains("Back")) {
				// Back reopens the activator editor from the loaded block without saving, so edits
				// made in this editor are not kept.
				String blockID = cache.get(p).getBlockID();
				String actId = cache.get(p).getActivatorID();

				ExecutableBlock eBlock = ExecutableBlockLoader.getInstance().getBlockByID(blockID, false);
				ActivatorEB activator = eBlock.getActivatorEB(actId);	
				ActivatorGUIManager.getInstance().startEditing(p, activator, eBlock);	
			}

		}
	}

	@Override
	//Conversation
	public void receivedMessage(Player p, String message) {

		// The label stored by clicked decides how the reply is used. A label not handled here
		// falls through, and the GUI simply reopens.
		switch (this.requestWriting.get(p)) {

		case CooldownsGUI.GLOBAL_PLAYER_COOLDOWN:
			try {
				// A reply of 15 stores 15. A reply of abc, or 15 with surrounding spaces, throws
				// NumberFormatException, reports the error and returns without reopening the GUI.
				int i = Integer.valueOf(message);
				cache.get(p).updateInt(CooldownsGUI.GLOBAL_PLAYER_COOLDOWN, i);	
			}catch (java.lang.NumberFormatException e) {
				p.sendMessage(StringConverter.coloredString("&4&l[ExecutableBlocks] &cERROR you have enter an invalid number: "+message));
				return;
			}
			break;
		case CooldownsGUI.PER_PLAYER_COOLDOWN:
			try {
				int i = Integer.valueOf(message);
				cache.get(p).updateInt(CooldownsGUI.PER_PLAYER_COOLDOWN, i);	
			}catch (java.lang.NumberFormatException e) {
				p.sendMessage(StringConverter.coloredString("&4&l[ExecutableBlocks] &cERROR you have enter an invalid number: "+message));
				return;
			}
			break;
		case CooldownsGUI.MSG_GLOBAL_PLAYER_COOLDOWN:
			// Message text is stored as typed. saveTheConfiguration later reads it back with
			// getActuallyWithColor.
			cache.get(p).updateActually(CooldownsGUI.MSG_GLOBAL_PLAYER_COOLDOWN, message);	
			break;						
		case CooldownsGUI.MSG_PER_PLAYER_COOLDOWN:
			cache.get(p).updateActually(CooldownsGUI.MSG_PER_PLAYER_COOLDOWN, message);	
			break;		
		}

		// Reopens after every handled reply so the player sees the updated value and can keep
		// editing.
		cache.get(p).openGUISync(p);
	}

	public static CooldownsGUIManager getInstance(){
		if(instance == null){
			instance = new CooldownsGUIManager();
		}
		return instance;
	}

	public void saveTheConfiguration(Player p) {
		String blockID = cache.get(p).getBlockID();
		// Builds a new ActivatorEB rather than changing the loaded one, so every cooldown field
		// saved comes from the editor's current values.
		ActivatorEB activator = new ActivatorEB(blockID, cache.get(p).getActivatorID());

		activator.setGlobalPlayerCooldown(cache.get(p).getInt(CooldownsGUI.GLOBAL_PLAYER_COOLDOWN));
		activator.setInTickGlobalPlayerCooldown(cache.get(p).getBoolean(CooldownsGUI.IN_TICK_GLOBAL_PLAYER_COOLDOWN));
		activator.setDisplayGlobalPlayerCooldownMsg(cache.get(p).getBoolean(CooldownsGUI.DISPLAY_GLOBAL_PLAYER_COOLDOWN));
		activator.setGlobalPlayerCooldownMsg(cache.get(p).getActuallyWithColor(CooldownsGUI.MSG_GLOBAL_PLAYER_COOLDOWN));
		activator.setCancelEventIfInGlobalPlayerCooldown(cache.get(p).getBoolean(CooldownsGUI.CANCEL_EVENT_GLOBAL_PLAYER_COOLDOWN));

		activator.setPerPlayerCooldown(cache.get(p).getInt(CooldownsGUI.PER_PLAYER_COOLDOWN));
		activator.setInTickPerPlayerCooldown(cache.get(p).getBoolean(CooldownsGUI.IN_TICK_PER_PLAYER_COOLDOWN));
		activator.setDisplayPerPlayerCooldownMsg(cache.get(p).getBoolean(CooldownsGUI.DISPLAY_PER_PLAYER_COOLDOWN));
		activator.setPerPlayerCooldownMsg(cache.get(p).getActuallyWithColor(CooldownsGUI.MSG_PER_PLAYER_COOLDOWN));
		activator.setCancelEventIfInPerPlayerCooldown(cache.get(p).getBoolean(CooldownsGUI.CANCEL_EVENT_PER_PLAYER_COOLDOWN));

		// All reads of the cache entry happen above, so removing it must come after them. The
		// pending chat request is cleared at the same time.
		ConfigWriter.saveCooldowns(blockID, activator);
		cache.remove(p);
		requestWriting.remove(p);


		// Reloading makes the block use the saved cooldowns. The Save branch in clicked then
		// fetches the block again from the loader.
		ExecutableBlockManager.getInstance().reloadBlock(blockID);
	}
}
