// Stand-in for the maker's shared library: the kind of value a variable holds.
package com.solviren.score.features.custom.variables.base.variable;

public enum VariableType {
    NUMBER, STRING
}
