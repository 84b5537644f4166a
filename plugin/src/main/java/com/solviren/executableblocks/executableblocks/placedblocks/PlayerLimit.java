/*
 * Decides whether a player may place another executable block by comparing counts from
 * ExecutableBlocksPlacedManager against limits read from the player's permissions. A global limit
 * comes from executableblocks.limit.N or eb.limit.N, and a per-block limit from
 * executableblocks.block.<id>.limit.N or eb.block.<id>.limit.N; -1 stands for no limit.
 */
package com.solviren.executableblocks.executableblocks.placedblocks;

import com.solviren.score.utils.numbers.NTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class PlayerLimit {

    public static class PlayerLimitResult{
        public boolean canPlaceMoreBlocks = true;
        /**
         * Stays -1 unless placement is refused, so an allowed result does not carry the limit that
         * applies.
         */
        public int limit = -1;
    }

    public static PlayerLimitResult canPlaceMoreBlocks(Player player, Optional<String> idOpt){

        PlayerLimitResult playerLimitResult = new PlayerLimitResult();

        int nbBlocks = ExecutableBlocksPlacedManager.getInstance().getAmountOfExecutableBlocksPlacedBy(player.getUniqueId());
        int limit = getPlayerLimit(player);

        // The global limit is checked first; e.g. with eb.limit.5 and five blocks placed, the
        // result is refused with limit 5 and the per-block check is skipped.
        if(nbBlocks >= limit && limit != -1) {
            playerLimitResult.canPlaceMoreBlocks = false;
            playerLimitResult.limit = limit;
            return playerLimitResult;
        } else if(idOpt.isPresent()){
            // This count covers only this player's blocks with the given id, and it is checked
            // against that id's own limit.
            nbBlocks = ExecutableBlocksPlacedManager.getInstance().getAmountOfExecutableBlocksPlacedBy(player.getUniqueId(), idOpt.get());
            limit = getPlayerLimit(player, idOpt.get());

            if(nbBlocks >= limit && limit != -1) {
                playerLimitResult.canPlaceMoreBlocks = false;
                playerLimitResult.limit = limit;
                return playerLimitResult;
            }
        }

        return playerLimitResult;
    }

    public static int getPlayerLimit(Player player){
        Set<PermissionAttachmentInfo> perms = player.getEffectivePermissions();

        int max = -1;

        List<String> possibilities = new ArrayList<>();

        possibilities.add("executableblocks.limit.");
        possibilities.add("eb.limit.");

        for(PermissionAttachmentInfo perm : perms){
            for(String possibility : possibilities) {
                if (perm.getValue() && perm.getPermission().startsWith(possibility)) {
                    String[] split = perm.getPermission().split("\\.");
                    // Both prefixes hold two dots, so index 2 is the number; e.g. eb.limit.3 and
                    // executableblocks.limit.10 together give 10, the highest one. Only
                    // permissions set to true count, and segments for which NTools.getInteger
                    // yields nothing are skipped.
                    Optional<Integer> limit = NTools.getInteger(split[2]);
                    if(limit.isPresent())
                        if(max < limit.get()) max = limit.get();
                }
            }
        }
        return max;
    }

    public static int getPlayerLimit(Player player, String id){
        Set<PermissionAttachmentInfo> perms = player.getEffectivePermissions();

        int max = -1;

        List<String> possibilities = new ArrayList<>();

        possibilities.add("executableblocks.block." + id.toLowerCase() + ".limit.");
        possibilities.add("eb.block." + id.toLowerCase() + ".limit.");

        for(PermissionAttachmentInfo perm : perms){
            for(String possibility : possibilities) {
                if (perm.getValue() && perm.getPermission().startsWith(possibility)) {
                    String[] split = perm.getPermission().split("\\.");
                    // Here the number is the fifth segment: eb.block.mine.limit.2 splits into eb,
                    // block, mine, limit and 2.
                    Optional<Integer> limit = NTools.getInteger(split[4]);
                    if(limit.isPresent())
                        if(max < limit.get()) max = limit.get();
                }
            }
        }
        return max;
    }
}
