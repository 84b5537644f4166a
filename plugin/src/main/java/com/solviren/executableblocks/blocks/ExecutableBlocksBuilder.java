/*
 * Stamps an item stack with the persistent "EB-ID" tag of the loaded block that is linked to the
 * given executable item ID. When ExecutableItems is present, that plugin builds the item first.
 * The stack comes back unchanged if no loaded block links that item, or if SCore reports is1v12 or
 * is1v13.
 */
package com.solviren.executableblocks.blocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableitems.items.ExecutableItemBuilder;
import com.solviren.score.SCore;

import javax.annotation.Nullable;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ExecutableBlocksBuilder {

    public static ItemStack builderForOraxen(ItemStack item, String EB_ID, @Nullable Player owner){
        ExecutableBlock eB = ExecutableBlockManager.getInstance().getLoadedBlockWithExecutableItem(EB_ID);
        if(eB == null || SCore.is1v12() || SCore.is1v13()) return item;

        // The returned stack replaces item, so the tag is added to the stack that
        // ExecutableItemBuilder produced.
        if(eB.getEi()!= null && SCore.hasExecutableItems) item = ExecutableItemBuilder.builderForOraxen(item, eB.getEi().getID(), owner);

        ItemMeta itemMeta = item.getItemMeta();
        NamespacedKey key = new NamespacedKey(ExecutableBlocks.getPluginSt(),"EB-ID");
        itemMeta.getPersistentDataContainer().set(key, PersistentDataType.STRING, eB.getIdentification());
        item.setItemMeta(itemMeta);

        return item;
    }
}
