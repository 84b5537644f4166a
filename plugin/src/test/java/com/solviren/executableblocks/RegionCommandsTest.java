/*
 * Checks the region sub-commands of eb, which fill or clear every position inside a box. A player
 * made operator before each test issues the we- commands through as, and select sets the box those
 * commands read. wg-fill-region is run from the console against a box registered with region.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegionCommandsTest extends ServerTest {

    @BeforeEach
    void steve() {
        // Being op lets Steve pass the permission check of every eb sub-command.
        run("join Steve", "op Steve");
    }

    @Test
    void withoutASelectionNothingIsPlaced() {
        List<String> out = run("as Steve eb we-place lamp");
        // A missing selection must be reported as a message, not surface as an exception in the
        // output.
        assertTrue(printed(out, "[to Steve] [ExecutableBlocks] You have no WorldEdit selection") && !printed(out, "Exception"), out.toString());
        assertEquals(0, dataFiles().length);
    }

    @Test
    void wePlaceFillsTheSelectionAndKeepsCopiesAlreadyThere() {
        run("select Steve 0 64 0 1 64 1");
        // The box from 0 64 0 to 1 64 1 spans 2 by 1 by 2 blocks, hence 4.
        assertTrue(printed(run("as Steve eb we-place lamp"), "Placed 4 blocks"));
        assertTrue(printed(run("block 1 64 1"), "REDSTONE_LAMP"));
        // Every position already holds a copy, so the second we-place adds none.
        assertTrue(printed(run("as Steve eb we-place lamp"), "Placed 0 blocks"));
        assertTrue(printed(run("as Steve eb we-place nope"), "Invalid block id: nope"));
        assertEquals(4, dataFiles().length);
    }

    @Test
    void weReplaceReplacesTheCopiesAlreadyThere() {
        run("select Steve 0 64 0 1 64 0", "as Steve eb we-place lamp");
        // we-replace still counts both positions, and the file count stays at 2, so old copies are
        // replaced rather than added to.
        assertTrue(printed(run("as Steve eb we-replace lamp"), "Placed 2 blocks"));
        assertEquals(2, dataFiles().length);
    }

    @Test
    void weRemoveForgetsTheCopiesAndClearsTheirBlocksUnlessFalse() {
        // Two copies are placed, then the selection shrinks to the single block at 0 64 0.
        run("select Steve 0 64 0 1 64 0", "as Steve eb we-place lamp", "select Steve 0 64 0 0 64 0");
        assertTrue(printed(run("as Steve eb we-remove"), "Removed 1 blocks"));
        assertTrue(printed(run("block 0 64 0"), "AIR"));
        // The false argument keeps the lamp block in the world while its copy is still forgotten,
        // as the file count of 0 shows.
        run("select Steve 1 64 0 1 64 0", "as Steve eb we-remove false");
        assertTrue(printed(run("block 1 64 0"), "REDSTONE_LAMP"));
        assertEquals(0, dataFiles().length);
    }

    @Test
    void wgFillRegionFillsANamedRegionFromTheConsole() {
        run("region farm world 0 64 0 2 64 0");
        // The box runs from 0 to 2 along x at a single y and z, which gives 3 positions.
        assertTrue(printed(run("eb wg-fill-region lamp farm world"), "Placed 3 blocks"));
        assertTrue(printed(run("block 2 64 0"), "REDSTONE_LAMP"));
        // Without the world argument the console has no world to use, and none is reported.
        assertTrue(printed(run("eb wg-fill-region lamp farm"), "Invalid world: none"));
        assertTrue(printed(run("eb wg-fill-region lamp nofarm world"), "Invalid region: nofarm"));
        assertEquals(3, dataFiles().length);
    }
}
