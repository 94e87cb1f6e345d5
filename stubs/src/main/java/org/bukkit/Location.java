// Stand-in for the Bukkit API: a point in the world.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public boolean near(Location other, double dx, double dy, double dz) {
		return Math.abs(x - other.x) <= dx && Math.abs(y - other.y) <= dy && Math.abs(z - other.z) <= dz;
	}

	/**
	 * Ignores the worlds; Bukkit's distance throws when they differ.
	 */
	public double distance(Location other) {
		return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
	}
}
