package com.solviren.executableblocks.configs.api;

/**
 * Edition flag of this build. isLotOfWork() is true in the free edition: block creation stops at 15
 * loaded blocks, ItemsAdder blocks can't be linked and ExecutableBlock.isPremium() is false.
 */
public class PlaceholderAPI {

    public static boolean isLotOfWork() {
        return true;
    }
}
