// Stand-in for the maker's shared library: the "give-folder PLAYER FOLDER" sub-command (one of each object of that folder).
package com.solviren.score.commands.score;

import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveFolderCommand<P extends SPlugin, M extends SObjectManager<O>, O extends SObjectWithFileEditable<O, ?, ?> & ExecutableBlockInterface> extends ObjectsCommand<P, M, O> {
    public GiveFolderCommand(P plugin, M manager) {
        super(plugin, manager, "give-folder");
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        if (args.length < 2) {
            error(sender, "Invalid command: &6give-folder {player} {folder}");
            return;
        }
        Player target = player(sender, args[0]);
        if (target == null) return;
        String folder = args[1].replace('\\', '/').replaceAll("^/+|/+$", "");
        int count = 0;
        for (O object : new ArrayList<>(manager.getLoadedObjects())) {
            String f = folderOf(object);
            if (f.equals(folder) || f.startsWith(folder + "/")) {
                give(target, object, 1);
                count++;
            }
        }
        if (count == 0) error(sender, "No object in the folder &6" + folder);
        else sm.sendMessage(sender, plugin.getNameDesign() + " &7You gave the folder &e" + folder + " &7(&e" + count + " &7objects) to &e" + target.getName());
    }

    @Override
    protected List<String> arguments(String[] args) {
        if (args.length == 2) return players();
        List<String> folders = new ArrayList<>();
        if (args.length == 3) for (O o : manager.getLoadedObjects()) if (!folderOf(o).isEmpty() && !folders.contains(folderOf(o))) folders.add(folderOf(o));
        return folders;
    }
}
