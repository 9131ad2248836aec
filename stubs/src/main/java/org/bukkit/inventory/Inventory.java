// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.inventory;

/** Slots and a title; two inventories are only equal when they are the same one. */
public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot, then shows the inventory. */
	public void addItem(ItemStack... items) {
		// Items that find no empty slot are dropped and nothing is returned; Bukkit stacks first
		// and returns what did not fit.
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

	/** The title, then each filled slot with its item. */
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + name + "\"");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
