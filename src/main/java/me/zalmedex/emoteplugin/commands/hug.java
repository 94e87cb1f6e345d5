/*
 * Handles the hug command. With no argument it hugs the nearest player within reach, with one
 * argument it hugs the named online player, and with more it prints usage. Each path checks its
 * own permission. sendHugs then messages both players, shows hearts, plays a sound and may heal
 * the receiver, after which main.saveCounter raises the stored hugs total. A map of names to
 * timestamps enforces the configured cooldown unless the sender holds emoteplugin.nocd.
 */
package me.zalmedex.emoteplugin.commands;

import java.util.HashMap;

import me.zalmedex.emoteplugin.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class hug implements CommandExecutor {
	
	private String prefix = main.getPrefix();
	/**
	 * Maps a player name to the millisecond time of that player's last accepted hug. One executor
	 * is registered, so all players share this map, and it lives only in memory.
	 */
	public HashMap<String, Long> hugCooldowns = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

	// Player hug command
		
		if (command.getName().equalsIgnoreCase("hug")) {
			
			// Every message is read from lang.yml up front, rereading the file for each one. The
			// prefix is joined on here, and colour codes are translated only where a message is
			// sent.
			String noPermission = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.noPermission");
			String onlyPlayer = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.onlyPlayer");
			String cmdCooldown = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.cmdCooldown");
			String noPlayerHug = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("hug.noPlayerHug");
			String noSelfHug = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("hug.noSelfHug");
			String notOnline = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.notOnline");
			String hugUsage1 = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("general.usage");
			String hugUsage2 = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("hug.hugUusage2");
			

		
			if (!(sender instanceof Player)) {
				onlyPlayer = ChatColor.translateAlternateColorCodes('&', onlyPlayer);
				sender.sendMessage(onlyPlayer);
				
				return true;
	
			}
	

			Player player = (Player) sender;
			
			// Players with emoteplugin.nocd, and operators, skip both the check and the timestamp,
			// so they never start a cooldown.
			if (!main.plugin.checkPermission(player, "emoteplugin.nocd")) {
				int cooldownTime = main.plugin.getConfig().getInt("Cooldown");

				if (hugCooldowns.containsKey(player.getName())) {
			
					// Both times are cut to whole seconds before subtracting. A last use at 100500
					// ms with Cooldown 30 gives 130, and a current time of 110900 ms gives 110, so
					// 20 seconds remain.
					Long secondsLeft = ((hugCooldowns.get(player.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);
					
					if (secondsLeft > 0) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', cmdCooldown.replaceAll("#cooldowntime", secondsLeft.toString())));
						return true;
					}
					
				}
				
			// The timestamp is stored before the argument and permission checks, so a refused or
			// mistyped use still restarts the cooldown.
			hugCooldowns.put(player.getName(), System.currentTimeMillis());
		}
			
	//Cmd without args
	
	
			if (args.length == 0) {
				
				if (!main.plugin.checkPermission(player, "emoteplugin.hug.nearby")) {
					noPermission = ChatColor.translateAlternateColorCodes('&', noPermission);
					player.sendMessage(noPermission);
					return true;
				}
				
				Player hugreceiver = main.getNearest(player);
				
				if (hugreceiver == null) {
					noPlayerHug = ChatColor.translateAlternateColorCodes('&', noPlayerHug); 
					player.sendMessage(noPlayerHug);
					return true;
				} else {
					sendHugs(player, hugreceiver);
					// The total rises only after a receiver was found and the hug was sent.
					main.plugin.saveCounter("hugs");
				}
			return true;
			}
	
	
			
	// Hug with args
			
			
			if (args.length == 1) {
				
				if (!main.plugin.checkPermission(player, "emoteplugin.hug.distant")) {
					noPermission = ChatColor.translateAlternateColorCodes('&', noPermission);
					player.sendMessage(noPermission);
					return true;
				}
				
				Player hugreceiver = Bukkit.getServer().getPlayer(args[0]);
					if (hugreceiver == null) {
						notOnline = ChatColor.translateAlternateColorCodes('&', notOnline);
						player.sendMessage(notOnline);
						return true;
					}
					if (hugreceiver == player) {
						noSelfHug = ChatColor.translateAlternateColorCodes('&', noSelfHug); 
						player.sendMessage(noSelfHug);
						return true;
					}
			
			sendHugs(player, hugreceiver);
			main.plugin.saveCounter("hugs");
				
	// False command use
			
			} else {
			
				// Two or more arguments land here and get both usage lines.
				hugUsage1 = ChatColor.translateAlternateColorCodes('&', hugUsage1); 
				hugUsage2 = ChatColor.translateAlternateColorCodes('&', hugUsage2); 
			player.sendMessage(hugUsage1);
			player.sendMessage(hugUsage2);
			
			}
		}
		return true;
	}
	
			/**
			 * Sends the hugger a line naming the receiver through #playerresponse, and the
			 * receiver a line naming the hugger through #receiverresponse. It then plays effects
			 * at both locations.
			 */
			public void sendHugs (Player player, Player hugreceiver) {
				
				String hpResponse = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("hug.hpResponse");
				String hrResponse = prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString("hug.hrResponse");
				
				hpResponse = ChatColor.translateAlternateColorCodes('&', hpResponse); 
				hrResponse = ChatColor.translateAlternateColorCodes('&', hrResponse); 
				
				player.sendMessage(hpResponse.replaceAll("#playerresponse", hugreceiver.getName()));
				hugreceiver.sendMessage(hrResponse.replaceAll("#receiverresponse", player.getName()));

			
			
				Location loc = player.getLocation();
				Location loc2 = hugreceiver.getLocation();
				
				// Player.spawnParticle shows these hearts only to the hugger, while the receiver's
				// hearts below are spawned in the world for everyone nearby. Each burst is 20
				// particles spread up to 3 blocks on each axis.
				player.spawnParticle(Particle.HEART, loc, 20, 3, 3, 3);
				// playSound on a Player is heard only by that player, so each side hears the
				// level-up sound once, at their own location.
				player.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 0);
				
				hugreceiver.getWorld().spawnParticle(Particle.HEART, loc2, 20, 3, 3, 3);
				hugreceiver.playSound(loc2, Sound.ENTITY_PLAYER_LEVELUP, 10, 0);
				
				if (!main.plugin.checkPermission(hugreceiver, "emoteplugin.hug.heal")) {
					return;
				} else {
					// Receivers with emoteplugin.hug.heal gain 2 health, capped at 20: 7.5 becomes
					// 9.5, and 19.5 becomes 21.5, which is capped to 20.
					double health = hugreceiver.getHealth() + 2;
					if (health > 20) {
						hugreceiver.setHealth(20);
					}
					else {
						hugreceiver.setHealth(health);
					}
				}
	}
	
}
