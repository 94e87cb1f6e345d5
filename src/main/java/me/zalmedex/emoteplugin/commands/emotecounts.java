/*
 * Answers the emotecounts command by reading the stored emote totals from
 * emotecounts.donttouch.yml and filling each into its template from lang.yml. main.saveCounter
 * writes those totals each time an emote succeeds, so this class only reads them. Each
 * loadConfigFiles call rereads the file from disk, so edited values show on the next use without a
 * reload.
 */
package me.zalmedex.emoteplugin.commands;

import me.zalmedex.emoteplugin.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class emotecounts implements CommandExecutor  {
	
	/**
	 * Read once when the executor is built at plugin start, so a changed Prefix setting shows only
	 * after the plugin is enabled again.
	 */
	private String prefix = main.getPrefix();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
	
	// Get Player Counts Command
	
		if (command.getName().equalsIgnoreCase("emotecounts")) {
			
			// Console and command blocks get the onlyPlayer text, because the code below casts the
			// sender to Player.
			if (!(sender instanceof Player)) {
				String onlyPlayer = main.plugin.loadConfigFiles("lang.yml").getString("general.onlyPlayer");
				onlyPlayer = ChatColor.translateAlternateColorCodes('&', onlyPlayer);
				sender.sendMessage(prefix + " " + onlyPlayer);
				return true;
			}

			Player player = (Player) sender;
			
			// Any argument returns false, which makes Bukkit show the command's usage text instead
			// of the report.
			if (args.length > 0) {
				return false;
			}
			
			// A missing key reads as 0, so a fresh or emptied counts file reports zeros instead of
			// failing.
			int hugs = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("hugs");
			String hugsStr = Integer.toString(hugs);
			
			int kisses = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("kisses");
			String kissesStr = Integer.toString(kisses);
			
			int licks = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("licks");
			String licksStr = Integer.toString(licks);
			
			int pounces = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("pounces");
			String pouncesStr = Integer.toString(pounces);
			
			int slaps = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("slaps");
			String slapsStr = Integer.toString(slaps);
			
			int hugitems = main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt("hugitems");
			String hugitemsStr = Integer.toString(hugitems);
			
			
			
			String statistics = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.statistics");
			// Each placeholder, such as #hugs, is swapped for its number. replaceAll treats it as
			// a regular expression, which matches literally here because it holds no special
			// characters.
			String hugsmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.hugsmsg").replaceAll("#hugs", hugsStr);
			String kissesmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.kissesmsg").replaceAll("#kisses", kissesStr);
			String licksmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.licksmsg").replaceAll("#licks", licksStr);
			String pouncesmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.pouncesmsg").replaceAll("#pounces", pouncesStr);
			String slapsmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.slapsmsg").replaceAll("#slaps", slapsStr);
			String hugitemsmsg = main.plugin.loadConfigFiles("lang.yml").getString("emotecounts.hugitemsmsg").replaceAll("#hugitems", hugitemsStr);
			
	
			
			player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', statistics));
			player.sendMessage("§2-----------------------------------------------");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', hugsmsg));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', kissesmsg));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', licksmsg));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', pouncesmsg));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', slapsmsg));
			// The hug item total and its separators appear only for emoteplugin.admin holders or
			// operators, since checkPermission accepts either.
			if (main.plugin.checkPermission(player, "emoteplugin.admin")) {
			player.sendMessage("§2-----------------------------------------------");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', hugitemsmsg));
			player.sendMessage("§2-----------------------------------------------");
			}


		}
		// Returning true means Bukkit never prints usage after a report or a refusal.
		return true;
	}
}
