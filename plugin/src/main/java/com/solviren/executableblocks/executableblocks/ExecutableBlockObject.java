/*
 * Wraps an ItemStack that stands for an executable block and keeps its config, usage count and
 * variables in InternalData in step with keys written on the item meta. The constructors find the
 * config from the item or take it directly. They then read the stored usage, falling back to the
 * config default, and rebuild the variable list from the config and the item's persistent data.
 * buildBase writes the lore, name, model data and flags, while build tags the item with the block
 * id and writes the usage. createExecutableBlockPlaced schedules a task at the location that deals
 * with any existing placed block according to the override mode, then places and registers a new
 * one.
 */
package com.solviren.executableblocks.executableblocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.events.fixes.PlacementsNoClickManager;
import com.solviren.executableblocks.executableblocks.creations.CreationAbstract;
import com.solviren.executableblocks.executableblocks.creations.Creations;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.LocationConverter;
import com.solviren.score.SCore;
import com.solviren.score.SolvirenDev;
import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.api.executableblocks.config.ExecutableBlockObjectInterface;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import com.solviren.score.features.custom.variables.base.variable.VariableFeature;
import com.solviren.score.features.custom.variables.real.VariableReal;
import com.solviren.score.features.custom.variables.real.VariableRealBuilder;
import com.solviren.score.features.custom.variables.real.VariableRealsList;
import com.solviren.score.sobject.InternalData;
import com.solviren.score.utils.CreationType;
import com.solviren.score.utils.DynamicMeta;
import com.solviren.score.utils.emums.VariableUpdateType;
import com.solviren.score.utils.itemwriter.ItemKeyWriterReader;
import com.solviren.score.utils.itemwriter.ItemKeyWriterReaderManager;
import com.solviren.score.utils.numbers.NTools;
import com.solviren.score.utils.place.OverrideMode;
import com.solviren.score.utils.placeholders.StringPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExecutableBlockObject implements ExecutableBlockObjectInterface{

    /**
     * Null when the whitelist constructor finds no match. build and buildBase do nothing when the
     * object is invalid, but the refresh methods use config without checking.
     */
    private ExecutableBlock config;
    /**
     * Holds the usage, the owner and the variable values. createExecutableBlockPlaced works on a
     * clone() of it rather than on this instance.
     */
    private InternalData internalData;
    private ItemStack item;

    /**
     * True when a config was found or passed in; the config-taking constructor always sets it.
     */
    private boolean valid;
    
    /**
     * Every read and write of the usage and EB-ID keys on the item goes through this reader.
     */
    private ItemKeyWriterReader itemKeyWriterReader = ItemKeyWriterReaderManager.getInstance().getItemKeyWriterReader();

    private static final boolean DEBUG = false;

    /**
     * Finds the config from the item itself. When nothing matches, the object stays invalid with
     * an empty InternalData, and no usage or variables are loaded.
     */
    public ExecutableBlockObject(@NotNull ItemStack item) {
        this.item = item;
        Optional<ExecutableBlockInterface> executableBlockOpt = ExecutableBlocksManager.getInstance().getExecutableBlock(item);
        this.valid = executableBlockOpt.isPresent();
        internalData = new InternalData();
        if(valid) {
            config = (ExecutableBlock) executableBlockOpt.get();
            loadExecutableBlockInfos();
        }
    }

    /**
     * Passes whiteListedEB to the manager lookup. That overload returns the config or null rather
     * than an Optional, which is why validity is a null check.
     */
    public ExecutableBlockObject(@NotNull ItemStack item, List<String> whiteListedEB) {
        this.item = item;
        config = (ExecutableBlock) ExecutableBlocksManager.getInstance().getExecutableBlock(item, whiteListedEB);
        valid = config != null;
        internalData = new InternalData();
        if(valid) {
            loadExecutableBlockInfos();
        }
    }

    /**
     * Builds from a known config. Without InternalData it starts at the config's usage. Without an
     * item it creates one from the config material and writes the base display data, while a
     * supplied item keeps its own lore and name. Variables are then initialised, and build() tags
     * the item and writes the usage.
     */
    public ExecutableBlockObject(@Nullable ItemStack item, @NotNull ExecutableBlock config, @Nullable InternalData internalData) {
        this.valid = true;

        this.config = config;
        this.internalData = internalData;

        if(internalData == null){
            this.internalData = new InternalData();
            this.internalData.setUsage(config.getUsage().getValue().get());
        }

        this.item = item;
        if (item == null) {
            this.item = new ItemStack(config.getMaterial().getValue().get());
            buildBase();
        } else if (!item.hasItemMeta()) this.item.setItemMeta(new ItemStack(item).getItemMeta());

        initOrReadVariables();
        build();
    }

    /**
     * Reads the usage stored on the item and falls back to the config default when the key is
     * missing, then rebuilds the variable list. Example: the item carries usage 3 and the config
     * says 10, so InternalData gets 3. Does nothing when the item is null.
     */
    public void loadExecutableBlockInfos() {
        if (item != null) {

            // Makes sure meta exists so that the DynamicMeta and the key read below have something
            // to work on.
            if (!item.hasItemMeta())
                item.setItemMeta(new ItemStack(item.getType()).getItemMeta());

            boolean usageFound = false;
            if (item.hasItemMeta()) {
                DynamicMeta dynamicMeta = new DynamicMeta(item.getItemMeta());
                Optional<Integer> usageOpt = itemKeyWriterReader.readInteger(SCore.plugin,item, dynamicMeta, "usage");
                if (usageOpt.isPresent()) {
                    internalData.setUsage(usageOpt.get());
                    usageFound = true;
                }
            }

            if(!usageFound)
                internalData.setUsage(config.getUsage().getValue().get());

            initOrReadVariables();
        }
    }

    /**
     * Refresh the lore, name, customModelData and the hideFlags of the item
     */
    public ItemStack buildBase() {
        if (valid) {
            // All four refreshes edit the same DynamicMeta and the result is written back once.
            // Since getItemMeta() returns a copy, the edits would be lost without the setItemMeta
            // call.
            DynamicMeta dMeta = new DynamicMeta(item.getItemMeta());
            refreshLore(dMeta);
            refreshName(dMeta);
            refreshCustomModelData(dMeta);
            refreshHideFlags(dMeta);
            item.setItemMeta(dMeta.getMeta());
        }
        return item;
    }

    /**
     * The id tag is saved onto the item first because refresh(false) builds a new DynamicMeta from
     * item.getItemMeta() before it writes the usage.
     */
    public ItemStack build() {
        if (valid) {
            DynamicMeta dMeta = new DynamicMeta(item.getItemMeta());
            addExecutableBlockTag(dMeta);
            item.setItemMeta(dMeta.getMeta());
            refresh(false);
        }
        return item;
    }

    /**
     * Refresh the usage stored on the item, optionally resetting it to the config value first
     */
    public ItemStack refresh(boolean resetUsage) {
        // With resetUsage set, the usage goes back to the config default before it is written.
        // Example: an item at 2 with a config value of 5 ends at 5.
        if(resetUsage)
            internalData.setUsage(config.getUsage().getValue().get());

        DynamicMeta meta = new DynamicMeta(item.getItemMeta());
        refreshMeta(meta);
        return item;
    }

    /**
     * Writes the usage into the given meta and then sets that meta on the item, so a caller can
     * pass a DynamicMeta that already holds other edits.
     */
    public void refreshMeta(DynamicMeta dMeta) {
        refreshUsage(dMeta);
        item.setItemMeta(dMeta.getMeta());
    }

    /**
     * The config's colored lore is copied into a new list before placeholders are replaced. The
     * result reaches the item only when the caller sets the meta.
     */
    public void refreshLore(DynamicMeta dMeta) {
        ItemMeta meta = dMeta.getMeta();
        List<String> lore = new ArrayList<>(config.getLore().getColoredValue());
        lore = new StringPlaceholder().replacePlaceholders(lore);

        meta.setLore(lore);
    }

    /**
     * The potion-effect, attribute and unbreakable flags are removed first, so turning one of
     * those hiders off in the config takes effect on rebuild; HIDE_ENCHANTS, HIDE_DYE and
     * HIDE_ARMOR_TRIM are only ever added. From 1.20.5 the potion hider uses
     * HIDE_ADDITIONAL_TOOLTIP, and before that HIDE_POTION_EFFECTS is looked up by name at run
     * time.
     */
    public void refreshHideFlags(DynamicMeta dMeta) {
        ItemMeta meta = dMeta.getMeta();
        ItemFlag additionalFlag = SCore.is1v20v5Plus() ? ItemFlag.HIDE_ADDITIONAL_TOOLTIP : ItemFlag.valueOf("HIDE_POTION_EFFECTS");
        meta.removeItemFlags(additionalFlag, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE);

        if (config.getHiders().getHidePotionEffects().getValue()) meta.addItemFlags(additionalFlag);
        if (config.getHiders().getHideAttributes().getValue()) meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        if (config.getHiders().getHideEnchantments().getValue()) meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        if (config.getHiders().getHideUnbreakable().getValue()) meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        // HIDE_DYE and HIDE_ARMOR_TRIM are applied only behind version checks.
        if (config.getHiders().getHideDye().getValue() && SCore.is1v17Plus()) meta.addItemFlags(ItemFlag.HIDE_DYE);
        if (SCore.is1v20Plus() && config.getHiders().getHideArmorTrim().getValue()) meta.addItemFlags(ItemFlag.HIDE_ARMOR_TRIM);

    }

    public void refreshName(DynamicMeta dMeta) {
        String name = config.getDisplayName();
        dMeta.getMeta().setDisplayName(name);
    }

    /**
     * If the config has no custom model data, the item's existing value is left as it is.
     */
    public void refreshCustomModelData(DynamicMeta dMeta) {
        if (!SCore.is1v13Less() && config.getCustomModelData().getValue().isPresent()) {
            ItemMeta meta = dMeta.getMeta();
            meta.setCustomModelData(config.getCustomModelData().getValue().get());
        }
    }

    /**
     * The current in-memory usage is written under "usage" with SCore as the owning plugin, the
     * same key that loadExecutableBlockInfos reads.
     */
    public void refreshUsage(DynamicMeta dMeta) {
        itemKeyWriterReader.writeInteger(SCore.plugin, item, dMeta, "usage", getUsage());
    }

    /**
     * The id is written under EB-ID with ExecutableBlocks as the owning plugin, unlike usage,
     * which uses SCore.
     */
    public void addExecutableBlockTag(DynamicMeta dMeta) {
        itemKeyWriterReader.writeString(ExecutableBlocks.plugin, item, dMeta, "EB-ID", config.getId());
    }

    /**
     * Safe way to create an ExecutableBlockPlaced
     * @param overrideMode the override mode
     *                     KEEP_EXISTING: if an EBP already exists at the location, keep it and place nothing
     *                     REMOVE_EXISTING: if an EBP already exists at the location, remove it and place a new one
     *                     BREAK_EXISTING: if an EBP already exists at the location, break it and then place a new one
     * @param placer the entity who places the block same as the breaker but can be null
     * @return the EBP created or Optional.Empty if the EBP already exists and the override mode is KEEP_EXISTING
     */
    public Optional<ExecutableBlockPlaced> createExecutableBlockPlaced(@NotNull Location location, boolean placeBlock, OverrideMode overrideMode, @Nullable Entity placer, @Nullable CreationAbstract creation, @Nullable InternalData overrideInternalData) {

        SolvirenDev.testMsg("createExecutableBlockPlaced", DEBUG);

        // The placed block gets a clone, and override values apply only where they are set: usage
        // -1 and a null owner mean keep. Example: base usage 10 with override -1 stays 10, and an
        // override of 4 gives 4.
        InternalData internalData = this.internalData.clone();
        if(overrideInternalData != null) {
            if(overrideInternalData.getUsage() != -1) internalData.setUsage(overrideInternalData.getUsage());
            if(overrideInternalData.getOwnerUUID() != null) internalData.setOwnerUUID(overrideInternalData.getOwnerUUID());
        }

        Location bLoc = LocationConverter.convert(location, false, true);
        Block block = bLoc.getBlock();
        // A one-element array lets the runnable store its result, because captured locals must be
        // effectively final. result[0] is returned as soon as runLocationTaskAsap returns, so it
        // holds the block only if the task has already run by then.
        Optional<ExecutableBlockPlaced>[] result = new Optional[]{Optional.empty()};

        // When the caller passes no creation, the one the config implies is used. finalCreation
        // exists so the runnable can capture it.
        if(creation == null) creation = Creations.getCreation(this.config);
        final CreationAbstract finalCreation = creation;

        BukkitRunnable runnable = new BukkitRunnable() {
            @Override
            public void run() {

                SolvirenDev.testMsg("createExecutableBlockPlaced 2", DEBUG);
                // The check for an existing placed block runs inside the task, so it sees the
                // state at placement time.
                Optional<ExecutableBlockPlaced> eBP2Opt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(bLoc);
                if(eBP2Opt.isPresent()) {
                    ExecutableBlockPlaced eBP2 = eBP2Opt.get();
                    // REMOVE_EXISTING calls remove() and BREAK_EXISTING breaks the block with the
                    // CUSTOM method and a null breaker. KEEP_EXISTING returns early, so nothing is
                    // placed and the result stays empty.
                    switch (overrideMode) {
                        case REMOVE_EXISTING:
                            eBP2.remove();
                            break;
                        case KEEP_EXISTING:
                            return;
                        case BREAK_EXISTING:
                            eBP2.breakBlock(null, true, null, ExecutableBlockPlaced.BreakMethod.CUSTOM);
                            break;
                        default:
                            break;
                    }
                }

                SolvirenDev.testMsg("createExecutableBlockPlaced 4 place " + placeBlock, DEBUG);

                // Display creations are placed even when placeBlock is false.
                if(placeBlock || config.getCreationType().getValue().get().equals(CreationType.DISPLAY_CREATION)) {
                    finalCreation.place(block, internalData, placer);
                }

                // Let the creation apply its own changes after placing
                finalCreation.afterPlacingModification(block);

                SolvirenDev.testMsg("createExecutableBlockPlaced 5", DEBUG);

                // The block is registered only after it has been placed in the world and
                // afterPlacingModification has run. It uses the converted location and the cloned
                // InternalData.
                ExecutableBlockPlaced eBP = new ExecutableBlockPlaced(bLoc, finalCreation, config.getId(), internalData);
                ExecutableBlocksPlacedManager.getInstance().addExecutableBlockPlaced(eBP, true);

                SolvirenDev.testMsg("createExecutableBlockPlaced 6", DEBUG);

                PlacementsNoClickManager.getInstance().addLocation(block.getLocation());
                result[0] = Optional.of(eBP);

                SolvirenDev.testMsg("createExecutableBlockPlaced 7 ", DEBUG);
            }
        };

        // The task is scheduled against bLoc through SCore's scheduler hook.
        SCore.schedulerHook.runLocationTaskAsap(runnable, bLoc);
        return result[0];
    }

    /**
     * Reset all variables of the item to the values of the original config
     * and remove all tag about variables
     */
    public void resetVariables(){
        DynamicMeta dMeta = new DynamicMeta(item.getItemMeta());
        if(dMeta.getMeta() == null){
            ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 1 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
            return;
        }
        // Unlike initOrReadVariables, this deletes every SCORE- key except SCORE-USAGE before each
        // configured variable is built again from the config and the cleaned meta.
        internalData.setVariableRealsList(new VariableRealsList());

        if (SCore.is1v16Plus()) {
            // The persistent data container is only queried from 1.16 on. Keys are collected first
            // and removed after the loop so the key set is not changed while it is being iterated.
            List<NamespacedKey> toRemove = new ArrayList();
            if(dMeta.getMeta() == null){
                ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 3 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
                return;
            }
            for (NamespacedKey aK : dMeta.getMeta().getPersistentDataContainer().getKeys()) {
                // Keys are upper-cased so the prefix test ignores case.
                String key = aK.getKey().toUpperCase();
                if (key.contains("SCORE-") && !key.equals("SCORE-USAGE")) {
                    toRemove.add(aK);
                }
            }
            for (NamespacedKey nK : toRemove) dMeta.getMeta().getPersistentDataContainer().remove(nK);
        }

        if(dMeta.getMeta() == null){
            ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 2 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
            return;
        }
        for(VariableFeature vC : this.config.getVariables().getVariables().values()) {
            // get() is called on each build result, so the builder must return a value for every
            // configured variable.
            this.internalData.getVariableRealsList().add((VariableReal) VariableRealBuilder.build(vC, item, dMeta).get());
        }

        // The removals and variable writes went into dMeta's meta, so they reach the item only
        // here.
        this.item.setItemMeta(dMeta.getMeta());
    }


    /**
     * Init or read the variables of the item (based on the config and PDC)
     */
    public void initOrReadVariables() {
        DynamicMeta dMeta = new DynamicMeta(item.getItemMeta());
        if(dMeta.getMeta() == null){
            ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 1 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
            return;
        }

        // The list is rebuilt from scratch, and each configured variable is built against the
        // item's meta so that values already stored there can be read back.
        internalData.setVariableRealsList(new VariableRealsList());

        if(dMeta.getMeta() == null){
            ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 2 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
            return;
        }

        for(VariableFeature vC : this.config.getVariables().getVariables().values()) {
            this.internalData.getVariableRealsList().add((VariableReal) VariableRealBuilder.build(vC, item, dMeta).get());
        }

        if (SCore.is1v16Plus()) {
            List<NamespacedKey> toRemove = new ArrayList();

            if(dMeta.getMeta() == null){
                ExecutableBlocks.plugin.getLogger().severe("DEBUG ERROR EI META NULL 3 NOT NORMAL, If you see this message join the discord and advert Taylor pls !");
                return;
            }

            // Only SCORE- keys with no configured variable of the same name are removed, and
            // SCORE-USAGE is always kept. Example: the config defines kills, so SCORE-KILLS,
            // SCORE-OLD and SCORE-USAGE leave SCORE-KILLS and SCORE-USAGE.
            for (NamespacedKey aK : dMeta.getMeta().getPersistentDataContainer().getKeys()) {
                String key = aK.getKey().toUpperCase();
                if (key.contains("SCORE-") && !key.equals("SCORE-USAGE")) {
                    boolean find = false;
                    for(VariableFeature vC : this.config.getVariables().getVariables().values()) {
                        if (("SCORE-" + vC.getVariableName().getValue().get().toUpperCase()).equals(key)) {
                            find = true;
                            break;
                        }
                    }
                    if (!find)
                        toRemove.add(aK);
                }
            }
            for (NamespacedKey nK : toRemove) dMeta.getMeta().getPersistentDataContainer().remove(nK);
        }
        // Both the builder writes and the key removals take effect on the item here.
        item.setItemMeta(dMeta.getMeta());
    }

    /**
     * Only the reference is swapped. The item meta and InternalData keep the values from the
     * previous config until they are rebuilt.
     */
    public void overrideConfig(ExecutableBlock executableBlock) {
        this.config = executableBlock;
    }

    public boolean isValid() {
        return valid;
    }

    public HashMap<String, String> getVariablesValues() {
        return (HashMap<String, String>) internalData.getVariables();
    }

    /**
     * Names are upper-cased before the lookup. MODIFICATION adds the values when both the new and
     * the stored value are numbers, and otherwise appends the text; any other type replaces the
     * value. Example: stored 5 plus 2 gives 7.0, because the sum is a double, and stored abc with
     * x gives abcx. The variable list is then rebuilt from the map with a null UUID.
     */
    public String updateVariable(String variableName, String value, VariableUpdateType type){
        variableName = variableName.toUpperCase();
        Map<String, String> variables =  internalData.getVariables();
        if(type.equals(VariableUpdateType.MODIFICATION)) {
            if (NTools.isNumber(value) && variables.containsKey(variableName) && NTools.isNumber(variables.get(variableName))) {
                double newValue = Double.parseDouble(value);
                double oldValue = Double.parseDouble(variables.get(variableName));
                double addition = newValue + oldValue;
                variables.put(variableName, addition+ "");
            } else variables.put(variableName, variables.get(variableName) + "" + value);
        } else{
            variables.put(variableName, value);
        }
        UUID uuid = null;
        this.internalData.getVariableRealsList().buildWithCustomValues(variables,getItem(), uuid );
        return variables.get(variableName);
    }


    public int getUsage() {
        return internalData.getUsage();
    }

    /**
     * Same as refresh(false): writes the current usage without resetting it.
     */
    public void refreshItem() {
        this.refresh(false);
    }

    public InternalData getInternalData() {
        return internalData;
    }

    public ExecutableBlock getConfig() {
        return config;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemKeyWriterReader getItemKeyWriterReader() {
        return itemKeyWriterReader;
    }

    /**
     * Replaces only the reference; the usage and variables are not read again from the new item.
     */
    public void setItem(ItemStack item) {
        this.item = item;
    }
}
