/*
 * Binds the shared ActivatorsLoader to ActivatorEB and ExecutableBlocks; it inherits all of its
 * behaviour.
 */
package com.solviren.executableblocks.blocks.activators;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.score.sobject.sactivator.ActivatorsLoader;

public class ActivatorsLoaderEB extends ActivatorsLoader<ActivatorEB, ExecutableBlocks> {

}
