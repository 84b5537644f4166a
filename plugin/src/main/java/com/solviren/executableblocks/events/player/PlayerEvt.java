/*
 * Routes player actions onto executable blocks: each handler finds the block the action concerns,
 * looks up a placed executable block at that block's centre, and returns early if there is none.
 * When one exists, the handler wraps the Bukkit event together with a trigger event in EventInfos,
 * marks the player as target and hands both to EventsManager. The trigger is either the Bukkit
 * event itself or a marker event (click, fall, sprint, jump) naming the action.
 */
package com.solviren.executableblocks.events.player;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlacedManager;
import com.solviren.executableblocks.checkversion.CheckVersion;
import com.solviren.executableblocks.events.EventInfos;
import com.solviren.executableblocks.events.EventsManager;

import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerEvt implements Listener {

	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent e) {

		Player target = e.getPlayer();
		Block block;
		if ((block = e.getClickedBlock()) != null) {

			// Bukkit fires one interact event per hand, so dropping the off-hand one dispatches
			// each click once; a null hand, as on physical actions such as pressure plates, is
			// dropped too.
			EquipmentSlot equipSlot = e.getHand();
			if (equipSlot == null || equipSlot.equals(EquipmentSlot.OFF_HAND))
				return;
			Action action = e.getAction();

			// Placed executable blocks are keyed by block centre, so the block corner is shifted
			// half a block on each axis, e.g. block (10, 64, -3) becomes (10.5, 64.5, -2.5).
			Location bLoc = block.getLocation();
			bLoc = bLoc.add(0.5, 0.5, 0.5);
			EventInfos eInfo;
			// Any action other than a right click on the block is reported as a left click.
			if (action == Action.RIGHT_CLICK_BLOCK)
				eInfo = new EventInfos(e, new PlayerRightClickEvent(target));
			else
				eInfo = new EventInfos(e, new PlayerLeftClickEvent(target));

			eInfo.setTargetPlayer(target);

			ExecutableBlockPlaced eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
			if (eBP == null)
				return;
			EventsManager.getInstance().manage(eBP, eInfo);
		}
	}

	@EventHandler
	public void onPlayerItemConsumeEvent(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();

		// Looks at the block under the feet: a player at y 64.0 standing on block 63 gives 63.0,
		// which resolves to block 63 and centre 63.5.
		Location pLoc = p.getLocation();
		pLoc = pLoc.subtract(0, 1, 0);
		Block block = pLoc.getBlock();
		Location bLoc = block.getLocation();
		bLoc = bLoc.add(0.5, 0.5, 0.5);

		ExecutableBlockPlaced eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
		if (eBP == null)
			return;

		EventInfos eInfo = new EventInfos(e, e);
		eInfo.setTargetPlayer(p);
		EventsManager.getInstance().manage(eBP, eInfo);

	}

	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		try {
			String cVer = CheckVersion.getVersion();
			String aVer = ExecutableBlocks.getPluginSt().getDescription().getVersion();
			if (p.isOp() && !cVer.equals(aVer)) {
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player target = e.getPlayer();
		Location go = e.getTo();

		// Unlike the other handlers, this uses the manager's near lookup on the destination
		// instead of an exact centre match.
		ExecutableBlockPlaced eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlacedNear(go);
		if (eBP == null)
			return;

		// One move can dispatch up to three events to the same executable block: the move itself,
		// then a fall, then a sprint.
		EventInfos eInfo = new EventInfos(e, e);
		eInfo.setTargetPlayer(target);
		EventsManager.getInstance().manage(eBP, eInfo);

		// Any drop in height between the two positions counts as falling, e.g. from y 65.2 to
		// 65.1.
		if (e.getFrom().getY() > e.getTo().getY()) {
			EventInfos eInfo2 = new EventInfos(e, new PlayerFallEvent(target));
			eInfo2.setTargetPlayer(target);
			EventsManager.getInstance().manage(eBP, eInfo2);
		}
		if (target.isSprinting()) {
			EventInfos eInfo2 = new EventInfos(e, new PlayerSprintEvent(target));
			eInfo2.setTargetPlayer(target);
			EventsManager.getInstance().manage(eBP, eInfo2);
		}
	}

	@EventHandler
	public void onPlayerStatisticIncrementEvent(PlayerStatisticIncrementEvent e) {
		// Other statistics are ignored; the lookup runs as a task on a later server tick, so the
		// player's position is read then and not when the statistic changes.
		if (e.getStatistic().equals(Statistic.JUMP)) {
			BukkitRunnable runnable = new BukkitRunnable() {

				public void run() {
					Player target = e.getPlayer();
					Location pLoc = target.getLocation();
					pLoc = pLoc.subtract(0, 1, 0);
					Block block = pLoc.getBlock();
					Location bLoc = block.getLocation();
					bLoc = bLoc.add(0.5, 0.5, 0.5);

					ExecutableBlockPlaced eBP;
					if ((eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc)) == null)
						return;
					// The statistic event travels along with a JumpEvent marker for the same
					// player.
					EventInfos eInfo = new EventInfos(e, new JumpEvent(e.getPlayer()));
					eInfo.setTargetPlayer(target);
					EventsManager.getInstance().manage(eBP, eInfo);
				}
			};
			runnable.runTask(ExecutableBlocks.getPluginSt());
		}
	}

	@EventHandler
	public void onPlayerToggleSneakEvent(PlayerToggleSneakEvent e) {
		// Only the start of sneaking triggers a dispatch; releasing sneak does nothing.
		if (e.isSneaking()) {
			Player p = e.getPlayer();

			Location pLoc = p.getLocation();
			pLoc = pLoc.subtract(0, 1, 0);
			Block block = pLoc.getBlock();
			Location bLoc = block.getLocation();
			bLoc = bLoc.add(0.5, 0.5, 0.5);

			ExecutableBlockPlaced eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
			if (eBP == null)
				return;
			EventInfos eInfo = new EventInfos(e, e);
			eInfo.setTargetPlayer(p);
			EventsManager.getInstance().manage(eBP, eInfo);
		}
	}

}
