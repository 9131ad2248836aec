// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** A copy: a change to it reaches the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// A null meta throws here; Bukkit's setItemMeta clears the meta.
		this.meta = meta.clone();
		return true;
	}

	public String toString() {
		String name = meta.getDisplayName();
		return type + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"")
				+ (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
	}
}
