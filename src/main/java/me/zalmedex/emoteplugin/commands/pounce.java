/*
 * Pounce emote, counted under pounces, shown with flame particles.
 */
package me.zalmedex.emoteplugin.commands;

import org.bukkit.Particle;

public class pounce extends emote {
	
	public pounce() {
		super("pounce", "pounces", Particle.FLAME);
	}
}
