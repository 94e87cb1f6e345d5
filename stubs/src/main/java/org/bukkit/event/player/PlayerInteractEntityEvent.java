// Stand-in for the Bukkit API: a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
	private final Player who;
	private final Entity clickedEntity;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		this.who = who;
		this.clickedEntity = clickedEntity;
	}

	public Player getPlayer() { return who; }

	public Entity getRightClicked() { return clickedEntity; }
}
