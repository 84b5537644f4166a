/*
 * Edits the ExecutableBlock item in the player's main hand, either its usage count or one of its
 * variables, by setting or by adding. The command label and raw arguments are kept from
 * construction so that run can rebuild the usage text. run wraps the held item, checks it and the
 * argument shape, applies the change and puts the rebuilt item back in the hand.
 */
package com.solviren.executableblocks.commands;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.executableblocks.ExecutableBlockObject;
import com.solviren.score.utils.emums.VariableUpdateType;
import com.solviren.score.utils.numbers.NTools;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * /eb modification set|modification usage VALUE and /eb modification set|modification variable
 * NAME VALUE, on the ExecutableBlock item held by the player: set replaces the value, modification
 * adds to it.
 */
public class VariableModificationCommand {

    /**
     * The label typed by the sender, echoed in the usage message.
     */
    private final String command;
    private final String[] args;
    @Nullable
    private final Player player;

    public VariableModificationCommand(String command, String[] args, @Nullable Player player) {
        this.command = command;
        this.args = args;
        this.player = player;
    }

    public void run() {
        String error = "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &c";
        // The console has no hand to read, so it is refused before any item is touched.
        if (player == null) {
            PlaceCommand.send(null, error + "This command must be executed by a player");
            return;
        }
        ExecutableBlockObject eBO = new ExecutableBlockObject(player.getInventory().getItemInMainHand());
        if (!eBO.isValid()) {
            PlaceCommand.send(player, error + "The item in your hand is not an ExecutableBlock");
            return;
        }
        // Any first word but set means adding, once the shape check below has accepted
        // modification.
        boolean set = args.length > 0 && args[0].equalsIgnoreCase("set");
        boolean usage = args.length == 3 && args[1].equalsIgnoreCase("usage");
        // Accepted shapes: first word set or modification, and either exactly three words with
        // usage second or exactly four with variable second; "set variable x" (three words) is
        // rejected.
        if (!set && !(args.length > 0 && args[0].equalsIgnoreCase("modification")) || !usage && !(args.length == 4 && args[1].equalsIgnoreCase("variable"))) {
            PlaceCommand.send(player, error + "Invalid command: &6/eb " + command + " set|modification usage {value} &cor &6/eb " + command + " set|modification variable {name} {value}");
            return;
        }
        if (usage) {
            // A non-integer value is refused before anything changes.
            Optional<Integer> value = NTools.getInteger(args[2]);
            if (!value.isPresent()) {
                PlaceCommand.send(player, error + "Invalid usage value: &6" + args[2]);
                return;
            }
            // Example: a usage of 5 with "modification usage 3" becomes 8, while "set usage 3"
            // makes it 3.
            eBO.getInternalData().setUsage(set ? value.get() : eBO.getUsage() + value.get());
            // The item is rebuilt after the data change, so the reply and the returned item show
            // the new usage.
            eBO.refreshItem();
            PlaceCommand.send(player, ExecutableBlocks.plugin.getNameDesign() + " &7Usage: &e" + eBO.getUsage());
        } else {
            // updateVariable returns the value shown in the reply; the variable name is shown
            // upper-cased.
            String value = eBO.updateVariable(args[2], args[3], set ? VariableUpdateType.SET : VariableUpdateType.MODIFICATION);
            PlaceCommand.send(player, ExecutableBlocks.plugin.getNameDesign() + " &7Variable &e" + args[2].toUpperCase() + "&7: &e" + value);
        }
        // Writes the wrapper's item back into the main hand after either branch.
        player.getInventory().setItemInMainHand(eBO.getItem());
    }
}
