/*
 * Shows admins who run emoteplugin the plugin's name and version, read from its description, along
 * with its resource page.
 */
package me.zalmedex.emoteplugin.commands;

import me.zalmedex.emoteplugin.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class emoteplugin implements CommandExecutor {
	
	/**
	 * Read once when the executor is built at startup.
	 */
	private String prefix = main.getPrefix();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		

		if (cmd.getName().equalsIgnoreCase("emoteplugin")) {

			// Non-players get the onlyPlayer text, because the permission check and the replies
			// below need a Player.
			if (!(sender instanceof Player)) {
				String onlyPlayer = main.plugin.loadConfigFiles("lang.yml").getString("general.onlyPlayer");
				onlyPlayer = ChatColor.translateAlternateColorCodes('&', onlyPlayer);
				sender.sendMessage(prefix + " " + onlyPlayer);
				return true;
			}

			Player player = (Player) sender;

			// Both emoteplugin.admin and operator status pass. Anyone else gets noPermission, with
			// the prefix joined on before colour codes are translated.
			if (!main.plugin.checkPermission(player, "emoteplugin.admin")) {
				String noPermission = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.noPermission");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission));
				return true;
			}

			String epName = main.getPlugin().getDescription().getName();
			String epVersion = main.getPlugin().getDescription().getVersion();
			String epUrl = "https://www.spigotmc.org/resources/emoteplugin3.66891/";

			player.sendMessage(prefix + " " + "§6Pluginname: " + epName);
			player.sendMessage(prefix + " " + "§6Version: " + epVersion);
			player.sendMessage("§6URL: §9§n" + epUrl);

		}

		return true;
	}
}
