// Stand-in for the ItemsAdder plug-in's custom block API: blocks from plugins/ItemsAdder/items.yml, placed as their material.
package dev.lone.itemsadder.api;

import com.solviren.score.usedapi.PluginItems;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class CustomBlock {
    private final ItemStack item;
    private Block block;

    private CustomBlock(ItemStack item) {
        this.item = item;
    }

    /** Null when the id is unknown. */
    public static CustomBlock getInstance(String namespacedId) {
        return PluginItems.item("ItemsAdder", namespacedId).map(CustomBlock::new).orElse(null);
    }

    public ItemStack getItemStack() {
        return item.clone();
    }

    public CustomBlock place(Location location) {
        block = location.getBlock();
        block.setType(item.getType());
        return this;
    }

    public Block getBlock() {
        return block;
    }
}
