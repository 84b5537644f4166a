// Stand-in for the maker's shared library: the "clear PLAYER [TYPE]" sub-command (removes the plug-in's items from an inventory).
package com.solviren.score.commands.score.clear;

import com.solviren.score.splugin.SPlugin;
import com.solviren.score.usedapi.PluginItems;
import com.solviren.score.utils.messages.SendMessage;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataType;

public class ClearCommand {
    /** args exclude the sub-command: PLAYER [TYPE]. */
    public static void clearCmd(SPlugin plugin, CommandSender sender, String[] args) {
        SendMessage sm = new SendMessage();
        String error = "&c" + plugin.getNameWithBrackets() + " &c";
        if (args.length < 1) {
            sm.sendMessage(sender, error + "Invalid command: &6clear {player} [type]");
            return;
        }
        Player target = Bukkit.getPlayerExact(args[0]);
        if (target == null) {
            sm.sendMessage(sender, error + "Invalid player: &6" + args[0]);
            return;
        }
        ClearType type;
        try {
            type = args.length > 1 ? ClearType.valueOf(args[1].toUpperCase(Locale.ROOT)) : ClearType.EB;
        } catch (IllegalArgumentException e) {
            sm.sendMessage(sender, error + "Invalid type: &6" + args[1]);
            return;
        }
        NamespacedKey key = new NamespacedKey(plugin, "EB-ID");
        PlayerInventory inv = target.getInventory();
        int removed = 0;
        ItemStack[] contents = inv.getContents();
        for (int i = 0; i < contents.length; i++)
            if (matches(contents[i], type, key)) {
                removed += contents[i].getAmount();
                inv.setItem(i, null);
            }
        if (matches(inv.getItemInOffHand(), type, key)) {
            removed += inv.getItemInOffHand().getAmount();
            inv.setItemInOffHand(null);
        }
        sm.sendMessage(sender, plugin.getNameDesign() + " &7Removed &e" + removed + " &7item(s) from &e" + target.getName());
    }

    private static boolean matches(ItemStack item, ClearType type, NamespacedKey key) {
        if (item == null || !item.hasItemMeta()) return false;
        boolean own = item.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.STRING);
        boolean ei = PluginItems.idOf(PluginItems.EXECUTABLE_ITEMS, item).isPresent();
        return type == ClearType.EB ? own : type == ClearType.EI ? ei : own || ei;
    }
}
