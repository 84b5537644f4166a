/*
 * Lets a player place the held item against the Interaction entity of a placed executable block,
 * as if they had clicked a block face. The player's eye ray is traced against the Interaction's
 * bounding box, and the block to fill is derived from the hit point and face. An executable-block
 * item goes through the world whitelist and the per-player limit, is registered as a placed
 * executable block, and is passed through PlayerBlockPlaceListerner in a synthetic
 * BlockPlaceEvent, which is undone if cancelled. Any other block item just sets the block's type.
 * One item is taken from the main hand outside creative mode.
 */
package com.solviren.executableblocks.events.mechanics;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.configs.GeneralConfig;
import com.solviren.executableblocks.configs.messages.Message;
import com.solviren.executableblocks.events.activators.PlayerBlockPlaceListerner;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlockObject;
import com.solviren.score.sobject.InternalData;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.PlayerLimit;
import com.solviren.score.utils.place.OverrideMode;
import com.solviren.score.SCore;
import com.solviren.score.configs.messages.MessageMain;
import com.solviren.score.utils.messages.SendMessage;
import com.solviren.score.utils.safeplace.SafePlace;
import com.solviren.score.utils.strings.StringConverter;

import java.util.Optional;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;

public class PlaceBlockAgainstDisplays implements Listener {

    @EventHandler
    public void onPlayerInteractAtEntityEvent(PlayerInteractAtEntityEvent e) {
        // Interaction entities only exist from 1.19.4, so older servers skip this handler
        // entirely.
        if (!SCore.is1v19v4Plus()) return;
        Player p = e.getPlayer();
        Entity entity = e.getRightClicked();
        if (entity instanceof Interaction) {
            Optional<ExecutableBlockPlaced> eBPO = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(entity);
            // Only Interaction entities registered as part of a placed executable block are
            // handled; any other right-clicked entity is left alone.
            if (!eBPO.isPresent()) return;
            Interaction interaction = (Interaction) entity;
            // Casts from the eye along the look direction with a reach of 5; the result is null
            // when the ray misses the box, and nothing is placed.
            RayTraceResult result = interaction.getBoundingBox().rayTrace(p.getEyeLocation().toVector(), p.getEyeLocation().getDirection(), 5);
            if (result == null) {
                return;
            }

            Location location = result.getHitPosition().toLocation(p.getWorld());
            Block block = location.getBlock();
            BlockFace blockFace = result.getHitBlockFace();
            // The hit point lies on the box surface and getBlock floors it. If the box edges sit
            // on whole-block coordinates, a box spanning x 10 to 11 hit on its east face gives x
            // 11.0, which is already the outer block. A hit on the west face gives x 10.0, which
            // is still the display's own block, so the low-side faces (WEST, DOWN, NORTH) step one
            // block outward.
            if (blockFace == BlockFace.WEST || blockFace == BlockFace.DOWN || blockFace == BlockFace.NORTH) block = location.getBlock().getRelative(result.getHitBlockFace());

            // Stops when SafePlace rejects this player at the target block.
            if (!SafePlace.verifSafePlace(p.getUniqueId(), block)) return;

            ItemStack item = p.getInventory().getItemInMainHand();
            ExecutableBlockObject eBO = new ExecutableBlockObject(item);
            if (eBO.isValid()) {
                ExecutableBlock eB = eBO.getConfig();

                // An empty whitelist allows every world.
                if (!GeneralConfig.getInstance().getWhitelistedWorlds().isEmpty() && !GeneralConfig.getInstance().getWhitelistedWorlds().contains(block.getWorld().getName())) {
                    SendMessage.sendMessageNoPlch(p, StringConverter.replaceVariable(MessageMain.getInstance().getMessage(ExecutableBlocks.plugin, Message.NOT_WHITELISTED_WORLD), p.getName(), "", "", 0));
                    e.setCancelled(true);
                    return;
                }

                // The limit is checked per player for this block id, and plr.limit fills the
                // message.
                PlayerLimit.PlayerLimitResult plr = PlayerLimit.canPlaceMoreBlocks(p, Optional.of(eB.getId()));
                if (!plr.canPlaceMoreBlocks) {
                    SendMessage.sendMessageNoPlch(p, StringConverter
                            .replaceVariable(MessageMain.getInstance().getMessage(ExecutableBlocks.plugin, Message.PLAYER_LIMIT), p.getName(), "", plr.limit + "", 0));
                    e.setCancelled(true);
                    return;
                }

                // Failing to create the placed block ends the handler before the item is consumed.
                Optional<ExecutableBlockPlaced> eBP = eBO.createExecutableBlockPlaced(block.getLocation(), true, OverrideMode.KEEP_EXISTING, p, null, new InternalData().setOwnerUUID(p
                        .getUniqueId()));
                if (!eBP.isPresent()) return;

                // The display's own block is passed as the block placed against, so the activator
                // logic sees an ordinary placement.
                BlockPlaceEvent bP = new BlockPlaceEvent(block, block.getState(), eBPO.get().getLocation().getBlock(), item, p, true, EquipmentSlot.HAND);
                PlayerBlockPlaceListerner.onBlockPlaceEvent(bP, eBP.get());
                // A cancel on either event removes the just-created placed block, and the item is
                // kept.
                if (e.isCancelled() || bP.isCancelled()) {
                    eBP.get().remove();
                    return;
                }
            } else {
                // Non-executable items are placed only if their material is a block; setType fires
                // no place event.
                if (!item.getType().isBlock()) return;
                block.setType(item.getType());
            }

            // Reached by both branches: one item is taken from the main-hand stack, and creative
            // players keep theirs.
            if (p.getGameMode() != GameMode.CREATIVE) item.setAmount(item.getAmount() - 1);

        }
    }
}
