/*
 * Starts block editing by handing the shared editor menu a clone, never the loaded block; one
 * lazily made instance serves every caller.
 */
package com.solviren.executableblocks.executableblocks.editor;

import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;

import org.bukkit.entity.Player;

/**
 * Opens the editor of a block on a clone, so nothing changes until Save.
 */
public class ExecutableBlockEditorManager {

    private static ExecutableBlockEditorManager instance;

    public void startEditing(Player player, ExecutableBlock block) {
        ExecutableBlock clone = block.clone(block);
        // The same clone fills both editor arguments, so every change made in the menu lands on
        // the copy.
        NewSObjectsManagerEditor.getInstance().startEditing(player, new ExecutableBlockEditor(clone, clone, null));
    }

    public static ExecutableBlockEditorManager getInstance() {
        if (instance == null) instance = new ExecutableBlockEditorManager();
        return instance;
    }
}
