/*
 * Saves a placed block as YAML in data/<id>.yml under the plugin's data folder, and deletes that
 * same file; both methods build the path from the block's id. write loads any existing file first,
 * then sets creation data, location, executable block id and internal data, and writes the result
 * back in UTF-8.
 */
package com.solviren.executableblocks.executableblocks.placedblocks.data;

import com.google.common.base.Charsets;
import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Write a PlacedBlock as a file
 *
 */
public class BlockWriter {

    public static final String folder = "data";


    public static FileConfiguration write(ExecutableBlockPlaced eBP){
        File dataFolder = new File(ExecutableBlocks.getPluginSt().getDataFolder() + "/" + folder);
        dataFolder.mkdirs();
        File file = null;
        try{

            file = new File(ExecutableBlocks.getPluginSt().getDataFolder() + "/" + folder + "/"+eBP.getId() + ".yml");
            // createNewFile does nothing when the file exists, and its IOException is ignored.
            file.createNewFile();
        }catch(IOException ignored){}

        // Because the existing file is loaded, keys from an earlier save that this pass does not
        // set stay in the file.
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);

        // Fill Config:
        eBP.getCreation().save(config);
        config.set("location", eBP.getLocation());
        config.set("executableBlockID", eBP.getExecutableBlock().getId());
        eBP.getInternalData().save(config);


        // Save
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            try {
                writer.write(config.saveToString());
            } finally {
                // The writer is closed even if writing fails; an IOException is only printed, and
                // the returned config still holds the new values.
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }


    public static void delete(ExecutableBlockPlaced eBP){
        File dataFolder = new File(ExecutableBlocks.getPluginSt().getDataFolder() + "/" + folder);
        dataFolder.mkdirs();
        File file = null;
        file = new File(ExecutableBlocks.getPluginSt().getDataFolder() + "/" + folder + "/"+eBP.getId() + ".yml");
        // The result of delete is not checked, so removing a missing file passes silently.
        file.delete();
    }
}
