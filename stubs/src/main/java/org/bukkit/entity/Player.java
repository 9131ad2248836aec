// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Player extends CommandSender {
	private final Set<String> permissions;
	private final PlayerInventory inventory;
	private Inventory open;

	public Player(String name, Collection<String> permissions) {
		super(name);
		this.permissions = new HashSet<String>(permissions);
		inventory = new PlayerInventory(name + "'s inventory");
	}

	public boolean hasPermission(String node) {
		// Only the given nodes count; Bukkit also grants undeclared nodes to operators.
		return permissions.contains(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory shown to the player, or null when none is open. */
	public Inventory getOpenInventory() {
		// Bukkit returns a view, never null.
		return open;
	}

	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
		System.out.println(getName() + " opened " + inventory);
	}

	public void closeInventory() {
		Inventory closed = open;
		if (closed != null) {
			open = null;
			System.out.println(getName() + " closed \"" + closed.getName() + "\"");
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
		}
	}
}
