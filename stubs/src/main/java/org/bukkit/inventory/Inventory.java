// Stand-in for the Bukkit API: an inventory, a plain class.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int index) { return items[index]; }

	public void setItem(int index, ItemStack item) { items[index] = item; }

	/**
	 * Fills only empty slots and returns no leftovers, unlike Bukkit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					items[i] = item;
					break;
				}
			}
		}
		return new HashMap<>();
	}

	public String toString() {
		String text = "'" + title + "'";
		for (int i = 0; i < items.length; i++) {
			text += items[i] == null ? "" : " " + i + "=" + items[i];
		}
		return text;
	}
}
