package me.zalmedex.emoteplugin.functions;

import me.zalmedex.emoteplugin.main;
import me.zalmedex.emoteplugin.commands.hugitem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * While the hug item GUI is open, clicks are cancelled; one on the hug item gives it and closes the GUI.
 */
public class hugitemGUIClick implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		Player player = (Player) e.getWhoClicked();
		
		if (!main.plugin.opensGUI.contains(player.getName())) {
			return;
		}
		e.setCancelled(true);
		
		ItemStack hugitemStack = hugitem.getHugitem();
		if (hugitemStack.isSimilar(e.getCurrentItem())) {
			player.getInventory().addItem(hugitemStack);
			player.closeInventory();
		}
	}
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		main.plugin.opensGUI.remove(e.getPlayer().getName());
	}
}
