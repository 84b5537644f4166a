// Stand-in for the maker's shared library: sends & coloured messages.
package com.solviren.score.utils.messages;

import com.solviren.score.utils.strings.StringConverter;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SendMessage {
    /** A null sender means the console. */
    public void sendMessage(CommandSender sender, String msg) {
        (sender == null ? Bukkit.getConsoleSender() : sender).sendMessage(StringConverter.coloredString(msg));
    }

    public static void sendMessageNoPlch(Player p, String msg) {
        p.sendMessage(StringConverter.coloredString(msg));
    }
}
