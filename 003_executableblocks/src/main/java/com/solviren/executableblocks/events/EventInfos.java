/*
 * Carries the context of one triggering event through the block handling: the event that started
 * it, the player, entity and block it targets, the block's previous material and state string, the
 * click detail, damage cause, block face and a flag set by callers. Every optional field starts
 * empty and is filled through its setter by whoever builds the object, so readers test presence
 * rather than null. clone builds a new instance from the source event and copies each optional and
 * the flag. Setting a field on the copy leaves the original untouched, though both still refer to
 * the same player, entity and block objects.
 */
package com.solviren.executableblocks.events;

import com.solviren.executableblocks.blocks.activators.DetailedClick;

import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;

public class EventInfos {

    /**
     * The event currently being handled. It starts equal to eventSource and may be replaced
     * through setEvent, while eventSource keeps the original.
     */
    private Event event;
    private Event eventSource;
    private Optional<Player> targetPlayer;
    private Optional<Entity> targetEntity;
    private Optional<Block> targetBlock;
    private Optional<Material> oldMaterialBlock;
    private Optional<String> oldStatesBlock;
    private Optional<DetailedClick> detailedClick;
    private Optional<EntityDamageEvent.DamageCause> damageCause;
    /**
     * Not set by the constructor, so it is false until setEventCallByMineinCube is called.
     */
    private boolean isEventCallByMineinCube;
    private Optional<String> blockface;

    public EventInfos(Event eventSource) {
        this.eventSource = eventSource;
        this.event = eventSource;
        // Each optional starts empty rather than null, so a getter returns null only if a setter
        // was passed null.
        this.targetPlayer = Optional.ofNullable(null);
        this.targetEntity = Optional.ofNullable(null);
        this.targetBlock = Optional.ofNullable(null);
        this.oldMaterialBlock = Optional.ofNullable(null);
        this.oldStatesBlock = Optional.ofNullable(null);
        this.detailedClick = Optional.ofNullable(null);
        this.damageCause = Optional.ofNullable(null);
        this.blockface = Optional.ofNullable(null);

    }

    @Override
    public EventInfos clone() {
        // The constructor sets both event and eventSource to eventSource, so the copy's event is
        // the source event even if setEvent changed it on this instance.
        EventInfos eInfos = new EventInfos(eventSource);
        eInfos.setTargetPlayer(targetPlayer);
        eInfos.setTargetEntity(targetEntity);
        eInfos.setTargetBlock(targetBlock);
        eInfos.setOldMaterialBlock(oldMaterialBlock);
        eInfos.setOldStatesBlock(oldStatesBlock);
        eInfos.setDetailedClick(detailedClick);
        eInfos.setDamageCause(damageCause);
        eInfos.setBlockface(blockface);
        eInfos.setEventCallByMineinCube(isEventCallByMineinCube);
        return eInfos;
    }

    public Event getEvent() {
        return event;
    }

    public Event getEventSource() {
        return eventSource;
    }

    public Optional<Player> getTargetPlayer() {
        return targetPlayer;
    }

    public Optional<Entity> getTargetEntity() {
        return targetEntity;
    }

    public Optional<Block> getTargetBlock() {
        return targetBlock;
    }

    public Optional<Material> getOldMaterialBlock() {
        return oldMaterialBlock;
    }

    public Optional<String> getOldStatesBlock() {
        return oldStatesBlock;
    }

    public Optional<DetailedClick> getDetailedClick() {
        return detailedClick;
    }

    public Optional<EntityDamageEvent.DamageCause> getDamageCause() {
        return damageCause;
    }

    public boolean isEventCallByMineinCube() {
        return isEventCallByMineinCube;
    }

    public Optional<String> getBlockface() {
        return blockface;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEventSource(Event eventSource) {
        this.eventSource = eventSource;
    }

    public void setTargetPlayer(Optional<Player> targetPlayer) {
        this.targetPlayer = targetPlayer;
    }

    public void setTargetEntity(Optional<Entity> targetEntity) {
        this.targetEntity = targetEntity;
    }

    public void setTargetBlock(Optional<Block> targetBlock) {
        this.targetBlock = targetBlock;
    }

    public void setOldMaterialBlock(Optional<Material> oldMaterialBlock) {
        this.oldMaterialBlock = oldMaterialBlock;
    }

    public void setOldStatesBlock(Optional<String> oldStatesBlock) {
        this.oldStatesBlock = oldStatesBlock;
    }

    public void setDetailedClick(Optional<DetailedClick> detailedClick) {
        this.detailedClick = detailedClick;
    }

    public void setDamageCause(Optional<EntityDamageEvent.DamageCause> damageCause) {
        this.damageCause = damageCause;
    }

    public void setEventCallByMineinCube(boolean isEventCallByMineinCube) {
        this.isEventCallByMineinCube = isEventCallByMineinCube;
    }

    public void setBlockface(Optional<String> blockface) {
        this.blockface = blockface;
    }
}
