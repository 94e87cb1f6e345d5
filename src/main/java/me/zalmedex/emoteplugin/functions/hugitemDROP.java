/*
 * Cancels each drop of a stack that isSimilar finds alike to a newly built hug item, so the item
 * stays with the player.
 */
package me.zalmedex.emoteplugin.functions;

import me.zalmedex.emoteplugin.commands.hugitem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * The hug item cannot be dropped.
 */
public class hugitemDROP implements Listener {

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		
		if (e.getItemDrop().getItemStack().isSimilar(hugitem.getHugitem())) {
			e.setCancelled(true);
		}
	}
}
