// Stand-in for the maker's shared library: what placing does when a custom block is already there.
package com.solviren.score.utils.place;

public enum OverrideMode {
    KEEP_EXISTING, REMOVE_EXISTING, BREAK_EXISTING
}
