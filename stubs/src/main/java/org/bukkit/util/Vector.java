// Stand-in for the Bukkit API (org.bukkit.util.Vector): a mutable 3D vector.
package org.bukkit.util;

import org.bukkit.*;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector subtract(Vector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    public Vector normalize() { return multiply(1 / length()); }

    public Location toLocation(World world) { return new Location(world, x, y, z); }

    @Override
    public Vector clone() {
        try {
            return (Vector) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector v && Math.abs(v.x - x) < 1e-6 && Math.abs(v.y - y) < 1e-6 && Math.abs(v.z - z) < 1e-6;
    }

    /**
     * Hashes coordinates rounded to millionths, where Bukkit's Vector hashes their exact bits.
     */
    @Override
    public int hashCode() { return Double.hashCode(Math.round(x * 1e6)) * 31 * 31 + Double.hashCode(Math.round(y * 1e6)) * 31 + Double.hashCode(Math.round(z * 1e6)); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
