// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	final String name;
	final StringBuilder printed;

	public Player(String name, StringBuilder printed) {
		this.name = name;
		this.printed = printed;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Ops get no extra permissions here, while Bukkit grants ops undefined permissions by
		// default.
		return permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		printed.append("[to " + name + "] " + message + "\n");
	}
}
