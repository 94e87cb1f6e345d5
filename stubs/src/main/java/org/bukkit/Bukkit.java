// Stand-in for the Bukkit API: the static way in to the one server.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	public static Server server;

	public static Server getServer() { return server; }

	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
