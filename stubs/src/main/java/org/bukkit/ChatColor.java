// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit;

/** A colour prints as its code: the section sign and the code's character. */
public enum ChatColor {
	GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		// Removes the section sign before any character; Bukkit removes it only before valid
		// codes.
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
