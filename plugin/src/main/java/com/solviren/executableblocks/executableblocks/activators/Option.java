package com.solviren.executableblocks.executableblocks.activators;

import com.solviren.score.sobject.sactivator.SOption;

/**
 * What makes an activator of a placed block run. LOOP and ENTITY_WALK_ON run on a timer.
 */
public enum Option implements SOption {
    PLAYER_BREAK,
    PLAYER_BREAK_BLOCK_UNDER_THE_EB,
    PLAYER_DEATH_ON,
    PLAYER_LEFT_CLICK_ON,
    PLAYER_RIGHT_CLICK_ON,
    PLAYER_SCROLL_DOWN_BY_TARGETING_THE_EB,
    PLAYER_SCROLL_UP_BY_TARGETING_THE_EB,
    REDSTONE_SIGNAL_DISABLE,
    REDSTONE_SIGNAL_ENABLE,
    LOOP,
    ENTITY_WALK_ON,
    PLAYER_PLACE;

    @Override
    public boolean isLoopOption() {
        return this == LOOP || this == ENTITY_WALK_ON;
    }

    @Override
    public boolean isCustomTriggerOption() {
        return false;
    }
}
