/*
 * Drives the NoSwearing plug-in through the stub Server, which loads it from target/classes,
 * replays console lines and returns the printed text. Deleting config.yml before each test makes
 * enabling start from the jar's copy, and a test that edits the file must build a new Server or
 * run the reload command before the edit counts.
 */
package me.r0m3x.noswearing;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * The stub's Player.sendMessage puts "[to alex] " before every message, so the prefix has to
	 * include it.
	 */
	static final String PREFIX = "[to alex] §c[§8No§c-§8Swearing§c]§4 ";
	static final String WARNING = PREFIX + "You're not allowed to swear in chat!\n";
	final File config = new File("plugins/NoSwearing/config.yml");
	Server server;

	@Before
	public void start() throws Exception {
		config.delete();
		server = new Server(new File("target/classes"));
	}

	@Test
	public void enableWritesTheJarsConfig() throws Exception {
		assertEquals("Blocked-Words: [damn, crap]\nSwearing-Bypass: true\n", Files.readString(config.toPath()));
	}

	@Test
	public void blockedWordsAreCancelledWithAWarningEach() throws Exception {
		assertEquals(WARNING + WARNING, server.console("alex damn crap"));
		assertEquals("<alex> hello\n", server.console("alex hello"));
	}

	@Test
	public void bypassPermissionPasses() throws Exception {
		assertEquals("<alex> damn\n", server.console("perm alex noswearing.bypass", "alex damn"));
	}

	@Test
	public void operatorPassesOnlyWhenSwearingBypassIsTrue() throws Exception {
		assertEquals(WARNING + "<alex> damn\n", server.console("op alex", "alex damn"));
		// The overwrite leaves no Blocked-Words key, yet the test still expects damn to be caught,
		// which the stub answers from the jar defaults.
		Files.writeString(config.toPath(), "Swearing-Bypass: false");
		server = new Server(new File("target/classes"));
		assertEquals(WARNING, server.console("op alex", "alex damn"));
	}

	@Test
	public void reloadBlocksWordsAddedToTheFile() throws Exception {
		assertEquals("<alex> heck\n", server.console("alex heck"));
		Files.writeString(config.toPath(), "Blocked-Words: [heck]");
		assertEquals(PREFIX + "Config reloaded successfully!\n" + WARNING, server.console("alex /noswearingreload", "alex heck"));
	}
}
