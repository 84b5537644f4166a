/*
 * Holds the loaded executable blocks and finds which one an item stack stands for. The load hook
 * registers loop and entity-walk-on activators with the loop manager, and it reports every
 * activator's option to the optimized event handler. The reload hook drops the block's activators
 * from loop tracking. Lookup reads the "EB-ID" string in the item's persistent data; items without
 * it are checked for an older max-health attribute modifier whose name holds the ID, and that ID
 * is moved into persistent data on the stack.
 */
package com.solviren.executableblocks.executableblocks;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.activators.Option;
import com.solviren.executableblocks.events.optimize.OptimizedEventsHandler;
import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.events.loop.LoopManager;
import com.solviren.score.sobject.SObjectManager;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.Nullable;

public class ExecutableBlocksManager extends SObjectManager<ExecutableBlock> {

    private static ExecutableBlocksManager instance;

    public ExecutableBlocksManager() {
        super(ExecutableBlocks.plugin);
    }

    @Override
    public void actionOnObjectWhenLoading(ExecutableBlock object) {
        //Loop and entity-walk-on activators get registered with a loop timer
        for (SActivator activator : object.getActivators().getActivators().values()) {
            if (Option.LOOP.equals(activator.getOption()) || Option.ENTITY_WALK_ON.equals(activator.getOption())) {
                // Only activators not yet tracked start at 0; an existing entry keeps its value.
                if (!LoopManager.getInstance().getLoopActivators().containsKey(activator)) {
                    LoopManager.getInstance().getLoopActivators().put(activator, 0);
                }
            }

            // Runs for every activator, whatever its option.
            OptimizedEventsHandler.getInstance().read(activator.getOption());
        }
    }

    @Override
    public void actionOnObjectWhenReloading(ExecutableBlock object) {
        // Removing an activator that was never registered as a loop activator leaves the map
        // unchanged.
        for (SActivator act : object.getActivators().getActivators().values()) {
            LoopManager.getInstance().getLoopActivators().remove(act);
        }
    }

    public Optional<ExecutableBlock> methodObjectLoading(String id) {
        return ExecutableBlockLoader.getInstance().getObjectById(id, true);
    }

    public Optional<ExecutableBlockInterface> getExecutableBlock(ItemStack item) {
        // A null whitelist considers every loaded block, and a null result becomes an empty
        // Optional.
        return Optional.ofNullable(getExecutableBlock(item, null));
    }

    /**
     * A null whiteListedEB allows every loaded block.
     */
    @Nullable
    public ExecutableBlock getExecutableBlock(ItemStack item, @Nullable List<String> whiteListedEB) {

        ItemMeta itemMeta = null;
        boolean hasItemMeta;
        // A null stack throws here, and the lookup then reports no block.
        try {
            hasItemMeta = item.hasItemMeta();
            if (hasItemMeta)
                itemMeta = item.getItemMeta();
        } catch (NullPointerException error) {
            return null;
        }

        if (!hasItemMeta)
            return null;

        for (ExecutableBlock infoBlock : getAllObjects()) {
            // Whitelist entries are compared with each block's getId value.
            if (whiteListedEB != null && !whiteListedEB.contains(infoBlock.getId())) continue;

            NamespacedKey key = new NamespacedKey(ExecutableBlocks.getPluginSt(), "EB-ID");
            // When the persistent ID is present, only an exact match returns; a mismatch moves on
            // to the next block and never reaches the attribute fallback.
            if (itemMeta.getPersistentDataContainer().get(key, PersistentDataType.STRING) != null) {
                String id = itemMeta.getPersistentDataContainer().get(key, PersistentDataType.STRING);
                if (infoBlock.getId().equals(id))
                    return infoBlock;
            } else {

                boolean valid = true;
                if (!itemMeta.hasAttributeModifiers())
                    valid = false;
                else {
                    Collection<AttributeModifier> modifiers = itemMeta.getAttributeModifiers(Attribute.GENERIC_MAX_HEALTH);
                    AttributeModifier toDelete = null;
                    String currentID = "";
                    if (modifiers != null && !modifiers.isEmpty()) {
                        // The first modifier whose name contains "EB-ID" decides the result. The
                        // ID is the text after the first colon, so "EB-ID:ruby_ore" gives
                        // "ruby_ore". Modifiers with other names seen before it set valid to false
                        // and the scan goes on.
                        for (AttributeModifier aM : modifiers) {
                            String aMName = aM.getName();
                            if (aMName.contains("EB-ID")) {
                                currentID = aMName.split(":")[1];
                                if (!infoBlock.getId().equals(currentID))
                                    valid = false;
                                else
                                    valid = true;
                                toDelete = aM;
                                break;
                            } else
                                valid = false;
                        }
                        // Legacy ID stored in an attribute modifier: move it to the persistent data container
                        if (toDelete != null && currentID.length() > 0) {
                            Multimap<Attribute, AttributeModifier> attributes = itemMeta.getAttributeModifiers();
                            Multimap<Attribute, AttributeModifier> newAttributes = HashMultimap.create();
                            // Rebuilds the full modifier map, leaving out only the one legacy
                            // max-health modifier and keeping all others.
                            for (Attribute att : attributes.keySet()) {
                                for (AttributeModifier attM : attributes.get(att)) {
                                    if (att.equals(Attribute.GENERIC_MAX_HEALTH) && attM.equals(toDelete))
                                        continue;
                                    else
                                        newAttributes.put(att, attM);
                                }
                            }
                            itemMeta.setAttributeModifiers(newAttributes);
                            NamespacedKey ebIdKey = new NamespacedKey(ExecutableBlocks.getPluginSt(), "EB-ID");
                            itemMeta.getPersistentDataContainer().set(ebIdKey, PersistentDataType.STRING, currentID);
                            // Writes the change back to the caller's stack, so a lookup can change
                            // the item it was given.
                            item.setItemMeta(itemMeta);
                        }
                    } else
                        valid = false;
                }
                // True only when a legacy modifier named an ID equal to this block's ID.
                if (valid)
                    return infoBlock;
            }
        }
        return null;
    }

    public static ExecutableBlocksManager getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null)
            instance = new ExecutableBlocksManager();

        return instance;
    }
}
