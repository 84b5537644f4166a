// Stand-in for the maker's shared library: console output.
package com.solviren.score.utils.logging;

import com.solviren.score.utils.strings.StringConverter;
import org.bukkit.Bukkit;

public class Utils {
    public static void sendConsoleMsg(String msg) {
        Bukkit.getConsoleSender().sendMessage(StringConverter.coloredString(msg));
    }
}
