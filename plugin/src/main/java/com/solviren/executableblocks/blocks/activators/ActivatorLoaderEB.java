/*
 * Builds one ActivatorEB from an activator's configuration section, for the ExecutableBlock that
 * owns it. Shared cooldown, output and event settings are read first. Then a premium-only option
 * is rejected with an empty result when premium loading is off. After that the method fills the
 * option-specific delay, entity filter, required items, executable items, money and level, command
 * lists and conditions. Most problems are appended to the caller's error list instead of thrown,
 * so a faulty entry is usually skipped and loading goes on.
 */
package com.solviren.executableblocks.blocks.activators;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.score.commands.runnable.block.BlockCommandManager;
import com.solviren.score.commands.runnable.entity.EntityCommandManager;
import com.solviren.score.commands.runnable.player.PlayerCommandManager;
import com.solviren.score.sobject.SObject;
import com.solviren.score.sobject.sactivator.ActivatorLoader;
import com.solviren.score.sobject.sactivator.SOption;
import com.solviren.score.sobject.sactivator.conditions.BlockConditions;
import com.solviren.score.sobject.sactivator.conditions.EntityConditions;
import com.solviren.score.sobject.sactivator.conditions.PlayerConditions;
import com.solviren.score.sobject.sactivator.conditions.WorldConditions;
import com.solviren.score.sobject.sactivator.conditions.placeholders.PlaceholdersCondition;
import com.solviren.score.sobject.sactivator.requiredei.RequiredEIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;

public class ActivatorLoaderEB implements ActivatorLoader<ActivatorEB> {
    @Override
    public Optional<ActivatorEB> loadActivator(ConfigurationSection config, SObject sObject, SOption sOption, String activatorID,
                                               boolean isPremiumLoading, List<String> error) {
        // The caller must pass an ExecutableBlock here and an Option as sOption; the casts on this
        // line and when setting the option throw ClassCastException otherwise.
        ExecutableBlock newBlock = (ExecutableBlock) sObject;
        String sObjectID = sObject.getId();

        ActivatorEB activator = new ActivatorEB(sObjectID, activatorID);
        activator.setOption((Option) sOption);

        // Missing keys fall back to defaults: no cooldown (0), cooldown messages displayed but
        // empty, inTick flags false and events not cancelled.
        int cooldown = config.getInt("globalPlayerCooldown", 0);
        activator.setGlobalPlayerCooldown(cooldown);
        Boolean displayGlobalPlayerCooldownMsg = config.getBoolean("displayGlobalPlayerCooldownMsg", true);
        activator.setDisplayGlobalPlayerCooldownMsg(displayGlobalPlayerCooldownMsg);
        activator.setGlobalPlayerCooldownMsg(config.getString("globalPlayerCooldownMsg", ""));
        Boolean inTickGlobalPlayerCooldown = config.getBoolean("inTickGlobalPlayerCooldown", false);
        activator.setInTickGlobalPlayerCooldown(inTickGlobalPlayerCooldown);
        activator.setCancelEventIfInGlobalPlayerCooldown(config.getBoolean("cancelEventIfInGlobalPlayerCooldown", false));

        int perPlayerCooldown = config.getInt("perPlayerCooldown", 0);
        activator.setPerPlayerCooldown(perPlayerCooldown);
        Boolean displayPerPlayerCooldownMsg = config.getBoolean("displayPerPlayerCooldownMsg", true);
        activator.setDisplayPerPlayerCooldownMsg(displayPerPlayerCooldownMsg);
        activator.setPerPlayerCooldownMsg(config.getString("perPlayerCooldownMsg", ""));
        Boolean inTickPerPlayerCooldown = config.getBoolean("inTickPerPlayerCooldown", false);
        activator.setInTickPerPlayerCooldown(inTickPerPlayerCooldown);
        activator.setCancelEventIfInPerPlayerCooldown(config.getBoolean("cancelEventIfInPerPlayerCooldown", false));

        activator.setSilenceOutput(config.getBoolean("silenceOutput", false));
        activator.setCancelEvent(config.getBoolean("cancelEvent", false));
        // When the key is absent the usage modification is -1.
        activator.setUsageModification(config.getInt("usageModification", -1));

        // PREMIUM required
        if (!isPremiumLoading && Option.getPremiumOptionSt().contains(activator.getOption())) {
            // Optional.ofNullable(null) is an empty Optional, so the caller gets no activator, and
            // the settings read above are discarded.
            error.add("[ExecutableBlocks] " + sObjectID + " REQUIRE PREMIUM: " + activator.getOption() + " activator is only in the premium version");
            return Optional.ofNullable(null);
        }

        // Only LOOP and ENTITY_WALK_ON read a delay, with different defaults: LOOP uses 30 with
        // inTickDelay false, ENTITY_WALK_ON uses 5 with inTickDelay true; other options keep
        // whatever ActivatorEB holds.
        if (activator.getOption().equals(Option.LOOP)) {
            activator.setDelayInTick(config.getBoolean("inTickDelay", false));
            activator.setDelay(config.getInt("delay", 30));
        } else if (activator.getOption().equals(Option.ENTITY_WALK_ON)) {
            activator.setDelayInTick(config.getBoolean("inTickDelay", true));
            activator.setDelay(config.getInt("delay", 5));
        }

        // Each name must match an EntityType constant exactly. For example ["ZOMBIE", "ZOMBI"]
        // stores [ZOMBIE] and adds one error. A missing key, or an IllegalArgumentException from
        // the outer block, leaves an empty list.
        if (Option.getOptWithEntity().contains(activator.getOption())) {
            List<EntityType> detailedEntities = new ArrayList<>();
            try {
                if (config.contains("entity")) {
                    List<String> entities = config.getStringList("entity");
                    for (String entityName : entities) {
                        try {
                            detailedEntities.add(EntityType.valueOf(entityName));
                        } catch (IllegalArgumentException e) {
                            error.add("[ExecutableBlocks] Invalid entity: " + entityName + " for item: " + sObjectID);
                        }
                    }
                    activator.setDetailedEntities(detailedEntities);
                } else activator.setDetailedEntities(detailedEntities);

            } catch (IllegalArgumentException e) {
                activator.setDetailedEntities(detailedEntities);
            }
        }

        /**
         * Required Items part
         */
        HashMap<Material, Integer> requiredItems = new HashMap<>();
        if (config.contains("requiredItems")) {
            List<String> requiredItemsConfig = config.getStringList("requiredItems");
            for (String requiredItem : requiredItemsConfig) {
                // When premium loading is off, the first entry adds one error and breaks, so the
                // map stays empty; an empty list adds no error at all.
                if (!isPremiumLoading) {
                    error.add("[ExecutableBlocks] " + sObjectID + " REQUIRE PREMIUM: required Items is only in the premium version");
                    break;
                }

                if (requiredItem.contains(":")) {
                    try {
                        // "diamond:5" becomes DIAMOND→5 because the material is upper-cased. A bad
                        // material or a non-integer amount lands in the catch below. Only the
                        // first two colon parts are used, so "DIAMOND:5:2" gives 5. A repeated
                        // material keeps the last amount.
                        requiredItems.put(Material.valueOf(requiredItem.split(":")[0].toUpperCase()), Integer.valueOf(requiredItem.split(":")[1]));
                    } catch (Exception ex) {
                        error.add("[ExecutableBlocks] in the activator: " + activatorID + " of " + sObjectID + " invalid form for requiredItems:" + requiredItem + "  ex: DIAMOND:5 !");
                    }
                } else
                    error.add("[ExecutableBlocks] in the activator: " + activatorID + " of " + sObjectID + " invalid form for requiredItems:" + requiredItem + " ex: DIAMOND:5 !");
            }
            // The message and the cancel flag are read whenever requiredItems exists, even when
            // the items themselves were rejected as premium-only.
            if (config.contains("requiredItemsMsg"))
                activator.setRequiredItemsMsg(config.getString("requiredItemsMsg", ""));
            if (config.contains("cancelEventIfInvalidRequiredItems"))
                activator.setCancelEventIfInvalidRequiredItems(config.getBoolean("cancelEventIfInvalidRequiredItems", false));
        }

        // Set unconditionally, so the activator holds an empty map when nothing valid was
        // configured.
        activator.setRequiredItems(requiredItems);

        /**
         * Required Executable Items
         */
        if (config.contains("requiredExecutableItems")) {
            if (config.contains("requiredExecutableItemsMsg"))
                activator.setRequiredExecutableItemsMsg(config.getString("requiredExecutableItemsMsg", ""));
            if (config.contains("cancelEventIfInvalidRequiredExecutableItems"))
                activator.setCancelEventIfInvalidRequiredExecutableItems(config.getBoolean("cancelEventIfInvalidRequiredExecutableItems", false));
        }
        // Called whether or not requiredExecutableItems is present; the manager gets the premium
        // flag and the error list along with the config.
        activator.setRequiredExecutableItems(RequiredEIManager.getRequiredEIInConfig(ExecutableBlocks.plugin, newBlock, activator, config, error, isPremiumLoading));

        /**
         * Money
         */
        if (config.contains("requiredMoney")) {
            // Without premium only an error is added and no money requirement is set. The message
            // and the cancel flag below are still read. A non-numeric value falls back to -1.
            if (!isPremiumLoading)
                error.add("[ExecutableBlocks] " + sObjectID + " REQUIRE PREMIUM: required Money is only in the premium version");
            else {
                Double money = config.getDouble("requiredMoney", -1);
                activator.setRequiredMoney(money);
            }
            if (config.contains("requiredMoneyMsg"))
                activator.setRequiredMoneyMsg(config.getString("requiredMoneyMsg", ""));
            if (config.contains("cancelEventIfInvalidRequiredMoney"))
                activator.setCancelEventIfInvalidRequiredMoney(config.getBoolean("cancelEventIfInvalidRequiredMoney", false));
        }

        /**
         * Level
         */
        if (config.contains("requiredLevel")) {
            // Same rule as money: without premium the level is left unset, but the message and the
            // cancel flag are still read.
            if (!isPremiumLoading)
                error.add("[ExecutableBlocks] " + sObjectID + " REQUIRE PREMIUM: required Level is only in the premium version");
            else {
                int level = config.getInt("requiredLevel", -1);
                activator.setRequiredLevel(level);
            }
            if (config.contains("requiredLevelMsg"))
                activator.setRequiredLevelMsg(config.getString("requiredLevelMsg", ""));
            if (config.contains("cancelEventIfInvalidRequiredLevel"))
                activator.setCancelEventIfInvalidRequiredLevel(config.getBoolean("cancelEventIfInvalidRequiredLevel", false));
        }

        /**
         * Commands part
         */
        if (config.contains("commands")) {
            // Block commands are accepted for every option; the manager parses the raw strings and
            // reports bad ones to the error list.
            List<String> commands = BlockCommandManager.getInstance().getBlockCommands(ExecutableBlocks.plugin, config.getStringList("commands"), error, sObjectID);
            activator.setCommands(commands);
        }

        // Owner commands are ignored without any error for options listed in
        // getOptionWithoutOwner.
        if (config.contains("ownerCommands") && !Option.getOptionWithoutOwner().contains(activator.getOption())) {
            List<String> commands = PlayerCommandManager.getInstance().getCommands(ExecutableBlocks.plugin, config.getStringList("ownerCommands"), error, sObjectID);
            activator.setOwnerCommands(commands);
        }

        // Player commands are kept only for options that have a player; otherwise they are dropped
        // without any error.
        if (config.contains("playerCommands") && Option.getOptWithPlayer().contains(activator.getOption())) {
            List<String> commands = PlayerCommandManager.getInstance().getCommands(ExecutableBlocks.plugin, config.getStringList("playerCommands"), error, sObjectID);
            activator.setPlayerCommands(commands);
        }

        // Entity commands are kept only for entity options, the same set that enables the entity
        // filter above.
        if (config.contains("entityCommands") && Option.getOptWithEntity().contains(activator.getOption())) {
            List<String> commands = EntityCommandManager.getInstance().getEntityCommands(ExecutableBlocks.plugin, config.getStringList("entityCommands"), error, sObjectID);
            activator.setEntityCommands(commands);
        }

        // The target-block option set is reached through the CROP_PLACE_BLOCK constant. The parsed
        // list is stored with setBlockCommands, which is separate from the commands set under
        // "commands".
        if (config.contains("targetBlockCommands") && Option.CROP_PLACE_BLOCK.getOptionWithTargetBlock().contains(activator.getOption())) {
            List<String> commands = BlockCommandManager.getInstance().getBlockCommands(ExecutableBlocks.plugin, config.getStringList("targetBlockCommands"), error, sObjectID);
            activator.setBlockCommands(commands);

        }


        /**
         * Condition part
         */
        if (config.contains("conditions")) {
            // Unlike the command lists, conditions are read for every option. Each sub-section is
            // parsed on its own with the same error prefix, and an absent sub-section leaves that
            // condition unset.
            ConfigurationSection cdtSection = config.getConfigurationSection("conditions");
            if (cdtSection.contains("playerConditions"))
                activator.setPlayerCdt(PlayerConditions.getPlayerConditions(cdtSection.getConfigurationSection("playerConditions"), error, "[ExecutableBlocks]"));

            if (cdtSection.contains("ownerConditions"))
                activator.setOwnerCdt(PlayerConditions.getPlayerConditions(cdtSection.getConfigurationSection("ownerConditions"), error, "[ExecutableBlocks]"));

            if (cdtSection.contains("worldConditions"))
                activator.setWorldCdt(WorldConditions.getWorldConditions(cdtSection.getConfigurationSection("worldConditions"), error, "[ExecutableBlocks]"));

            if (cdtSection.contains("entityConditions"))
                activator.setEntityCdt(EntityConditions.getEntityConditions(cdtSection.getConfigurationSection("entityConditions"), error, "[ExecutableBlocks]"));

            if (cdtSection.contains("blockConditions"))
                activator.setBlockCdt(BlockConditions.getBlockConditions(cdtSection.getConfigurationSection("blockConditions"), error, "[ExecutableBlocks]"));

            if (cdtSection.contains("targetBlockConditions")) {
                activator.setTargetBlockCdt(BlockConditions.getBlockConditions(cdtSection.getConfigurationSection("targetBlockConditions"), error, "[ExecutableBlocks]"));
            }

            if (cdtSection.contains("placeholdersConditions")) {
                activator.setPlchCdt(PlaceholdersCondition.getPlaceholdersConditions(cdtSection.getConfigurationSection("placeholdersConditions"), error, "[ExecutableBlocks]"));
            }
        }

        // The Optional is present even when errors were recorded above; callers decide from the
        // error list whether the load was clean.
        return Optional.ofNullable(activator);
    }
}
