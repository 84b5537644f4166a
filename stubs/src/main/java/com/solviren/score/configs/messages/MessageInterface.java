// Stand-in for the maker's shared library: one message of a plug-in (its messages.yml key and default text).
package com.solviren.score.configs.messages;

public interface MessageInterface {
    String getName();

    String getDefault();
}
