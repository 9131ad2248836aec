/*
 * Runs the compiled plug-in in a StandInServer in a temporary folder and walks a player named
 * Steve through its menus by commands and slot clicks. It checks the item given, the chat
 * messages, the open inventory and the saved config.yml. Every test calls start first, since the
 * helpers use the server, player and plug-in it sets.
 */
package me.taldedex.tc;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Drives the plug-in as the stand-in server does: loaded from its plugin.yml, used by one player. */
public class MainTest {
	private static final Logger SERVER_LOG = Logger.getLogger("Server");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServer server;
	private Player player;
	private Main main;

	/**
	 * Each call makes a new server and player on the same folder, so an earlier config.yml is read
	 * again. The plug-in is loaded from target/classes, which must hold the compiled classes and
	 * plugin.yml.
	 */
	private void start(String... permissions) throws Exception {
		server = new StandInServer(folder.getRoot(), "Steve", Arrays.asList(permissions));
		player = server.getPlayer();
		main = (Main) server.load(new File("target/classes"));
		// An exception in an event handler fails the test, where the server would only log it.
		SERVER_LOG.setFilter(record -> {
			throw new AssertionError(record.getMessage(), record.getThrown());
		});
	}

	/**
	 * A click with no inventory open is skipped and returns null, so clicks after the last menu
	 * closes do nothing.
	 */
	private void clicks(int... slots) {
		for (int slot : slots) {
			server.click(slot);
		}
	}

	/**
	 * The item in slot 0 must carry exactly this one enchantment, slot 1 must be empty so only one
	 * item was given, and no menu may be left open.
	 */
	private void assertGiven(Material type, Enchantment enchantment, int level) {
		ItemStack given = player.getInventory().getItem(0);
		assertEquals(type, given.getType());
		assertEquals(Collections.singletonMap(enchantment, level), given.getItemMeta().getEnchants());
		assertNull(player.getInventory().getItem(1));
		assertNull(player.getOpenInventory());
	}

	/**
	 * Throws when nothing was sent to the sender.
	 */
	private String lastMessage(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	@Test
	public void toolCreatorGivesTheChosenTool() throws Exception {
		start("toolc.use");
		server.dispatch(player, "ToolCreator");
		clicks(0, 3, 0, 7, 0, 3); // An empty slot in each menu, then Pickaxe, Fortune, Two
		assertGiven(Material.DIAMOND_PICKAXE, Enchantment.LOOT_BONUS_BLOCKS, 2);

		server.dispatch(player, "ToolCreator");
		assertTrue(server.click(0, true).isCancelled()); // Shift-click on the pickaxe given
		assertEquals(Material.DIAMOND_PICKAXE, player.getInventory().getItem(0).getType());
	}

	@Test
	public void armourCreatorGivesTheChosenPiece() throws Exception {
		start("armourc.use");
		server.dispatch(player, "armourcreator");
		clicks(0, 1, 0, 3, 0, 5); // An empty slot in each menu, then Helmet, Fire Protection, Level 3
		assertGiven(Material.DIAMOND_HELMET, Enchantment.PROTECTION_FIRE, 3);
	}

	@Test
	public void enchantmentRulesRefuseAndGiveNothing() throws Exception {
		start("toolc.use");
		// Each row holds the item slot, the enchantment slot, then the red message, and each
		// refusal must close the menu.
		Object[][] refused = {
				{3, 5, "Swords are the only item that can have sharpness!"}, // Pickaxe, Sharpness
				{1, 7, "Pickaxes can only be enchanted with fortune!"}, // Sword, Fortune
				{1, 3, "Swords cant have efficiency!"}}; // Sword, Efficiency
		for (Object[] refusal : refused) {
			server.dispatch(player, "ToolCreator");
			clicks((Integer) refusal[0], (Integer) refusal[1]);
			assertNull(player.getOpenInventory());
			assertEquals(ChatColor.RED + (String) refusal[2], lastMessage(player.getMessages()));
		}
		// None of the three refusals may have given an item.
		assertNull(player.getInventory().getItem(0));

		server.dispatch(player, "ToolCreator");
		clicks(5, 3); // Axe, Efficiency
		assertEquals("Pick a level", player.getOpenInventory().getName());
	}

	@Test
	public void commandsNeedTheirNodeAndAPlayer() throws Exception {
		// With no nodes at all the player is refused, and the console is refused for not being a
		// player.
		start();
		for (String command : new String[] {"ToolCreator", "ArmourCreator"}) {
			server.dispatch(player, command);
			assertEquals(ChatColor.RED + "No permission!", lastMessage(player.getMessages()));
			assertNull(player.getOpenInventory());
			server.dispatch(server.getConsole(), command);
			assertEquals(ChatColor.RED + "You arn't a player!", lastMessage(server.getConsole().getMessages()));
		}
	}

	@Test
	public void onlyOpenMenusTakeClicks() throws Exception {
		start("toolc.use");
		server.dispatch(player, "ToolCreator");
		Inventory closedMenu = player.getOpenInventory();
		assertTrue(server.click(1).isCancelled()); // Sword
		// Same title and pickaxe slot as the item menu but not made by the plug-in; inventories
		// compare by identity.
		Inventory sameTitle = server.createInventory(null, 9, "Pick an item");
		sameTitle.setItem(3, new ItemStack(Material.DIAMOND_PICKAXE));

		// Neither click may be cancelled, nor change the stored sword or the open enchantment
		// menu.
		for (Inventory inventory : new Inventory[] {closedMenu, sameTitle}) {
			InventoryClickEvent pickaxe = new InventoryClickEvent(player, inventory, inventory, 3, false);
			server.getPluginManager().callEvent(pickaxe);
			assertFalse(pickaxe.isCancelled());
			assertEquals("sword", main.getConfig().getString("Steve item"));
			assertEquals("Pick an enchantment", player.getOpenInventory().getName());
		}
	}

	@Test
	public void choicesAreStoredAndReadBackAfterARestart() throws Exception {
		start("armourc.use");
		server.dispatch(player, "ArmourCreator");
		clicks(7, 5, 7); // Boots, Blast Protection, Level 4
		String config = new String(Files.readAllBytes(
				new File(folder.getRoot(), "plugins/ToolCreator/config.yml").toPath()), "UTF-8");
		assertTrue(config, config.contains("Steve armour: boots\nSteve armourE: bprot\nSteve alevel: 4"));

		// A restart on the same folder: a new plug-in and an empty inventory, with the choices
		// kept only in config.yml.
		start("armourc.use");
		main.openAL(player);
		server.click(1); // Level 1, on the piece and protection stored before the restart
		assertGiven(Material.DIAMOND_BOOTS, Enchantment.PROTECTION_EXPLOSIONS, 1);
	}
}
