// Stand-in for the maker's shared library: the options every kind of object shares.
package com.solviren.score.sobject.sactivator;

public enum OptionGlobal implements SOption {
    CUSTOM_TRIGGER;

    @Override
    public boolean isCustomTriggerOption() {
        return true;
    }
}
