/*
 * Tags an item stack with an executable block's identification, stored as a string in its
 * persistent data under "EB-ID". This happens only when a block with the given ID is loaded and
 * the server is not 1.12 or 1.13; otherwise the stack is returned as given.
 */
package com.solviren.executableblocks.blocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableitems.items.ExecutableItemBuilder;
import com.solviren.score.SCore;

import java.util.Optional;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.Nullable;

public class ExecutableBlocksBuilder {


    public static ItemStack builderForOraxen(ItemStack item, String EB_ID, @Nullable Player owner) {
        Optional<ExecutableBlock> oOpt = ExecutableBlockManager.getInstance().getLoadedObjectWithID(EB_ID);
        if (oOpt.isPresent() && !SCore.is1v12() && !SCore.is1v13()) {
            ExecutableBlock eB = oOpt.get();

            if (eB.getEi() != null && SCore.hasExecutableItems)
                item = ExecutableItemBuilder.builderForOraxen(item, eB.getEi().getId(), owner);

            // The meta is read only after the optional item-builder call, so that call's changes
            // are kept and the block tag is added on top.
            ItemMeta itemMeta = item.getItemMeta();
            NamespacedKey ebIdKey = new NamespacedKey(ExecutableBlocks.getPluginSt(), "EB-ID");
            itemMeta.getPersistentDataContainer().set(ebIdKey, PersistentDataType.STRING, eB.getIdentification());
            item.setItemMeta(itemMeta);
        }

        return item;
    }
}
