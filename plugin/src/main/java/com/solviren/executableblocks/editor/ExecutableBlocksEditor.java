/*
 * Six-row menu listing the loaded blocks one page at a time: the first five rows show icons, and
 * the last row holds arrow buttons that change the page and reopen the menu. The page number
 * belongs to the menu instance, and addPageButtons is shared with the placed-copies menu.
 */
package com.solviren.executableblocks.editor;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.score.menu.GUI;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The loaded blocks, 45 a page, each as its icon with its description; a click opens its editor.
 */
public class ExecutableBlocksEditor extends GUI {

    /**
     * 45 is five rows of nine; slots 45 to 53 stay free for the buttons.
     */
    static final int PAGE_SIZE = 45;
    private int page;

    public ExecutableBlocksEditor() {
        super("ExecutableBlocks", 54);
    }

    @Override
    public void refresh() {
        clear();
        List<ExecutableBlock> blocks = ExecutableBlocksManager.getInstance().getLoadedObjects();
        // Example: with 100 blocks, page 1 shows indexes 45 to 89 in slots 0 to 44, and page 2
        // shows 90 to 99.
        for (int i = page * PAGE_SIZE; i < blocks.size() && i < (page + 1) * PAGE_SIZE; i++) {
            ExecutableBlock block = blocks.get(i);
            ItemStack icon = block.getIconItem();
            ItemMeta meta = icon.getItemMeta();
            // The block's description replaces the icon's lore before the icon is shown.
            meta.setLore(block.getDescription());
            icon.setItemMeta(meta);
            setItem(i - page * PAGE_SIZE, icon, block::openEditor);
        }
        addPageButtons(this, page, blocks.size(), p -> { page--; open(p); }, p -> { page++; open(p); });
    }

    static void addPageButtons(GUI gui, int page, int size, Consumer<Player> previous, Consumer<Player> next) {
        // The previous button sits in the bottom-left slot and appears from page 1 on.
        if (page > 0) gui.setItem(45, button("§ePrevious page"), previous);
        // Next appears while items remain after this page: with 100 items, page 1 has it (90 <
        // 100) and page 2 does not (135 ≥ 100).
        if ((page + 1) * PAGE_SIZE < size) gui.setItem(53, button("§eNext page"), next);
    }

    private static ItemStack button(String name) {
        ItemStack item = new ItemStack(Material.ARROW);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
