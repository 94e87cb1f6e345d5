// Stand-in for the Bukkit API: the server, a plain class that standin.StandInServer fills.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final World world = new World();
	public JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println("[console] " + message); }

		public String getName() { return "CONSOLE"; }
	};
	private final PluginManager pluginManager = new PluginManager();

	public CommandSender getConsoleSender() { return console; }

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Matches whole names only, ignoring case; Bukkit's getPlayer also matches by name prefix.
	 */
	public Player getPlayer(String name) {
		return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
