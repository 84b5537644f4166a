/*
 * Maps a block's creation type to a new creation bound to that block; each call builds a fresh
 * instance.
 */
package com.solviren.executableblocks.executableblocks.creations;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;

/**
 * Picks the creation of a block from its creation type.
 */
public class Creations {

    public static CreationAbstract getCreation(ExecutableBlock eB) {
        switch (eB.getCreationType().getValue().get()) {
            case DISPLAY_CREATION:
                return new DisplayCreation(eB);
            case IMPORT_FROM_ORAXEN:
                return new Oraxen(eB);
            case IMPORT_FROM_NEXO:
                return new NexoCreation(eB);
            case IMPORT_FROM_ITEMS_ADDER:
                return new ItemsAdderCreation(eB);
            case IMPORT_FROM_EXECUTABLE_ITEMS:
                return new ExecutableItemsCreation(eB);
            // Any other type, the basic one included, gets BasicCreation, which places the
            // configured material.
            default:
                return new BasicCreation(eB);
        }
    }
}
