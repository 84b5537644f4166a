/*
 * Drives the server harness through text commands and checks what it prints, to show that each
 * activator kind fires on its own event. Setup writes three blocks, reloads, joins Steve, puts
 * dirt at 1 63 1 and gives Steve the all block, so a copy placed at 1 64 1 sits on that dirt.
 * Activator commands echo their placeholders with say, and the said helper keeps only those
 * broadcast lines.
 */
package com.solviren.executableblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ActivatorsTest extends ServerTest {

    @BeforeEach
    void placeACopy() throws Exception {
        // One activator for each event, each printing a distinct word, so the output tells which
        // one fired and how its placeholders expanded.
        writeBlock("all.yml", "material: STONE\nactivators:\n"
                + "  rc: {activator: PLAYER_RIGHT_CLICK_ON, perPlayerCooldown: 5, commands: ['say RIGHT %player% %block_x% %block_y% %block_z% %block_world% %block_id%']}\n"
                + "  lc: {activator: PLAYER_LEFT_CLICK_ON, commands: ['say LEFT %player%']}\n"
                + "  br: {activator: PLAYER_BREAK, commands: ['say BREAK %player%']}\n"
                + "  bu: {activator: PLAYER_BREAK_BLOCK_UNDER_THE_EB, commands: ['say UNDER %player%']}\n"
                + "  de: {activator: PLAYER_DEATH_ON, commands: ['say DEATH %player%']}\n"
                + "  sd: {activator: PLAYER_SCROLL_DOWN_BY_TARGETING_THE_EB, commands: ['say DOWN %player%']}\n"
                + "  su: {activator: PLAYER_SCROLL_UP_BY_TARGETING_THE_EB, commands: ['say UP %player%']}\n"
                + "  re: {activator: REDSTONE_SIGNAL_ENABLE, commands: ['say ON %block_x%']}\n"
                + "  rd: {activator: REDSTONE_SIGNAL_DISABLE, commands: ['say OFF %block_x%']}\n"
                + "  pl: {activator: PLAYER_PLACE, commands: ['say PLACE %player% %block_x%']}\n"
                + "  t1: {activator: CUSTOM_TRIGGER, commands: ['say T1 %arg0% %block_x%']}\n"
                + "  t2: {activator: CUSTOM_TRIGGER, commands: ['say T2 %all_args%']}\n");
        // Its only activator cancels the place event, used to check that the placement is undone.
        writeBlock("guarded.yml", "material: STONE\nactivators:\n  pl: {activator: PLAYER_PLACE, cancelEvent: true, commands: ['say NO']}\n");
        writeBlock("timer.yml", "material: STONE\nactivators:\n  lo: {activator: LOOP, delay: 1, commands: ['say LOOP %block_x%']}\n"
                + "  wk: {activator: ENTITY_WALK_ON, commands: ['say WALK %player%']}\n");
        run("eb reload", "join Steve", "setblock 1 63 1 DIRT", "eb give Steve all");
    }

    @Test
    void placingRunsThePlaceActivatorAndARightClickWaitsAFewTicks() {
        List<String> out = run("place Steve 1 64 1", "rightclick Steve 1 64 1");
        assertTrue(printed(out, "[Server] PLACE Steve 1"), out.toString());
        assertFalse(printed(out, "[Server] RIGHT"), out.toString());
        // Three ticks after placing, the same click runs, and the placeholders expand to player,
        // block x y z, world and block id.
        out = run("tick 3", "rightclick Steve 1 64 1");
        assertTrue(printed(out, "[Server] RIGHT Steve 1 64 1 world all"), out.toString());
        // /eb place by a player runs them too, through its own place event.
        assertTrue(printed(run("op Steve", "as Steve eb place all 9 64 9 world"), "[Server] PLACE Steve 9"));
    }

    @Test
    void checkEventsListsTheOptionsTheLoadedBlocksUse() {
        List<String> out = run("eb checkevents");
        assertTrue(printed(out, "- PLAYER_DEATH_ON") && printed(out, "- LOOP") && printed(out, "- CUSTOM_TRIGGER"), out.toString());
        // After deleting all and reloading, LOOP is still listed because the timer block uses it,
        // while PLAYER_DEATH_ON goes away with all.
        out = run("eb delete all confirm", "eb reload", "eb checkevents");
        assertTrue(printed(out, "- LOOP") && !printed(out, "- PLAYER_DEATH_ON"), out.toString());
    }

    @Test
    void aSecondRightClickWithinTheCooldownIsRefused() {
        run("place Steve 1 64 1", "tick 3", "rightclick Steve 1 64 1");
        List<String> out = run("rightclick Steve 1 64 1");
        assertTrue(printed(out, "[to Steve] You are in cooldown"), out.toString());
        assertFalse(printed(out, "[Server] RIGHT"));
        // After 100 more ticks the cooldown of 5 set on rc no longer blocks, and the click runs
        // again.
        assertTrue(printed(run("tick 100", "rightclick Steve 1 64 1"), "RIGHT Steve"));
    }

    @Test
    void clicksBreaksAndDeathsRunTheirActivators() {
        run("place Steve 1 64 1", "tick 3");
        assertTrue(printed(run("leftclick Steve 1 64 1"), "[Server] LEFT Steve"));
        // Standing at 1.5 65 1.5 puts Steve on top of the copy when he dies.
        List<String> out = run("tp Steve 1.5 65 1.5", "die Steve");
        assertTrue(printed(out, "[Server] DEATH Steve"), out.toString());
        assertTrue(printed(run("break Steve 1 63 1"), "[Server] UNDER Steve"));
        out = run("break Steve 1 64 1");
        // Breaking the copy itself runs BREAK but not the under-block activator.
        assertTrue(printed(out, "[Server] BREAK Steve") && !printed(out, "UNDER"), out.toString());
    }

    @Test
    void scrollingWhileLookingAtACopyRunsTheDirectionOfTheSlotChange() {
        run("place Steve 1 64 1", "tp Steve 3.5 64 1.5", "look Steve 1 64 1");
        // As these assertions fix it, the jump from 3 to 8 runs nothing, 8 to 0 counts as down and
        // 0 to 8 as up, and changing slot from 30 blocks away runs nothing.
        assertEquals(List.of("[Server] DOWN Steve"), said(run("slot Steve 3")));
        assertEquals(List.of(), said(run("slot Steve 8")));
        assertEquals(List.of("[Server] DOWN Steve"), said(run("slot Steve 0")));
        assertEquals(List.of("[Server] UP Steve"), said(run("slot Steve 8")));
        assertEquals(List.of("[Server] UP Steve"), said(run("slot Steve 2")));
        assertTrue(said(run("tp Steve 30 64 30", "slot Steve 1")).isEmpty());
    }

    @Test
    void redstoneRunsOnTheRisingAndFallingEdgesOnly() {
        run("place Steve 1 64 1");
        // Going from 0 to 15 prints ON once and 7 to 15 prints nothing; falling to 7 prints
        // nothing, and only reaching 0 prints OFF.
        assertEquals(List.of("[Server] ON 1"), said(run("redstone 1 64 1 0 15", "redstone 1 64 1 7 15")));
        assertEquals(List.of("[Server] OFF 1"), said(run("redstone 1 64 1 15 7", "redstone 1 64 1 7 0")));
    }

    @Test
    void aCustomTriggerRunsOnlyTheNamedActivatorOnOneOrEveryCopy() {
        run("place Steve 1 64 1", "eb place all 8 64 8 world");
        assertEquals(List.of("[Server] T1 hello 1"), said(run("eb run-custom-trigger trigger:t1 block:world,1,64,1 hello")));
        // Without block:, the trigger runs on every copy in the order they were placed, here x 1
        // then x 8.
        assertEquals(List.of("[Server] T1 bye 1", "[Server] T1 bye 8"), said(run("eb run-custom-trigger trigger:t1 bye")));
        // The bracketed trigger token is also passed on as an argument, so %all_args% shows it
        // before a and b.
        assertTrue(said(run("eb run-custom-trigger trigger:[t2] a b")).contains("[Server] T2 trigger:[t2] a b"));
    }

    @Test
    void aCancellingPlaceActivatorUndoesThePlacement() {
        run("eb give Steve guarded", "slot Steve 1", "place Steve 2 64 2");
        assertTrue(printed(run("block 2 64 2"), "AIR"));
        // No data file is left for the undone copy.
        assertEquals(0, dataFiles().length);
    }

    @Test
    void loopsRunEverySecondOnEachCopyAndWalkOnForWhoStandsOnIt() {
        run("eb place timer 2 64 2 world", "eb place timer 4 64 4 world");
        List<String> loops = said(run("tick 40"));
        // Two copies over 40 ticks give four LOOP lines, two each, so delay 1 repeats once every
        // 20 ticks.
        assertEquals(4, loops.stream().filter(line -> line.startsWith("[Server] LOOP")).count(), loops.toString());
        // Standing at 2.5 65 2.5 puts Steve on top of the copy at 2 64 2.
        assertTrue(printed(run("tp Steve 2.5 65 2.5", "tick 6"), "[Server] WALK Steve"));
    }

    private static List<String> said(List<String> out) {
        return out.stream().filter(line -> line.startsWith("[Server] ")).toList();
    }
}
