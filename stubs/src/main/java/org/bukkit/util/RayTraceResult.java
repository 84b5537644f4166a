// Stand-in for the Bukkit API (org.bukkit.util.RayTraceResult): where a ray hit and through which face.
package org.bukkit.util;

import org.bukkit.block.BlockFace;

public class RayTraceResult {
    private final Vector hitPosition;
    private final BlockFace face;

    public RayTraceResult(Vector hitPosition, BlockFace hitBlockFace) {
        this.hitPosition = hitPosition.clone();
        this.face = hitBlockFace;
    }

    public Vector getHitPosition() { return hitPosition.clone(); }

    public BlockFace getHitBlockFace() { return face; }
}
