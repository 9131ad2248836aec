// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.command;

import org.bukkit.ChatColor;

import java.util.ArrayList;
import java.util.List;

/** The console, or a player: each message sent is printed and kept, as what the sender read. */
public class CommandSender {
	private final String name;
	/**
	 * Bukkit's senders keep no such list; getMessages exists only in this stub.
	 */
	private final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<String> getMessages() {
		return messages;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}
}
