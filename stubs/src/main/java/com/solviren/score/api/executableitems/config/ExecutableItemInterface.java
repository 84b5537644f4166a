// Stand-in for the maker's shared library: the API view of an item of the ExecutableItems plug-in.
package com.solviren.score.api.executableitems.config;

import java.util.Map;
import java.util.Optional;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface ExecutableItemInterface {
    String getId();

    ItemStack addExecutableItemInfos(ItemStack base, Optional<Player> owner);

    ItemStack buildItem(int amount, Optional<Integer> usage, Optional<Player> owner, Map<String, String> variables);
}
