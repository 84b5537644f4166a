package com.solviren.executableblocks.executableblocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.score.sobject.SObjectLoader;
import com.solviren.score.sobject.SObjectManager;

import java.util.Collections;

/**
 * Reads the block files under plugins/ExecutableBlocks/blocks (sub-folders included); the id of a
 * block is its file name. lamp.yml is the free default block shipped in the jar.
 */
public class ExecutableBlockLoader extends SObjectLoader<ExecutableBlock> {

    private static ExecutableBlockLoader instance;

    public ExecutableBlockLoader() {
        super(ExecutableBlocks.plugin, "blocks", Collections.singletonList("lamp.yml"));
    }

    @Override
    public ExecutableBlock createObject(String id, String path) {
        return new ExecutableBlock(id, path);
    }

    @Override
    public SObjectManager<ExecutableBlock> getManager() {
        return ExecutableBlocksManager.getInstance();
    }

    public static ExecutableBlockLoader getInstance() {
        if (instance == null) instance = new ExecutableBlockLoader();
        return instance;
    }
}
