// Stand-in for the maker's shared library: may this player break this block (no protection plug-in: yes when online, in a loaded world).
package com.solviren.score.utils.safebreak;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.block.Block;

public class SafeBreak {
    public static boolean verifSafeBreak(UUID player, Block block) {
        return Bukkit.getPlayer(player) != null && block != null && Bukkit.getWorld(block.getWorld().getName()) != null;
    }
}
