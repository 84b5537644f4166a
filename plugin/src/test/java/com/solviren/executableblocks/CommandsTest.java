/*
 * Tests the eb admin commands by running them through the server harness with Steve opped. Setup
 * writes a lamp with a number and a string variable, plus two blocks in the sub folder, then
 * reloads.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @BeforeEach
    void blocks() throws Exception {
        writeBlock("lamp.yml", "material: REDSTONE_LAMP\nname: Lamp\nvariables:\n  kills: {type: NUMBER, default: 0}\n  tag: {type: STRING, default: a}\n");
        writeBlock("sub/a.yml", "material: STONE\n");
        writeBlock("sub/b.yml", "material: DIRT\n");
        run("eb reload", "join Steve", "op Steve");
    }

    @Test
    void takeRemovesAcrossSeveralStacks() {
        run("eb give Steve lamp 70", "eb take Steve lamp 67");
        List<String> inv = run("inv Steve");
        // Giving 70 fills stacks of 64 and 6; taking 67 spreads across both and leaves 3, with no
        // full stack left.
        assertTrue(printed(inv, "REDSTONE_LAMP x3") && !printed(inv, "x64"), inv.toString());
        assertTrue(printed(run("eb take Steve nope 1"), "doesn't exist"));
    }

    @Test
    void inspectShowsTheHeldItemAndModificationChangesIt() {
        run("eb give Steve lamp");
        List<String> out = run("as Steve eb inspect");
        // A fresh item shows usage -1, no owner and the number variable at its default 0.
        assertTrue(printed(out, "Block usage: -1") && printed(out, "Block owner (UUID): No owner") && printed(out, "Block id: lamp")
                && printed(out, "SCORE-KILLS: 0"), out.toString());
        run("as Steve eb modification modification variable kills 5", "as Steve eb modification modification usage 2");
        out = run("as Steve eb inspect");
        // modification adds: kills 0 + 5 shows as 5.0, and usage -1 + 2 gives 1.
        assertTrue(printed(out, "SCORE-KILLS: 5.0") && printed(out, "Block usage: 1"), out.toString());
        run("as Steve eb modification set usage 7", "as Steve eb modification modification variable tag bc", "as Steve eb modification set variable kills 2");
        out = run("as Steve eb inspect");
        // set replaces while modification on a string appends, so a + bc gives abc, and set kills
        // 2 shows without a decimal.
        assertTrue(printed(out, "Block usage: 7") && printed(out, "SCORE-TAG: abc") && printed(out, "SCORE-KILLS: 2"), out.toString());
    }

    @Test
    void modificationRefusesTheConsoleAPlainItemAndABadValue() {
        assertTrue(printed(run("eb modification set usage 1"), "must be executed by a player"));
        run("hold Steve STONE");
        assertTrue(printed(run("as Steve eb modification set usage 1"), "not an ExecutableBlock"));
        run("eb give Steve lamp", "slot Steve 1");
        assertTrue(printed(run("as Steve eb modification set usage x"), "Invalid usage value: x"));
        // The refused value leaves usage at -1.
        assertTrue(printed(run("as Steve eb inspect"), "Block usage: -1"));
    }

    @Test
    void giveFolderDropClearAndActionbar() {
        run("eb give-folder Steve sub");
        List<String> inv = run("inv Steve");
        // Only blocks inside sub are given; lamp sits outside it.
        assertTrue(printed(inv, "eb-id=a") && printed(inv, "eb-id=b") && !printed(inv, "eb-id=lamp"), inv.toString());
        run("eb drop lamp 2 64 2 world");
        assertTrue(printed(run("entities 2 64 2"), "eb-id=lamp"));
        run("hold Steve STONE 5", "slot Steve 8", "eb clear Steve");
        inv = run("inv Steve");
        // clear takes only ExecutableBlock items and leaves the five stone.
        assertTrue(!printed(inv, "eb-id") && printed(inv, "STONE x5"), inv.toString());
        assertTrue(printed(run("as Steve eb actionbar off"), "[to Steve] The actionbar is now disabled"));
    }

    @Test
    void deleteRemovesTheCopiesAndTheFileAndReloadTellsUnknownNames() {
        run("eb place lamp 3 64 3 world", "eb delete lamp confirm");
        assertTrue(printed(run("block 3 64 3"), "AIR"));
        // Deleting a block removes its placed copies from the world, their data files and the
        // block's own file.
        assertEquals(0, dataFiles().length);
        assertFalse(new File("plugins/ExecutableBlocks/blocks/lamp.yml").exists());
        assertTrue(printed(run("eb delete lamp confirm"), "not found"));
        assertTrue(printed(run("eb reload folder:nope"), "The folder nope does not exist"));
        assertTrue(printed(run("eb reload folder:sub"), "The folder sub has been reloaded"));
        // Reload answers an unknown folder and an unknown id with a message each.
        assertTrue(printed(run("eb reload zzz"), "The ID zzz specified is not valid"));
    }

    @Test
    void tabCompletionOffersIdsAndTheShowPlacedForms() {
        assertEquals(List.of("[lamp]"), run("tab Steve eb place l"));
        List<String> forms = run("tab Steve eb show-placed x");
        // show-placed offers sort and filter forms, with ???? as the value to fill in.
        assertTrue(printed(forms, "sort:LOCATION") && printed(forms, "filter:WORLD:????"), forms.toString());
        assertEquals(List.of("[set, modification]"), run("tab Steve eb modification "));
    }
}
