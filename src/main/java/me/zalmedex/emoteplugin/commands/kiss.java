/*
 * Kiss emote, counted under kisses, shown with note particles.
 */
package me.zalmedex.emoteplugin.commands;

import org.bukkit.Particle;

public class kiss extends emote {
	
	public kiss() {
		super("kiss", "kisses", Particle.NOTE);
	}
}
