/*
 * Right-clicking another player while the main hand holds a stack alike to the hug item sends a
 * hug through this listener's own hug instance. It also adds one to the hugitems count.
 */
package me.zalmedex.emoteplugin.functions;

import me.zalmedex.emoteplugin.main;
import me.zalmedex.emoteplugin.commands.hug;
import me.zalmedex.emoteplugin.commands.hugitem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Right-clicking a player with the hug item in hand hugs that player.
 */
public class hugitemUSE implements Listener {
	
	private hug hug = new hug();

	@EventHandler
	public void onUse(PlayerInteractEntityEvent e) {
		
		Player player = e.getPlayer();
		
		// Right-clicks on non-player entities are ignored.
		if (e.getRightClicked() instanceof Player && player.getInventory().getItemInMainHand().isSimilar(hugitem.getHugitem())) {
			hug.sendHugs(player, (Player) e.getRightClicked());
			main.plugin.saveCounter("hugitems");
		}
	}
}
