/*
 * Tests how placed copies react to world mechanics: liquid flow, fading, priming, brewing,
 * pistons, display entities, imported items and the remove command. Each test writes its blocks
 * and places copies with eb place or a player. It then fires the mechanic through a harness
 * command and checks the world, the entities and the count of data files left.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MechanicsTest extends ServerTest {

    @Test
    void aFlowOntoACopyDropsItUnlessItCancelsLiquidDestroy() throws Exception {
        writeBlock("rock.yml", "material: STONE\n");
        writeBlock("dry.yml", "material: STONE\ncancelLiquidDestroy: true\n");
        run("eb reload", "eb place rock 1 64 1 world", "eb place dry 3 64 3 world", "setblock 1 65 1 WATER", "setblock 3 65 3 WATER");
        run("flow 1 65 1 1 64 1", "flow 3 65 3 3 64 3");
        assertTrue(printed(run("block 1 64 1"), "AIR"));
        assertTrue(printed(run("entities 1 64 1"), "eb-id=rock"));
        assertTrue(printed(run("block 3 64 3"), "STONE"));
        // Water destroys rock, which drops its item, while dry stays; the one file left belongs to
        // dry.
        assertEquals(1, dataFiles().length);
    }

    @Test
    void aFadedCopyIsForgottenExceptACoral() throws Exception {
        writeBlock("coral.yml", "material: TUBE_CORAL_BLOCK\n");
        run("eb reload", "eb place lamp 1 64 1 world", "eb place coral 3 64 3 world", "fade 1 64 1", "fade 3 64 3");
        assertEquals(1, dataFiles().length);
        // The faded lamp copy is forgotten, while the coral copy keeps its file.
        assertTrue(Files.readString(dataFiles()[0].toPath()).contains("executableBlockID: coral"));
    }

    @Test
    void primingATntCopyForgetsItUnlessThePlayerMayNotUseIt() throws Exception {
        writeBlock("boom.yml", "material: TNT\n");
        run("eb reload", "join Steve", "join Alex", "perm Alex -executableblocks.use.boom", "eb place boom 1 64 1 world");
        List<String> out = run("prime 1 64 1 Alex");
        // Alex lacks the use permission for boom, so his priming is refused and the TNT stays.
        assertTrue(printed(out, "[to Alex] You don't have the permission"), out.toString());
        assertTrue(printed(run("block 1 64 1"), "TNT"));
        run("prime 1 64 1 Steve");
        // Steve's priming goes through, and the copy's file is removed.
        assertEquals(0, dataFiles().length);
    }

    @Test
    void aBrewingStandCopyBrewsAtItsSpeed() throws Exception {
        writeBlock("brew.yml", "material: BREWING_STAND\nbrewingStandFeatures:\n  brewingStandSpeed: 2\n");
        run("eb reload", "eb place brew 1 64 1 world");
        // Speed 2 halves the brew time: 400 becomes 200.
        assertTrue(printed(run("brew 1 64 1 400"), "brew time: 200"));
    }

    @Test
    void aPistonDropsAMovableCopyAndStopsAtOneThatCanNotBeMoved() throws Exception {
        writeBlock("heavy.yml", "material: STONE\ncanBeMoved: false\n");
        run("eb reload", "setblock 0 64 0 PISTON", "eb place lamp 1 64 0 world", "piston 0 64 0 EAST");
        // The pushed lamp is not moved on by one block: both blocks end as air and the lamp drops
        // as an item.
        assertTrue(printed(run("block 1 64 0"), "AIR") && printed(run("block 2 64 0"), "AIR"));
        assertTrue(printed(run("entities 1 64 0"), "eb-id=lamp"));
        run("setblock 0 64 5 PISTON", "eb place heavy 1 64 5 world", "piston 0 64 5 EAST");
        assertTrue(printed(run("block 1 64 5"), "STONE"));
        // heavy stays in place, and only its file is left.
        assertEquals(1, dataFiles().length);
    }

    @Test
    void aDisplayCopyShowsTwoEntitiesAnswersClicksTakesBlocksAndBreaksOnAHit() throws Exception {
        writeBlock("disp.yml", "creationType: DISPLAY_CREATION\nmaterial: DIAMOND_BLOCK\nname: Disp\n"
                + "activators:\n  rc: {activator: PLAYER_RIGHT_CLICK_ON, commands: ['say DISP %player%']}\n");
        run("eb reload", "join Steve", "eb give Steve disp", "place Steve 2 64 2", "tp Steve 4.5 64 2.5");
        List<String> entities = run("entities 2 64 2");
        // A display copy spawns an item display and an interaction entity at its block.
        assertTrue(printed(entities, "ITEM_DISPLAY") && printed(entities, "INTERACTION"), entities.toString());
        assertTrue(printed(run("interact Steve 2 64 2"), "[Server] DISP Steve"));
        run("hold Steve STONE", "interact Steve 2 64 2");
        // Interacting while holding stone places it next to the copy, on the side facing Steve at
        // x 4.5.
        assertTrue(printed(run("block 3 64 2"), "STONE"));
        run("slot Steve 1", "leftclick Steve 2 64 2");
        assertFalse(printed(run("entities 2 64 2"), "INTERACTION"));
        assertTrue(printed(run("inv Steve"), "eb-id=disp"));
        // The left click breaks the copy: its interaction is gone, the item goes to Steve's
        // inventory and no file is left.
        assertEquals(0, dataFiles().length);
    }

    @Test
    void removeClearsADisplayCopysEntitiesUnlessToldToKeepThem() throws Exception {
        writeBlock("ghost.yml", "creationType: DISPLAY_CREATION\nmaterial: DIAMOND_BLOCK\n");
        run("eb reload", "eb place ghost 1 64 1 world", "eb place ghost 3 64 3 world", "eb remove 1 64 1 world", "eb remove 3 64 3 world false");
        assertTrue(printed(run("entities 1 64 1"), "No entities"));
        assertTrue(printed(run("entities 3 64 3"), "INTERACTION"));
        // Both records lose their files; only the entities of the copy removed with false stay.
        assertEquals(0, dataFiles().length);
    }

    @ParameterizedTest
    @CsvSource({"Oraxen, IMPORT_FROM_ORAXEN, oraxenID, ITEM_DISPLAY", "Nexo, IMPORT_FROM_NEXO, nexoID, ITEM_DISPLAY",
            "ExecutableItems, IMPORT_FROM_EXECUTABLE_ITEMS, executableItem, EMERALD_BLOCK"})
    void anImportedBlockPlacesAndBreakingRemovesWhatItPlaced(String plugin, String type, String key, String shown) throws Exception {
        // Each row gives an item-plugin folder, the creation type, the config key naming the item
        // and what the placed copy shows: an item display for two types, and the emerald block
        // itself for the third.
        File items = new File("plugins/" + plugin + "/items.yml");
        items.getParentFile().mkdirs();
        // A stand-alone items file defines ruby for the chosen import to link.
        Files.writeString(items.toPath(), "ruby: {material: EMERALD_BLOCK, name: Ruby}\n");
        writeBlock("imported.yml", "creationType: " + type + "\n" + key + ": ruby\n");
        run("eb reload", "join Steve", "eb place imported 1 64 1 world");
        assertTrue(printed(run("block 1 64 1", "entities 1 64 1"), shown));
        run("break Steve 1 64 1");
        List<String> after = run("block 1 64 1", "entities 1 64 1");
        assertTrue(printed(after, "AIR") && !printed(after, "ITEM_DISPLAY"), after.toString());
        // Breaking removes the block and any display, and gives Steve the block item.
        assertTrue(printed(run("inv Steve"), "eb-id=imported"));
    }

    @Test
    void theFreeEditionRefusesToLinkAnItemsAdderBlock() throws Exception {
        File items = new File("plugins/ItemsAdder/items.yml");
        items.getParentFile().mkdirs();
        Files.writeString(items.toPath(), "deco:ruby_ore: {material: REDSTONE_BLOCK, name: Ruby Ore}\n");
        writeBlock("ia_ore.yml", "creationType: IMPORT_FROM_ITEMS_ADDER\nitemsAdderID: deco:ruby_ore\n");
        // Reload refuses to link this block and says so.
        assertTrue(printed(run("eb reload"), "REQUIRE PREMIUM to link your ItemsAddder blocks to your ExecutableBlock: ia_ore"));
        run("join Alex", "eb place ia_ore 1 64 1 world", "eb give Alex ia_ore", "place Alex 3 64 3");
        // Placing by command, giving and placing by Alex all leave no REDSTONE_BLOCK in the
        // checked blocks or inventory.
        assertFalse(printed(run("block 1 64 1", "block 3 64 3", "inv Alex"), "REDSTONE_BLOCK"));
    }
}
