// Stand-in for the maker's shared library: the API view of a custom block item (marker).
package com.solviren.score.api.executableblocks.config;

public interface ExecutableBlockObjectInterface {
}
