/*
 * Writes executable block definitions and their activators to YAML files in the plugin's blocks
 * folder, and deletes them. Each save method loads the block's file, sets keys on the loaded
 * configuration, then overwrites the whole file with the configuration text in UTF-8. Setting a
 * key to null removes it, which is how settings that the current activator option does not use are
 * cleared. saveExecutableBlock creates the file when the loader finds none. The activator and
 * cooldown methods need the file at the block's path to exist already, and only log an error
 * otherwise.
 */
package com.solviren.executableblocks.menu;

import com.google.common.base.Charsets;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.blocks.ExecutableBlockLoader;
import com.solviren.executableblocks.blocks.ExecutableBlockManager;
import com.solviren.executableblocks.blocks.activators.ActivatorEB;
import com.solviren.executableblocks.blocks.activators.Option;
import com.solviren.score.utils.StringConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;

public class ConfigWriter {

    private ExecutableBlocks main;

    public ConfigWriter() {
        this.main = ExecutableBlocks.getPluginSt();
    }

    public static void saveExecutableBlock(ExecutableBlock eBlock, boolean newBlock) {
        File file = null;
        // When the loader finds no file for this identification, an empty blocks/<id>.yml is
        // created and looked up again, so the new file goes through the same search as existing
        // ones.
        if ((file = ExecutableBlockLoader.getInstance().searchFileOfObject(eBlock.getIdentification())) == null) {
            try {
                new File(ExecutableBlocks.getPluginSt().getDataFolder() + "/blocks/" + eBlock.getIdentification() + ".yml").createNewFile();
                file = ExecutableBlockLoader.getInstance().searchFileOfObject(eBlock.getIdentification());
            } catch (IOException e) {
            }
        }
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // For a block with no linked executable item, the key is removed rather than written as an
        // empty value.
        if (eBlock.getEi() != null) {
            config.set("executableItem", StringConverter.deconvertColor(eBlock.getEi().getIdentification()));
        } else {
            config.set("executableItem", null);
        }
        config.set("name", eBlock.getName());
        config.set("material", eBlock.getMaterialNormal().toString());
        config.set("lore", eBlock.getLore());
        config.set("dropBlockIfItIsBroken", eBlock.isDropBlockIfItIsBroken());
        config.set("dropBlockWhenItExplodes", eBlock.isDropBlockWhenItExplodes());
        config.set("onlyBreakableWithEI", eBlock.getOnlyBreakableWithEI());
        config.set("usage", eBlock.getUsage());

        // The title and texture objects write their own keys into the same configuration, so they
        // must run before the file is written below.
        eBlock.getTitle().saveTitleConfig(config);
        eBlock.getOraxenTextures().saveOraxentextures(config);

        try {
            // The file is opened for overwrite and the full configuration text replaces its
            // content. The writer is closed in finally even if writing fails, and IO errors are
            // only printed.
            final Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            try {
                writer.write(config.saveToString());
            } finally {
                writer.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    public static void saveActivator(ExecutableBlock eBlock, ActivatorEB activator) {
        // Unlike saveExecutableBlock, this does not create a missing file, so the block's file
        // must already exist.
        if (!new File(eBlock.getPath()).exists()) {
            ExecutableBlocks.plugin.getLogger().severe("[ExecutableBlocks] Error can't find the file of the block in the folder blocks ! (" + eBlock.getIdentification() + ".yml)");
            return;
        }
        final File file = new File(eBlock.getPath());
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        Option option = activator.getOption();
        // All keys of this activator sit under activators.<activator ID>; for an activator with ID
        // myClick, that gives activators.myClick.commands.
        config.set("activators." + activator.getID() + ".activator", option.toString());
        config.set("activators." + activator.getID() + ".displayName", StringConverter.deconvertColor(activator.getName()));
        config.set("activators." + activator.getID() + ".commands", activator.getCommands());
        // Options in the without-owner list get their ownerCommands key removed, which also clears
        // a value left over from a previous option.
        if (!Option.getOptionWithoutOwner().contains(option)) {
            config.set("activators." + activator.getID() + ".ownerCommands", activator.getOwnerCommands());
        } else {
            config.set("activators." + activator.getID() + ".ownerCommands", null);
        }

        config.set("activators." + activator.getID() + ".silenceOutput", activator.isSilenceOutput());
        config.set("activators." + activator.getID() + ".usageModification", activator.getUsageModification());
        // Delay and tick mode are stored only for the LOOP option. For every other option, both
        // keys are removed.
        if (option.equals(Option.LOOP)) {
            config.set("activators." + activator.getID() + ".delay", activator.getDelay());
            config.set("activators." + activator.getID() + ".inTickDelay", activator.isDelayInTick());
        } else {
            config.set("activators." + activator.getID() + ".delay", null);
            config.set("activators." + activator.getID() + ".inTickDelay", null);
        }

        // Player, entity and target-block command lists follow the same rule: each is written when
        // the option is in the matching list and removed otherwise.
        if (Option.getOptWithPlayer().contains(option)) {

            config.set("activators." + activator.getID() + ".playerCommands", activator.getPlayerCommands());

        } else {
            config.set("activators." + activator.getID() + ".playerCommands", null);

        }

        if (Option.getOptWithEntity().contains(option)) {

            config.set("activators." + activator.getID() + ".entityCommands", activator.getEntityCommands());


        } else {
            config.set("activators." + activator.getID() + ".entityCommands", null);


        }

        // The target-block list is obtained through the CROP_PLACE_BLOCK constant. The collection
        // it returns is checked for this activator's option like the static lists above.
        if (Option.CROP_PLACE_BLOCK.getOptionWithTargetBlock().contains(option)) {
            config.set("activators." + activator.getID() + ".targetBlockCommands", activator.getBlockCommands());

        } else {
            config.set("activators." + activator.getID() + ".targetBlockCommands", null);
        }

        // Entity types are stored by their enum names, so a list holding ZOMBIE and COW is saved
        // as [ZOMBIE, COW].
        if (Option.getOptWithEntity().contains(option)) {
            final List<String> convert = new ArrayList<String>();
            for (final EntityType ent : activator.getDetailedEntities()) {
                convert.add(ent.toString());
            }
            config.set("activators." + activator.getID() + ".entity", convert);
        } else {
            config.set("activators." + activator.getID() + ".entity", null);
        }

        final List<String> convert = new ArrayList<String>();
        final Map<Material, Integer> requiredItems = activator.getRequiredItems();
        // Each required item becomes MATERIAL:amount, so 3 stone is stored as STONE:3. The map's
        // iteration order decides the list order.
        for (final Material m : requiredItems.keySet()) {
            convert.add(m.toString() + ":" + requiredItems.get(m));
        }
        // With an empty map, both the list and its cancel flag are removed.
        if (convert.size() > 0) {
            config.set("activators." + activator.getID() + ".requiredItems", convert);
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredItems", activator.isCancelEventIfInvalidRequiredItems());
        } else {
            config.set("activators." + activator.getID() + ".requiredItems", null);
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredItems", null);
        }

        // Money and level requirements follow the same pattern, gated by hasRequiredMoney and
        // hasRequiredLevel.
        if (activator.hasRequiredMoney()) {
            config.set("activators." + activator.getID() + ".requiredMoney", activator.getRequiredMoney());
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredMoney", activator.isCancelEventIfInvalidRequiredMoney());
        } else {
            config.set("activators." + activator.getID() + ".requiredMoney", null);
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredMoney", null);
        }

        if (activator.hasRequiredLevel()) {
            config.set("activators." + activator.getID() + ".requiredLevel", activator.getRequiredLevel());
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredLevel", activator.isCancelEventIfInvalidRequiredLevel());
        } else {
            config.set("activators." + activator.getID() + ".requiredLevel", null);
            config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredLevel", null);
        }

        // These two flags are written for every option, whatever the requirements above.
        config.set("activators." + activator.getID() + ".cancelEventIfInvalidRequiredExecutableItems", activator.isCancelEventIfInvalidRequiredExecutableItems());
        config.set("activators." + activator.getID() + ".cancelEvent", activator.isCancelEvent());


        try {
            final Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            try {
                writer.write(config.saveToString());
            } finally {
                writer.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void saveCooldowns(String blockID, ActivatorEB activator) {

        // The block is looked up among the loaded blocks by ID rather than by file search. A block
        // that is not loaded is reported as an error, and nothing is written.
        Optional<ExecutableBlock> oOpt = ExecutableBlockManager.getInstance().getLoadedObjectWithID(blockID);
        ExecutableBlock eBlock = null;
        if (oOpt.isPresent()) {
            eBlock = oOpt.get();
        }

        if (oOpt.isPresent() && new File(eBlock.getPath()).exists()) {
            final File file = new File(eBlock.getPath());
            final FileConfiguration config = YamlConfiguration.loadConfiguration(file);

            // Writes into the existing activators.<ID> section, so this activator must already
            // have been written to the file by saveActivator.
            final ConfigurationSection actSection = config.getConfigurationSection("activators." + activator.getID());

            // Global and per-player cooldowns each store five keys: the cooldown value, whether to
            // show a message, the message, whether the value is in ticks, and whether to cancel
            // the event during the cooldown.
            actSection.set("globalPlayerCooldown", activator.getGlobalPlayerCooldown());
            actSection.set("displayGlobalPlayerCooldownMsg", activator.isDisplayGlobalPlayerCooldownMsg());
            actSection.set("globalPlayerCooldownMsg", activator.getGlobalPlayerCooldownMsg());
            actSection.set("inTickGlobalPlayerCooldown", activator.isInTickGlobalPlayerCooldown());
            actSection.set("cancelEventIfInGlobalPlayerCooldown", activator.isCancelEventIfInGlobalPlayerCooldown());

            actSection.set("perPlayerCooldown", activator.getPerPlayerCooldown());
            actSection.set("displayPerPlayerCooldownMsg", activator.isDisplayPerPlayerCooldownMsg());
            actSection.set("perPlayerCooldownMsg", activator.getPerPlayerCooldownMsg());
            actSection.set("inTickPerPlayerCooldown", activator.isInTickPerPlayerCooldown());
            actSection.set("cancelEventIfInPerPlayerCooldown", activator.isCancelEventIfInPerPlayerCooldown());

            try {
                final Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
                try {
                    writer.write(config.saveToString());
                } finally {
                    writer.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            // the block may not be loaded, so fall back to the requested id
            ExecutableBlocks.plugin.getLogger().severe("[ExecutableBlocks] Error can't find the file of the block in the folder blocks ! (" + (eBlock != null ? eBlock.getIdentification() : blockID) + ".yml)");
            return;
        }
    }

    public static boolean deleteExecutableBlock(String id) {
        File file = null;
        // Returns true when a file for the ID was found and a delete was attempted; the result of
        // delete itself is not checked. false means no file was found.
        if ((file = ExecutableBlockLoader.getInstance().searchFileOfObject(id)) != null) {
            file.delete();
            return true;
        }
        return false;
    }

    public static void deleteActivator(ExecutableBlock eBlock, String id) {
        if (!new File(eBlock.getPath()).exists()) {
            ExecutableBlocks.plugin.getLogger().severe("[ExecutableBlocks] Error can't find the file of the item in the folder items ! (" + eBlock.getIdentification() + ".yml)");
            return;
        }
        final File file = new File(eBlock.getPath());
        final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // Setting the activator's path to null removes its whole subtree, including the cooldown
        // keys written by saveCooldowns.
        config.set("activators." + id, null);
        try {
            final Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            try {
                writer.write(config.saveToString());
            } finally {
                writer.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
