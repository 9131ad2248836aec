/*
 * Builds an enchanted diamond tool or armour piece for a player through two chains of three chest
 * menus each. A command opens the first menu of a chain. Each click handler picks out its menu by
 * title and the clicked icon, stores the choice in the plugin config under a key that starts with
 * the player's name, saves, and opens the next menu. The handler for the last menu reads the three
 * stored choices back and adds the finished item to the player's inventory. The shared menus set
 * holds the inventories this plugin opened, so handlers ignore other inventories that happen to
 * have the same title.
 */
package me.taldedex.tc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.HashSet;
import java.util.Set;

/**
 * Serves as both the plugin and its own event listener, so all click and close handlers below
 * share the menus set and the plugin config.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * Holds every menu inventory opened by the open methods below and not yet closed. Entries are
	 * added just before a menu is shown and removed when it closes, so the set stays small however
	 * many menus players open.
	 */
	private final Set<Inventory> menus = new HashSet<Inventory>();

	/**
	 * Runs on every close, including the close caused by opening the next menu in a chain and by
	 * the level handlers calling closeInventory.
	 */
	@EventHandler
	public void onMenuClose(InventoryCloseEvent e) {
		menus.remove(e.getInventory());
	}

	/**
	 * Checks e.getInventory(), the open menu, rather than the clicked inventory, so it also
	 * catches shift-clicks made in the player's own inventory below the menu.
	 */
	@EventHandler
	public void onMenuShiftClick(InventoryClickEvent e) {
		// A shift-click in the player's own inventory would move the item into the open menu, where
		// it is lost once the menu closes.
		if (menus.contains(e.getInventory()) && e.isShiftClick()) {
			e.setCancelled(true);
		}
	}

	/**
	 * Without this registration none of the handlers run, including the close handler that empties
	 * menus.
	 */
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * First step of the armour chain. It builds a 9-slot menu with the four pieces in slots 1, 3,
	 * 5 and 7. invac recognises each icon only by its gray-prefixed display name, so a change to a
	 * name here must be made there too.
	 */
	public void openA(Player p) {
		// The null owner gives the inventory no holder, so its title is what tells the handlers
		// which menu was clicked; the title must match invac's string, ignoring case.
		Inventory ainv = Bukkit.getServer().createInventory(null, 9,
				"Pick an armour peice");
		
		ItemStack helm = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta hm = helm.getItemMeta();
		hm.setDisplayName(ChatColor.GRAY + "Helmet");
		helm.setItemMeta(hm);

		ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
		ItemMeta cm = chest.getItemMeta();
		cm.setDisplayName(ChatColor.GRAY + "Chestplate");
		chest.setItemMeta(cm);

		ItemStack Legs = new ItemStack(Material.DIAMOND_LEGGINGS);
		ItemMeta lm = Legs.getItemMeta();
		lm.setDisplayName(ChatColor.GRAY + "Leggings");
		Legs.setItemMeta(lm);

		ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta bm = boots.getItemMeta();
		bm.setDisplayName(ChatColor.GRAY + "Boots");
		boots.setItemMeta(bm);

		ainv.setItem(1, helm);
		ainv.setItem(3, chest);
		ainv.setItem(5, Legs);
		ainv.setItem(7, boots);
		
		// Added before the menu opens, so the set already holds it when the first click arrives.
		menus.add(ainv);
		p.openInventory(ainv);
	}

	/**
	 * Second step of the armour chain, opened by invac. invae matches these four book names,
	 * ignoring case.
	 */
	public void openAE(Player p) {
		Inventory einv = Bukkit.getServer().createInventory(null, 9,
				"Pick an armour enchantment");

		ItemStack prot = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta protm = prot.getItemMeta();
		protm.setDisplayName(ChatColor.GRAY + "Protection");
		prot.setItemMeta(protm);

		ItemStack fprot = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta fprotm = fprot.getItemMeta();
		fprotm.setDisplayName(ChatColor.GRAY + "Fire Protection");
		fprot.setItemMeta(fprotm);

		ItemStack bprot = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta bprotm = bprot.getItemMeta();
		bprotm.setDisplayName(ChatColor.GRAY + "Blast Protection");
		bprot.setItemMeta(bprotm);

		ItemStack pprot = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta pprotm = pprot.getItemMeta();
		pprotm.setDisplayName(ChatColor.GRAY + "Projectile Protection");
		pprot.setItemMeta(pprotm);

		einv.setItem(1, prot);
		einv.setItem(3, fprot);
		einv.setItem(5, bprot);
		einv.setItem(7, pprot);

		menus.add(einv);
		p.openInventory(einv);
	}

	/**
	 * Third step of the armour chain. The ores are only icons; inval reads the level from the
	 * "Level 1" to "Level 4" display names.
	 */
	public void openAL(Player p) {
		Inventory al = Bukkit.getServer().createInventory(null, 9,
				"Pick an enchantment level");
		ItemStack aone = new ItemStack(Material.COAL_ORE);
		ItemMeta aom = aone.getItemMeta();
		aom.setDisplayName(ChatColor.GRAY + "Level 1");
		aone.setItemMeta(aom);

		ItemStack atwo = new ItemStack(Material.IRON_ORE);
		ItemMeta atm = atwo.getItemMeta();
		atm.setDisplayName(ChatColor.GRAY + "Level 2");
		atwo.setItemMeta(atm);

		ItemStack athree = new ItemStack(Material.GOLD_ORE);
		ItemMeta athm = athree.getItemMeta();
		athm.setDisplayName(ChatColor.GRAY + "Level 3");
		athree.setItemMeta(athm);

		ItemStack afour = new ItemStack(Material.DIAMOND_ORE);
		ItemMeta afm = afour.getItemMeta();
		afm.setDisplayName(ChatColor.GRAY + "Level 4");
		afour.setItemMeta(afm);

		al.setItem(1, aone);
		al.setItem(3, atwo);
		al.setItem(5, athree);
		al.setItem(7, afour);

		menus.add(al);
		p.openInventory(al);
	}

	/**
	 * Every click handler receives every InventoryClickEvent. Each one below checks both membership
	 * in menus and its own title, so only one of them acts on a given click.
	 */
	@EventHandler
	public void invac(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		// getClickedInventory is null for a click outside the window; contains(null) is then
		// false, and the && stops before getName is called on null.
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("pick an armour peice")) {
			// Cancelled before any matching, so no icon can be taken out of the menu even if its
			// name matches no branch.
			e.setCancelled(true);
			ItemStack clicked = e.getCurrentItem();
			// An empty slot holds no item, or one without meta: there is nothing to pick.
			if (clicked == null || clicked.getItemMeta() == null) {
				return;
			}
			// Both sides carry the same ChatColor.GRAY prefix, and equalsIgnoreCase lets the
			// lower-case "helmet" here match the "Helmet" set in openA.
			if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "helmet")) {
				// The key is the player's name plus " armour", so each player has one slot that a
				// new run overwrites. saveConfig writes the config file at once.
				this.getConfig().set(p.getName() + " armour", "helmet");
				this.saveConfig();
				// Opening the next menu replaces this one, which fires the close handler and drops
				// it from menus.
				openAE(p);
			}
			if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "chestplate")) {
				this.getConfig().set(p.getName() + " armour", "chestplate");
				this.saveConfig();
				openAE(p);
			}
			if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "leggings")) {
				this.getConfig().set(p.getName() + " armour", "leggings");
				this.saveConfig();
				openAE(p);
			}
			if (clicked.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "boots")) {
				this.getConfig().set(p.getName() + " armour", "boots");
				this.saveConfig();
				openAE(p);
			}
		}
	}

	@EventHandler
	public void invae(InventoryClickEvent e) {
		// Second armour step. It records the enchantment as a short code and moves on to the level
		// menu.
		Player p = (Player) e.getWhoClicked();
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("Pick an armour enchantment")) {
			e.setCancelled(true);
			ItemStack clicked = e.getCurrentItem();
			if (clicked == null || clicked.getItemMeta() == null) {
				return;
			}
			ItemMeta cm = clicked.getItemMeta();
			// The codes prot, fprot, bprot and pprot are the exact strings inval compares against
			// when it chooses the enchantment.
			if (cm.getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "protection")) {
				this.getConfig().set(p.getName() + " armourE", "prot");
				this.saveConfig();
				openAL(p);
			}
			if (cm.getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "fire protection")) {
				this.getConfig().set(p.getName() + " armourE", "fprot");
				this.saveConfig();
				openAL(p);
			}
			if (cm.getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "blast protection")) {
				this.getConfig().set(p.getName() + " armourE", "bprot");
				this.saveConfig();
				openAL(p);
			}
			if (cm.getDisplayName().equalsIgnoreCase(ChatColor.GRAY + "projectile protection")) {
				this.getConfig().set(p.getName() + " armourE", "pprot");
				this.saveConfig();
				openAL(p);
			}
		}
	}

	@EventHandler
	public void inval(InventoryClickEvent e) {
		// Last armour step. It stores the level, then builds the piece from all three stored
		// choices.
		Player p = (Player) e.getWhoClicked();
		PlayerInventory inventory = p.getInventory();
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("Pick an enchantment level")) {
			e.setCancelled(true);
			ItemStack clicked = e.getCurrentItem();
			if (clicked == null || clicked.getItemMeta() == null) {
				return;
			}
			ItemMeta clm = clicked.getItemMeta();
			String name = clm.getDisplayName();
			// The level is stored as an int under the player's name plus " alevel", which the
			// block below reads back.
			if (name.equalsIgnoreCase(ChatColor.GRAY + "level 1")) {
				this.getConfig().set(p.getName() + " alevel", 1);
				this.saveConfig();
				// Closing fires the close handler and removes this menu from menus. The method
				// keeps running, so the item below is still built.
				p.closeInventory();
			}
			if (name.equalsIgnoreCase(ChatColor.GRAY + "level 2")) {
				this.getConfig().set(p.getName() + " alevel", 2);
				this.saveConfig();
				p.closeInventory();
			}
			if (name.equalsIgnoreCase(ChatColor.GRAY + "level 3")) {
				this.getConfig().set(p.getName() + " alevel", 3);
				this.saveConfig();
				p.closeInventory();
			}
			if (name.equalsIgnoreCase(ChatColor.GRAY + "level 4")) {
				this.getConfig().set(p.getName() + " alevel", 4);
				this.saveConfig();
				p.closeInventory();
			}

			// This block runs for any clicked slot that has an item with meta, after the four
			// level branches, so it uses whatever level value is stored even if the clicked name
			// matched none of them. getInt gives 0 when the key is absent.
			int level = this.getConfig().getInt(p.getName() + " alevel");
			String ench = this.getConfig()
					.getString(p.getName() + " armourE");
			String item = this.getConfig().getString(p.getName() + " armour");

			// For example, stored "helmet", "fprot" and 3 give a diamond helmet with
			// PROTECTION_FIRE at level 3. Only one piece branch and one enchantment branch can
			// match, because the stored strings differ.
			if (item.equalsIgnoreCase("helmet")) {
				ItemStack helm = new ItemStack(Material.DIAMOND_HELMET);
				ItemMeta hm = helm.getItemMeta();
				if (ench.equalsIgnoreCase("prot")) {
					// The last argument true lets addEnchant ignore the enchantment's normal level
					// limit.
					hm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
				}
				if (ench.equalsIgnoreCase("pprot")) {
					hm.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
				}
				if (ench.equalsIgnoreCase("bprot")) {
					hm.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
				}
				if (ench.equalsIgnoreCase("fprot")) {
					hm.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
				}
				helm.setItemMeta(hm);
				// The piece goes into the first free slots of the player's inventory.
				inventory.addItem(helm);
			}
			if (item.equalsIgnoreCase("chestplate")) {
				ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemMeta cm = chest.getItemMeta();
				if (ench.equalsIgnoreCase("prot")) {
					cm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
				}
				if (ench.equalsIgnoreCase("pprot")) {
					cm.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
				}
				if (ench.equalsIgnoreCase("bprot")) {
					cm.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
				}
				if (ench.equalsIgnoreCase("fprot")) {
					cm.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
				}
				chest.setItemMeta(cm);
				inventory.addItem(chest);
			}
			if (item.equalsIgnoreCase("leggings")) {
				ItemStack leg = new ItemStack(Material.DIAMOND_LEGGINGS);
				ItemMeta lm = leg.getItemMeta();
				if (ench.equalsIgnoreCase("prot")) {
					lm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
				}
				if (ench.equalsIgnoreCase("pprot")) {
					lm.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
				}
				if (ench.equalsIgnoreCase("bprot")) {
					lm.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
				}
				if (ench.equalsIgnoreCase("fprot")) {
					lm.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
				}
				leg.setItemMeta(lm);
				inventory.addItem(leg);
			}
			if (item.equalsIgnoreCase("boots")) {
				ItemStack boot = new ItemStack(Material.DIAMOND_BOOTS);
				ItemMeta bm = boot.getItemMeta();
				if (ench.equalsIgnoreCase("prot")) {
					bm.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
				}
				if (ench.equalsIgnoreCase("pprot")) {
					bm.addEnchant(Enchantment.PROTECTION_PROJECTILE, level, true);
				}
				if (ench.equalsIgnoreCase("bprot")) {
					bm.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, level, true);
				}
				if (ench.equalsIgnoreCase("fprot")) {
					bm.addEnchant(Enchantment.PROTECTION_FIRE, level, true);
				}
				boot.setItemMeta(bm);
				inventory.addItem(boot);
			}

		}
	}

	/**
	 * First step of the tool chain. Icons are created in the order shovel, sword, pickaxe, axe,
	 * but placed as sword 1, pickaxe 3, axe 5, shovel 7. invc tells them apart by material, so
	 * these display names are not read back.
	 */
	public void openGUI(Player p) {
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "Pick an item");

		ItemStack sh = new ItemStack(Material.DIAMOND_SPADE);
		ItemMeta shm = sh.getItemMeta();
		shm.setDisplayName(ChatColor.GRAY + "Shovel");
		sh.setItemMeta(shm);

		ItemStack sw = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta swm = sw.getItemMeta();
		swm.setDisplayName(ChatColor.GRAY + "Sword");
		sw.setItemMeta(swm);

		ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta pickm = pick.getItemMeta();
		pickm.setDisplayName(ChatColor.GRAY + "Pickaxe");
		pick.setItemMeta(pickm);

		ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta axem = axe.getItemMeta();
		axem.setDisplayName(ChatColor.GRAY + "Axe");
		axe.setItemMeta(axem);

		inv.setItem(1, sw);
		inv.setItem(3, pick);
		inv.setItem(5, axe);
		inv.setItem(7, sh);

		menus.add(inv);
		p.openInventory(inv);

	}

	/**
	 * Second tool step. Unbreaking is in slot 1, efficiency in 3, sharpness in 5 and fortune in 7.
	 * inve compares these names with case-sensitive equals, so their capitalisation must stay as
	 * written.
	 */
	public void openEnchant(Player p) {
		Inventory ench = Bukkit.getServer().createInventory(null, 9,
				"Pick an enchantment");

		ItemStack unb = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta unbm = unb.getItemMeta();
		unbm.setDisplayName(ChatColor.GRAY + "Unbreaking");
		unb.setItemMeta(unbm);

		ItemStack eff = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta effm = eff.getItemMeta();
		effm.setDisplayName(ChatColor.GRAY + "Efficiency");
		eff.setItemMeta(effm);

		ItemStack fort = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta fortm = fort.getItemMeta();
		fortm.setDisplayName(ChatColor.GRAY + "Fortune");
		fort.setItemMeta(fortm);

		ItemStack sharp = new ItemStack(Material.ENCHANTED_BOOK);
		ItemMeta sharpm = sharp.getItemMeta();
		sharpm.setDisplayName(ChatColor.GRAY + "Sharpness");
		sharp.setItemMeta(sharpm);

		ench.setItem(1, unb);
		ench.setItem(3, eff);
		ench.setItem(5, sharp);
		ench.setItem(7, fort);

		menus.add(ench);
		p.openInventory(ench);
	}

	/**
	 * Third tool step. invl compares the names "One" to "four" ignoring case, so the lower-case
	 * "four" still matches.
	 */
	public void openLevel(Player p) {
		Inventory level = Bukkit.getServer().createInventory(null, 9,
				"Pick a level");
		ItemStack one = new ItemStack(Material.COAL_ORE);
		ItemMeta onem = one.getItemMeta();
		onem.setDisplayName(ChatColor.GRAY + "One");
		one.setItemMeta(onem);

		ItemStack two = new ItemStack(Material.IRON_ORE);
		ItemMeta twom = two.getItemMeta();
		twom.setDisplayName(ChatColor.GRAY + "Two");
		two.setItemMeta(twom);

		ItemStack three = new ItemStack(Material.GOLD_ORE);
		ItemMeta threem = three.getItemMeta();
		threem.setDisplayName(ChatColor.GRAY + "Three");
		three.setItemMeta(threem);

		ItemStack four = new ItemStack(Material.DIAMOND_ORE);
		ItemMeta fourm = four.getItemMeta();
		fourm.setDisplayName(ChatColor.GRAY + "four");
		four.setItemMeta(fourm);

		level.setItem(1, one);
		level.setItem(3, two);
		level.setItem(5, three);
		level.setItem(7, four);

		menus.add(level);
		p.openInventory(level);
	}

	/**
	 * Handles the tool menu by material type alone. That is why only a null check comes before the
	 * comparisons, with no meta check.
	 */
	@EventHandler
	public void invc(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("pick an item")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)) {
				// The stored codes sword, pick, axe and shovel are the exact values inve and invl
				// test.
				this.getConfig().set(p.getName() + " item", "sword");
				this.saveConfig();
				openEnchant(p);
			}
			if (e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE)) {
				this.getConfig().set(p.getName() + " item", "pick");
				this.saveConfig();
				openEnchant(p);
			}
			if (e.getCurrentItem().getType().equals(Material.DIAMOND_AXE)) {
				this.getConfig().set(p.getName() + " item", "axe");
				this.saveConfig();
				openEnchant(p);
			}
			if (e.getCurrentItem().getType().equals(Material.DIAMOND_SPADE)) {
				this.getConfig().set(p.getName() + " item", "shovel");
				this.saveConfig();
				openEnchant(p);
			}
		}
	}

	/**
	 * Checks the stored tool before accepting an enchantment. Fortune needs "pick", sharpness
	 * needs "sword", efficiency is refused only for "sword", and unbreaking is accepted for any
	 * tool. A refusal closes the menu with a message and ends the chain without an item.
	 */
	@EventHandler
	public void inve(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("pick an enchantment")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equals(ChatColor.GRAY + "Fortune")) {
				// The value is read from the config written by invc in the previous step.
				if (this.getConfig().getString(p.getName() + " item")
						.equals("pick")) {
					this.getConfig().set(p.getName() + " enchantment", "fortune");
					this.saveConfig();
					openLevel(p);
				} else {
					p.closeInventory();
					p.sendMessage(ChatColor.RED
							+ "Pickaxes can only be enchanted with fortune!");
				}
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equals(ChatColor.GRAY + "Unbreaking")) {
				this.getConfig().set(p.getName() + " enchantment", "unbreaking");
				this.saveConfig();
				openLevel(p);
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equals(ChatColor.GRAY + "Efficiency")) {
				// With the constant first, equals returns false instead of throwing when the key
				// is absent.
				if (!"sword".equals(this.getConfig().getString(p.getName() + " item"))) {
					this.getConfig().set(p.getName() + " enchantment", "efficiency");
					this.saveConfig();
					openLevel(p);
				} else {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Swords cant have efficiency!");
				}
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equals(ChatColor.GRAY + "Sharpness")) {
				if (this.getConfig().getString(p.getName() + " item")
						.equals("sword")) {
					this.getConfig().set(p.getName() + " enchantment", "sharpness");
					this.saveConfig();
					openLevel(p);
				} else {
					p.closeInventory();
					p.sendMessage(ChatColor.RED
							+ "Swords are the only item that can have sharpness!");
				}
			}
		}
	}

	/**
	 * Last tool step. For example, a stored "pick" and "fortune" plus a click on "Three" stores 3
	 * and gives a diamond pickaxe with LOOT_BONUS_BLOCKS at level 3.
	 */
	@EventHandler
	public void invl(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (menus.contains(e.getClickedInventory()) && e.getClickedInventory().getName()
				.equalsIgnoreCase("pick a level")) {
			e.setCancelled(true);
			if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				return;
			}

			// Both choices are read before the level is stored. They are used only in the build
			// below, so the order makes no difference.
			String ench = this.getConfig().getString(
					p.getName() + " enchantment");
			String item = this.getConfig().getString(p.getName() + " item");

			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GRAY + "one")) {
				this.getConfig().set(p.getName() + " level", 1);
				this.saveConfig();
				p.closeInventory();
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GRAY + "two")) {
				this.getConfig().set(p.getName() + " level", 2);
				this.saveConfig();
				p.closeInventory();
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GRAY + "three")) {
				this.getConfig().set(p.getName() + " level", 3);
				this.saveConfig();
				p.closeInventory();
			}
			if (e.getCurrentItem().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ChatColor.GRAY + "four")) {
				this.getConfig().set(p.getName() + " level", 4);
				this.saveConfig();
				p.closeInventory();
			}

			// As in inval, the build runs for any clicked slot with meta, using the stored level
			// or 0 when none is stored.
			int level = this.getConfig().getInt(p.getName() + " level");
			// Each tool branch applies only the enchantments listed for it. A stored enchantment
			// with no branch for that tool gives a plain item.
			if (item.equalsIgnoreCase("sword")) {
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				ItemMeta swordm = sword.getItemMeta();
				if (ench.equalsIgnoreCase("sharpness")) {
					swordm.addEnchant(Enchantment.DAMAGE_ALL, level, true);
				}
				if (ench.equalsIgnoreCase("unbreaking")) {
					swordm.addEnchant(Enchantment.DURABILITY, level, true);
				}
				sword.setItemMeta(swordm);
				p.getInventory().addItem(sword);
			}
			if (item.equalsIgnoreCase("shovel")) {
				ItemStack shovel = new ItemStack(Material.DIAMOND_SPADE);
				ItemMeta shovelm = shovel.getItemMeta();
				// equalsIgnoreCase lets "Efficiency" here match the lower-case "efficiency" stored
				// by inve.
				if (ench.equalsIgnoreCase("Efficiency")) {
					shovelm.addEnchant(Enchantment.DIG_SPEED, level, true);
				}
				if (ench.equalsIgnoreCase("unbreaking")) {
					shovelm.addEnchant(Enchantment.DURABILITY, level, true);
				}
				shovel.setItemMeta(shovelm);
				p.getInventory().addItem(shovel);
			}
			if (item.equalsIgnoreCase("pick")) {
				ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
				ItemMeta pickm = pick.getItemMeta();
				if (ench.equalsIgnoreCase("Efficiency")) {
					pickm.addEnchant(Enchantment.DIG_SPEED, level, true);
				}
				if (ench.equalsIgnoreCase("unbreaking")) {
					pickm.addEnchant(Enchantment.DURABILITY, level, true);
				}
				if (ench.equalsIgnoreCase("fortune")) {
					pickm.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, level, true);
				}
				pick.setItemMeta(pickm);
				p.getInventory().addItem(pick);
			}
			if (item.equalsIgnoreCase("axe")) {
				ItemStack axe = new ItemStack(Material.DIAMOND_AXE);
				ItemMeta axem = axe.getItemMeta();
				if (ench.equalsIgnoreCase("unbreaking")) {
					axem.addEnchant(Enchantment.DURABILITY, level, true);
				}
				if (ench.equalsIgnoreCase("Efficiency")) {
					axem.addEnchant(Enchantment.DIG_SPEED, level, true);
				}
				axe.setItemMeta(axem);
				p.getInventory().addItem(axe);
			}
		}
	}

	/**
	 * Handles both commands by name, ignoring case. Each needs a Player sender and its own
	 * permission node, and opens the first menu of its chain.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ToolCreator")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("toolc.use")) {
				openGUI(p);
				} else {
					p.sendMessage(ChatColor.RED + "No permission!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You arn't a player!");
			}
		}
		if (cmd.getName().equalsIgnoreCase("ArmourCreator")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("armourc.use")) {
				openA(p);
				} else {
					p.sendMessage(ChatColor.RED + "No permission!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "You arn't a player!");
			}
		}
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}

}
