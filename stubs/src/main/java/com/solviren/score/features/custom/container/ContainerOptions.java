// Stand-in for the maker's shared library: what a container feature applies to.
package com.solviren.score.features.custom.container;

public enum ContainerOptions {
    ONLY_BLOCK
}
