// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory(String name) {
		super(36, name);
	}

	/** Puts each item into the first empty slot, then shows the inventory. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < getSize(); slot++) {
				if (getItem(slot) == null) {
					setItem(slot, item);
					break;
				}
			}
		}
		System.out.println(this);
	}
}
