/*
 * Checks that a block file written into a sub folder of blocks is picked up by eb reload, and that
 * the item given from it carries the name, lore, material and eb-id tag. Giving an unknown id must
 * not end in an exception.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void aBlockFileAddedInASubFolderIsLoadedOnReloadAndGiven() throws Exception {
        writeBlock("sub/gem.yml", "name: '&bGem'\nlore:\n- '&7Shiny'\nmaterial: DIAMOND_BLOCK\n");
        List<String> out = run("eb reload", "join Steve", "eb give Steve gem", "inv Steve");
        assertTrue(printed(out, "has been reloaded"), out.toString());
        assertTrue(printed(out, "DIAMOND_BLOCK") && printed(out, "Gem") && printed(out, "Shiny") && printed(out, "eb-id=gem"), out.toString());
        assertTrue(run("eb give Steve nosuchblock").stream().noneMatch(line -> line.contains("Exception")));
    }
}
