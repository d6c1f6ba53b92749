/*
 * Filters chat by cancelling messages that contain a word from the Blocked-Words list in
 * config.yml and telling the sender which word triggered it. onEnable registers the class as its
 * own listener and prepares the config, the chat handler reads getConfig() on every message, and
 * the reload command refreshes that configuration from disk. Players holding noswearing.bypass are
 * never checked, while operators without it are let through when Swearing-Bypass is true.
 */
package me.r0m3x.noswearing;

import java.io.File;
import java.io.IOException;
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
	/**
	 * Separate from getConfig(); only the reload command uses these two fields, and the chat
	 * handler never reads them.
	 */
	File configFile = null;
	FileConfiguration config = null;
	public final Logger log = Logger.getLogger("Minecraft");

	  public void onEnable()
	  {
	    // Registering this instance is what lets WhenPlayerSwears receive chat events.
	    getServer().getPluginManager().registerEvents(this, this);

	    this.configFile = new File(getDataFolder(), "config.yml");
	     this.config = YamlConfiguration.loadConfiguration(this.configFile);
	     getConfig().options().copyDefaults(true);
	    saveConfig();

	    if (!getConfig().getBoolean("Swearing-Bypass")) {
	      getConfig().set("Swearing-Bypass", true);
	    }
	    saveDefaultConfig();
	    // reloadConfig rereads config.yml from disk, so in-memory changes not yet saved are
	    // replaced by the file's contents.
	    reloadConfig();
	    saveConfig();
	  }
	  @EventHandler
	  public void WhenPlayerSwears(AsyncPlayerChatEvent event)
	  {
	    if (!event.getPlayer().hasPermission("noswearing.bypass")) {
	      // Matching is exact per lowercase token split on single spaces, so "Hello Foo!" yields
	      // "hello" and "foo!", and "foo!" does not match a blocked "foo". Each matching token,
	      // repeats included, sends its own warning.
	      for (String word : event.getMessage().toLowerCase().split(" ")) {
	        if (getConfig().getStringList("Blocked-Words").contains(word)) {
	          event.setCancelled(true);

	          event.getPlayer().sendMessage(ChatColor.RED + "[" + ChatColor.DARK_GRAY + "No" + ChatColor.RED + "-" + ChatColor.DARK_GRAY + "Swearing" + ChatColor.RED + "]" + ChatColor.DARK_RED + " You aren't allowed to say " + ChatColor.UNDERLINE + ChatColor.RED + ChatColor.ITALIC + word + ChatColor.DARK_RED + " in chat!");
	        }
	      }

	      // This runs after the first loop has cancelled, so an operator's message is still posted
	      // even though the warnings above were already sent.
	      if (event.getPlayer().isOp() && getConfig().getBoolean("Swearing-Bypass"))
	        for (String word : event.getMessage().toLowerCase().split(" "))
	          if (getConfig().getStringList("Blocked-Words").contains(word))
	            event.setCancelled(false);
	      // The operator stays blocked and gets this warning for each blocked word, on top of the
	      // first one.
	      if (event.getPlayer().isOp() && !getConfig().getBoolean("Swearing-Bypass"))
	        for (String word : event.getMessage().toLowerCase().split(" ")) {
	          if (getConfig().getStringList("Blocked-Words").contains(word)) {
	            event.setCancelled(true);

	            event.getPlayer().sendMessage(ChatColor.RED + "[" + ChatColor.DARK_GRAY + "No" + ChatColor.RED + "-" + ChatColor.DARK_GRAY + "Swearing" + ChatColor.RED + "]" + ChatColor.DARK_RED + " You aren't allowed to say " + ChatColor.UNDERLINE + ChatColor.RED + ChatColor.ITALIC + word + ChatColor.DARK_RED + ", check the config.yml to fix this problem.");
	          }
	        }
	    }
	  }

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	  {
	    // Any other command or argument falls through to return true, so no usage text is shown,
	    // and a successful reload sends no reply.
	    if (cmd.getName().equalsIgnoreCase("noswearing") && args.length > 0 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("noswearing.reload"))
	      try {
	        this.config = YamlConfiguration.loadConfiguration(this.configFile);
	        this.config.save(this.configFile);
	        // This refreshes getConfig(), which the chat handler reads, so a new Blocked-Words
	        // list applies from the next message.
	        reloadConfig();
	        this.config.save(this.configFile);
	      } catch (IOException e) {
	        sender.sendMessage(ChatColor.RED + "[" + ChatColor.DARK_GRAY + "No" + ChatColor.RED + "-" + ChatColor.DARK_GRAY + "Swearing" + ChatColor.RED + "]" + ChatColor.DARK_RED + " An error has occured. Please check the console for details");

	        this.log.info(ChatColor.RED + "[" + ChatColor.DARK_GRAY + "No" + ChatColor.RED + "-" + ChatColor.DARK_GRAY + "Swearing" + ChatColor.RED + "]" + ChatColor.DARK_RED + "Look below for more information about this error.");

	        e.printStackTrace();
	      }
	    return true;
	  }
}
