/*
 * Turns placements of executable-block items into registered placed executable blocks. The
 * BlockPlaceEvent handler reads the held item and, for ItemsAdder-imported blocks, waits 2 before
 * continuing, so that the real block exists first. continueToPlace then checks the world whitelist
 * and the player limit, creates the placed block, and forwards the event to
 * PlayerBlockPlaceListerner, removing the placed block again if the event ends up cancelled. The
 * PlayerInteractEvent handler covers right-clicks with held items whose material is not a block.
 * It runs the same checks, builds a synthetic BlockPlaceEvent against the clicked block, and
 * removes one matching item a tick later.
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
import com.solviren.executableblocks.executableblocks.placedblocks.PlayerLimit;
import com.solviren.score.utils.place.OverrideMode;
import com.solviren.score.SCore;
import com.solviren.score.SolvirenDev;
import com.solviren.score.configs.messages.MessageMain;
import com.solviren.score.utils.CreationType;
import com.solviren.score.utils.messages.SendMessage;
import com.solviren.score.utils.strings.StringConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

public class PlaceEBPListener implements Listener {

    /**
     * Locations whose placement still showed air, each kept for a delay of 2. A second such event
     * at the same location inside that window returns early; the list is shared by all events on
     * this listener.
     */
    private List<Location> firstPlace = new ArrayList<>();
    private static boolean DEBUG = true;

    /**
     * At HIGHEST priority this runs after lower-priority listeners, and events they already
     * cancelled are skipped.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlaceEvent(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        Block b = e.getBlockPlaced();

        SolvirenDev.testMsg("BlockPlaceEvent >> 0 " + e.isCancelled(), DEBUG);

        // Only air results are tracked. The first event at a location carries on below, while a
        // repeat inside the window stops here.
        if (b.getType().isAir()) {
            if (firstPlace.contains(b.getLocation())) return;
            firstPlace.add(b.getLocation());
            BukkitRunnable runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    firstPlace.remove(b.getLocation());
                }
            };
            SCore.schedulerHook.runTask(runnable, 2);
        }
        SolvirenDev.testMsg("BlockPlaceEvent >> 1 ", DEBUG);

        // The held item is cloned so that later changes to the stack do not affect the object
        // built from it.
        ItemStack is = e.getPlayer().getInventory().getItem(e.getHand()).clone();
        ExecutableBlockObject nEBO = new ExecutableBlockObject(is);
        if (!nEBO.isValid()) return;

        // For ItemsAdder imports the check waits 2. If the block is still air by then, nothing is
        // registered; otherwise the event is uncancelled and processing continues. Other creation
        // types continue at once.
        if (nEBO.getConfig().getCreationType().getValue().get() == CreationType.IMPORT_FROM_ITEMS_ADDER) {
            BukkitRunnable runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    SolvirenDev.testMsg("BlockPlaceEvent >> 1.8 ITEMSADDER >>> " + b.getType() + " e cancelled " + e.isCancelled(), DEBUG);
                    if (b.getType().isAir()) return;
                    e.setCancelled(false);
                    continueToPlace(nEBO, e, p, b);
                }
            };
            SCore.schedulerHook.runTask(runnable, 2);
        } else continueToPlace(nEBO, e, p, b);
    }

    /**
     * Applies the whitelist and limit checks, creates the placed executable block at b, and runs
     * the activator on the real event. Each refusal cancels the event and sends the player the
     * matching message.
     */
    public void continueToPlace(ExecutableBlockObject nEBO, BlockPlaceEvent e, Player p, Block b) {
        SolvirenDev.testMsg("BlockPlaceEvent >> 2", DEBUG);
        ExecutableBlock eB = nEBO.getConfig();

        if (!GeneralConfig.getInstance().getWhitelistedWorlds().isEmpty() && !GeneralConfig.getInstance().getWhitelistedWorlds().contains(b.getWorld().getName())) {
            SendMessage.sendMessageNoPlch(p, StringConverter.replaceVariable(MessageMain.getInstance().getMessage(ExecutableBlocks.plugin, Message.NOT_WHITELISTED_WORLD), p
                    .getName(), "", "", 0));
            e.setCancelled(true);
            return;
        }
        SolvirenDev.testMsg("BlockPlaceEvent >> 3", DEBUG);

        PlayerLimit.PlayerLimitResult plr = PlayerLimit.canPlaceMoreBlocks(p, Optional.of(eB.getId()));
        if (!plr.canPlaceMoreBlocks) {
            SendMessage.sendMessageNoPlch(p, StringConverter
                    .replaceVariable(MessageMain.getInstance().getMessage(ExecutableBlocks.plugin, Message.PLAYER_LIMIT), p.getName(), "", plr.limit + "", 0));
            e.setCancelled(true);
            return;
        }
        SolvirenDev.testMsg("BlockPlaceEvent >> 4 ", DEBUG);

        // If creation yields nothing, the handler returns and the event is left untouched.
        Optional<ExecutableBlockPlaced> eBP = nEBO.createExecutableBlockPlaced(b.getLocation(), false, OverrideMode.KEEP_EXISTING, p, null, new InternalData().setOwnerUUID(p
                .getUniqueId()));
        if (!eBP.isPresent()) return;

        SolvirenDev.testMsg("BlockPlaceEvent >> 5 ", DEBUG);
        PlayerBlockPlaceListerner.onBlockPlaceEvent(e, eBP.get());
        // Activator listeners may cancel the event; the placed block created above is then removed
        // so it does not outlive the refused placement.
        if (e.isCancelled()) {
            eBP.get().remove();
            return;
        }
        SolvirenDev.testMsg("BlockPlaceEvent >> 6 ", DEBUG);
    }

    /**
     * Handles right-clicks on a block where use of the clicked block is not ALLOW, for items whose
     * material is not a block.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlaceEvent(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Action action = e.getAction();
        SolvirenDev.testMsg("PlayerInteractListener >> 0 " + e.useInteractedBlock() + " >> " + action, DEBUG);

        if (action.equals(Action.RIGHT_CLICK_BLOCK) && !e.useInteractedBlock().equals(Event.Result.ALLOW)) {
            SolvirenDev.testMsg("PlayerInteractListener >> 1 ", DEBUG);

            Block against = e.getClickedBlock();
            // The new block goes on the neighbour of the clicked face, for example the block above
            // when the top face is clicked.
            Block b = against.getRelative(e.getBlockFace());
            ItemStack is = e.getPlayer().getInventory().getItem(e.getHand()).clone();
            // Block materials return here; they reach the BlockPlaceEvent handler when actually
            // placed, so the same item is not registered twice.
            if (is.getType().isBlock()) return;

            SolvirenDev.testMsg("PlayerInteractListener >> 3 ", DEBUG);

            ExecutableBlockObject nEBO = new ExecutableBlockObject(is);
            if (!nEBO.isValid()) return;
            SolvirenDev.testMsg("PlayerInteractListener >> 4 ", DEBUG);
            ExecutableBlock eB = nEBO.getConfig();

            // The checks repeat continueToPlace, but they run against the neighbour block b and
            // cancel the interact event instead.
            if (!GeneralConfig.getInstance().getWhitelistedWorlds().isEmpty() && !GeneralConfig.getInstance().getWhitelistedWorlds().contains(b.getWorld().getName())) {

                SendMessage.sendMessageNoPlch(p, StringConverter.replaceVariable(MessageMain.getInstance()
                        .getMessage(ExecutableBlocks.plugin, Message.NOT_WHITELISTED_WORLD), p.getName(), "", "", 0));
                e.setCancelled(true);
                return;
            }

            SolvirenDev.testMsg("PlayerInteractListener >> 5 ", DEBUG);
            PlayerLimit.PlayerLimitResult plr = PlayerLimit.canPlaceMoreBlocks(p, Optional.of(eB.getId()));
            if (!plr.canPlaceMoreBlocks) {
                SendMessage.sendMessageNoPlch(p, StringConverter
                        .replaceVariable(MessageMain.getInstance().getMessage(ExecutableBlocks.plugin, Message.PLAYER_LIMIT), p.getName(), "", plr.limit + "", 0));
                e.setCancelled(true);
                return;
            }
            SolvirenDev.testMsg("PlayerInteractListener >> 6 ", DEBUG);

            Optional<ExecutableBlockPlaced> eBP = nEBO.createExecutableBlockPlaced(b.getLocation(), false, OverrideMode.KEEP_EXISTING, p, null, new InternalData().setOwnerUUID(p
                    .getUniqueId()));
            if (!eBP.isPresent()) return;
            SolvirenDev.testMsg("PlayerInteractListener >> 7 ", DEBUG);

            // The synthetic event uses the cloned item, the clicked block as the block placed
            // against, canBuild true and the main-hand slot.
            BlockPlaceEvent bP = new BlockPlaceEvent(b, b.getState(), against, is, p, true, EquipmentSlot.HAND);
            PlayerBlockPlaceListerner.onBlockPlaceEvent(bP, eBP.get());
            // A cancel on either the interact event or the synthetic event removes the placed
            // block, and no item is taken.
            if (e.isCancelled() || bP.isCancelled()) {
                eBP.get().remove();
                return;
            }

            // When object not block
            if (nEBO.getConfig().getCreationType().getValue().get() != CreationType.BASIC_CREATION) e.setCancelled(true);

            // One item matching the stack is removed from the inventory after a delay of 1.
            // removeItem matches similar items anywhere in the inventory, and no game-mode check
            // is made here.
            ItemStack toRemove = is.clone();
            toRemove.setAmount(1);
            BukkitRunnable runnable3 = new BukkitRunnable() {
                @Override
                public void run() {
                    PlayerInventory inv = p.getInventory();
                    inv.removeItem(toRemove);
                }
            };
            SCore.schedulerHook.runTask(runnable3, 1);
        }
    }
}
