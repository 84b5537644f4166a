/*
 * Tests the block editors through simulated GUI clicks and chat input, then reads the saved block
 * files. Steve joins as op before each test; the lamp block the tests edit is not written here,
 * and the last test shows eb default_blocks producing its file.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditorsTest extends ServerTest {

    @BeforeEach
    void steve() {
        run("join Steve", "op Steve");
    }

    @Test
    void showListsTheBlocksAndAClickOpensTheBlockEditor() {
        List<String> gui = run("as Steve eb show", "gui Steve");
        assertTrue(printed(gui, "gui of Steve: ExecutableBlocks") && printed(gui, "slot 0: REDSTONE_LAMP x1 name=\"Lamp\" lore=[ID: lamp"), gui.toString());
        gui = run("click Steve 0", "gui Steve");
        // Clicking the lamp in the list opens its editor, which shows dropBlockIfItIsBroken with
        // the value true.
        assertTrue(printed(gui, "Editor: lamp") && printed(gui, "name=\"dropBlockIfItIsBroken\" lore=[Value: true]"), gui.toString());
    }

    @Test
    void theBlockEditorTogglesTakesAChatValueRefusesABadOneAndSaves() throws Exception {
        // Going by the saved file checked below, slot 12 toggles dropBlockIfItIsBroken, slot 1
        // takes the name from chat and slot 8 asks for usage.
        run("as Steve eb edit lamp", "click Steve 12", "click Steve 1", "chat Steve &bBright", "click Steve 8");
        List<String> out = run("chat Steve abc");
        assertTrue(printed(out, "[to Steve] Invalid value for usage"), out.toString());
        // A valid usage is then accepted, and slot 52 saves.
        run("chat Steve 5", "click Steve 52");
        String file = Files.readString(new File("plugins/ExecutableBlocks/blocks/lamp.yml").toPath());
        assertTrue(file.contains("dropBlockIfItIsBroken: false") && file.contains("name: '&bBright'") && file.contains("usage: 5"), file);
        // The &b prefix does not appear in the given item's name.
        assertTrue(printed(run("eb give Steve lamp", "inv Steve"), "name=\"Bright\""));
    }

    @Test
    void backLeavesWithoutSaving() throws Exception {
        String before = Files.readString(new File("plugins/ExecutableBlocks/blocks/lamp.yml").toPath());
        // Slot 53 returns to the block list, and the toggle made before it is not written.
        run("as Steve eb edit lamp", "click Steve 12", "click Steve 53");
        assertTrue(printed(run("gui Steve"), "gui of Steve: ExecutableBlocks"));
        assertEquals(before, Files.readString(new File("plugins/ExecutableBlocks/blocks/lamp.yml").toPath()));
    }

    @Test
    void savingKeepsEachLoopActivatorRunningOnce() throws Exception {
        writeBlock("clock.yml", "material: BELL\nactivators:\n  chime: {activator: LOOP, delay: 10, inTickDelay: true, commands: ['say chime']}\n");
        run("eb reload", "eb place clock 1 64 1 world", "as Steve eb edit clock", "click Steve 52");
        // A delay of 10 in ticks gives 4 runs in 40 ticks; a loop registered twice after saving
        // would give 8.
        assertEquals(4, run("tick 40").stream().filter(line -> line.contains("[Server] chime")).count());
    }

    @Test
    void anActivatorsAndADisplaysSettingsAreEditedAndSaved() throws Exception {
        writeBlock("ghost.yml", "creationType: DISPLAY_CREATION\nmaterial: DIAMOND_BLOCK\n"
                + "activators:\n  cheer: {activator: PLAYER_RIGHT_CLICK_ON, commands: ['say cheer']}\n");
        // Slot 6 leads to the display settings, where slot 0 takes the interaction width from
        // chat; 53 goes back.
        run("eb reload", "as Steve eb edit ghost", "click Steve 6", "click Steve 0", "chat Steve 3", "click Steve 53");
        // Slot 18 then reaches the cheer activator's commands, the chat line is stored as a
        // command, and 52 saves.
        run("click Steve 18", "click Steve 0", "click Steve 0", "chat Steve say cheer changed", "click Steve 52");
        String file = Files.readString(new File("plugins/ExecutableBlocks/blocks/ghost.yml").toPath());
        // The width typed as 3 is saved as 3.0.
        assertTrue(file.contains("interactionWidth: 3.0") && file.contains("- say cheer changed"), file);
    }

    @Test
    void createMakesABlockOfTheHeldItemUpToFifteenBlocks() throws Exception {
        run("hold Steve DIAMOND_BLOCK", "as Steve eb create gem");
        assertTrue(Files.readString(new File("plugins/ExecutableBlocks/blocks/gem.yml").toPath()).contains("material: DIAMOND_BLOCK"));
        assertTrue(printed(run("gui Steve"), "Editor: gem"));
        assertTrue(printed(run("as Steve eb create gem"), "this id already exist"));
        for (int i = 0; i < 13; i++) writeBlock("b" + i + ".yml", "material: STONE\n");
        run("eb reload");
        // lamp, gem and b0 to b12 make 15 blocks, so a sixteenth is refused and its file is not
        // written.
        assertTrue(printed(run("as Steve eb create more"), "REQUIRE PREMIUM"));
        assertFalse(new File("plugins/ExecutableBlocks/blocks/more.yml").exists());
    }

    @Test
    void showPlacedFiltersAndSortsTheCopies() throws Exception {
        writeBlock("farm/crop.yml", "material: DIRT\n");
        run("eb reload", "join Alex", "eb give Steve lamp", "eb give Alex crop", "eb place lamp 0 64 5 world",
                "place Steve 3 64 1", "place Alex 1 64 9", "eb place lamp 1 64 1 world_nether");
        // LOCATION sorts the overworld copies by x, ahead of the nether one.
        assertEquals(List.of("0 64 5", "1 64 9", "3 64 1", "1 64 1"), positions(run("as Steve eb show-placed sort:LOCATION", "gui Steve")));
        // OWNER_NAME puts Alex's copy before Steve's and the console-placed one, which has no
        // owner, last; the world filter drops the nether copy.
        assertEquals(List.of("1 64 9", "3 64 1", "0 64 5"), positions(run("as Steve eb show-placed sort:OWNER_NAME filter:WORLD:world", "gui Steve")));
        // The owner filter matches steve against Steve regardless of case.
        assertEquals(List.of("3 64 1"), positions(run("as Steve eb show-placed filter:OWNER_NAME:steve", "gui Steve")));
        assertEquals(List.of("1 64 9"), positions(run("as Steve eb show-placed filter:FOLDER:farm", "gui Steve")));
    }

    @Test
    void defaultBlocksWritesTheDefaultBlockAgain() {
        new File("plugins/ExecutableBlocks/blocks/lamp.yml").delete();
        run("eb reload");
        assertTrue(printed(run("eb give Steve lamp"), "Invalid ID: lamp"));
        run("eb default_blocks");
        assertTrue(new File("plugins/ExecutableBlocks/blocks/lamp.yml").exists());
        assertTrue(printed(run("eb give Steve lamp"), "You gave 1 lamp"));
    }

    private static List<String> positions(List<String> gui) {
        // Keeps the coordinates between "X Y Z: " and the next comma on each slot line.
        return gui.stream().filter(line -> line.contains("X Y Z: ")).map(line -> line.replaceAll(".*X Y Z: ([-0-9 ]+),.*", "$1")).toList();
    }
}
