// Stand-in for the maker's shared library: may this player place here (no protection plug-in: yes when online, in a loaded world).
package com.solviren.score.utils.safeplace;

import java.util.UUID;
import org.bukkit.block.Block;
import com.solviren.score.utils.safebreak.SafeBreak;

public class SafePlace {
    public static boolean verifSafePlace(UUID player, Block block) {
        return SafeBreak.verifSafeBreak(player, block);
    }
}
