// Stand-in for the maker's shared library: the API view of a custom block definition.
package com.solviren.score.api.executableblocks.config;

import com.solviren.score.features.custom.activators.group.ActivatorsFeature;
import java.util.Optional;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface ExecutableBlockInterface {
    boolean hasBlockPerm(Player player, boolean showError);

    ActivatorsFeature getActivators();

    ItemStack buildItem(int amount, Optional<Player> creator);
}
