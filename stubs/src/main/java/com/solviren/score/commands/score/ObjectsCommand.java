// Stand-in for the maker's shared library: common part of the give, give-folder and drop sub-commands.
package com.solviren.score.commands.score;

import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.messages.SendMessage;
import com.solviren.score.utils.numbers.NTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class ObjectsCommand<P extends SPlugin, M extends SObjectManager<O>, O extends SObjectWithFileEditable<O, ?, ?> & ExecutableBlockInterface> {
    protected final P plugin;
    protected final M manager;
    protected final SendMessage sm = new SendMessage();
    private final List<String> commands;

    protected ObjectsCommand(P plugin, M manager, String... commands) {
        this.plugin = plugin;
        this.manager = manager;
        this.commands = new ArrayList<>(Arrays.asList(commands));
    }

    public List<String> getCommands() {
        return commands;
    }

    /** Does nothing for a command that is not one of getCommands(). args exclude the sub-command. */
    public void run(CommandSender sender, String command, String[] args, String typedCommand) {
        if (commands.contains(command)) execute(sender, args);
    }

    protected abstract void execute(CommandSender sender, String[] args);

    /** args include the sub-command at args[0]. */
    public Collection<String> getArguments(String subCommand, String[] args) {
        return commands.contains(subCommand) ? arguments(args) : new ArrayList<>();
    }

    protected abstract List<String> arguments(String[] args);

    protected void error(CommandSender sender, String msg) {
        sm.sendMessage(sender, "&c" + plugin.getNameWithBrackets() + " &c" + msg);
    }

    protected Player player(CommandSender sender, String name) {
        Player p = Bukkit.getPlayerExact(name);
        if (p == null) error(sender, "Invalid player: &6" + name);
        return p;
    }

    protected O object(CommandSender sender, String id) {
        Optional<O> o = manager.getLoadedObjectWithID(id);
        if (!o.isPresent()) error(sender, "Invalid ID: &6" + id);
        return o.orElse(null);
    }

    /** The amount at args[index] (1 when absent); -1 after an error message. */
    protected int amount(CommandSender sender, String[] args, int index) {
        if (args.length <= index) return 1;
        int amount = NTools.getInteger(args[index]).orElse(0);
        if (amount < 1) error(sender, "Invalid amount: &6" + args[index]);
        return amount < 1 ? -1 : amount;
    }

    /** The folder of an object, relative to its objects folder ("" at the top). */
    protected String folderOf(O object) {
        String path = object.getPath().replace('\\', '/');
        String prefix = "plugins/" + plugin.getName() + "/";
        if (path.startsWith(prefix)) path = path.substring(prefix.length());
        int first = path.indexOf('/'), last = path.lastIndexOf('/');
        return first < last ? path.substring(first + 1, last) : "";
    }

    protected List<String> players() {
        List<String> names = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) names.add(p.getName());
        return names;
    }

    /** amount items of the object, split into stacks. */
    protected List<ItemStack> stacks(O object, int amount) {
        List<ItemStack> stacks = new ArrayList<>();
        while (amount > 0) {
            ItemStack item = object.buildItem(1, Optional.empty());
            int n = Math.min(amount, Math.max(1, item.getMaxStackSize()));
            item.setAmount(n);
            amount -= n;
            stacks.add(item);
        }
        return stacks;
    }

    /** What does not fit in the inventory is dropped at the player. */
    protected void give(Player target, O object, int amount) {
        for (ItemStack item : stacks(object, amount))
            for (ItemStack left : target.getInventory().addItem(item).values()) target.getWorld().dropItem(target.getLocation(), left);
    }
}
