// Stand-in for the maker's shared library: the API view of a placed custom block (marker).
package com.solviren.score.api.executableblocks.config.placed;

public interface ExecutableBlockPlacedInterface {
}
