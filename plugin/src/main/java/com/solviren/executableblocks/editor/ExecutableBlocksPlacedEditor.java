/*
 * Menu listing the placed copies as a snapshot. load filters the placed manager's copies through
 * every predicate, sorts them when a comparator is set and returns to the first page. refresh
 * draws the current page with the shared page buttons. The icons only display; clicking one does
 * nothing.
 */
package com.solviren.executableblocks.editor;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.score.menu.GUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The placed copies (block id, world, x y z, owner), 45 a page, kept by every predicate and
 * ordered by the comparator when one is set. load() rebuilds the list.
 */
public class ExecutableBlocksPlacedEditor extends GUI {

    /**
     * An empty list keeps every copy, since allMatch over no predicates is true.
     */
    private List<Predicate<ExecutableBlockPlaced>> predicates = new ArrayList<>();
    private Comparator<ExecutableBlockPlaced> comparator;
    private List<ExecutableBlockPlaced> placed;
    private int page;

    public ExecutableBlocksPlacedEditor() {
        super("Placed ExecutableBlocks", 54);
        // Runs before any predicate or comparator is set; the setters take effect only at the next
        // load.
        load();
    }

    public void setPredicates(List<Predicate<ExecutableBlockPlaced>> predicates) {
        // The list is stored as given; load must run afterwards to apply it.
        this.predicates = predicates;
    }

    public void setComparator(Comparator<ExecutableBlockPlaced> comparator) {
        // A null comparator turns sorting off in load.
        this.comparator = comparator;
    }

    public void load() {
        placed = ExecutableBlocksPlacedManager.getInstance().getAllExecutableBlocksPlaced().values().stream()
                .filter(eBP -> predicates.stream().allMatch(predicate -> predicate.test(eBP))).collect(Collectors.toList());
        if (comparator != null) placed.sort(comparator);
        // Back to the first page, since the new list may be shorter than where the old page
        // started.
        page = 0;
    }

    @Override
    public void refresh() {
        clear();
        for (int i = page * ExecutableBlocksEditor.PAGE_SIZE; i < placed.size() && i < (page + 1) * ExecutableBlocksEditor.PAGE_SIZE; i++) {
            ExecutableBlockPlaced eBP = placed.get(i);
            ExecutableBlock block = eBP.getExecutableBlock();
            // A copy whose block is not loaded shows a barrier; a block without a material shows
            // stone.
            ItemStack icon = new ItemStack(block == null ? Material.BARRIER : block.getMaterial().getValue().orElse(Material.STONE));
            Location loc = eBP.getLocation();
            // When Bukkit gives no name for the owner, map yields an empty Optional, so this also
            // shows "none".
            String owner = eBP.getInternalData().getOwnerUUIDOptional().map(uuid -> Bukkit.getOfflinePlayer(uuid).getName()).orElse("none");
            ItemMeta meta = icon.getItemMeta();
            meta.setDisplayName("§e" + eBP.getEB_ID());
            meta.setLore(Arrays.asList("§7World: §f" + loc.getWorld().getName(), "§7X Y Z: §f" + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ(), "§7Owner: §f" + owner));
            icon.setItemMeta(meta);
            // The empty click handler leaves the icon inert.
            setItem(i - page * ExecutableBlocksEditor.PAGE_SIZE, icon, p -> { });
        }
        // Reuses the block menu's buttons and page size, so both menus page the same way.
        ExecutableBlocksEditor.addPageButtons(this, page, placed.size(), p -> { page--; open(p); }, p -> { page++; open(p); });
    }
}
