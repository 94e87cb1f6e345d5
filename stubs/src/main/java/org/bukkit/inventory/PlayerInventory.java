// Stand-in for the Bukkit API: a player's own inventory; slot 0 is the main hand, and what it gets is printed.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		super(36, null);
		this.owner = owner;
	}

	public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }

	public void setItemInMainHand(ItemStack item) { setItem(0, item); }

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		for (ItemStack item : add) {
			owner.print("given " + item);
		}
		return super.addItem(add);
	}
}
