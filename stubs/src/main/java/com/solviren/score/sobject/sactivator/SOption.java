// Stand-in for the maker's shared library: an activator option (what triggers an activator).
package com.solviren.score.sobject.sactivator;

public interface SOption {
    default boolean isLoopOption() {
        return false;
    }

    default boolean isCustomTriggerOption() {
        return false;
    }

    String name();
}
