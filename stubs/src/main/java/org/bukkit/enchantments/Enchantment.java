// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL(4), PROTECTION_FIRE(4), PROTECTION_EXPLOSIONS(4),
	PROTECTION_PROJECTILE(4), DAMAGE_ALL(5), DIG_SPEED(5), DURABILITY(3), LOOT_BONUS_BLOCKS(3);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
