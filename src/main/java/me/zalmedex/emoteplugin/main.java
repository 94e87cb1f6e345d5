/*
 * Serves as the plugin's entry point. On enable it stores itself in the static plugin field,
 * copies the default config and data files into the data folder, registers listeners and command
 * executors, then starts an update check. Other classes reach it through main.plugin for lang.yml
 * text, permission checks, the prefix, the nearest-player lookup and counter writes. Setting
 * plugin first matters, because each command executor calls getPrefix while it is being built, and
 * getPrefix goes through plugin. The YAML data and language files are reread from disk on each
 * loadConfigFiles and saveCounter call.
 */
package me.zalmedex.emoteplugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.zalmedex.emoteplugin.commands.emotecounts;
import me.zalmedex.emoteplugin.commands.emoteplugin;
import me.zalmedex.emoteplugin.commands.hug;
import me.zalmedex.emoteplugin.commands.hugitem;
import me.zalmedex.emoteplugin.commands.kiss;
import me.zalmedex.emoteplugin.commands.lick;
import me.zalmedex.emoteplugin.commands.pounce;
import me.zalmedex.emoteplugin.commands.slap;
import me.zalmedex.emoteplugin.functions.UpdateCheck;
import me.zalmedex.emoteplugin.functions.hugitemDROP;
import me.zalmedex.emoteplugin.functions.hugitemGUIClick;
import me.zalmedex.emoteplugin.functions.hugitemUSE;
import me.zalmedex.emoteplugin.functions.noHugitemDamage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	
	/**
	 * Set at the start of onEnable and null before then. The static helpers and the command
	 * classes read it.
	 */
	public static main plugin;
	
	public Inventory inv = null;
	/**
	 * Overwritten by each loadConfigFiles call, so it holds whichever file was read last.
	 */
	FileConfiguration config;
	
	
	public ArrayList<String> opensGUI = new ArrayList<>();

	
	public void onEnable() {
		

			plugin = this;

		//Configfiles
			  
			loadConfiguration();
		
		//Events
		    
		    eventRegister();
		    
		// Commands
		    
		    commandRegister();
		
		// Load the data and language files
		    
		    loadConfigFiles("hugitem.donttouch.yml");
		    // The returned configs are not kept. These reads only make a missing or malformed file
		    // show a stack trace at startup, and commands reread the files when they run.
		    loadConfigFiles("lang.yml");
		    loadConfigFiles("emotecounts.donttouch.yml");
			  
		    Bukkit.getServer().getConsoleSender().sendMessage("§c------------------------------------------------------"); 
		    Bukkit.getServer().getConsoleSender().sendMessage("§6[EmotePlugin3] Das Plugin wurde erfolgreich gestartet!");
		    Bukkit.getServer().getConsoleSender().sendMessage("§c------------------------------------------------------");
		    
		    
		    
		 // Update Check

		String prefix = getPrefix();
        
		  // The resource id picks which listing is checked. The handler only logs LATEST,
		  // FOUND_NEW with both versions, or UNAVAILABLE to the console, and changes nothing else.
		  UpdateCheck.of(this)
	      .resourceId(66891)
	      .handleResponse((versionResponse, version) -> {
	      	switch (versionResponse) {
	      		case LATEST:
	      			Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§2You are on the latest version of the plugin.");
		      		break;
		      	case FOUND_NEW: {
		      		String runningVersion = getPlugin().getDescription().getVersion();
		      		Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§cNew version §6" + version + " §cof the plugin was found! You're running §6" + runningVersion + "§c!");
	      			break;
		      	}
	      		case UNAVAILABLE:
	      			Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§cUnable to perform an update check.");
	      			break;
	      		default:
	      			break;
	      	
	      	}
      })
	      .check();
		    
	}
        
	
	
	public void onDisable() {
		
		Bukkit.getServer().getConsoleSender().sendMessage("§c----------------------------------------------------"); 
		Bukkit.getServer().getConsoleSender().sendMessage("§6[EmotePlugin3] Das Plugin wurde erfolgreich beendet!");
		Bukkit.getServer().getConsoleSender().sendMessage("§c----------------------------------------------------");
		
	}
	
	
	
	private void commandRegister() {
		
		  // Each command name must also be declared in plugin.yml, because getCommand returns null
		  // for an undeclared one and setExecutor would then fail.
		  this.getCommand("emoteplugin").setExecutor(new emoteplugin());
		  this.getCommand("hug").setExecutor(new hug());
		  this.getCommand("hugitem").setExecutor(new hugitem());
		  this.getCommand("kiss").setExecutor(new kiss());
		  this.getCommand("lick").setExecutor(new lick());
		  this.getCommand("pounce").setExecutor(new pounce());
		  this.getCommand("slap").setExecutor(new slap());
		  this.getCommand("emotecounts").setExecutor(new emotecounts());
		 
	}
	
	private void eventRegister() {
		
		 PluginManager pm = getServer().getPluginManager();
		 pm.registerEvents(new hugitemUSE(), this);
		 pm.registerEvents(new hugitemGUIClick(), this);
		 pm.registerEvents(new hugitemDROP(), this);
		 pm.registerEvents(new noHugitemDamage(), this);
		 
	}
	
	private void loadConfiguration() {
        
		// copyDefaults followed by saveConfig writes the bundled config.yml values for any missing
		// keys into the data folder's config.
		getConfig().options().copyDefaults(true);
        saveConfig();
        
        File hugitemFile = new File(getDataFolder(),"hugitem.donttouch.yml");
		// saveResource with false copies a bundled file only when it is absent, so stored counts
		// and edited language text survive restarts.
		if(!hugitemFile.exists()) {
			saveResource("hugitem.donttouch.yml", false);
		}
			
		File languageFile = new File(getDataFolder(),"lang.yml");
		if(!languageFile.exists()) {
			saveResource("lang.yml", false);
		}
		
		File emotecountsFile = new File(getDataFolder(),"emotecounts.donttouch.yml");
		if(!emotecountsFile.exists()) {
			saveResource("emotecounts.donttouch.yml", false);
		}
        
	}
	
	public static main getPlugin() {
		return plugin;
	}
	
	
	
		public boolean checkPermission(Player player, String perm) {
	
			// Operators pass every check whatever permission nodes they have, including
			// emoteplugin.admin and emoteplugin.nocd.
			if (!(player.hasPermission(perm) || player.isOp())) {
				return false;
			}
			return true;
	
		}
		
		
		
		
		/**
		 * Only players within 2 blocks on each axis are considered, and getNearbyEntities leaves
		 * out the caller. The nearest one wins. The starting value of 100 is above any distance
		 * inside that box. Returns null when nobody is near.
		 */
		public static Player getNearest(Player player) {
		Player nearestPlayer = null;
		double distance = 100;
		double receiverDistance;
	
		for (Entity entity : player.getNearbyEntities(2, 2, 2)) {
			if (entity instanceof Player) {
				receiverDistance = player.getLocation().distance(entity.getLocation());
				// Strict less-than keeps the first player found when two are equally near.
				if (receiverDistance < distance) {
					distance = receiverDistance;
					nearestPlayer = (Player) entity;
			}
		}
		
	}
	return nearestPlayer;
}
	
		public static String getPrefix() {
			
			// Read from the config on every call. An empty or missing value falls back to the
			// plugin name in bracket colours.
			String prefix = plugin.getConfig().getString("Prefix");
			
			if(prefix == null || prefix.isEmpty()) {
				String pluginName = getPlugin().getDescription().getName();
				prefix = ("&c&l[&8" + pluginName + "&c&l]&r");
			}
			
			// Translation runs after the fallback, so & codes in both the configured and the built
			// prefix become § colours.
			prefix = ChatColor.translateAlternateColorCodes('&', prefix);
			
			return prefix;
		}
		
			public FileConfiguration  loadConfigFiles(String fileinput) {
			
				// A new YamlConfiguration on each call means keys never carry over from an earlier
				// file.
				config = new YamlConfiguration();
				File file = new File(getDataFolder(), fileinput);
				try {
					config.load(file);
				} catch (IOException | InvalidConfigurationException e) {
					// On a missing or malformed file the error is printed and the returned config
					// lacks the file's values, so getString gives null and getInt gives 0.
					e.printStackTrace();
				}

				return config;

			}
			
			/**
			 * Rereads all six totals, with a missing key counting as 0, and raises the named one
			 * by one. It then writes a fresh file holding only these six keys. An unknown name
			 * changes no total but still rewrites the file. A file that exists but can't be read
			 * is left as it is, so no stored total is lost.
			 */
			public void saveCounter(String counter) {
				
				// Starts empty, so a missing file counts every total as 0 and is then created by
				// the save below.
				FileConfiguration counts = new YamlConfiguration();
				File emotecountsFile = new File(main.plugin.getDataFolder() + "//emotecounts.donttouch.yml");
				try {
					if (emotecountsFile.exists()) counts.load(emotecountsFile);
				} catch (IOException | InvalidConfigurationException e) {
					e.printStackTrace();
					return;
				}
				int hugs = counts.getInt("hugs");
				int kisses = counts.getInt("kisses");
				int licks = counts.getInt("licks");
				int pounces = counts.getInt("pounces");
				int slaps = counts.getInt("slaps");
				int hugitems = counts.getInt("hugitems");

				
				// For example, with hugs at 4 in the file, saveCounter("hugs") writes hugs as 5
				// and leaves the other five totals as they were.
				switch(counter) {
			
				case "hugs":
					++hugs;
					break;
					
				case "kisses":
					++kisses;
					break;
					
				case "licks":
					++licks;
					break;
					
				case "pounces":
					++pounces;
					break;
				
				case "slaps":
					++slaps;
					break;
					
				case "hugitems":
					++hugitems;
					break;
					
				}
				
				
				FileConfiguration saveFile = new YamlConfiguration();
				
				saveFile.set("hugs", hugs);
				saveFile.set("kisses", kisses);
				saveFile.set("licks", licks);
				saveFile.set("pounces", pounces);
				saveFile.set("slaps", slaps);
				saveFile.set("hugitems", hugitems);
				
				try {
					// A failed write only prints the error, so that increment is lost even though
					// the emote itself has already happened.
					saveFile.save(emotecountsFile);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

}
