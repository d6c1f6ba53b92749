// Stand-in for a Minecraft server: loads one plug-in and plays console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final StringBuilder printed = new StringBuilder();
	final Map<?, ?> commands;
	final JavaPlugin plugin;

	// Loads the plug-in from a jar or a classes folder.
	public Server(File pluginJar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginJar.toURI().toURL() });
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine())
			System.out.print(server.console(console.nextLine()));
	}

	// Plays console lines and returns what they print.
	public String console(String... lines) throws Exception {
		printed.setLength(0);
		for (String line : lines) {
			String[] words = line.split(" ", 2);
			if (words[0].equals("op"))
				player(words[1]).op = true;
			else if (words[0].equals("perm"))
				player(words[1].split(" ")[0]).permissions.add(words[1].split(" ")[1]);
			else if (words[1].startsWith("/")) {
				String[] args = words[1].substring(1).split(" ");
				if (commands.containsKey(args[0]))
					plugin.onCommand(player(words[0]), new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[0]), words[1]);
				// Each listener's public @EventHandler methods all receive the chat event,
				// whatever their parameter type, while Bukkit calls a handler only for events its
				// parameter accepts.
				for (Listener listener : listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class))
							method.invoke(listener, event);
				if (!event.isCancelled())
					printed.append("<" + words[0] + "> " + words[1] + "\n");
			}
		}
		return printed.toString();
	}

	Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, printed));
	}

	/**
	 * Returns the server itself, whereas Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored in this stub.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
