// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand): a plugin.yml command routed to its executor.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit throws CommandException, then checks the sender's permission, and defaults the
        // executor to the owning plugin; this stub throws IllegalStateException, skips the
        // permission check, and fails when no executor is set.
        if (!owner.isEnabled()) throw new IllegalStateException("Cannot execute command '" + label + "': " + owner.getName() + " is disabled");
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) for (String l : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(l);
        return ok;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        if (completer != null) return completer.onTabComplete(sender, this, alias, args);
        return executor instanceof TabCompleter t ? t.onTabComplete(sender, this, alias, args) : null;
    }

    public Plugin getPlugin() { return owner; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
