/*
 * Exercises placing, saving, limiting and breaking copies of custom blocks by feeding console
 * lines to the server that ServerTest starts fresh for each test. Each test checks the printed
 * output and also counts the files in the plug-in's data folder. These tests read that count as
 * the number of placed copies the plug-in knows about.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class PlacedBlocksTest extends ServerTest {

    @Test
    void aPlacedCopyIsSavedAndKnownAfterARestart() throws Exception {
        // The lamp block is never written by these tests, so it must already be defined when the
        // server starts; the block command prints the material at a position.
        List<String> out = run("join Steve", "eb give Steve lamp", "place Steve 1 64 1", "block 1 64 1");
        assertTrue(printed(out, "REDSTONE_LAMP"), out.toString());
        assertEquals(1, dataFiles().length);
        String data = Files.readString(dataFiles()[0].toPath());
        assertTrue(data.contains("executableBlockID: lamp") && data.contains("ownerUUID"), data);

        // A restart drops everything held in memory, so the remove below leaving AIR and no data
        // file shows the copy was read back from its saved file.
        restart();
        run("eb remove 1 64 1 world");
        assertTrue(printed(run("block 1 64 1"), "AIR"));
        assertEquals(0, dataFiles().length);
    }

    @Test
    void aNonBlockItemIsPlacedByARightClickOnTheBlockBelow() throws Exception {
        writeBlock("wand.yml", "name: Wand\nmaterial: STICK\n");
        // The stone at y 63 is the block the right click lands on for a copy at 4 64 4; the two
        // ticks let work scheduled for later ticks run before the files are counted.
        run("eb reload", "join Steve", "eb give Steve wand", "setblock 4 63 4 STONE", "place Steve 4 64 4", "tick 2");
        assertEquals(1, dataFiles().length);
        // The stick item leaves the inventory once the copy is placed.
        assertFalse(printed(run("inv Steve"), "STICK"));
        // A plain stick places nothing.
        run("hold Steve STICK", "place Steve 6 64 6");
        assertEquals(1, dataFiles().length);
    }

    @Test
    void placementIsRefusedOutsideTheWhitelistedWorldsAndPastThePlayerLimit() throws Exception {
        // eb.limit.1 caps the player at one placed copy, and two lamps are given so that a second
        // placement can be tried.
        run("join Steve", "perm Steve eb.limit.1", "eb give Steve lamp 2", "place Steve 1 64 1");
        List<String> out = run("place Steve 2 64 1");
        assertTrue(printed(out, "[to Steve] You have reached your limit of 1 placed blocks"), out.toString());
        // A refused placement leaves the position empty as well as printing the message.
        assertTrue(printed(run("block 2 64 1"), "AIR"));

        // After eb reload only world_nether is whitelisted, so placing in the world named world is
        // refused.
        Files.writeString(new File("plugins/ExecutableBlocks/config.yml").toPath(), "whitelistedWorlds: [world_nether]\n");
        run("eb reload", "join Alex", "eb give Alex lamp");
        out = run("place Alex 3 64 3");
        assertTrue(printed(out, "[to Alex] You can't place this block in this world"), out.toString());
        // Only the first placement at 1 64 1 is saved; both refusals added no file.
        assertEquals(1, dataFiles().length);
    }

    @Test
    void theHighestLimitWinsAndABlockLimitOnlyCountsThatBlock() throws Exception {
        writeBlock("gem.yml", "material: DIAMOND_BLOCK\n");
        // eb.limit.1 and executableblocks.limit.3 are both held, so the higher total of 3 applies,
        // while eb.block.lamp.limit.1 caps lamps alone at one.
        run("eb reload", "join Steve", "perm Steve eb.limit.1", "perm Steve executableblocks.limit.3", "perm Steve eb.block.lamp.limit.1",
                "eb give Steve lamp 2", "place Steve 1 64 1", "place Steve 2 64 1");
        // The second lamp is refused by the per-lamp limit even though the total of 3 would allow
        // it.
        assertEquals(1, dataFiles().length);
        // The gem is not a lamp, so only the total of 3 counts it and its placement is allowed,
        // making two files.
        run("eb give Steve gem", "slot Steve 1", "place Steve 3 64 1");
        assertEquals(2, dataFiles().length);
        // A limit node set to false grants no limit.
        run("join Alex", "perm Alex eb.limit.1 false", "perm Alex eb.block.lamp.limit.1 false", "eb give Alex lamp 2",
                "place Alex 1 64 3", "place Alex 2 64 3");
        // Both of Alex's lamps are placed because no limit is in force: the 2 earlier files plus 2
        // gives 4.
        assertEquals(4, dataFiles().length);
    }

    @Test
    void breakingACopyGivesItsItemBackOrDropsItPerDropType() throws Exception {
        writeBlock("rock.yml", "material: STONE\ndropType: ON_THE_GROUND\n");
        run("eb reload", "join Steve", "eb give Steve lamp", "place Steve 1 64 1", "break Steve 1 64 1");
        assertTrue(printed(run("block 1 64 1"), "AIR"));
        // The lamp goes back into the breaker's inventory, recognised by its eb-id tag, and its
        // data file is deleted.
        assertTrue(printed(run("inv Steve"), "eb-id=lamp"));
        assertEquals(0, dataFiles().length);

        run("join Alex", "eb give Alex rock", "place Alex 2 64 2", "break Alex 2 64 2");
        assertFalse(printed(run("inv Alex"), "eb-id=rock"));
        // With dropType ON_THE_GROUND the item is spawned as an entity at the broken position
        // instead of entering the inventory.
        assertTrue(printed(run("entities 2 64 2"), "eb-id=rock"));
    }

    @Test
    void ebPlaceKeepsAnExistingCopyAndChecksEachArgument() {
        // The second command finds the copy already at 5 64 5 and leaves it, so one file remains.
        run("eb place lamp 5 64 5 world", "eb place lamp 5 64 5 world");
        assertTrue(printed(run("block 5 64 5"), "REDSTONE_LAMP"));
        assertEquals(1, dataFiles().length);
        // Each argument is checked on its own, and the message names the bad value: the X
        // position, then the block id, then the world.
        assertTrue(printed(run("eb place lamp x 64 5 world"), "Invalid X position: x"));
        assertTrue(printed(run("eb place nope 1 64 5 world"), "Invalid block id: nope"));
        assertTrue(printed(run("eb place lamp 1 64 5 moon"), "Invalid world: moon"));
    }

    @Test
    void placedDataOfAnUnknownBlockOrWorldIsSkippedAtStart() throws Exception {
        run("eb place lamp 5 64 5 world");
        String data = Files.readString(dataFiles()[0].toPath());
        // Copies of the saved file under new names: one with an id that no block defines, one in a
        // world the server does not have.
        Files.writeString(new File("plugins/ExecutableBlocks/data/other.yml").toPath(), data.replace("executableBlockID: lamp", "executableBlockID: gone"));
        Files.writeString(new File("plugins/ExecutableBlocks/data/moon.yml").toPath(), data.replace("world: world", "world: moon"));
        server.stop();
        server = standin.Server.start(new File("."), new File("../classes"));
        List<String> out = server.getOutput();
        // Both bad files are reported by name, while the lamp's own file still loads, as the
        // remove below clearing its block shows.
        assertTrue(printed(out, "Skipped placed block other.yml") && printed(out, "Skipped placed block moon.yml"), out.toString());
        assertTrue(printed(run("join Steve", "eb remove 5 64 5 world", "block 5 64 5"), "AIR"));
    }
}
