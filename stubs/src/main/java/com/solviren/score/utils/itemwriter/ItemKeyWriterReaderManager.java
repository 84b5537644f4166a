// Stand-in for the maker's shared library: gives the item key writer/reader.
package com.solviren.score.utils.itemwriter;

public class ItemKeyWriterReaderManager {
    private static ItemKeyWriterReaderManager instance;
    private final ItemKeyWriterReader writer = ItemKeyWriterReader.init();

    public static ItemKeyWriterReaderManager getInstance() {
        if (instance == null) instance = new ItemKeyWriterReaderManager();
        return instance;
    }

    public ItemKeyWriterReader getItemKeyWriterReader() {
        return writer;
    }
}
