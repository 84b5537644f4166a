// Stand-in for the maker's shared library: the per-player on/off switch of the action bar messages.
package com.solviren.score.actionbar;

import com.solviren.score.utils.messages.SendMessage;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.bukkit.entity.Player;

public class ActionbarCommands {
    private static final Set<UUID> DISABLED = new HashSet<>();

    public static void manageCommand(Player p, String arg) {
        if (arg.equalsIgnoreCase("on")) {
            DISABLED.remove(p.getUniqueId());
            SendMessage.sendMessageNoPlch(p, "&aThe actionbar is now &2enabled");
        } else if (arg.equalsIgnoreCase("off")) {
            DISABLED.add(p.getUniqueId());
            SendMessage.sendMessageNoPlch(p, "&cThe actionbar is now &4disabled");
        } else SendMessage.sendMessageNoPlch(p, "&cInvalid argument &6" + arg + "&c, use &6on &cor &6off");
    }
}
