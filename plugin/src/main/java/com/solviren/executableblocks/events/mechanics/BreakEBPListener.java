package com.solviren.executableblocks.events.mechanics;

import com.solviren.executableblocks.events.activators.PlayerBreakBlockListener;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * A player breaking a placed copy, as a block or by hitting one of its display entities: the
 * break activators run, then (unless cancelled) the copy breaks and drops its own item.
 */
public class BreakEBPListener implements Listener {

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreakEvent(BlockBreakEvent e) {
        Optional<ExecutableBlockPlaced> eBP = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(e.getBlock());
        if (!eBP.isPresent() || !canBreak(e, eBP.get(), e.getPlayer())) return;
        PlayerBreakBlockListener.activatorBreak(e);
        if (e.isCancelled()) return;
        // The copy drops its own item instead of the vanilla one.
        e.setDropItems(false);
        eBP.get().breakBlock(e.getPlayer(), true, e.getPlayer().getInventory().getItemInMainHand(), ExecutableBlockPlaced.BreakMethod.PLAYER);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player)) return;
        Player player = (Player) e.getDamager();
        Optional<ExecutableBlockPlaced> eBP = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(e.getEntity());
        if (!eBP.isPresent() || !canBreak(e, eBP.get(), player)) return;
        PlayerBreakBlockListener.activatorBreak(e);
        boolean cancelled = e.isCancelled();
        // The entities of a copy take no damage.
        e.setCancelled(true);
        if (!cancelled) eBP.get().breakBlock(player, true, player.getInventory().getItemInMainHand(), ExecutableBlockPlaced.BreakMethod.PLAYER);
    }

    /**
     * The player needs the block's permission and, when the block asks for it, the right item
     * in hand; otherwise the event is cancelled. A copy whose block is no longer loaded is just
     * removed and the event goes on as a vanilla one.
     */
    private boolean canBreak(Cancellable e, ExecutableBlockPlaced eBP, Player player) {
        ExecutableBlock eB = eBP.getExecutableBlock();
        if (eB == null) {
            eBP.remove();
            return false;
        }
        if (eB.hasBlockPerm(player, true) && eB.getOnlyBreakableWithEI().isValid(player.getInventory().getItemInMainHand())) return true;
        e.setCancelled(true);
        return false;
    }
}
