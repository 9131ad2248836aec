// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		// The holder is dropped; Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}
}
