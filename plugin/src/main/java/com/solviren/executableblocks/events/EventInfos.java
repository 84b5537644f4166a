/*
 * Bundles the context of one triggering event: the Bukkit event, the player, entity and block
 * involved, the block's previous material and state string, click detail, damage cause, block face
 * and a flag. Fields start empty and are filled through setters by the code building it. The has
 * methods report whether a value was set, testing null for objects and emptiness for the two
 * strings.
 */
package com.solviren.executableblocks.events;

import com.solviren.executableblocks.blocks.activators.DetailedClick;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventInfos {
	private Event event;
	private Event eventSource;

	private Player targetPlayer;
	private Entity targetEntity;
	private Block targetBlock;

	private Material oldMaterialBlock;
	private String oldStatesBlock;
	private DetailedClick detailedClick;
	private EntityDamageEvent.DamageCause damageCause;
	
	/**
	 * Not set by the constructor, so it starts false; clone copies it.
	 */
	private boolean isEventCallByMineinCube;

	private String blockface;

	/**
	 * Both event and eventSource start as the given event, and setEvent later changes only the
	 * current one, so getEventSource keeps the original. The two strings start empty rather than
	 * null, which their has checks rely on; passing null to setBlockface or setOldStatesBlock
	 * would make those checks throw.
	 */
	public EventInfos(Event event) {

		this.targetPlayer = null;
		this.targetEntity = null;
		this.targetBlock = null;
		this.oldMaterialBlock = null;
		this.oldStatesBlock = "";
		this.detailedClick = null;
		this.damageCause = null;

		this.blockface = "";
		this.eventSource = event;
		this.event = eventSource;
	}

	/**
	 * Builds the copy from eventSource, so the clone's event goes back to the source even if
	 * setEvent had replaced it. The referenced objects are shared, not copied.
	 */
	@Override
	public EventInfos clone() {
		EventInfos eInfos = new EventInfos(this.eventSource);
		eInfos.setTargetPlayer(this.targetPlayer);
		eInfos.setTargetEntity(this.targetEntity);
		eInfos.setTargetBlock(this.targetBlock);
		eInfos.setOldMaterialBlock(this.oldMaterialBlock);
		eInfos.setOldStatesBlock(this.oldStatesBlock);
		eInfos.setDetailedClick(this.detailedClick);
		eInfos.setDamageCause(damageCause);
		eInfos.setBlockface(this.blockface);
		eInfos.setEventCallByMineinCube(this.isEventCallByMineinCube);

		return eInfos;
	}


	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public Player getTargetPlayer() {
		return targetPlayer;
	}

	public void setTargetPlayer(Player targetPlayer) {
		this.targetPlayer = targetPlayer;
	}

	public boolean hasTargetPlayer() {
		return this.targetPlayer != null;
	}

	public Entity getTargetEntity() {
		return targetEntity;
	}

	public void setTargetEntity(Entity targetEntity) {
		this.targetEntity = targetEntity;
	}

	public boolean hasTargetEntity() {
		return this.targetEntity != null;
	}

	public Block getTargetBlock() {
		return targetBlock;
	}

	public void setTargetBlock(Block targetBlock) {
		this.targetBlock = targetBlock;
	}

	public boolean hasTargetBlock() {
		return this.targetBlock != null;
	}

	public Material getOldMaterialBlock() {
		return oldMaterialBlock;
	}

	public void setOldMaterialBlock(Material oldMaterialBlock) {
		this.oldMaterialBlock = oldMaterialBlock;
	}

	public boolean hasOldMaterialBlock() {
		return this.oldMaterialBlock != null;
	}

	public DetailedClick getDetailedClick() {
		return detailedClick;
	}

	public void setDetailedClick(DetailedClick detailedClick) {
		this.detailedClick = detailedClick;
	}

	public boolean hasDetailedClick() {
		return this.detailedClick != null;
	}

	public String getBlockface() {
		return blockface;
	}

	public void setBlockface(String blockface) {
		this.blockface = blockface;
	}

	public boolean hasBlockface() {
		// An empty string means no face, so the constructor's default reads as absent.
		return !this.blockface.isEmpty();
	}

	public Event getEventSource() {
		return eventSource;
	}

	public void setEventSource(Event eventSource) {
		this.eventSource = eventSource;
	}

	public boolean hasDamageCause() {
		return damageCause != null;
	}

	public EntityDamageEvent.DamageCause getDamageCause() {
		return damageCause;
	}

	public void setDamageCause(EntityDamageEvent.DamageCause damageCause) {
		this.damageCause = damageCause;
	}


	public boolean hastOldStatesBlock() {
		// Same empty-means-unset rule as the block face.
		return !this.oldStatesBlock.isEmpty();
	}


	public String getOldStatesBlock() {
		return oldStatesBlock;
	}


	public void setOldStatesBlock(String oldStatesBlock) {
		this.oldStatesBlock = oldStatesBlock;
	}


	public boolean isEventCallByMineinCube() {
		return isEventCallByMineinCube;
	}

	public void setEventCallByMineinCube(boolean isEventCallByMineinCube) {
		this.isEventCallByMineinCube = isEventCallByMineinCube;
	}
	
	
}
