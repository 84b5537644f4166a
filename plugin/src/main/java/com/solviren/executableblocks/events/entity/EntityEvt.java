package com.solviren.executableblocks.events.entity;

import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlacedManager;
import com.solviren.executableblocks.events.EventInfos;
import com.solviren.executableblocks.events.EventsManager;
import com.solviren.score.SCore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Routes projectile hits, falling-block moves and player deaths to the executable block at the
 * affected block, if there is one.
 */
public class EntityEvt implements Listener {

	@EventHandler
	public void onProjectileHitEvent(ProjectileHitEvent e) {

		Block block = null;
		if ((block = e.getHitBlock()) != null) {
			Location bLoc = block.getLocation();
			// Placed blocks are looked up by block centre: a block at (10, 64, -3) is found at
			// (10.5, 64.5, -2.5).
			bLoc = bLoc.add(0.5, 0.5, 0.5);
			ExecutableBlockPlaced eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
			if (eBP == null)
				return;

			EventInfos eInfo = new EventInfos(e, e);
			eInfo.setTargetEntity(e.getEntity());
			EventsManager.getInstance().manage(eBP, eInfo);
		}
	}

	/**
	 * Falling-block entity id to the executable block it carries. An entry is added when a fall
	 * starts and removed when the same entity changes a block again or when the timer removes the block.
	 */
	private Map<UUID, ExecutableBlockPlaced> fallBlocks = new HashMap<>();

	@EventHandler
	public void onEntityChangeBlockEvent(EntityChangeBlockEvent e) {

		Entity ent = e.getEntity();
		// The entity's own block position is used, not the event block, so a landing maps to where
		// the entity stands.
		Block block = ent.getLocation().getBlock();
		Location bLoc = block.getLocation();
		bLoc = bLoc.add(0.5, 0.5, 0.5);
		UUID entUUID = ent.getUniqueId();

		if (this.fallBlocks.containsKey(entUUID)) {
			// The falling block has landed: move the executable block to its new location

			ExecutableBlockPlaced exBP = fallBlocks.get(entUUID);
			// Removed before setLocation and re-added after it, so the block is registered again
			// at the landing position.
			ExecutableBlockPlacedManager.getInstance().removeExecutableBlockPlaced(exBP);
			exBP.setLocation(bLoc);
			ExecutableBlockPlacedManager.getInstance().addExecutableBlockPlaced(exBP);

			fallBlocks.remove(entUUID);
			return;
		}

		ExecutableBlockPlaced eBP;
		if ((eBP = ExecutableBlockPlacedManager.getInstance().getExecutableBlockPlaced(bLoc)) == null)
			return;

		// Only falling blocks are tracked; other entities that change a tracked block are ignored.
		if (!(ent instanceof FallingBlock))
			return;
		// The falling block is near a executableBlockPlaced

		this.fallBlocks.put(entUUID, eBP);
		// If the falling block has not landed by the time this task runs,
		// the executable block is removed
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {
				if (fallBlocks.containsKey(entUUID)) {
					ExecutableBlockPlacedManager.getInstance().removeExecutableBlockPlaced(eBP);
					fallBlocks.remove(entUUID);
				}
			}
		};
		runnable.runTaskLater(SCore.getPlugin(), 400);
		// The executable block is removed 20 sec after the start of the fall if it has not landed
	}

	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Location pLoc = p.getLocation();
		// The block under the player's feet: standing at y 64.0 looks up the block at y 63.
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
