/*
 * Builds a paged 45-slot menu of the default blocks from ExecutableBlockManager and reacts to
 * clicks on it. Blocks fill slots 0–26, 27 per page, and navigation and action panes go in the
 * bottom rows. Each constructor stores the page number in the shared static index before loadItems
 * reads it to pick that page's blocks. clicked reads the page number back from the menu title, so
 * the "... - Page N" title and the parsing must stay in step. Each block item is named with a
 * shown ID, which the loader's random-ID map turns into a block identification.
 */
package com.solviren.executableblocks.menu.blocks;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.ExecutableBlockLoader;
import com.solviren.executableblocks.blocks.ExecutableBlockManager;
import com.solviren.executableblocks.commands.GiveCommand;
import com.solviren.executableblocks.menu.GUI_EB;
import com.solviren.score.utils.StringConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DefaultBlocksGUI extends GUI_EB {

	/**
	 * Current page, 1-based; static, so every instance shares it and each constructor overwrites
	 * it.
	 */
	static int index = 0;

	/**
	 * Constructor in order to open the first page
	 * @param p The player who will open the GUI
	 */
	public DefaultBlocksGUI( Player p) {
		super("&8&lEB Default blocks - Page 1" , 45);
		setIndex(1);
		loadItems(p);
	}

	/**
	 * Constructor in order to select which page the player will open
	 * @param index Which page the player will open
	 * @param p The player who will open the GUI
	 */
	public DefaultBlocksGUI(int index,  Player p) {
		super("&8&lEB Default blocks - Page " + index, 45);
		setIndex(index);
		loadItems(p);
	}

	/**
	 * Load the items of the current page
	 * @param p The player that will open the GUI
     */
	public void loadItems(Player p) {


		List<ExecutableBlock> blocks = ExecutableBlockManager.getInstance().getDefaultObjects();
		int i = 0;
		int total = 0;
		// total counts every block, but only blocks in this page's window get a slot, and i is the
		// slot within the page: page 2 takes blocks 27 to 53 into slots 0 to 26.
		for(ExecutableBlock eBlock : blocks) {

			//Check which items the current page must have
			if((index-1)*27 <= total && total  < (index*27)) {
				ItemStack itemS = eBlock.formItem(1, null);
				List<String> desc = new ArrayList<>();
				desc.add("");
				desc.add("&2(shift + right click to give to yourself)");
				desc.add("&4(shift + left click to delete)");
				desc.add("&7(click to edit)");
				desc.add("&a&l➤ WORK FINE");
				desc.add("&7• Name: " + eBlock.getName());
				desc.add("&7• Lore: ");
				for (int j = 0; j < eBlock.getLore().size(); j++){
					desc.add(" " + eBlock.getLore().get(j));
				}
				desc.add( "&7• Activators: &e" + eBlock.getActivators().size());
				String[] descArray = new String[desc.size()];
				// Lines over 40 characters are cut to their first 39 plus "...", so a 45-character
				// line becomes 42 characters.
				for (int j = 0; j < desc.size(); j++){
					if(desc.get(j).length() > 40) {
						descArray[j] = desc.get(j).substring(0, 39) + "...";
					}
					else descArray[j] = desc.get(j);
				}
				Map<String, String> randomIdsDefaultBlocks = ExecutableBlockLoader.getInstance().getRandomIdsDefaultObjects();
				String realID = "ID NOT FOUND";
				// Reverse lookup: the map goes from shown ID to block identification, so the key
				// whose value matches this block is the ID to show; if none matches, the name
				// keeps "ID NOT FOUND".
				for(String id : randomIdsDefaultBlocks.keySet() ){
					if(randomIdsDefaultBlocks.get(id).equals(eBlock.getIdentification())) realID = id;
				}
				createItem(itemS, 1, i,  "&2&l✦ ID: &a" + realID , false, false, descArray);

				i++;
			}
			total++;
		}

		// Next page appears only when blocks remain past this page: with 60 blocks, page 2 (54 <
		// 60) gets it and page 3 (81) does not; otherwise a blank pane fills slot 44.
		if(blocks.size() > 27 && (index*27 < blocks.size())) {
			createItem(Material.PURPLE_STAINED_GLASS_PANE, 1, 44, "&5&l▶ &dNext page", false, false);
		}
		else {
			createItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1, 44, "&7", true, false);
		}

		if(index > 1) {
			createItem(Material.PURPLE_STAINED_GLASS_PANE, 1, 37, "&5Previous page &d&l◀", false, false);
		}
		else {
			createItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1, 37, "&7", true, false);
		}

		createItem(Material.RED_STAINED_GLASS_PANE,1,36,"&4&l▶ &cBack to show menu",false,false);

		createItem(Material.YELLOW_STAINED_GLASS_PANE,1,40,"&6&l▶ &eGive to you all items",false,false);

	}

	/**
	 * Actions are chosen by substrings of the colourless item name; page is the menu title, and
	 * the text after "Page " is the current number.
	 */
	public void clicked(Player p, String name, String page){
		String currentPage = StringConverter.decoloredString(page);
		String itemName = StringConverter.decoloredString(name);

		if(itemName.contains("Next page")) {
			p.closeInventory();
			// A title ending "Page 2" gives 2, so this opens page 3.
			new DefaultBlocksGUI(Integer.valueOf(currentPage.split("Page ")[1])+1, p).openGUISync(p);
		}
		else if(itemName.contains("Previous page")) {
			p.closeInventory();
			new DefaultBlocksGUI(Integer.valueOf(currentPage.split("Page ")[1])-1, p).openGUISync(p);
		}
		else if(itemName.contains("Exit")) p.closeInventory();
		else if(itemName.contains("Back")) {
			p.closeInventory();
			new ShowGUI(p).openGUISync(p);
		}
		else if(itemName.contains("Give to you")) {
			p.closeInventory();
			// Gives every default block in turn, sending one message per block.
			for (ExecutableBlock i : ExecutableBlockManager.getInstance().getDefaultObjects()){
				GiveCommand gc = new GiveCommand();
				gc.simpleGive(p, i);
				p.sendMessage(StringConverter.coloredString("&2&l[ExecutableBlocks] &aYou received &e"+ i.getIdentification()));
			}
		}
		else { // give to player
			GiveCommand gc = new GiveCommand();
			// get the ID from the name
			List<ExecutableBlock> defaultBlocks = ExecutableBlockManager.getInstance().getDefaultObjects();
			// Otherwise the item is a block: the text after "ID: " is the shown ID, which the
			// random-ID map turns into an identification, and the first block that matches is
			// given.
			for(ExecutableBlock eBlock : defaultBlocks) {
				String[] spliter = itemName.split("ID: ");
				if(spliter.length >= 2) {
					if(eBlock.getIdentification().equals(ExecutableBlockLoader.getInstance().getRandomIdsDefaultObjects().get(spliter[1]))){
						gc.simpleGive(p, eBlock);
						break;
					}
				}
			}
			// The message names the shown ID, not the block's identification.
			if(itemName.contains("ID: ")) p.sendMessage(StringConverter.coloredString("&2&l[ExecutableItems] &aYou received &e"+ itemName.split("ID: ")[1]));
		}
	}

	public static int getIndex() {
		return index;
	}

	public static void setIndex(int index) {
		DefaultBlocksGUI.index = index;
	}




}
