/*
 * Turns a filter kind plus a text value into a predicate over placed executable blocks. Matching
 * is case-insensitive: the value is upper-cased once, and each block's field is upper-cased when
 * the predicate is tested. EB_ID, WORLD and OWNER_NAME need an exact match, while FOLDER matches
 * any path that contains the value.
 */
package com.solviren.executableblocks.executableblocks.placedblocks;

import java.util.Optional;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

public enum FilterEBP {
    EB_ID,
    WORLD,
    OWNER_NAME,
    FOLDER;

    public Predicate<ExecutableBlockPlaced> getPredicate(String value) {
        value = value.toUpperCase();
        // A copy is needed because value is reassigned above, and the anonymous classes below can
        // capture only effectively final locals; e.g. value "Spawn" becomes "SPAWN" and matches a
        // world named "spawn".
        String finalValue = value;

        switch (this) {
            case EB_ID:
                return new Predicate<ExecutableBlockPlaced>() {
                    @Override
                    public boolean test(ExecutableBlockPlaced executableBlockPlaced) {
                        return executableBlockPlaced.getEB_ID().toUpperCase().equals(finalValue);
                    }
                };

            case WORLD:
                return new Predicate<ExecutableBlockPlaced>() {
                    @Override
                    public boolean test(ExecutableBlockPlaced executableBlockPlaced) {
                        return executableBlockPlaced.getLocation().getWorld().getName().toUpperCase().equals(finalValue);
                    }
                };

            case OWNER_NAME:
                return new Predicate<ExecutableBlockPlaced>() {
                    @Override
                    public boolean test(ExecutableBlockPlaced executableBlockPlaced) {
                        Optional<Player> owner = executableBlockPlaced.getInternalData().getOwnerOptional();
                        // A block with no owner present never matches, whatever the value.
                        if(owner.isPresent()) return owner.get().getName().toUpperCase().equals(finalValue);
                        return false;
                    }
                };

            case FOLDER:
                return new Predicate<ExecutableBlockPlaced>() {
                    @Override
                    public boolean test(ExecutableBlockPlaced executableBlockPlaced) {
                        return executableBlockPlaced.getExecutableBlock().getPath().toUpperCase().contains(finalValue);
                    }
                };
        }
        // Every constant returns above; Java still requires a return after a switch with no
        // default.
        return null;
    }
}
