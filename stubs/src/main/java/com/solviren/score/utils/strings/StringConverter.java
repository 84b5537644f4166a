// Stand-in for the maker's shared library: message text helpers.
package com.solviren.score.utils.strings;

import org.bukkit.ChatColor;

public class StringConverter {
    public static String replaceVariable(String msg, String playerName, String itemName, String amount, int time) {
        return msg.replace("%player%", playerName).replace("%item%", itemName).replace("%amount%", amount).replace("%time%", String.valueOf(time));
    }

    /** & colour codes -> section-sign codes. */
    public static String coloredString(String s) {
        return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
    }
}
