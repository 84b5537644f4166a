// Stand-in for the Bukkit API (org.bukkit.util.BoundingBox): an axis-aligned box with a ray trace (slab method).
package org.bukkit.util;

import org.bukkit.block.*;

public class BoundingBox {
    private final double[] min, max;

    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public Vector getCenter() { return new Vector((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2); }

    /** The first point of the box on the ray within maxDistance (the exit point when the ray starts inside), or null. */
    public RayTraceResult rayTrace(Vector start, Vector direction, double maxDistance) {
        // A zero-length direction gives NaN here, so the result is null for any finite
        // maxDistance; Bukkit throws IllegalArgumentException for it.
        Vector dir = direction.clone().normalize();
        double[] s = {start.getX(), start.getY(), start.getZ()}, d = {dir.getX(), dir.getY(), dir.getZ()};
        BlockFace[][] faces = {{BlockFace.WEST, BlockFace.EAST}, {BlockFace.DOWN, BlockFace.UP}, {BlockFace.NORTH, BlockFace.SOUTH}};
        double tMin = Double.NEGATIVE_INFINITY, tMax = Double.POSITIVE_INFINITY;
        BlockFace fMin = null, fMax = null;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (s[i] < min[i] || s[i] > max[i]) return null;
                continue;
            }
            boolean pos = d[i] > 0;
            double t1 = ((pos ? min[i] : max[i]) - s[i]) / d[i], t2 = ((pos ? max[i] : min[i]) - s[i]) / d[i];
            if (t1 > tMin) {
                tMin = t1;
                fMin = faces[i][pos ? 0 : 1];
            }
            if (t2 < tMax) {
                tMax = t2;
                fMax = faces[i][pos ? 1 : 0];
            }
        }
        if (tMax < 0 || tMin > tMax) return null;
        if (tMin < 0) {
            tMin = tMax;
            fMin = fMax;
        }
        if (tMin > maxDistance) return null;
        return new RayTraceResult(dir.multiply(tMin).add(start), fMin);
    }

    @Override
    public String toString() {
        return "BoundingBox [minX=" + min[0] + ", minY=" + min[1] + ", minZ=" + min[2] + ", maxX=" + max[0] + ", maxY=" + max[1] + ", maxZ=" + max[2] + "]";
    }
}
