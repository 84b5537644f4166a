/*
 * Drives a chat-assisted editor for one block definition per player. A click in the block GUI does
 * one of three things: it toggles a value, it opens another menu, or it closes the inventory and
 * asks for the value in chat. Three per-player maps from the base manager hold the state between
 * calls. cache holds the BlockGUI being edited, requestWriting names the field the next chat line
 * answers, and currentWriting holds a working list for multi-line fields. receivedMessage checks
 * the typed text, writes it into the cached BlockGUI and reopens it. saveTheConfiguration turns
 * that GUI into an ExecutableBlock, writes it through ConfigWriter, clears the player's entries
 * and reloads the block.
 */
package com.solviren.executableblocks.menu.blocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.ExecutableBlockLoader;
import com.solviren.executableblocks.blocks.ExecutableBlockManager;
import com.solviren.executableblocks.blocks.features.OraxenTextures;
import com.solviren.executableblocks.blocks.title.TitleConfig;
import com.solviren.executableblocks.menu.ConfigWriter;
import com.solviren.executableblocks.menu.blocks.activators.ActivatorsGUI;
import com.solviren.executableblocks.utils.Crops;
import com.solviren.executableitems.api.ExecutableItemsAPI;
import com.solviren.executableitems.items.Item;
import com.solviren.executableitems.items.ItemManager;
import com.solviren.score.SCore;
import com.solviren.score.menu.EditorCreator;
import com.solviren.score.menu.GUIManager;
import com.solviren.score.utils.StringConverter;

import io.th0rgal.oraxen.items.OraxenItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockGUIManager extends GUIManager<BlockGUI> {
	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static BlockGUIManager instance;

	/**
	 * Replaces any editor already cached for this player with a fresh BlockGUI around eBlock and
	 * opens it. Most later branches read cache.get(p) with no null check, so this must run before
	 * clicks or chat input from the player are handled.
	 */
	public void startEditing(Player p, ExecutableBlock eBlock) {
		cache.put(p, new BlockGUI(eBlock));
		cache.get(p).openGUISync(p);
	}


	/**
	 * Récupère le nom du bouton sans les couleurs,
	 * si le p est sur un bouton correspondant il ouvre une partie
	 */
	public void clicked(Player p, ItemStack item){
		if(item != null){
			if(item.hasItemMeta()){
				// Buttons are matched by substring on the name with colors stripped, so a branch
				// fires for any button whose name contains its text and earlier branches win.
				String name = StringConverter.decoloredString(item.getItemMeta().getDisplayName());
				if(name.contains("Material")) {
					// Single-value fields record which field the next chat line answers and close
					// the inventory so the player can type; the GUI reopens only once
					// receivedMessage accepts a value.
					requestWriting.put(p, "Material");
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter a material:"));
					space(p);
					
				}else if(name.contains("Usage")) {
					requestWriting.put(p, "Usage");
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter how many usage you want:  (infinite: -1)"));
					space(p);


				} else if(name.contains("ExecutableItem ID")) {
					// Offered only when ExecutableItems is present; otherwise an error is sent,
					// nothing is recorded and the inventory stays open.
					if(SCore.hasExecutableItems) {
						requestWriting.put(p, "ExecutableItem ID");
						p.closeInventory();
						space(p);
						p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter the ID of your executableItem:"));
						space(p);
					}else p.sendMessage(StringConverter.coloredString("&4&l[ExecutableBlocks] &cError you don't have the plugin &6ExecutableItems"));


				} else if(name.contains("Oraxen textures (OraxenID)")) {
					if(ExecutableBlocks.hasOraxen) {
						requestWriting.put(p, "Oraxen textures (OraxenID)");
						p.closeInventory();
						space(p);
						p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter the ID of your Oraxen to get its textures:  &7&o(Write &cEMPTY&7&o, if you want leave)"));
						space(p);
					} else p.sendMessage(StringConverter.coloredString("&4&l[ExecutableBlocks] &cError you don't have the plugin &6Oraxen"));


				} else if(name.contains("DisplayName")) {
					requestWriting.put(p, "DisplayName");
        			p.closeInventory();

        			space(p);

					TextComponent message = new TextComponent( StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter a new name or &aedit &athe &aname: "));

        			TextComponent edit = new TextComponent( StringConverter.coloredString("&e&l[EDIT]") );  
        			// The EDIT button pre-fills the player's chat box with the current name,
        			// passed through deconvertColor so color codes can be edited as plain text.
        			edit.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, StringConverter.deconvertColor(cache.get(p).getActuallyWithColor(item)) ) );
        			edit.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(StringConverter.coloredString("&eClick here to edit the current name")).create() ) );
					
        			TextComponent newName = new TextComponent( StringConverter.coloredString("&a&l[NEW]") );  
        			newName.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "Type the new name here.." ) );
        			newName.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(StringConverter.coloredString("&aClick here to set new name")).create() ) );
        			
        			message.addExtra(new TextComponent(" "));
        			message.addExtra(edit);
        			message.addExtra(new TextComponent(" "));
        			message.addExtra(newName);
        			p.spigot().sendMessage(message);
        
        			space(p);


				} else if(name.contains("Lore")){
					requestWriting.put(p, "Lore");
					// The working list is seeded from the GUI only when none exists yet, so
					// reopening this editor keeps lines added earlier; they reach the GUI only
					// when the player types exit.
					if(!currentWriting.containsKey(p)) currentWriting.put(p, cache.get(p).getLore());
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION LORE:"));
					this.showLoreEditor(p);	
					space(p);
					
				}  else if(name.contains("Only breakable with EI")){
					requestWriting.put(p, "Only breakable with EI");
					if(!currentWriting.containsKey(p)) currentWriting.put(p, cache.get(p).getOnlyBreakableWithEI());
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION ONLY BREAKABLE WITH EI:"));
					this.showOnlyBreakableWithEIEditor(p);	
					space(p);


				} else if(name.contains("Drop block if it is broken")){
					// Boolean options flip in place in the cached GUI without closing the
					// inventory or touching requestWriting.
					cache.get(p).changeBoolean("Drop block if it is broken");


				} else if(name.contains("Drop block when it explodes")){
					cache.get(p).changeBoolean("Drop block when it explodes");
					

				} else if(name.contains("Activators")){
        			p.closeInventory();

					// The ID is read first because saveTheConfiguration removes the cache entry;
					// the saved block is then fetched from the loader so ActivatorsGUI works on
					// what was just written.
					String id = cache.get(p).getBlockID();
					saveTheConfiguration(p);

					ExecutableBlock infoBlock = ExecutableBlockLoader.getInstance().getObjectById(id, false).get();
					new ActivatorsGUI(p, infoBlock).openGUISync(p);
					
				}else if(name.contains("Active title")){
					cache.get(p).changeBoolean("Active title");


				} else if(name.contains("Title name")){
					requestWriting.put(p, "Title name");
					if(!currentWriting.containsKey(p)) currentWriting.put(p, cache.get(p).getTitle());
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION TITLE:"));
					this.showTitleEditor(p);	
					space(p);
					

				}  else if(name.contains("Title adjustement")){
					requestWriting.put(p, "Title adjustement");
					p.closeInventory();
					space(p);
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aEnter the adjustement of the title (height above the block):  (default: 0.5)"));
					space(p);


					
				} else if(name.contains("Full Reset")) {
        			// This branch must stay above the "Reset" test, since contains("Reset") also
        			// matches "Full Reset"; it drops the cached editor and makes the player run
        			// /eb create.
        			p.closeInventory();
					cache.remove(p);
					p.chat("/eb create");

				} else if(name.contains("Reset")){
					p.closeInventory();
					// Rebuilds the GUI from a new ExecutableBlock that carries only the loaded
					// block's ID and path, discarding every unsaved edit in the cached GUI.
					ExecutableBlock old = ExecutableBlockManager.getInstance().getLoadedObjectWithID(cache.get(p).getBlockID()).get();
					ExecutableBlock eB = new ExecutableBlock(old.getId(), old.getPath());
					cache.replace(p, new BlockGUI(eB));
					cache.get(p).openGUISync(p);


				} else if(name.contains("Create this block") || name.contains("Save")){
					// Both the linked ExecutableItem (when set and resolvable) and the block's own
					// material must be a block or a listed crop; either failure sends an error and
					// returns without saving.
					String eiID = cache.get(p).getActually("ExecutableItem ID");
					Item eItem;

					// Because && short-circuits, the item is looked up only when the ID is not
					// EMPTY and ExecutableItems is present.
					if(!eiID.contains("EMPTY") && SCore.hasExecutableItems && (eItem = ExecutableItemsAPI.getExecutableItemConfig(eiID)) != null){
						if(!(eItem.getMaterial().isBlock()) && !Crops.getCrops().contains(eItem.getMaterial())){
							p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR the type of the executableIItem is not a placeable block !"));
							return;
						}
					}

					if(!(cache.get(p).getMaterial().isBlock()) && !Crops.getCrops().contains(cache.get(p).getMaterial())){
						p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR the material of the block is not a placeable block !"));
						return;
					}

					// Saving clears the player's cache entry, so ShowGUI is opened afterwards with
					// no editor state left.
					saveTheConfiguration(p);
					(new ShowGUI(p)).openGUISync(p);
					

				} else if(name.contains("Exit")) {
					p.closeInventory();


				} else if(name.contains("Back")){
					// Back opens ShowGUI without saving, and the cached editor is left in place.
					new ShowGUI(p).openGUISync(p);
				}
			}
		}
	}

	/**
	 * Permet de recevoir le message et de savoir quoi faire en focntion du requestWriting pour le p
	 */
	public void receivedMessage (Player p, String s){
		// Handles one chat line from a player in writing mode; requestWriting.get(p) selects the
		// branch and is expected to be set. Editor commands are checked first, then the line is
		// treated as the value for the requested field.
		String message = s;

		boolean notExit = true;

		// An exact exit, once colors are stripped, writes the working list back for the three
		// multi-line fields, clears both writing entries and reopens the GUI; for single-value
		// fields it just abandons the request.
		if(StringConverter.decoloredString(message).equals("exit")) {
			if(requestWriting.get(p).equals("Lore"))
				cache.get(p).updateLore(currentWriting.get(p));
			else if(requestWriting.get(p).equals("Only breakable with EI"))
				cache.get(p).updateOnlyBreakableWithEI(currentWriting.get(p));
			else if(requestWriting.get(p).equals("Title name"))
				cache.get(p).updateTitle(currentWriting.get(p));

			currentWriting.remove(p);
			requestWriting.remove(p);
			cache.get(p).openGUISync(p);
			notExit = false;
		}

		if(notExit) {
			// Commands arrive as chat text such as "delete line <2>"; the index is the text
			// between "<" and ">", and the editor is redrawn afterwards.
			if(message.contains("delete line <")) {
				this.deleteLine(message, p);
				this.showTheGoodEditor(requestWriting.get(p), p);
				space(p);
				space(p);
			}
			else if(message.contains("up line <")) {
				space(p);
				space(p);
				// Example: "up line <3>" swaps entries 3 and 2; index 0 is left alone since
				// nothing sits above it.
				int line = Integer.valueOf(message.split("up line <")[1].split(">")[0]);
				if(line != 0) {
					String current= currentWriting.get(p).get(line);
					currentWriting.get(p).set(line, currentWriting.get(p).get(line-1));
					currentWriting.get(p).set(line-1, current);
				}
				this.showTheGoodEditor(requestWriting.get(p), p);
				space(p);
				space(p);
			}
			else if(message.contains("down line <")) {
				space(p);
				space(p);
				int line = Integer.valueOf(message.split("down line <")[1].split(">")[0]);
				// Example: with four lines, "down line <3>" is the last index and changes nothing,
				// while "down line <1>" swaps entries 1 and 2.
				if(line != currentWriting.get(p).size()-1) {
					String current= currentWriting.get(p).get(line);
					currentWriting.get(p).set(line, currentWriting.get(p).get(line+1));
					currentWriting.get(p).set(line+1, current);
				}
				this.showTheGoodEditor(requestWriting.get(p), p);
				space(p);
				space(p);
			}
			else if(message.contains("edit line <")) {
				space(p);
				space(p);
				int line = 0;
				boolean error = false;
				try {
					line = Integer.valueOf(message.split("edit line <")[1].split(">")[0]);

					String newLine;

					// The text after "->" becomes the new line, or "&7" when nothing follows. For
					// "edit line <1>->&aHi" this gives index 1 and "&aHi"; only the segment up to
					// a second "->" is kept.
					if (message.split("edit line <")[1].split("->").length == 1) {
						newLine = "&7";
					} else newLine = message.split("edit line <")[1].split("->")[1];

					this.editLine(p, line, newLine);
				}
				catch (NumberFormatException e) {
					// Only a bad index is caught here, which is why the player is told not to
					// change the text before "->".
					p.sendMessage(StringConverter.coloredString("&c&l[ExecutableBlocks] &cError incorrect number line, dont edit the message before the '->' !"));
					error = true;
				}

				if (!error) {
					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION &aYou have edit the line: " + line + " !"));
					this.showTheGoodEditor(requestWriting.get(p), p);	
				}

				space(p);
				space(p);
			}
			else {

				if(requestWriting.get(p).equals("Material")) {
					try {
						// The input is upper-cased and stripped of colors, so "stone" resolves to
						// STONE. An unknown name makes valueOf throw IllegalArgumentException;
						// that and a valid but unplaceable material both keep the request open, so
						// the next chat line is a retry.
						Material mat = Material.valueOf(StringConverter.decoloredString(StringConverter.decoloredString(message.toUpperCase())));
						if(mat.isBlock() || Crops.getCrops().contains(mat)){
							cache.get(p).updateMaterial(mat);
							cache.get(p).openGUISync(p);
							requestWriting.remove(p);
						}
						else p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR the material is not a placeable block or a crop block !"));
						
					}
					catch(IllegalArgumentException e) {
						p.sendMessage(StringConverter.coloredString("\n &c&l[ExecutableBlocks] &cError invalid material: " + message + "\n&cPlease enter valid material: ( https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Material.html )"));
		
					}
				}
				else if(requestWriting.get(p).equals("ExecutableItem ID")) {	
					String id = StringConverter.decoloredString(message);
					// The ID must match a loaded ExecutableItem; otherwise the request stays open
					// for another try.
					if(ItemManager.getInstance().getLoadedObjectWithID(id).isPresent()){
						cache.get(p).updateActually("ExecutableItem ID", id);
						cache.get(p).openGUISync(p);
						requestWriting.remove(p);
					}
					else p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR invalid ExecutableItem ID !"));
				}
				else if(requestWriting.get(p).equals("Oraxen textures (OraxenID)")) {	
					String id = StringConverter.decoloredString(message);
					// Empty input, or input containing EMPTY in any case, leaves the stored Oraxen
					// ID as it was but still closes the request. An unknown Oraxen ID returns
					// early with the request still open.
					if(!id.isEmpty() && !id.toUpperCase().contains("EMPTY")) {
						if(OraxenItems.exists(id)){
							cache.get(p).updateActually("Oraxen textures (OraxenID)", id);
						}
						else {
							p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR invalid Oraxen ID !"));
							return;
						}
					} 
					
					cache.get(p).openGUISync(p);
					requestWriting.remove(p);
				}
				else if(requestWriting.get(p).equals("DisplayName")) {
					// The name is stored with & codes turned into colors; saveTheConfiguration
					// converts it back before writing.
					cache.get(p).updateName(StringConverter.coloredString(message));
					cache.get(p).openGUISync(p);
					requestWriting.remove(p);
				}
				else if(requestWriting.get(p).equals("Usage")) {
					boolean error = false;
					try {
						// The text is parsed once to validate it and again to store it; the prompt
						// presents -1 as infinite.
						Integer.valueOf(StringConverter.decoloredString(message));
					}catch(Exception e) {
						error = true;
					}
					if(error) {
						p.sendMessage(StringConverter.coloredString("\n &c&l[ExecutableBlocks] &cError invalid usage: " + message + "\n&cPlease enter valid number ! (infinite: -1)"));
					}	
					else {
						cache.get(p).updateInt("Usage", Integer.valueOf(StringConverter.decoloredString(message)));
						cache.get(p).openGUISync(p);
						requestWriting.remove(p);
					}
				} else if(requestWriting.get(p).equals("Title adjustement")) {
					boolean error = false;
					try {
						// Same pattern as Usage but parsed as a double, so "0.75" is accepted
						// while "abc" keeps the request open.
						Double.valueOf(StringConverter.decoloredString(message));
					}catch(Exception e) {
						error = true;
					}
					if(error) {
						p.sendMessage(StringConverter.coloredString("\n &c&l[ExecutableBlocks] &cError invalid adjustement: " + message + "\n&cPlease enter valid number ! (default: 0.5)"));
					}	
					else {
						cache.get(p).updateDouble("Title adjustement", Double.valueOf(StringConverter.decoloredString(message)));
						cache.get(p).openGUISync(p);
						requestWriting.remove(p);
					}
				}
				else if(requestWriting.get(p).equals("Lore")){
					// An empty or single-space line becomes "&7", so a blank-looking lore line is
					// still stored as an entry.
					if(message.isEmpty() || message.equals(" ")) {
						message = "&7";
					}
					if(currentWriting.containsKey(p)) {
						// Lines are appended to the working list, which is created here when the
						// field was entered without seeding.
						currentWriting.get(p).add(StringConverter.coloredString(message));
					}
					else {
						List<String> list = new ArrayList<String>();
						list.add(StringConverter.coloredString(message));
						currentWriting.put(p , list);				
					}

					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION &aYou have added new line !"));
					this.showTheGoodEditor(requestWriting.get(p), p);	

				} else if(requestWriting.get(p).equals("Title name")){
					// Title lines follow the same rules as lore lines, blank input becoming "&7".
					if(message.isEmpty() || message.equals(" ")) {
						message = "&7";
					}
					if(currentWriting.containsKey(p)) {
						currentWriting.get(p).add(StringConverter.coloredString(message));
					}
					else {
						List<String> list = new ArrayList<String>();
						list.add(StringConverter.coloredString(message));
						currentWriting.put(p , list);				
					}

					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION &aYou have added new line !"));
					this.showTheGoodEditor(requestWriting.get(p), p);	

				} else if(requestWriting.get(p).equals("Only breakable with EI")){
					// EI IDs are stored as typed, with no color conversion and no check against
					// loaded items; only empty or single-space input is rejected.
					if(message.isEmpty() || message.equals(" ")) {
						p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cERROR invalid ExecutableItem ID !"));
						return;
					}
					
					if(currentWriting.containsKey(p)) {
						currentWriting.get(p).add(message);
					}
					else {
						List<String> list = new ArrayList<String>();
						list.add(message);
						currentWriting.put(p , list);				
					}

					p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &2&lEDITION &aYou have added new EI ID !"));
					this.showTheGoodEditor(requestWriting.get(p), p);	

				}
			}
		}
	}


	public void showTheGoodEditor(String value, Player p) {
		// Redraws the chat editor for the three multi-line fields; any other value draws nothing.
		switch(value) {
			case "Lore" :
				this.showLoreEditor(p);
				break;
			case "Title name" :
				this.showTitleEditor(p);
				break;
			case "Only breakable with EI" :
				this.showOnlyBreakableWithEIEditor(p);
				break;
		}
	}


	
	/**
	 * The three editors differ only in their header and label. Each lists the player's working
	 * list from currentWriting with an empty suggestion map.
	 */
	private void showLoreEditor(Player p) {
		List<String> beforeMenu = new ArrayList<String>();
		beforeMenu.add("&7\u27a4 Your custom lore:");

		HashMap<String, String>  suggestions = new HashMap<String, String>();

		EditorCreator editor = new EditorCreator(beforeMenu, currentWriting.get(p), "Lore:", true, true, true, true, true, true, false, "", suggestions);
		editor.generateTheMenuAndSendIt(p);
	}


	private void showTitleEditor(Player p) {
		List<String> beforeMenu = new ArrayList<String>();
		beforeMenu.add("&7\u27a4 Your custom title:");

		HashMap<String, String>  suggestions = new HashMap<String, String>();

		EditorCreator editor = new EditorCreator(beforeMenu, currentWriting.get(p), "Title:", true, true, true, true, true, true, false, "", suggestions);
		editor.generateTheMenuAndSendIt(p);
	}
	

	private void showOnlyBreakableWithEIEditor(Player p) {
		List<String> beforeMenu = new ArrayList<String>();
		beforeMenu.add("&7\u27a4 The EI ID:");

		HashMap<String, String>  suggestions = new HashMap<String, String>();

		EditorCreator editor = new EditorCreator(beforeMenu, currentWriting.get(p), "EI ID:", true, true, true, true, true, true, false, "", suggestions);
		editor.generateTheMenuAndSendIt(p);
	}
	
	
	
	
	
	public static BlockGUIManager getInstance(){
		// Creates the shared manager on the first call and returns the same one on later calls.
		if(instance == null) instance = new BlockGUIManager();
		return instance;
	}


	public void saveTheConfiguration(Player p) {
        // The block is rebuilt from the cached GUI with an empty path, and only the fields set
        // below are filled in.
        ExecutableBlock eBlock = new ExecutableBlock(cache.get(p).getBlockID(), "");
        eBlock.setMaterial(cache.get(p).getMaterial());
        // The stored name holds color characters, so it is converted back to & codes before
        // saving.
        eBlock.setName(StringConverter.deconvertColor(cache.get(p).getName()));
        eBlock.setLore(cache.get(p).getLore());
        eBlock.setDropBlockIfItIsBroken(cache.get(p).getBoolean("Drop block if it is broken"));
        eBlock.setDropBlockWhenItExplodes(cache.get(p).getBoolean("Drop block when it explodes"));
		// Reads the GUI's own value, not currentWriting, so unsaved lines in a working list are
		// not included.
		eBlock.setOnlyBreakableWithEI(cache.get(p).getOnlyBreakableWithEI());
		eBlock.setUsage(cache.get(p).getInt("Usage"));

 		boolean activeTitle = cache.get(p).getBoolean("Active title");
		List<String> titleLines = cache.get(p).getTitle();
		double adjustement = cache.get(p).getDouble("Title adjustement");
		// The title lines, height adjustment and on/off flag from the GUI are bundled into one
		// TitleConfig.
		TitleConfig title =  new TitleConfig(titleLines, adjustement, activeTitle);
		eBlock.setTitle(title);

		String oraxenId = cache.get(p).getActually("Oraxen textures (OraxenID)");
		// Oraxen textures are attached only when the ID does not contain EMPTY in any case, while
		// the ExecutableItem check below is case-sensitive.
		if(!oraxenId.toUpperCase().contains("EMPTY")) {
			OraxenTextures oraxenTextures = new OraxenTextures();
			oraxenTextures.setHasOraxenTexture(true);
			oraxenTextures.setOraxenID(oraxenId);

			eBlock.setOraxenTextures(oraxenTextures);
		}

		String eiID = cache.get(p).getActually("ExecutableItem ID");
		Item item;
		// The item is linked only when it resolves; an unknown ID saves the block with no
		// ExecutableItem attached.
		if(!eiID.contains("EMPTY") && SCore.hasExecutableItems && (item = ExecutableItemsAPI.getExecutableItemConfig(eiID)) != null){
			eBlock.setEi(item);
		}

        // The GUI's new-block flag is passed to the writer and also picks the confirmation text
        // below, so it is read before the cache entry is removed.
        ConfigWriter.saveExecutableBlock(eBlock, cache.get(p).isNewBlock());

        if(cache.get(p).isNewBlock()) p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aYou have succesfully added the new block: ") + cache.get(p).getBlockID());
        else p.sendMessage(StringConverter.coloredString("&a&l[ExecutableBlocks] &aYou have succesfully update the block: ") + cache.get(p).getBlockID());
        // After this the player has no cached editor or pending request, so callers must read
        // anything they need from the cache before calling.
        cache.remove(p);
        requestWriting.remove(p);
		// Reloads the saved block by its identification so the manager sees the changes.
		ExecutableBlockManager.getInstance().reloadObject(eBlock.getIdentification());
    }

}
