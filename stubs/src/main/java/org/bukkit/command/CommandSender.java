// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): anything that can run commands and get messages.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);

    String getName();

    Server getServer();
}
