/*
 * Prints to standard output a blockstate variants JSON object that maps each instrument and note
 * pair to a numbered model in the notes addon folder.
 */
package com.solviren.executableblocks.blocks.features.textures.noteblocks;

public class TexturePackBuilder {

    public static void main(String[] args){
        generatesVariantsFile();
    }

    /** Prints the noteblock blockstate variants JSON, one model per instrument/note combination. */
    public static void generatesVariantsFile(){

        int note = 0;
        System.out.println("{    \n    \"variants\": {");
        for(int i = 0; i < 400; i++) {
            String instument = NoteblockTextures.getInstrumentName(i);
            // Only the last entry, i = 399, has no trailing comma, which keeps the JSON valid.
            System.out.println("\"instrument="+instument+",note="+note+"\": { \"model\": \"block/note_jukebox/note_block/notes_addon/" + (i+1) + "\" }" + (i < 399 ? "," : ""));

            // The note cycles from 0 to 24, so i = 24 prints note 24, then i = 25 wraps to note 0
            // with model 26.
            if (note == 24) {
                note = 0;
            } else note++;
        }

        System.out.println("    }\n\n}");

    }
}
