/*
 * Keeps the in-memory registry of executable blocks in two lists, loaded and default, behind one
 * lazily created shared instance. Adding a loaded block also registers its LOOP and ENTITY_WALK_ON
 * activators with the shared LoopManager and passes every activator option to
 * OptimizedEventsHandler. reloadBlock undoes the loop registration before loading the block again.
 * Lookups scan the lists in order: by identification, by the linked executable item, by decolored
 * name, lore and material, or by the "EB-ID" tag on an item stack. Older items tagged through an
 * attribute modifier are moved to persistent data when first read.
 */
package com.solviren.executableblocks.blocks;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.activators.ActivatorEB;
import com.solviren.executableblocks.blocks.activators.Option;
import com.solviren.executableblocks.events.optimize.OptimizedEventsHandler;
import com.solviren.score.events.loop.LoopManager;
import com.solviren.score.utils.StringConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ExecutableBlockManager {

    /**
     * Blocks whose activators are registered; lookups with "Loaded" in their name search only this
     * list.
     */
    private List<ExecutableBlock> loadedBlocks = new ArrayList<>();
    /**
     * Searched by containsBlockWithID, getExecutableBlock and the Default name/lore/material
     * helpers; adding here never touches LoopManager.
     */
    private List<ExecutableBlock> defaultBlocks = new ArrayList<>();

    private static ExecutableBlockManager instance;

    public void addLoadedBlocks(ExecutableBlock item) {
        this.loadedBlocks.add(item);
        for (ActivatorEB activator : item.getActivatorsEB()) {
            // LOOP and ENTITY_WALK_ON activators are driven by the loop task, so each is entered
            // with a starting counter of 0; the containsKey check keeps an existing counter when
            // the same activator is added again.
            if( (activator.getOption().equals(Option.LOOP) || activator.getOption().equals(Option.ENTITY_WALK_ON)) &&
                !(LoopManager.getInstance().getLoopActivators().containsKey(activator)) ){
                LoopManager.getInstance().getLoopActivators().put(activator, 0);
            }
            // Every option is passed on, loop ones included, so the event handler learns which
            // options have activators.
            OptimizedEventsHandler.getInstance().read(activator.getOption());
        }
    }

    public boolean containsBlockWithID(String ID){
        // Combines both lists so default blocks count too; a null ID matches nothing because
        // equals is called on the stored identification.
        List<ExecutableBlock> list = new ArrayList<>();
        list.addAll(loadedBlocks);
        list.addAll(defaultBlocks);
        for(ExecutableBlock i : list){
            if(i.getIdentification().equals(ID)){
                return true;
            }
        }
        return false;
    }

    public boolean containsLoadedBlockWithID(String ID){
        for(ExecutableBlock i : loadedBlocks){
            if(i.getIdentification().equals(ID)){
                return true;
            }
        }
        return false;
    }

    public ExecutableBlock getLoadedBlockWithID(String ID){
        for(ExecutableBlock i : loadedBlocks){
            if(i.getIdentification().equals(ID)){
                return i;
            }
        }
        return null;
    }

    /**
     * Blocks without a linked executable item are skipped, and the first match in load order wins.
     */
    public ExecutableBlock getLoadedBlockWithExecutableItem(String ID){
        for(ExecutableBlock i : loadedBlocks){
            if(i.getEi() != null && i.getEi().getIdentification().equals(ID)){
                return i;
            }
        }
        return null;
    }

    @Nullable
    public ExecutableBlock getExecutableBlock(ItemStack item) {

        // A null item makes hasItemMeta throw, which is caught and treated as no match.
        ItemMeta itemMeta = null;
        boolean hasItemMeta;
        try{
            hasItemMeta = item.hasItemMeta();
            if(hasItemMeta) itemMeta = item.getItemMeta();       
        }catch(NullPointerException error){
            return null;
        }

        // Loaded blocks are tried before default ones, so a loaded block wins when both share an
        // ID.
        List<ExecutableBlock> allItems = new ArrayList<>();
        allItems.addAll(loadedBlocks);
        allItems.addAll(defaultBlocks);

        if (!hasItemMeta) return null;

        for (ExecutableBlock infoBlock : allItems) {
            NamespacedKey key = new NamespacedKey(ExecutableBlocks.getPluginSt(),
                    "EB-ID");
            // Items that already carry the persistent "EB-ID" string are matched by plain ID
            // comparison.
            if (itemMeta.getPersistentDataContainer().get(key, PersistentDataType.STRING) != null) {
                String id = itemMeta.getPersistentDataContainer().get(key, PersistentDataType.STRING);
                if (infoBlock.getIdentification().equals(id)) return infoBlock;
            } else {
                // Older items store the ID in a max health attribute modifier; move it to the persistent data container
                boolean valid = true;

                // The item matches only if the first max-health modifier whose name contains
                // "EB-ID" holds this block's ID after the first colon; a name "EB-ID:lamp" yields
                // "lamp".
                if (!itemMeta.hasAttributeModifiers()) {
                    valid = false;
                } else {
                    Collection<AttributeModifier> modifiers = itemMeta.getAttributeModifiers(Attribute.GENERIC_MAX_HEALTH);

                    AttributeModifier toDelete = null;
                    String currentID = "";
                    if (modifiers != null && !modifiers.isEmpty()) {
                        for (AttributeModifier modifier : modifiers) {
                            String modifierName = modifier.getName();
                            if (!modifierName.contains("EB-ID")) valid = false;
                            else {
                                currentID = modifierName.split(":")[1];
                                if (!infoBlock.getIdentification().equals(currentID)) valid = false;
                                else valid = true;
                                // The tagged modifier is marked for removal even when its ID
                                // belongs to another block, so the migration below runs while the
                                // first block is being tried.
                                toDelete = modifier;
                                break;
                            }
                        }

                        if (toDelete != null && currentID.length() > 0) {

                            // Rebuilds the full modifier map without the tagged modifier, keeping
                            // all other attributes and modifiers.
                            Multimap<Attribute, AttributeModifier> attributes = itemMeta.getAttributeModifiers();
                            Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
                            for (Attribute attribute : attributes.keySet()) {
                                for (AttributeModifier attributeModifier : attributes.get(attribute)) {
                                    if (attribute.equals(Attribute.GENERIC_MAX_HEALTH) &&
                                            attributeModifier.equals(toDelete)) {
                                        continue;
                                    } else {
                                        multimap.put(attribute, attributeModifier);
                                    }
                                }
                            }
                            itemMeta.setAttributeModifiers(multimap);
                            NamespacedKey k = new NamespacedKey(ExecutableBlocks.getPluginSt(),
                                    "EB-ID");
                            // Once the ID is written here, later passes of the outer loop find the
                            // key on this same meta object and take the persistent-data branch, so
                            // the remaining blocks are compared by plain ID.
                            itemMeta.getPersistentDataContainer().set(k, PersistentDataType.STRING, currentID);
                            // Writes the migrated meta back into the caller's stack, so this
                            // lookup changes the item as a side effect.
                            item.setItemMeta(itemMeta);
                        }
                    } else valid = false;
                }
                if (valid) return infoBlock;
            }
        }
        return null;
    }

    public boolean containsLoadedBlockByNameLoreMaterial(String name, List<String> lore, Material material) {
        return containsBlockByNameLoreMaterial(loadedBlocks, name, lore, material);
    }

    public boolean containsDefaultBlockByNameLoreMaterial(String name, List<String> lore, Material material) {
        return containsBlockByNameLoreMaterial(defaultBlocks, name, lore, material);
    }

    /**
     * Name and lore are compared with colour codes removed, lore as the list's string form, so
     * lines must match in order; material must be equal, and null arguments give false.
     */
    public boolean containsBlockByNameLoreMaterial(List<ExecutableBlock> blocks, String name, List<String> lore, Material material) {
        if (name == null || lore == null || material == null) return false;
        for (ExecutableBlock i : blocks) {
            if (StringConverter.decoloredString(i.getName()).equals(StringConverter.decoloredString(name)) &&
                    StringConverter.decoloredString(i.getLore().toString()).equals(StringConverter.decoloredString(lore.toString())) &&
                    i.getMaterial().equals(material)) {
                return true;
            }
        }
        return false;
    }

    public ExecutableBlock getLoadedItemByNameLoreMaterial(String name, List<String> lore, Material material) {
        return getItemByNameLoreMaterial(loadedBlocks, name, lore, material);
    }

    public ExecutableBlock getDefaultItemByNameLoreMaterial(String name, List<String> lore, Material material) {
        return getItemByNameLoreMaterial(defaultBlocks, name, lore, material);
    }

    /**
     * Same matching rules as containsBlockByNameLoreMaterial, returning the first match or null.
     */
    public ExecutableBlock getItemByNameLoreMaterial(List<ExecutableBlock> items, String name, List<String> lore, Material material) {
        if (name == null || lore == null || material == null) return null;
        for (ExecutableBlock i : items) {
            if (StringConverter.decoloredString(i.getName()).equals(StringConverter.decoloredString(name)) &&
                    StringConverter.decoloredString(i.getLore().toString()).equals(StringConverter.decoloredString(lore.toString())) &&
                    i.getMaterial().equals(material)) {
                return i;
            }
        }
        return null;
    }

    public void reloadBlock(String id){
        // The old instance's activators are removed first; otherwise they would stay in
        // LoopManager's map after the block is replaced.
        if(containsLoadedBlockWithID(id)){
            ExecutableBlock i = getLoadedBlockWithID(id);
            for(ActivatorEB act: i.getActivatorsEB()){
                LoopManager.getInstance().getLoopActivators().remove(act);
            }
            loadedBlocks.remove(getLoadedBlockWithID(id));
        }

        ExecutableBlocks.plugin.getServer().getLogger().info("[ExecutableItems] reloading of "+id);
        // The fresh instance is added through addLoadedBlocks, so its activators are registered
        // again; an ID that was not loaded before is simply added.
        ExecutableBlock eBlock = ExecutableBlockLoader.getInstance().getBlockByID(id, true);
        addLoadedBlocks(eBlock);
    }

    public static ExecutableBlockManager getInstance() {
        if(instance == null){
            instance = new ExecutableBlockManager();
        }
        return instance;
    }

    /**
     * Returns the live list, so changes made by callers affect all lookups.
     */
    public List<ExecutableBlock> getLoadedItems() {
        return loadedBlocks;
    }

    /**
     * Replaces the list without registering anything with LoopManager or the event handler, unlike
     * addLoadedBlocks.
     */
    public void setLoadedBlocks(List<ExecutableBlock> loadedItems) {
        this.loadedBlocks = loadedItems;
    }

    public List<ExecutableBlock> getDefaultItems() {
        return defaultBlocks;
    }

    public void setDefaultBlocks(List<ExecutableBlock> defaultItems) {
        this.defaultBlocks = defaultItems;
    }
}
