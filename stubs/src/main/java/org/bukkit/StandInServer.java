// Stand-in for a Bukkit server, written for this plug-in: no registry here serves a real one. It loads
// plug-ins from their plugin.yml and lets one player, and the console, use them from standard input.
package org.bukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer extends Server {
	private final File root;
	private final Player player;
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, JavaPlugin> commands = new LinkedHashMap<String, JavaPlugin>();

	/** A server in the folder root, with one player online who holds the given permission nodes. */
	public StandInServer(File root, String playerName, List<String> permissions) {
		this.root = root;
		player = new Player(playerName, permissions);
		Bukkit.setServer(this);
	}

	public Player getPlayer() {
		return player;
	}

	public CommandSender getConsole() {
		return console;
	}

	/**
	 * Loads a plug-in from its jar, or from a folder laid out as one: creates the main class named in
	 * its plugin.yml, gives it the data folder plugins/NAME and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()},
				getClass().getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IOException(file + " holds no plugin.yml");
		}
		Map<String, Object> description;
		try (InputStream in = yml.openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(name, new File(root, "plugins/" + name));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String command : declared.keySet()) {
				commands.put(command, plugin);
			}
		}
		plugin.onEnable();
		System.out.println("Enabled " + name + " " + description.get("version"));
		return plugin;
	}

	/** Runs a command line, without its slash, for the sender; the command's name ignores case. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (Map.Entry<String, JavaPlugin> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(words[0])) {
				// The result of onCommand is dropped, where Bukkit sends the command's usage
				// message when it is false. No permission set for the command in plugin.yml is
				// checked either, as Bukkit would before running it.
				command.getValue().onCommand(sender, new Command(command.getKey()), words[0],
						Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/** The player clicks a slot of the inventory it has open; null when none is open. */
	public InventoryClickEvent click(int slot) {
		return click(slot, false);
	}

	/**
	 * With shift, the player shift-clicks a slot of its own inventory while one is open: unless the
	 * click is cancelled, the item moves into the open inventory.
	 */
	public InventoryClickEvent click(int slot, boolean shift) {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			System.out.println(player.getName() + " has no inventory open");
			return null;
		}
		Inventory clicked = shift ? player.getInventory() : open;
		InventoryClickEvent event = new InventoryClickEvent(player, open, clicked, slot, shift);
		getPluginManager().callEvent(event);
		// The item goes to the first empty slot of the open inventory; Bukkit's shift-click also
		// tops up matching stacks.
		if (shift && !event.isCancelled() && clicked.getItem(slot) != null) {
			open.addItem(clicked.getItem(slot));
			clicked.setItem(slot, null);
		}
		return event;
	}

	/**
	 * "/command" is typed by the player, "click N" clicks slot N, "shift click N" shift-clicks slot N
	 * of the player's own inventory, anything else is typed at the console.
	 */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			line = line.trim();
			if (line.startsWith("/")) {
				dispatch(player, line.substring(1));
			} else if (line.matches("(shift )?click \\d+")) {
				click(Integer.parseInt(line.replaceAll("\\D", "")), line.startsWith("shift"));
			} else if (!line.isEmpty()) {
				dispatch(console, line);
			}
		}
	}

	/** Arguments: [PLUGIN.jar ...] PLAYER [PERMISSION ...]; without a jar, each jar in plugins/. */
	public static void main(String[] args) throws Exception {
		List<File> jars = new ArrayList<File>();
		List<String> rest = new ArrayList<String>();
		for (String arg : args) {
			if (arg.endsWith(".jar")) {
				jars.add(new File(arg));
			} else {
				rest.add(arg);
			}
		}
		if (rest.isEmpty()) {
			System.err.println("usage: java -jar server.jar [PLUGIN.jar ...] PLAYER [PERMISSION ...]");
			System.exit(2);
		}
		if (jars.isEmpty()) {
			File[] found = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
			jars.addAll(Arrays.asList(found == null ? new File[0] : found));
		}
		List<String> permissions = rest.subList(1, rest.size());
		StandInServer server = new StandInServer(new File("."), rest.get(0), permissions);
		for (File jar : jars) {
			server.load(jar);
		}
		System.out.println(rest.get(0) + " is online, holding " + permissions);
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
