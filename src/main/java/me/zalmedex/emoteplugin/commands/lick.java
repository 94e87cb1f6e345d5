/*
 * Lick emote, counted under licks, shown with cloud particles.
 */
package me.zalmedex.emoteplugin.commands;

import org.bukkit.Particle;

public class lick extends emote {
	
	public lick() {
		super("lick", "licks", Particle.CLOUD);
	}
}
