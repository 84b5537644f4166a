// Stand-in for the maker's shared library: where the item of a broken custom block goes.
package com.solviren.score.utils;

public enum DropType {
    IN_THE_INVENTORY, ON_THE_GROUND
}
