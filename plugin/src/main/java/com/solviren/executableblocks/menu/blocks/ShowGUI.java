/*
 * Builds a paged 45-slot browser over the plugin data folder, starting at "/blocks", where each
 * entry of the current folder gets a slot as a folder, an invalid file, a working block or a block
 * with an error. The constructors set the shared static page index, then loadBlocks lists the
 * folder, sorts it by name and fills slots 0–26 for that page before adding the control items in
 * the bottom rows. The click handlers read the page from the title and the folder from
 * gui.getActually("Path"). They then reopen this menu, open a block editor through
 * BlockGUIManager, or run give and delete actions. Block items are named "ID: " plus the file name
 * up to ".yml", which is how each handler finds the block.
 */
package com.solviren.executableblocks.menu.blocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.ExecutableBlockLoader;
import com.solviren.executableblocks.blocks.ExecutableBlockManager;
import com.solviren.executableblocks.commands.GiveCommand;
import com.solviren.executableblocks.configs.api.PlaceholderAPI;
import com.solviren.executableblocks.menu.GUI_EB;
import com.solviren.executableblocks.menu.InteractGUI_EB;
import com.solviren.score.utils.StringConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShowGUI extends GUI_EB {

    /**
     * Current page, 1-based; static, so all instances share it and each constructor sets it before
     * loading.
     */
    private static int index = 0;
    /**
     * Titles are built from this plus " - Page N", and clicked parses the number after " - Page ".
     */
    public final static String TITLE = "&8&lEB Show";

    /**
     * Constructor in order to open the first page
     * @param p The player who will open the GUI
     */
    public ShowGUI( Player p) {
        super(TITLE + " - Page 1" , 45);
        setIndex(1);
        loadBlocks(p, "/blocks");
    }

    /**
     * Constructor in order to select which page the player will open
     * @param index Which page the player will open
     * @param p The player who will open the GUI
     * @param path The path where the player want to get his configs
     */
    public ShowGUI(int index, Player p, String path) {
        super(TITLE +" - Page " + index, 45);
        setIndex(index);
        loadBlocks(p, path);
    }

    /**
     * Load the blocks and folders of the current page
     * @param p The player who will open the GUI
     * @param path The path where the player want to get his configs
     */
    public void loadBlocks(Player p, String path) {
        int i = 0;
        int total = 0;
        // path is relative to the data folder, for example "/blocks/ores"; sorting the names keeps
        // the page contents in the same order each time the menu opens.
        List<String> listFiles = Arrays.asList(new File(ExecutableBlocks.getPluginSt().getDataFolder() + path).list());
        Collections.sort(listFiles);
        for (String str : listFiles) {
            // Same windowing as the default block list: page 2 covers entries 27 to 53 in slots 0
            // to 26, and folders and invalid files count toward it too.
            if((index-1)*27 <= total && total  < (index*27)) {
                File fileEntry = new File(ExecutableBlocks.getPluginSt().getDataFolder() + path+"/" + str);
                if(fileEntry.isDirectory()){
                    // The click handler opens a folder by the text after "FOLDER: ".
                    createItem(Material.CHEST, 1, i, "&2&l✦ FOLDER: &a" + str, false, false, "", "&7(click to open)");
                }
                else {
                    if(!fileEntry.getName().contains(".yml")){
                        // Files without ".yml" anywhere in the name get an invalid-file barrier.
                        createItem(Material.BARRIER, 1, i, "&4&l✦ INVALID FILE: &c" + str, false, false, "", "&4(shift + left click to delete)");
                    }

                    // The name is cut at its first ".yml": "stone.yml" gives "stone".
                    String id = fileEntry.getName().split("\\.yml")[0];
                    // A file shows as a working block only when a block with that ID is loaded;
                    // otherwise it becomes a barrier marked with an error.
                    Optional<ExecutableBlock> oOpt = ExecutableBlockManager.getInstance().getLoadedObjectWithID(id);
                    if(oOpt.isPresent()){
                        ExecutableBlock eBlock = oOpt.get();
                        ItemStack itemS = new ItemStack(eBlock.getMaterial());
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
                        // Long description lines are cut to 39 characters plus "...".
                        for (int j = 0; j < desc.size(); j++){
                            if(desc.get(j).length() > 40) {
                                descArray[j] = desc.get(j).substring(0, 39) + "...";
                            }
                            else descArray[j] = desc.get(j);
                        }
                        createItem(itemS, 1, i,  "&2&l✦ ID: &a" + id , false, false, descArray);
                    }
                    else{
                        createItem(Material.BARRIER, 1, i, "&4&l✦ ID: &c" + id, false, false, "", "&7(click to edit)", "&4(shift + left click to delete)", "&c&l➤ ERROR WITH THIS BLOCK");
                    }

                }
                i++;
            }
            total++;
        }

        // Next page appears only when entries remain past this page, for example 30 entries on
        // page 1 (27 < 30).
        if(listFiles.size() > 27 && (index*27 < listFiles.size())) {
            createItem(NEXT_PAGE_MAT, 1, 44, "&5&l▶ &dNext page", false, false);
        }

        if(index > 1) {
            createItem(PREVIOUS_PAGE_MAT, 1, 37, "&dPrevious page &5&l◀", false, false);
        }

        createItem(RED,1,36,"&4&l▶ &cExit",false,false);

        // Shows the current folder; clicking it goes up one level.
        createItem(Material.ANVIL,1,38,"&ePath",false,false, "", "&7actually: &a" + path, "&c&oClick here to come back", "&c&oin previous folder");

        createItem(GREEN, 1, 40, "&2&l✚ &aNew ExecutableBlock", false, false);

        createItem(PURPLE, 1, 42, "&5&l✚ &dPremium version required to do:", false, false, "&5✚ &dCustom generators", "&5✚ &dCustom structures");

        createItem(PURPLE, 1, 43, "&5&l✚ &dDefault Premium blocks", false, false, "&c(Not available for the moment)");

        // Shown only when BlockGUIManager's cache holds an edit for this player.
        if(BlockGUIManager.getInstance().getCache().containsKey(p)) {
            createItem(BLUE, 1, 39, "&3&l✦ &bReturn to your last edit", false, false, "", "&7&oClick here to continue", "&7&oyour last edit");
        }

    }

    /**
     * The page number comes from the title; if that text is not a number, the stack trace is
     * printed and currentPage stays 0.
     */
    public void clicked(Player p, String name, String page, InteractGUI_EB gui){
        int currentPage = 0;
        try {
            currentPage = Integer.valueOf(StringConverter.decoloredString(page).split(" - Page ")[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String itemName = StringConverter.decoloredString(name);

        // The menu's own items are exact matches; a name containing "FOLDER: " opens that folder,
        // and any other item is a block.
        if(itemName.equals(StringConverter.decoloredString("&5&l▶ &dNext page"))) {
            // Next page and previous page reopen the same folder on the adjacent page.
            new ShowGUI(currentPage+1, p, gui.getActually("Path")).openGUISync(p);
        }
        else if(itemName.equals(StringConverter.decoloredString("&dPrevious page &5&l◀"))) {
            new ShowGUI(currentPage-1, p, gui.getActually("Path")).openGUISync(p);
        }
        else if(itemName.contains("FOLDER: ")){
            // The folder name is appended to the current path: "/blocks" plus "ores" gives
            // "/blocks/ores", opened at page 1.
            String newPath = gui.getActually("Path")+"/"+itemName.split("FOLDER: ")[1];
            new ShowGUI(1, p, newPath).openGUISync(p);

        }
        else if(itemName.equals(StringConverter.decoloredString("&ePath"))){
            // At the root "/blocks" the click does nothing.
            if(!gui.getActually("Path").equals("/blocks")){
                // Rebuild the parent folder path by dropping the last segment
                String[] split = gui.getActually("Path").split("/");
                String newPath = "/";
                // Skips the empty segment before the leading slash and drops the last segment:
                // "/blocks/ores/iron" splits into "", "blocks", "ores", "iron" and builds
                // "/blocks/ores/", and the next line removes the trailing slash.
                for(int i=0; i<split.length-1; i++){
                    if(!(i==0)){
                        newPath = newPath + split[i] +"/";
                    }
                }
                newPath = newPath.substring(0, newPath.length()-1);
                // The parent folder opens at page 1.
                new ShowGUI(1, p, newPath).openGUISync(p);
            }

        }
        else if(itemName.equals(StringConverter.decoloredString("&4&l▶ &cExit"))) p.closeInventory();
        else if(itemName.equals(StringConverter.decoloredString("&3&l✦ &bReturn to your last edit"))) {
            // Reopens the editor cached for this player; the button is only added when such an
            // entry exists.
            BlockGUI blockGUI = BlockGUIManager.getInstance().getCache().get(p);
            blockGUI.openGUISync(p);
        }
        else if(itemName.equals(StringConverter.decoloredString("&2&l✚ &aNew ExecutableBlock"))) {
            // Creation is refused when 25 or more blocks are loaded and
            // PlaceholderAPI.isLotOfWork() is true; otherwise the menu closes and the player sends
            // "/eb create" through chat.
            if((ExecutableBlockManager.getInstance().getLoadedObjects().size() >= 25 ) && PlaceholderAPI.isLotOfWork()) p.sendMessage(StringConverter.coloredString("&4&l[ExecutableBlocks] &cREQUIRE PREMIUM: to add more than 25 blocks you need the premium version"));
            else {
                p.closeInventory();
                p.chat("/eb create");
            }
        }
        else if(itemName.equals(StringConverter.decoloredString("&5&l✚ &dDefault Premium blocks"))) {
            // Opens the default block list at page 1.
            new DefaultBlocksGUI(p).openGUISync(p);
        }
        else{
            try {
                // Any other item is taken as a block: the text after "ID: " is looked up and
                // opened for editing, and a NullPointerException is printed instead of thrown.
                BlockGUIManager.getInstance().startEditing(p, ExecutableBlockLoader.getInstance().getObjectById(itemName.split("ID: ")[1], false).get());
            }catch(NullPointerException err) {
                err.printStackTrace();
            }

        }
    }


    /**
     * An item whose name contains "ID" gets a confirmation step: the player receives a clickable
     * message that puts "/eb delete <id> confirm" into the chat box, so the deletion is left to
     * that command.
     */
    public void shiftLeftClicked(Player p, String name) {
        String itemName = StringConverter.decoloredString(name);
        if(itemName.contains("ID")){
            p.closeInventory();
            String id = itemName.split("ID: ")[1];
            p.sendMessage(StringConverter.coloredString("&4[ExecutableBlocks] &cHey you want delete the block: &6"+ id));
            TextComponent delete = new TextComponent(StringConverter.coloredString("&4&l[&c&lCLICK HERE TO DELETE&4&l]"));
            delete.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/eb delete "+ id + " confirm"));
            delete.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(StringConverter.coloredString("&4Click here to delete this block")).create() ) );
            p.spigot().sendMessage(delete);
            // Resends the inventory to the client after the click.
            p.updateInventory();
        }
    }

    /**
     * Gives the block named by the text after "ID: " through GiveCommand.simpleGive and confirms
     * it with a message.
     */
    public void shiftRightClicked(Player p, String name){
        String itemName = StringConverter.decoloredString(name);
        if(itemName.contains("ID")){
            String id = itemName.split("ID: ")[1];
            GiveCommand gc = new GiveCommand();
            gc.simpleGive(p, ExecutableBlockLoader.getInstance().getObjectById(id, false).get());
            p.sendMessage(StringConverter.coloredString("&2&l[ExecutableBlocks] &aYou received &e"+ id));
        }
    }


    public static int getIndex() {
        return index;
    }

    /**
     * Both constructors call this before loadBlocks, which reads the value.
     */
    public static void setIndex(int index) {
        ShowGUI.index = index;
    }


}
