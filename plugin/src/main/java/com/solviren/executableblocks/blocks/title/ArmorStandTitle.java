/*
 * Spawns an invisible, small, gravity-free marker armor stand half a block above a location so its
 * visible custom name floats as a title.
 */
package com.solviren.executableblocks.blocks.title;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class ArmorStandTitle {
	
	ArmorStand armorStand;
	String title = "§e§lMY CUSTOM TITLE";
	double titleAjustement = 0.5;
	
	public ArmorStandTitle() {}
	
	public void spawn(Location loc) {
		// Changes the caller's Location itself, so reusing it for another spawn stacks the offset.
		loc.setY(loc.getY()+titleAjustement);
		// Only the most recently spawned stand is kept here.
		this.armorStand = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
		this.armorStand.setSmall(true);
		this.armorStand.setGravity(false);
		this.armorStand.setVisible(false);
		this.armorStand.setMarker(true);
		this.armorStand.setCustomName("§e§lMY CUSTOM TITLE");
		this.armorStand.setCustomNameVisible(true);
		this.armorStand.setInvulnerable(true);

	}

}
