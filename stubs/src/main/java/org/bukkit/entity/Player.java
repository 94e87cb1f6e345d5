// Stand-in for the Bukkit API: an online player, a plain class; what reaches the player is printed.
package org.bukkit.entity;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player implements Entity, CommandSender {
	private final String name;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private double health = 20;
	public boolean op;
	public final Map<String, Boolean> permissions = new HashMap<>();
	public Inventory openInventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void print(String text) { System.out.println("[" + name + "] " + text); }

	public String getName() { return name; }

	public void sendMessage(String message) { print(message); }

	public boolean isOp() { return op; }

	/**
	 * Explicit entries come first, then the plugin.yml defaults. Unlike Bukkit, a "not op" default
	 * gives false to everyone, and child permissions are not granted.
	 */
	public boolean hasPermission(String name) {
		if (permissions.containsKey(name)) {
			return permissions.get(name);
		}
		Object declared = ((Map<?, ?>) Bukkit.getServer().plugin.getDescription().yaml.get("permissions")).get(name);
		Object fallback = declared instanceof Map ? ((Map<?, ?>) declared).get("default") : null;
		return Boolean.TRUE.equals(fallback) || (fallback == null || "op".equals(fallback)) && op;
	}

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	/**
	 * Returns only players; Bukkit's also returns other entities.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		return Bukkit.getServer().players.values().stream().filter(other -> other != this && location.near(other.location, x, y, z)).collect(Collectors.toList());
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
		print("particle " + particle + " " + count);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) { print("sound " + sound); }

	public double getHealth() { return health; }

	/**
	 * Takes any value; Bukkit's throws outside zero to the maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
		print("health " + health);
	}

	public PlayerInventory getInventory() { return inventory; }

	public void openInventory(Inventory inventory) {
		closeInventory();
		openInventory = inventory;
		print("inventory opened " + inventory);
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			print("inventory closed");
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
		}
	}
}
