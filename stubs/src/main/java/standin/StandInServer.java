// The stand-in server: loads and enables the plugin jar, then turns typed lines (README.md) into players, commands and events.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = enable(new File(args[0]), new File("plugins"));
		Scanner input = new Scanner(System.in);
		for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop");) {
			try {
				handle(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	public static JavaPlugin enable(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Server server = Bukkit.server = new Server();
		server.plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		server.plugin.init(description, new File(pluginsFolder, description.getName()));
		server.plugin.onEnable();
		return server.plugin;
	}

	public static void handle(String line) {
		Server server = Bukkit.getServer();
		String[] word = line.split(" +");
		Player player = server.getPlayer(word[0]), other = server.getPlayer(word[word.length - 1]);
		switch (word[0]) {
			case "" -> { }
			case "join" -> server.players.put(word[1], new Player(word[1], new Location(server.world, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4]))));
			case "op" -> server.getPlayer(word[1]).op = true;
			case "perm" -> server.getPlayer(word[1]).permissions.put(word[2].replaceFirst("^-", ""), !word[2].startsWith("-"));
			case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf('/') + 1));
			default -> {
				PlayerInventory own = player.getInventory();
				ItemStack hand = own.getItemInMainHand();
				switch (word[1]) {
					case "rightclick" -> call(new PlayerInteractEntityEvent(player, other));
					case "click" -> {
						Inventory open = player.openInventory == null ? own : player.openInventory;
						ItemStack item = open.getItem(Integer.parseInt(word[2]));
						// A click that no listener cancels moves the whole slot's item straight
						// into the clicker's own inventory, unlike Minecraft, where a click picks
						// the item up onto the cursor.
						if (!call(new InventoryClickEvent(player, item)) && item != null) {
							open.setItem(Integer.parseInt(word[2]), null);
							own.addItem(item);
						}
					}
					case "close" -> player.closeInventory();
					case "drop" -> {
						boolean kept = call(new PlayerDropItemEvent(new Item(hand)));
						// A drop that is not cancelled empties the main hand of the whole stack.
						own.setItemInMainHand(kept ? hand : null);
						player.print((kept ? "kept " : "dropped ") + hand);
					}
					case "hit" -> {
						if (!call(new EntityDamageByEntityEvent(player))) {
							// A hit that is not cancelled always takes exactly one health,
							// whatever is held, unlike Minecraft, where damage depends on the
							// weapon.
							other.setHealth(other.getHealth() - 1);
						}
					}
					case "hold" -> own.setItemInMainHand(new ItemStack(Material.valueOf(word[2])));
					default -> server.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
				}
			}
		}
	}

	private static boolean call(Event event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event.isCancelled();
	}
}
