/*
 * Keeps armor-stand titles in step with chunk loading. On unload, every entity in the chunk is
 * passed to the title manager for removal by UUID. On load, each placed block recorded for that
 * chunk has its title removed and then spawned again.
 */
package com.solviren.executableblocks.events;

import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.blocks.placedblocks.ExecutableBlockPlacedManager;
import com.solviren.executableblocks.blocks.title.ArmorStandTitleManager;

import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class EventBlockTitle implements Listener {

	@EventHandler
	public void onChunkUnloadEvent(ChunkUnloadEvent e) {
		// We remove all armorStand when the chunk is unload
		Chunk chunk = e.getChunk();
		for (Entity ent : chunk.getEntities()) {
			// Each entity's UUID is passed whatever its type, so the manager also receives
			// entities that are not titles.
			ArmorStandTitleManager.getInstance().remove(ent.getUniqueId());
		}
	}

	@EventHandler
	public void onChunkloadEvent(ChunkLoadEvent e) {

		// We respawn the titles of the placed blocks when the chunk is loaded
		Chunk chunk = e.getChunk();
		List<ExecutableBlockPlaced> list = ExecutableBlockPlacedManager.getInstance().getExecutableBlocksPlaced(chunk);

		for (ExecutableBlockPlaced eBP : list) {
			ArmorStandTitleManager.getInstance().remove(eBP);
			ArmorStandTitleManager.getInstance().spawn(eBP);
		}
	}
}
