// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit;

/**
 * Holds only a few of Bukkit's materials.
 */
public enum Material {
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, DIAMOND_SWORD,
	DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_SPADE, ENCHANTED_BOOK, COAL_ORE, IRON_ORE, GOLD_ORE,
	DIAMOND_ORE
}
