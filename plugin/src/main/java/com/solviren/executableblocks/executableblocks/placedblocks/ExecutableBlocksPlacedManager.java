/*
 * Holds the placed copies in memory, each under the key LocationConverter.convert builds with no
 * centre offset, so any point inside a block reaches the same record. Adding can write the copy's
 * file through BlockWriter, removing always deletes it, and loadAll rebuilds the map from those
 * files without writing them again. clear empties only the map, so a later loadAll restores the
 * saved copies. Lookups by entity cannot use the key and scan the values instead.
 */
package com.solviren.executableblocks.executableblocks.placedblocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.executableblocks.executableblocks.creations.CreationAbstract;
import com.solviren.executableblocks.executableblocks.creations.Creations;
import com.solviren.executableblocks.executableblocks.creations.DisplayCreation;
import com.solviren.executableblocks.executableblocks.placedblocks.data.BlockWriter;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import com.solviren.score.sobject.InternalData;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;

/**
 * Every placed copy, keyed by its block location as LocationConverter builds it.
 */
public class ExecutableBlocksPlacedManager {

    private static ExecutableBlocksPlacedManager instance;

    /**
     * Insertion order is kept, so iteration follows the order copies were added; after loadAll
     * that is the sorted file-name order.
     */
    private final Map<Location, ExecutableBlockPlaced> placed = new LinkedHashMap<>();

    public static ExecutableBlocksPlacedManager getInstance() {
        if (instance == null) instance = new ExecutableBlocksPlacedManager();
        return instance;
    }

    public Optional<ExecutableBlockPlaced> getExecutableBlockPlaced(Location location) {
        // The key drops fractions, yaw and pitch: a point at x 1.7, y 64.2, z -0.3 floors to 1,
        // 64, -1, the same key its block got when it was added.
        return Optional.ofNullable(placed.get(LocationConverter.convert(location, false, false)));
    }

    public Optional<ExecutableBlockPlaced> getExecutableBlockPlaced(Block block) {
        return getExecutableBlockPlaced(block.getLocation());
    }

    /**
     * The copy whose display creation spawned this entity.
     */
    public Optional<ExecutableBlockPlaced> getExecutableBlockPlaced(Entity entity) {
        // Linear scan in map order; only copies made by a DisplayCreation can match, and the first
        // one that owns the entity wins.
        return placed.values().stream().filter(e -> e.getCreation() instanceof DisplayCreation && ((DisplayCreation) e.getCreation()).hasEntity(entity)).findFirst();
    }

    /**
     * Drops the record and its data file; the world is left as it is.
     */
    public void removeExecutableBlockPlaced(ExecutableBlockPlacedInterface eBPI) {
        // Any other implementation of the interface makes this cast throw ClassCastException.
        ExecutableBlockPlaced eBP = (ExecutableBlockPlaced) eBPI;
        placed.remove(LocationConverter.convert(eBP.getLocation(), false, false));
        // The file is deleted even when no record sat under that key.
        BlockWriter.delete(eBP);
    }

    /**
     * @param save also writes the data file
     */
    public void addExecutableBlockPlaced(ExecutableBlockPlaced eBP, boolean save) {
        // A copy already under this key is replaced, and its file is not deleted here.
        placed.put(LocationConverter.convert(eBP.getLocation(), false, false), eBP);
        if (save) BlockWriter.write(eBP);
    }

    public Map<Location, ExecutableBlockPlaced> getAllExecutableBlocksPlaced() {
        // The live map itself, so callers that change it change the manager's state.
        return placed;
    }

    public int getAmountOfExecutableBlocksPlacedBy(UUID owner) {
        // equals is called on the argument, so copies with no owner never count.
        return (int) placed.values().stream().filter(e -> owner.equals(e.getInternalData().getOwnerUUID())).count();
    }

    public int getAmountOfExecutableBlocksPlacedBy(UUID owner, String id) {
        return (int) placed.values().stream().filter(e -> owner.equals(e.getInternalData().getOwnerUUID()) && e.getEB_ID().equals(id)).count();
    }

    /**
     * Reads back every file BlockWriter wrote. A file whose block is not loaded, whose location
     * cannot be read (missing world) or whose creation data is bad is skipped and logged.
     */
    public void loadAll() {
        // listFiles gives null when the folder is absent or cannot be read, which the next line
        // turns into an empty load.
        File[] files = new File(ExecutableBlocks.plugin.getDataFolder(), BlockWriter.folder).listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null) return;
        // Sorting makes the load order, and so the map order, the same on every run.
        Arrays.sort(files);
        for (File file : files) {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            // Strips the four characters of ".yml": "abc.yml" gives the id "abc".
            String id = file.getName().substring(0, file.getName().length() - 4);
            String ebId = config.getString("executableBlockID", "");
            Optional<ExecutableBlock> eB = ExecutableBlocksManager.getInstance().getLoadedObjectWithID(ebId);
            Location location = null;
            try {
                // A location whose read throws stays null and is reported by the checks below.
                location = config.getLocation("location");
            } catch (Exception ignored) {}
            String error = null;
            if (!eB.isPresent()) error = "the block " + ebId + " is not loaded";
            else if (location == null || location.getWorld() == null) error = "unreadable location (missing world?)";
            CreationAbstract creation = eB.map(Creations::getCreation).orElse(null);
            // error is still null only when the block is present, so creation is set here; load
            // runs only for files that passed both earlier checks.
            if (error == null && !creation.load(config, id)) error = "bad creation data";
            if (error != null) {
                ExecutableBlocks.plugin.getLogger().warning("Skipped placed block " + file.getName() + ": " + error);
                continue;
            }
            // The copy keeps the block-aligned location, and save is false so reading a file does
            // not write it back.
            addExecutableBlockPlaced(new ExecutableBlockPlaced(id, LocationConverter.convert(location, false, false), creation, ebId, InternalData.load(config)), false);
        }
    }

    /**
     * Forgets every record (reload or stop); files and world stay.
     */
    public void clear() {
        placed.clear();
    }
}
