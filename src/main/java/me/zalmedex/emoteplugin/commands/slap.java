/*
 * Slap emote, counted under slaps, shown with crit particles.
 */
package me.zalmedex.emoteplugin.commands;

import org.bukkit.Particle;

public class slap extends emote {
	
	public slap() {
		super("slap", "slaps", Particle.CRIT);
	}
}
