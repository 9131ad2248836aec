// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory(String name) {
		super(36, name);
	}
}
