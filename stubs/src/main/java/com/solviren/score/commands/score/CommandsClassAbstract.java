// Stand-in for the maker's shared library: base of a plug-in's main command (sub-commands, permission check, tab completion).
package com.solviren.score.commands.score;

import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.messages.SendMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public abstract class CommandsClassAbstract<T extends SPlugin> implements CommandExecutor, TabCompleter {
    private final T sPlugin;
    private final List<String> commands = new ArrayList<>();
    private final SendMessage sm = new SendMessage();

    public CommandsClassAbstract(T main) {
        this.sPlugin = main;
    }

    public void addCommand(String name) {
        if (!commands.contains(name)) commands.add(name);
    }

    public void addCommands(List<String> names) {
        names.forEach(this::addCommand);
    }

    public T getSPlugin() {
        return sPlugin;
    }

    public SendMessage getSm() {
        return sm;
    }

    public List<String> getArgumentsQuantity() {
        return new ArrayList<>(Arrays.asList("1", "5", "10", "32", "64"));
    }

    /** player = null for the console; args exclude the sub-command. */
    public abstract void runCommand(CommandSender sender, Player player, String command, String[] args, String typedCommand);

    /** args include the sub-command at args[0]. */
    public abstract List<String> getOnTabCompleteArguments(CommandSender sender, Command cmd, String alias, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String sub = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        if (!commands.contains(sub)) {
            sm.sendMessage(sender, sPlugin.getNameDesign() + " &7Commands: &e/" + label + " " + String.join("&7, &e", commands));
            return true;
        }
        Player player = sender instanceof Player ? (Player) sender : null;
        String plugin = sPlugin.getName().toLowerCase(Locale.ROOT);
        if (player != null && !player.isOp() && !player.hasPermission(plugin + ".cmd." + sub) && !player.hasPermission(plugin + ".cmds")) {
            sm.sendMessage(sender, "&cYou don't have the permission");
            return true;
        }
        runCommand(sender, player, sub, Arrays.copyOfRange(args, 1, args.length), label + " " + String.join(" ", args));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // The sub-commands are filtered by what is typed; the arguments come as the plug-in gives them.
        if (args.length > 1) return getOnTabCompleteArguments(sender, cmd, alias, args);
        String typed = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String s : commands) if (s.toLowerCase(Locale.ROOT).startsWith(typed)) out.add(s);
        return out;
    }
}
