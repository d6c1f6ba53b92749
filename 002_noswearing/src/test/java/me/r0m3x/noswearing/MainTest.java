/*
 * Replays console lines against the NoSwearing plug-in, loaded by the stub Server from
 * target/classes, and checks the printed text for per-word notices, the bypass permission,
 * operators under Swearing-Bypass and the guarded reload subcommand. Deleting config.yml before
 * each test makes enabling start from the jar's defaults.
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
	 * The notice ends in formatting codes, and the blocked word follows them, with IN_CHAT or
	 * CHECK_CONFIG finishing the line.
	 */
	static final String NOTICE = "[to alex] §c[§8No§c-§8Swearing§c]§4 You aren't allowed to say §n§c§o";
	static final String IN_CHAT = "§4 in chat!\n";
	static final String CHECK_CONFIG = "§4, check the config.yml to fix this problem.\n";
	final File config = new File("plugins/NoSwearing/config.yml");
	Server server;

	@Before
	public void start() throws Exception {
		config.delete();
		server = new Server(new File("target/classes"));
	}

	@Test
	public void enableWritesTheJarsDefaults() throws Exception {
		assertEquals("Blocked-Words: [damn, crap]\nSwearing-Bypass: true\n", Files.readString(config.toPath()));
	}

	@Test
	public void blockedWordsAreCancelledWithANoticeEach() throws Exception {
		assertEquals(NOTICE + "damn" + IN_CHAT + NOTICE + "crap" + IN_CHAT, server.console("alex damn crap"));
		assertEquals("<alex> hello\n", server.console("alex hello"));
	}

	@Test
	public void bypassPermissionSkipsTheOperatorRules() throws Exception {
		assertEquals("<alex> damn\n", server.console("op alex", "perm alex noswearing.bypass", "alex damn"));
	}

	@Test
	public void operatorPassesOnlyWhenSwearingBypassIsTrue() throws Exception {
		assertEquals(NOTICE + "damn" + IN_CHAT + "<alex> damn\n", server.console("op alex", "alex damn"));
		Files.writeString(config.toPath(), "Swearing-Bypass: false");
		server = new Server(new File("target/classes"));
		// With the bypass off, an operator gets the usual notice plus one pointing at the config,
		// and the message is cancelled.
		assertEquals(NOTICE + "damn" + IN_CHAT + NOTICE + "damn" + CHECK_CONFIG, server.console("op alex", "alex damn"));
	}

	@Test
	public void reloadNeedsPermissionAndAppliesTheEdits() throws Exception {
		Files.writeString(config.toPath(), "Blocked-Words: [heck]\n");
		// Without noswearing.reload the command prints nothing, and the old list still lets heck
		// through.
		assertEquals("<alex> heck\n", server.console("alex /noswearing reload", "alex heck"));
		assertEquals(NOTICE + "heck" + IN_CHAT, server.console("perm alex noswearing.reload", "alex /noswearing reload", "alex heck"));
	}
}
