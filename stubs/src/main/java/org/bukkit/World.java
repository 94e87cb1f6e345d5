// Stand-in for the Bukkit API: the one world; the particles it shows are printed.
package org.bukkit;

public class World {
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		System.out.println("[world] particle " + particle + " " + count);
	}
}
