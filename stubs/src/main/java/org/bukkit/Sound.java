// Stand-in for the Bukkit API: sounds.
package org.bukkit;

public enum Sound { ENTITY_PLAYER_LEVELUP }
