/*
 * Builds the 54-slot editor menu for one executable block and reads edited values back out of the
 * items' lore. The constructor places each option item with placeholder lore and then writes the
 * block's value into it. The update and get pairs find an item through its option-name constant
 * and keep the value either in the value line or in lore lines from index 3 on, so the items
 * themselves hold the values being edited.
 */
package com.solviren.executableblocks.menu.blocks;

import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.configs.api.PlaceholderAPI;
import com.solviren.executableblocks.menu.GUI_EB;
import com.solviren.score.utils.StringConverter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BlockGUI extends GUI_EB {

	private boolean newBlock = false;

	/**
	 * Each constant is both the text after the "&e&l" prefix of an option item's name and the key
	 * passed to getByName to find that item again.
	 */
	public static final String MATERIAL = "Material";
	public static final String DISPLAYNAME = "DisplayName";
	public static final String LORE = "Lore";
	public static final String DROP_BLOCK_IF_IT_IS_BROKEN = "Drop block if it is broken";
	public static final String DROP_BLOCK_WHEN_IT_EXPLODES = "Drop block when it explodes";
	public static final String ONLY_BREAKABLE_WITH_EI = "Only breakable with EI";
	public static final String USAGE = "Usage";
	public static final String ACTIVATORS = "Activators";
	public static final String EXECUTABLEITEM = "ExecutableItem ID";
	public static final String ACTIVE_TITLE = "Active title";
	public static final String TITLE = "Title";
	public static final String TITLE_ADJUSTEMENT = "Title adjustement";

	public BlockGUI(ExecutableBlock eBlock) {
		super("&8&lEB Editor - ID: " + eBlock.getIdentification(), 54);

		newBlock = false;

		// When PlaceholderAPI.isLotOfWork() returns true, the first lore line of the three title
		// options shows a Premium note; otherwise that line is blank.
		String str = "";
		if(PlaceholderAPI.isLotOfWork())str = "&7&oPremium";
		
		// Material, name and lore are filled from the block only when it has no linked
		// ExecutableItem. With one, these items keep their placeholder text and slot 9 shows the
		// item's ID instead.
		createItem(Material.DIAMOND_BLOCK, 1, 0, "&e&l" + MATERIAL, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: &eDIAMOND_BLOCK" });
		if (eBlock.getEi() == null)
			updateMaterial(eBlock.getMaterialNormal());

		createItem(Material.NAME_TAG, 1, 1, "&e&l" + DISPLAYNAME, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: &e&lDefault Name" });
		if (eBlock.getEi() == null)
			updateActually(DISPLAYNAME, eBlock.getNameNormal());

		createItem(Material.PAPER, 1, 2, "&e&l" + LORE, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: ", "", "&bDefault Lore" });
		if (eBlock.getEi() == null)
			updateLore(eBlock.getLoreNormal());

		createItem(Material.LEVER, 1, 3, "&e&l" + DROP_BLOCK_IF_IT_IS_BROKEN, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: &aTrue" });
		updateBoolean(DROP_BLOCK_IF_IT_IS_BROKEN, eBlock.isDropBlockIfItIsBroken());

		createItem(Material.LEVER, 1, 4, "&e&l" + DROP_BLOCK_WHEN_IT_EXPLODES, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: &aTrue" });
		updateBoolean(DROP_BLOCK_WHEN_IT_EXPLODES, eBlock.isDropBlockWhenItExplodes());

		createItem(Material.DIAMOND_PICKAXE, 1, 5, "&e&l" + ONLY_BREAKABLE_WITH_EI, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: ", "&cEMPTY" });
		updateOnlyBreakableWithEI(eBlock.getOnlyBreakableWithEI());

		createItem(Material.BUCKET, 1, 6, "&e&l" + USAGE, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: " });
		updateInt(USAGE, eBlock.getUsage());

		createItem(Material.BEACON, 1, 8, "&e&l" + ACTIVATORS, false, false,
				new String[] { "", "&a✎ Click here to manage activators" });

		createItem(Material.EMERALD, 1, 9, "&e&l" + EXECUTABLEITEM, false, false,
				new String[] { "", "&a✎ Click here to change", "&7actually: &cEMPTY" });
		if (eBlock.getEi() != null)
			updateActually(EXECUTABLEITEM, eBlock.getEi().getIdentification());
		
		
		createItem(Material.LEVER, 1, 20, "&e&l" + ACTIVE_TITLE, false, false,
				new String[] { str, "&a✎ Click here to change", "&7actually: " });
		updateBoolean(ACTIVE_TITLE, eBlock.getTitle().isActiveTitle());

		createItem(Material.NAME_TAG, 1, 21, "&e&l" + TITLE, false, false,
				new String[] {str,  "&a✎ Click here to change", "&7actually: " });
		updateActually(TITLE, eBlock.getTitle().getTitle());
		
		createItem(Material.LADDER, 1, 22, "&e&l" + TITLE_ADJUSTEMENT, false, false,
				new String[] {str,  "&a✎ Click here to change", "&7actually: " });
		updateDouble(TITLE_ADJUSTEMENT, eBlock.getTitle().getTitleAjustement());

		// Options sit in slots 0 to 9 and 20 to 22, with the ID shown at 44 and Back, Reset, Full
		// Reset and Save at 45, 46, 47 and 53.
		createItem(Material.ANVIL, 1, 44, "&e&l✚ BLOCK ID:", false, false,
				new String[] { "", "&7actually: " + eBlock.getIdentification() });

	
		createItem(ORANGE, 1, 46, "&4&l✘ &cReset", false, false,
				new String[] { "", "&c&oClick here to reset", "&c&oall options of this block" });

		createItem(ORANGE, 1, 47, "&4&l✘ &cFull Reset", false, false,
				new String[] { "", "&c&oClick here to reset", "&c&oall options + id of this block" });
				
		createItem(RED, 1, 45, "&4&l▶ &cBack to show menu", false, false, new String[] {});
		
		createItem(GREEN, 1, 53, "&2&l✔ &aSave", false, false,
				new String[] { "", "&a&oClick here to save", "&a&oyour modification in config.yml" });

	}

	/**
	 * The icon itself changes to the chosen material, and the constant name is stored as the value
	 * so getMaterial can parse it back.
	 */
	public void updateMaterial(Material material) {
		ItemStack item = getByName(MATERIAL);
		item.setType(material);
		updateActually(item, "&e" + material.toString());
	}

	public Material getMaterial() {
		ItemStack item = getByName(MATERIAL);
		// Material.valueOf throws IllegalArgumentException for text that is not an exact constant
		// name, so the value must be the name written by updateMaterial.
		return Material.valueOf(getActually(item));
	}

	public void updateName(String name) {
		ItemStack item = getByName(DISPLAYNAME);
		updateActually(item, name);
	}

	public String getName() {
		ItemStack item = getByName(DISPLAYNAME);
		return getActuallyWithColor(item);
	}

	public void updateLore(List<String> lore) {		
		// Lines are coloured in place, so the caller's list is changed and must support set.
		for (int i = 0; i < lore.size(); i++)
			lore.set(i, StringConverter.coloredString(lore.get(i)));

		ItemStack item = getByName(LORE);
		ItemMeta toChange = item.getItemMeta();
		// keep the three header lines, then append the block's lore
		List<String> loreUpdate = toChange.getLore().subList(0, 3);
		// The lore must already have at least three lines or subList throws. The placeholder has
		// five lines; after an update it has three plus the block's lines.
		loreUpdate.addAll(lore);
		toChange.setLore(loreUpdate);
		item.setItemMeta(toChange);
		toChange.setLore(lore);
	}

	public List<String> getLore() {
		ItemStack item = getByName(LORE);
		ItemMeta iM = item.getItemMeta();
		try {
			// Everything after the three header lines is the block's lore, so the five-line
			// placeholder gives the two lines at indexes 3 and 4. Missing meta or lore gives an
			// empty list.
			return iM.getLore().subList(3, iM.getLore().size());
		} catch (Exception e) {
			return new ArrayList<String>();
		}

	}

	public void updateOnlyBreakableWithEI(List<String> list) {
		ItemStack item = getByName(ONLY_BREAKABLE_WITH_EI);
		ItemMeta toChange = item.getItemMeta();
		// For an empty list an EMPTY marker line is added after the header, so this item always
		// keeps at least four lore lines. Entries are not coloured here, unlike in updateLore.
		List<String> loreUpdate = toChange.getLore().subList(0, 3);
		if (list.isEmpty())
			loreUpdate.add(StringConverter.coloredString("&cEMPTY"));
		else
			loreUpdate.addAll(list);
		toChange.setLore(loreUpdate);
		item.setItemMeta(toChange);

	}

	public List<String> getOnlyBreakableWithEI() {
		ItemStack item = getByName(ONLY_BREAKABLE_WITH_EI);
		ItemMeta iM = item.getItemMeta();
		List<String> result = new ArrayList<>();
		boolean error = false;
		try {
			result = iM.getLore().subList(3, iM.getLore().size());
		} catch (Exception e) {
			error = true;
		}
		// The EMPTY marker reads back as an empty list, as does any list whose first entry
		// contains that word.
		if (error || result.get(0).contains("EMPTY"))
			return new ArrayList<>();
		else
			return result;

	}

	public boolean isNewBlock() {
		return newBlock;
	}

	public void setNewBlock(boolean newBlock) {
		this.newBlock = newBlock;
	}

}
