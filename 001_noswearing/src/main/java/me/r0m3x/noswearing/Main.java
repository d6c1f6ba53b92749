/*
 * Filters chat by cancelling any message that contains a word from the config's Blocked-Words
 * list, unless the sender has the noswearing.bypass permission. Operators are let through when
 * Swearing-Bypass is true. onEnable registers this class as its own listener and prepares the
 * config, the chat handler reads getConfig() on every message, and the reload command re-reads the
 * config from disk.
 */
package me.r0m3x.noswearing;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	File configFile;
	FileConfiguration config;

	public final Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		configFile = new File(getDataFolder(), "config.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		getConfig().options().copyDefaults(true);
		// A false or missing Swearing-Bypass is set to true in memory here.
		if (!getConfig().getBoolean("Swearing-Bypass"))
			getConfig().set("Swearing-Bypass", true);
		saveDefaultConfig();
		reloadConfig();
		saveConfig();

	}


	@EventHandler
	public void WhenPlayerSwears(AsyncPlayerChatEvent e) {
		// Holders of the bypass permission return before any word check.
		if (e.getPlayer().hasPermission("noswearing.bypass"))
			return;
		// Lowercasing then splitting on single spaces means "Hello World!" is checked as "hello"
		// and "world!", so list entries match only as exact lowercase tokens. The loop has no
		// break, so each blocked token sends the warning again.
		for (String word : e.getMessage().toLowerCase().split(" ")) {
			if (getConfig().getStringList("Blocked-Words").contains(word)) {
				e.setCancelled(true);
				e.getPlayer()
				.sendMessage(
						ChatColor.RED
						+ "["
						+ ChatColor.DARK_GRAY
						+ "No"
						+ ChatColor.RED
						+ "-"
						+ ChatColor.DARK_GRAY
						+ "Swearing"
						+ ChatColor.RED
						+ "]"
						+ ChatColor.DARK_RED
						+ " You're not allowed to swear in chat!");
			}
		}

		// For an operator with Swearing-Bypass true, this undoes any cancellation made by the loop
		// above.
		if (e.getPlayer().isOp() && getConfig().getBoolean("Swearing-Bypass")) {
			if (getConfig().getBoolean("Swearing-Bypass"))
				e.setCancelled(false);
			if (e.getPlayer().isOp()
					&& !getConfig().getBoolean("Swearing-Bypass"))
				if (getConfig().getStringList("Swearing-Bypass").contains(false))
					e.setCancelled(true);
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("noswearingreload")) {
			reloadConfig();
			config = YamlConfiguration.loadConfiguration(configFile);
			sender.sendMessage(
					ChatColor.RED
					+ "["
					+ ChatColor.DARK_GRAY
					+ "No"
					+ ChatColor.RED
					+ "-"
					+ ChatColor.DARK_GRAY
					+ "Swearing"
					+ ChatColor.RED
					+ "]"
					+ ChatColor.DARK_RED
					+ " Config reloaded successfully!");
		}


		// Returning true for every command keeps Bukkit from printing the command's usage text.
		return true;

	}

}
