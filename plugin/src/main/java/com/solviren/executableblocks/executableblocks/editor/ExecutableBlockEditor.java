package com.solviren.executableblocks.executableblocks.editor;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.menu.GUI;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;

import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.Nullable;

/**
 * One item per feature of a block clone (or of one of its feature groups) showing its value. A
 * boolean toggles on click, a group opens the same editor over its own features, any other feature
 * asks for a chat line. Save writes the clone back into its block, saves the file and reloads it.
 */
public class ExecutableBlockEditor extends GUI {

    private static final int SAVE_SLOT = 52;
    private static final int BACK_SLOT = 53;

    private final ExecutableBlock clone;
    private final FeatureParentInterface edited;
    // The editor to go back to; null for the block itself, whose back button shows the block list.
    private final GUI previous;

    public ExecutableBlockEditor(ExecutableBlock clone, FeatureParentInterface edited, @Nullable GUI previous) {
        super("Editor: " + clone.getId() + (previous == null ? "" : " " + ((FeatureInterface) edited).getName()), 54);
        this.clone = clone;
        this.edited = edited;
        this.previous = previous;
    }

    @Override
    public void refresh() {
        clear();
        List<FeatureInterface> features = edited.getFeatures();
        for (int slot = 0; slot < features.size() && slot < SAVE_SLOT; slot++) {
            FeatureInterface feature = features.get(slot);
            Material icon = feature instanceof BooleanFeature ? Material.LEVER : feature instanceof FeatureParentInterface ? Material.CHEST : Material.PAPER;
            setItem(slot, icon(icon, "§e" + feature.getName(), "§7Value: §f" + feature.getValueAsString()), p -> edit(p, feature));
        }
        setItem(SAVE_SLOT, icon(Material.EMERALD_BLOCK, "§aSave", "§7Writes the block file"), this::save);
        setItem(BACK_SLOT, icon(Material.ARROW, "§cBack", "§7Without saving"), p -> {
            if (previous == null) clone.openBackEditor(p);
            else NewSObjectsManagerEditor.getInstance().startEditing(p, previous);
        });
    }

    private void edit(Player player, FeatureInterface feature) {
        if (feature instanceof BooleanFeature) {
            ((BooleanFeature) feature).toggle();
            open(player);
        } else if (feature instanceof FeatureParentInterface) {
            NewSObjectsManagerEditor.getInstance().startEditing(player, new ExecutableBlockEditor(clone, (FeatureParentInterface) feature, this));
        } else {
            askChat(player, "§aType the new value of §e" + feature.getName() + " §7(now: " + feature.getValueAsString() + ")", feature::setValueFromString);
        }
    }

    private void save(Player player) {
        ExecutableBlock block = (ExecutableBlock) clone.getParent();
        // The block's registered activators are dropped before the clone's ones replace them.
        ExecutableBlocksManager.getInstance().actionOnObjectWhenReloading(block);
        clone.reload();
        block.save();
        ExecutableBlocksManager.getInstance().reloadObject(block.getId());
        player.sendMessage("§aThe block §e" + block.getId() + " §ahas been saved !");
        clone.openBackEditor(player);
    }

    static ItemStack icon(Material material, String name, String lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Collections.singletonList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
