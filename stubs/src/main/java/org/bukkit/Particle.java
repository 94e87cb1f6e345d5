// Stand-in for the Bukkit API: particles.
package org.bukkit;

public enum Particle { HEART, NOTE, CLOUD, FLAME, CRIT }
