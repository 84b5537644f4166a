// Stand-in for the maker's shared library: how a custom block is made.
package com.solviren.score.utils;

public enum CreationType {
    BASIC_CREATION, DISPLAY_CREATION, IMPORT_FROM_ORAXEN, IMPORT_FROM_NEXO, IMPORT_FROM_EXECUTABLE_ITEMS, IMPORT_FROM_ITEMS_ADDER
}
