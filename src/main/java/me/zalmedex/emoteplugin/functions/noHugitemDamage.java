package me.zalmedex.emoteplugin.functions;

import me.zalmedex.emoteplugin.commands.hugitem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * A hit from a player holding the hug item does no damage.
 */
public class noHugitemDamage implements Listener {

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if (e.getDamager() instanceof Player && ((Player) e.getDamager()).getInventory().getItemInMainHand().isSimilar(hugitem.getHugitem())) {
			e.setCancelled(true);
		}
	}
}
