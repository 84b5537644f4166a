/*
 * Holds one configured activator of a block. load() reads its option and features from a YAML
 * section, save() writes back exactly what getFeatures() lists, and clone() copies every feature
 * onto a new parent for the editor. run() handles an event: it checks and starts the per-player
 * cooldown, then dispatches each command as the console with its placeholders filled. For the
 * timed options, runLoop() finds the placed copies of the parent block and hands each match to
 * EventsManager with only this activator whitelisted. getLoopDelayInTicks() turns delay and
 * inTickDelay into the timer period.
 */
package com.solviren.executableblocks.executableblocks.activators;

import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.features.custom.cooldowns.CooldownFeature;
import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.features.types.IntegerFeature;
import com.solviren.score.features.types.list.ListColoredStringFeature;
import com.solviren.score.sobject.sactivator.EventInfo;
import com.solviren.score.sobject.sactivator.OptionGlobal;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.messages.SendMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * An activator of a block: on its option, runs its commands as the console. Keys of its section:
 * activator, commands, cancelEvent, perPlayerCooldown, inTickPerPlayerCooldown and, for the timed
 * options, delay and inTickDelay.
 */
public class ActivatorEBFeature extends SActivator {

    /**
     * Command lines that run() dispatches in list order.
     */
    private ListColoredStringFeature commands;
    /**
     * When true, run() cancels the triggering event if that event is Cancellable.
     */
    private BooleanFeature cancelEvent;
    @Getter
    private CooldownFeature playerCooldown;
    /**
     * Replaced in load() once the option is known, so its default fits the option.
     */
    private IntegerFeature delay;
    /**
     * True reads delay as ticks, false as seconds.
     */
    private BooleanFeature inTickDelay;

    /**
     * Builds the features with the LOOP defaults (30 seconds); load() rebuilds delay and
     * inTickDelay after setting the option.
     */
    public ActivatorEBFeature(FeatureParentInterface parent, String id) {
        super(parent, id);
        commands = new ListColoredStringFeature(this, new ArrayList<>(), FeatureSettingsSCore.commands, false, Optional.empty());
        cancelEvent = new BooleanFeature(this, false, FeatureSettingsSCore.cancelEvent, false);
        playerCooldown = new CooldownFeature(this, "perPlayerCooldown", "inTickPerPlayerCooldown");
        delay = new IntegerFeature(this, Optional.of(30), FeatureSettingsSCore.delay);
        inTickDelay = new BooleanFeature(this, false, FeatureSettingsSCore.inTickDelay, false);
    }

    /** The settings shown in the editor: those that save() writes. */
    @Override
    public List<FeatureInterface> getFeatures() {
        List<FeatureInterface> features = new ArrayList<>(List.of(commands, cancelEvent, playerCooldown));
        // The delay settings are added only for loop options, so an option that is unset or not a
        // loop option never shows or saves them.
        if (getOption() != null && getOption().isLoopOption()) features.addAll(List.of(delay, inTickDelay));
        return features;
    }

    @Override
    public SActivator getBuilderInstance(FeatureParentInterface parent, String id) {
        return new ActivatorEBFeature(parent, id);
    }

    @Override
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        List<String> errors = new ArrayList<>();
        // The key is upper-cased, so "loop" matches LOOP; a missing key gives "", which valueOf
        // rejects and which is then reported as invalid.
        String option = section.getString("activator", "").toUpperCase();
        // CUSTOM_TRIGGER belongs to OptionGlobal rather than Option, so it is matched before
        // valueOf.
        if (option.equals(OptionGlobal.CUSTOM_TRIGGER.name())) setOption(OptionGlobal.CUSTOM_TRIGGER);
        else {
            try {
                setOption(Option.valueOf(option));
            } catch (IllegalArgumentException e) {
                // This call leaves the option unset, and the remaining features still load, so
                // every problem of the section is reported in one pass.
                errors.add("Invalid activator option: " + option + " (activator " + getId() + ")");
            }
        }
        errors.addAll(commands.load(plugin, section, loadDefaults));
        errors.addAll(cancelEvent.load(plugin, section, loadDefaults));
        errors.addAll(playerCooldown.load(plugin, section, loadDefaults));
        // LOOP defaults to every 30 seconds, ENTITY_WALK_ON to every 5 ticks.
        boolean walk = getOption() == Option.ENTITY_WALK_ON;
        // Any option other than ENTITY_WALK_ON falls back to 30 seconds; ENTITY_WALK_ON with no
        // keys gives 5 ticks.
        delay = new IntegerFeature(this, Optional.of(walk ? 5 : 30), FeatureSettingsSCore.delay);
        inTickDelay = new BooleanFeature(this, walk, FeatureSettingsSCore.inTickDelay, false);
        errors.addAll(delay.load(plugin, section, loadDefaults));
        errors.addAll(inTickDelay.load(plugin, section, loadDefaults));
        return errors;
    }

    @Override
    public void save(ConfigurationSection section) {
        // A null option writes null, which removes the activator key from the section.
        section.set("activator", getOption() == null ? null : getOption().name());
        for (FeatureInterface feature : getFeatures()) feature.save(section);
    }

    @Override
    public ActivatorEBFeature clone(FeatureParentInterface newParent) {
        // The constructor's default features are each replaced by a clone whose parent is the new
        // activator.
        ActivatorEBFeature clone = new ActivatorEBFeature(newParent, getId());
        clone.setOption(getOption());
        clone.commands = commands.clone(clone);
        clone.cancelEvent = cancelEvent.clone(clone);
        clone.playerCooldown = playerCooldown.clone(clone);
        clone.delay = delay.clone(clone);
        clone.inTickDelay = inTickDelay.clone(clone);
        return clone;
    }

    /**
     * A target player still in cooldown gets a message and nothing runs. Otherwise the cooldown
     * starts and each command runs as the console, after the placeholders %player%, %block_x%,
     * %block_y%, %block_z%, %block_world%, %block_id% and those of the event are replaced. A
     * cancellable event is then cancelled when cancelEvent is set.
     */
    public void run(ExecutableBlockPlaced eBP, EventInfo eInfo) {
        ExecutableBlock eB = eBP.getExecutableBlock();
        Optional<Player> player = eInfo.getTargetPlayer();
        if (player.isPresent()) {
            // A player in cooldown sees the remaining time rounded up, e.g. 2.1 seconds left shows
            // "3s", and no command runs.
            if (playerCooldown.isInCooldown(player.get(), eB)) {
                SendMessage.sendMessageNoPlch(player.get(), "&cYou are in cooldown ! &7(&e" + (int) Math.ceil(playerCooldown.getCooldownLeftInSeconds(player.get(), eB)) + "s&7)");
                return;
            }
            // The cooldown starts before the commands run, and only when a positive cooldown is
            // configured.
            if (playerCooldown.getCooldown() > 0) playerCooldown.addCooldown(player.get(), eB);
        }
        Location loc = eBP.getLocation();
        for (String command : commands.getValue()) {
            // With no target player, %player% becomes an empty string.
            command = command.replace("%player%", player.map(Player::getName).orElse(""))
                    .replace("%block_x%", loc.getBlockX() + "").replace("%block_y%", loc.getBlockY() + "").replace("%block_z%", loc.getBlockZ() + "")
                    .replace("%block_world%", loc.getWorld().getName()).replace("%block_id%", eBP.getEB_ID());
            // Event placeholders are applied after the built-in ones, so an event key equal to a
            // built-in one finds nothing left to replace.
            for (Map.Entry<String, String> placeholder : eInfo.getPlaceholders().entrySet())
                command = command.replace(placeholder.getKey(), placeholder.getValue());
            // A leading slash is stripped before dispatch, e.g. "/say hi" becomes "say hi".
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.startsWith("/") ? command.substring(1) : command);
        }
        // Cancelling happens after the commands are dispatched; the loop path builds EventInfo
        // with a null event, so it never cancels anything.
        if (cancelEvent.getValue() && eInfo.getEvent() instanceof Cancellable) ((Cancellable) eInfo.getEvent()).setCancelled(true);
    }

    @Override
    public int getLoopDelayInTicks() {
        // An unset delay counts as 0.
        int delay = this.delay.getValue().orElse(0);
        // Seconds are converted at 20 ticks each, with a floor of 1 tick: delay 30 in seconds
        // gives 600, and delay 0 gives 1.
        return Math.max(1, inTickDelay.getValue() ? delay : delay * 20);
    }

    /**
     * LOOP runs on every copy of the block; ENTITY_WALK_ON for every entity standing on a copy.
     * Only this activator runs (whitelist).
     */
    @Override
    public void runLoop() {
        // Only a block parent has an id that identifies its placed copies.
        if (!(getParent() instanceof ExecutableBlock)) return;
        String ebId = ((ExecutableBlock) getParent()).getId();
        // The loop runs over a snapshot of the placed copies, so changes made while commands run
        // do not affect it.
        for (ExecutableBlockPlaced eBP : new ArrayList<>(ExecutableBlocksPlacedManager.getInstance().getAllExecutableBlocksPlaced().values())) {
            if (!eBP.getEB_ID().equals(ebId)) continue;
            // LOOP runs with no target player.
            if (getOption() == Option.LOOP) runLoop(eBP, null);
            else if (getOption() == Option.ENTITY_WALK_ON) {
                // The three sizes are half-extents, so the search box spans 2 blocks on x and z
                // and 4 on y.
                for (Entity entity : eBP.getLocation().getWorld().getNearbyEntities(LocationConverter.convert(eBP.getLocation(), true, false), 1, 2, 1)) {
                    // The block under its feet must be the copy's block.
                    if (LocationConverter.convert(entity.getLocation().add(0, -1, 0), false, false).equals(eBP.getLocation()))
                        runLoop(eBP, entity instanceof Player ? (Player) entity : null);
                }
            }
        }
    }

    /**
     * Builds an EventInfo with no event. The single-id whitelist makes activeOption run only this
     * activator and not the block's other activators that share the option; a non-player entity
     * leaves the target empty, so the cooldown is skipped.
     */
    private void runLoop(ExecutableBlockPlaced eBP, Player player) {
        EventInfo eInfo = new EventInfo(null);
        eInfo.setOption(getOption());
        eInfo.setTargetPlayer(Optional.ofNullable(player));
        eInfo.setWhitelistActivatorsId(Collections.singletonList(getId()));
        EventsManager.getInstance().activeOption(eBP, eInfo);
    }
}
