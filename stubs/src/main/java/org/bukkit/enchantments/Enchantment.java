// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.enchantments;

/**
 * An enum here; in Bukkit, Enchantment is a class.
 */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE, DAMAGE_ALL,
	DIG_SPEED, DURABILITY, LOOT_BONUS_BLOCKS
}
