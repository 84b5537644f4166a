// Stand-in for the Bukkit API (org.bukkit.command.Command): a named command with aliases and usage.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    private String usage;
    private String description = "";

    protected Command(String name) {
        this.name = name;
        this.usage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    /**
     * Returns null here, whereas Bukkit's Command completes the last argument with matching online
     * player names.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) { return null; }

    public String getName() { return name; }

    public List<String> getAliases() { return aliases; }

    public Command setAliases(List<String> aliases) {
        this.aliases = new ArrayList<>(aliases);
        return this;
    }

    public String getUsage() { return usage; }

    public Command setUsage(String usage) {
        this.usage = usage == null ? "" : usage;
        return this;
    }

    public Command setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "(" + name + ")"; }
}
