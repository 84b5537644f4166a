// Stand-in for the maker's shared library: holds an item meta while several writers change it.
package com.solviren.score.utils;

import org.bukkit.inventory.meta.ItemMeta;

public class DynamicMeta {
    private final ItemMeta meta;

    public DynamicMeta(ItemMeta meta) {
        this.meta = meta;
    }

    /** Null for an item without meta (AIR). */
    public ItemMeta getMeta() {
        return meta;
    }
}
