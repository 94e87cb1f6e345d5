/*
 * Runs an emote from one player to another. A sender who is a player first passes a per-player
 * cooldown, unless they hold emoteplugin.nocd. They must then give at most one argument and hold
 * the .nearby or .distant permission for that mode. The receiver is the nearest player or the one
 * named. Both get a lang.yml message, particles and a sound, and the counter key is saved.
 * Subclasses only choose the three constructor values.
 */
package me.zalmedex.emoteplugin.commands;

import java.util.HashMap;

import me.zalmedex.emoteplugin.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The flow of /kiss, /lick, /pounce and /slap: /hug's without the heal. name is the command, lang.yml
 * section and permission part.
 */
public abstract class emote implements CommandExecutor {
	
	private String prefix = main.getPrefix();
	/**
	 * Time of the last attempt in milliseconds, per player name. The map belongs to one instance,
	 * so each emote command has its own cooldowns.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<>();
	private final String name;
	private final String counter;
	private final Particle particle;
	
	protected emote(String name, String counter, Particle particle) {
		this.name = name;
		this.counter = counter;
		this.particle = particle;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(lang("general.onlyPlayer"));
			return true;
		}
		Player player = (Player) sender;
		
		if (!main.plugin.checkPermission(player, "emoteplugin.nocd")) {
			// Whole seconds left. A stamp of 1,000,000 ms, a Cooldown of 30 and a current time of
			// 1,010,000 ms give 1000 + 30 - 1010 = 20. With no stamp, the default 0 makes the
			// result negative, so the command goes ahead.
			Long secondsLeft = ((cooldowns.getOrDefault(player.getName(), 0L) / 1000) + main.plugin.getConfig().getInt("Cooldown")) - (System.currentTimeMillis() / 1000);
			if (secondsLeft > 0) {
				player.sendMessage(lang("general.cmdCooldown").replaceAll("#cooldowntime", secondsLeft.toString()));
				return true;
			}
			// As in hug, a refused attempt starts the cooldown too.
			cooldowns.put(player.getName(), System.currentTimeMillis());
		}
		
		if (args.length > 1) {
			player.sendMessage(lang("general.usage"));
			player.sendMessage(lang(name + ".usage2"));
			return true;
		}
		if (!main.plugin.checkPermission(player, "emoteplugin." + name + (args.length == 0 ? ".nearby" : ".distant"))) {
			player.sendMessage(lang("general.noPermission"));
			return true;
		}
		Player receiver = args.length == 0 ? main.getNearest(player) : Bukkit.getServer().getPlayer(args[0]);
		if (receiver == null || receiver == player) {
			// Naming yourself is reported first. With no argument, a null receiver means the
			// nearest search found nobody; with one argument, it means that name is not online.
			player.sendMessage(lang(receiver == player ? name + ".noSelf" : args.length == 0 ? name + ".noPlayer" : "general.notOnline"));
			return true;
		}
		
		player.sendMessage(lang(name + ".pResponse").replaceAll("#playerresponse", receiver.getName()));
		receiver.sendMessage(lang(name + ".rResponse").replaceAll("#receiverresponse", player.getName()));
		player.spawnParticle(particle, player.getLocation(), 20, 3, 3, 3);
		player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 0);
		receiver.getWorld().spawnParticle(particle, receiver.getLocation(), 20, 3, 3, 3);
		receiver.playSound(receiver.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 0);
		// Only reached after every check passes, so refused attempts never add to the count.
		main.plugin.saveCounter(counter);
		return true;
	}
	
	private String lang(String key) {
		return ChatColor.translateAlternateColorCodes('&', prefix + " " + main.plugin.loadConfigFiles("lang.yml").getString(key));
	}
}
