// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit;

/** The static door to the running server. */
public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		// Replaces any server set before; Bukkit throws when a server is already set.
		Bukkit.server = server;
	}
}
