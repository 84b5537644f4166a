// Stand-in for the maker's shared library: the "give PLAYER ID [AMOUNT]" sub-command.
package com.solviren.score.commands.score;

import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveCommand<P extends SPlugin, M extends SObjectManager<O>, O extends SObjectWithFileEditable<O, ?, ?> & ExecutableBlockInterface> extends ObjectsCommand<P, M, O> {
    public GiveCommand(P plugin, M manager) {
        super(plugin, manager, "give");
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        if (args.length < 2) {
            error(sender, "Invalid command: &6give {player} {id} [amount]");
            return;
        }
        Player target = player(sender, args[0]);
        if (target == null) return;
        O object = object(sender, args[1]);
        if (object == null) return;
        int amount = amount(sender, args, 2);
        if (amount < 0) return;
        give(target, object, amount);
        sm.sendMessage(sender, plugin.getNameDesign() + " &7You gave &e" + amount + " " + object.getId() + " &7to &e" + target.getName());
    }

    @Override
    protected List<String> arguments(String[] args) {
        if (args.length == 2) return players();
        if (args.length == 3) return manager.getLoadedIds();
        return args.length == 4 ? new ArrayList<>(Arrays.asList("1", "5", "10", "32", "64")) : new ArrayList<>();
    }
}
