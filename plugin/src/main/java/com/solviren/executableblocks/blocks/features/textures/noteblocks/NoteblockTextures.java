package com.solviren.executableblocks.blocks.features.textures.noteblocks;

public class NoteblockTextures {

    /** The note block instruments in blockstate order. */
    private static final String[] INSTRUMENTS = {"harp", "basedrum", "snare", "hat", "bass", "flute", "bell", "guitar",
            "chime", "xylophone", "iron_xylophone", "cow_bell", "didgeridoo", "bit", "banjo", "pling"};

    /** 25 notes per instrument: indexes 0-24 are harp, 25-49 basedrum, and so on up to 399. */
    public static String getInstrumentName(int index) {
        return INSTRUMENTS[index / 25];
    }
}
