// Stand-in for the maker's shared library: how a variable is changed (SET overwrites, MODIFICATION adds / appends).
package com.solviren.score.utils.emums;

public enum VariableUpdateType {
    SET, MODIFICATION
}
