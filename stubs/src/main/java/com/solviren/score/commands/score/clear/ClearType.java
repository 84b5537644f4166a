// Stand-in for the maker's shared library: which items the clear sub-command removes.
package com.solviren.score.commands.score.clear;

public enum ClearType {
    /** Items of the plug-in and ExecutableItems items. */
    ALL,
    /** Items of the plug-in (PDC key EB-ID in the plug-in's namespace); the default. */
    EB,
    /** ExecutableItems items. */
    EI
}
