/*
 * Opens a nine-slot GUI with the hug item in the middle slot 4, and records the player's name in
 * main.plugin.opensGUI, which the click listener uses to claim clicks. getHugitem builds a new
 * stack on each call from the material and name in hugitem.donttouch.yml. The drop, use and damage
 * listeners compare stacks to that stack with isSimilar.
 */
package me.zalmedex.emoteplugin.commands;

import me.zalmedex.emoteplugin.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens the GUI that holds the hug item, which getHugitem builds from hugitem.donttouch.yml.
 */
public class hugitem implements CommandExecutor {
	
	private String prefix = main.getPrefix();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		FileConfiguration lang = main.plugin.loadConfigFiles("lang.yml");
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', lang.getString("general.onlyPlayer")));
			return true;
		}
		Player player = (Player) sender;
		
		if (!main.plugin.checkPermission(player, "emoteplugin.hugitem")) {
			player.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', lang.getString("general.noPermission")));
			return true;
		}
		
		// One shared field for all players, replaced on every opening.
		main.plugin.inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', lang.getString("hugitem.guiTitle")));
		main.plugin.inv.setItem(4, getHugitem());
		main.plugin.opensGUI.add(player.getName());
		player.openInventory(main.plugin.inv);
		return true;
	}
	
	public static ItemStack getHugitem() {
		FileConfiguration hugitemFile = main.plugin.loadConfigFiles("hugitem.donttouch.yml");
		// An unknown material name makes valueOf throw IllegalArgumentException.
		ItemStack item = new ItemStack(Material.valueOf(hugitemFile.getString("material")));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', hugitemFile.getString("name")));
		item.setItemMeta(meta);
		return item;
	}
}
