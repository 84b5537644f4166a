// Stand-in for the maker's shared library: the "drop ID X Y Z WORLD [AMOUNT]" sub-command.
package com.solviren.score.commands.score;

import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.numbers.NTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class DropCommand<P extends SPlugin, M extends SObjectManager<O>, O extends SObjectWithFileEditable<O, ?, ?> & ExecutableBlockInterface> extends ObjectsCommand<P, M, O> {
    private static final String[] AXES = {"X", "Y", "Z"};

    public DropCommand(P plugin, M manager) {
        super(plugin, manager, "drop");
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        if (args.length < 5) {
            error(sender, "Invalid command: &6drop {id} {x} {y} {z} {world} [amount]");
            return;
        }
        O object = object(sender, args[0]);
        if (object == null) return;
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            if (!NTools.isNumber(args[i + 1])) {
                error(sender, "Invalid " + AXES[i] + " position: &6" + args[i + 1]);
                return;
            }
            xyz[i] = Double.parseDouble(args[i + 1]);
        }
        World world = Bukkit.getWorld(args[4]);
        if (world == null) {
            error(sender, "Invalid world: &6" + args[4]);
            return;
        }
        int amount = amount(sender, args, 5);
        if (amount < 0) return;
        Location loc = new Location(world, xyz[0], xyz[1], xyz[2]);
        for (ItemStack item : stacks(object, amount)) world.dropItem(loc, item);
        sm.sendMessage(sender, plugin.getNameDesign() + " &7Dropped &e" + amount + " " + object.getId() + " &7at &e"
                + args[1] + " " + args[2] + " " + args[3] + " " + world.getName());
    }

    @Override
    protected List<String> arguments(String[] args) {
        List<String> list = new ArrayList<>();
        if (args.length == 2) return manager.getLoadedIds();
        if (args.length == 6) for (World w : Bukkit.getWorlds()) list.add(w.getName());
        if (args.length == 7) list.addAll(Arrays.asList("1", "5", "10", "32", "64"));
        return list;
    }
}
