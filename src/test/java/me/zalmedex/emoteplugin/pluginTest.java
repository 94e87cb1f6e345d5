/*
 * Drives the plugin end to end through StandInServer. Before each test, output is captured, the
 * plugin is enabled with a fresh data folder, and Alice and Bob join 1.9 blocks apart. type feeds
 * lines and returns only what they printed, seen checks expected lines, and total reads one count
 * from the counts file.
 */
package me.zalmedex.emoteplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/** Lines typed into the stand-in server; in what is seen, ~ is the prefix. */
class pluginTest {

	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Everything the server shows is printed to standard output, so it is captured here for
		// type and seen.
		System.setOut(new PrintStream(out, true, UTF_8));
		// Points the update check run at enable to a local address instead of the default API.
		enable("http://127.0.0.1:9");
		StandInServer.handle("join Alice 0 64 0");
		StandInServer.handle("join Bob 1.9 64 0");
	}

	void enable(String updateUrl) throws Exception {
		System.setProperty("emoteplugin.updateUrl", updateUrl);
		StandInServer.enable(new File("target/classes"), dir);
	}

	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			StandInServer.handle(line);
		}
		return out.toString(UTF_8);
	}

	/**
	 * Each expected line, with ~ expanded, must end a printed line; the line itself serves as the
	 * failure message.
	 */
	void seen(String printed, String... lines) {
		for (String line : lines) {
			assertTrue(printed.contains(line.replace("~", "§c§l[§8EmotePlugin§c§l]§r ") + "\n"), line);
		}
	}

	int total(String name) {
		return main.plugin.loadConfigFiles("emotecounts.donttouch.yml").getInt(name);
	}

	@Test
	void enableThenEmotepluginAndEmotecounts() throws Exception {
		seen(out.toString(UTF_8), "[console] §6[EmotePlugin3] Das Plugin wurde erfolgreich gestartet!");
		assertEquals(4, new File(dir, "EmotePlugin").list().length);
		// The counts are written straight to the file before reading. kisses is absent from it, so
		// it shows 0.
		Files.writeString(new File(dir, "EmotePlugin/emotecounts.donttouch.yml").toPath(), "hugs: 4\nslaps: 2\nhugitems: 7\n");
		String printed = type("op Alice", "Alice /emoteplugin", "Bob /emoteplugin", "console /emoteplugin", "Bob /emotecounts", "Alice /emotecounts", "Alice /emotecounts x");
		seen(printed, "[Alice] ~§6Version: 3.0", "[Alice] §6URL: §9§nhttps://www.spigotmc.org/resources/emoteplugin3.66891/", "[Bob] ~§cNo permission.",
				"[console] ~§cOnly for players.", "[Bob] §6Hugs: §e4", "[Bob] §6Kisses: §e0", "[Bob] §6Slaps: §e2", "[Alice] §6Hug items: §e7", "[Alice] /emotecounts");
		assertFalse(printed.contains("[Bob] §6Hug items"));
	}

	@Test
	void hugTheNearestOrByNameAndHeal() {
		// Carol at z 1.2 is nearer to Alice than Bob at x 1.9, so the bare /hug picks Carol. Alice
		// holds nocd, so her hugs in a row pass the cooldown.
		type("join Carol 0 64 1.2", "perm Alice emoteplugin.nocd", "perm Carol emoteplugin.hug.heal");
		Bukkit.getServer().getPlayer("Carol").setHealth(7.5);
		// Carol's health of 7.5 heals to 9.5; below, a health of 19.5 heals only to 20.0.
		seen(type("Alice /hug"), "[Alice] ~§dYou hugged Carol!", "[Carol] ~§dAlice hugged you!", "[world] particle HEART 20",
				"[Carol] sound ENTITY_PLAYER_LEVELUP", "[Carol] health 9.5");
		Bukkit.getServer().getPlayer("Carol").setHealth(19.5);
		seen(type("Alice /hug Carol", "Alice /hug Bob"), "[Carol] health 20.0", "[Bob] ~§dAlice hugged you!");
		assertEquals(3, total("hugs"));
	}

	@Test
	void refusedHugsAndEmotesLeaveTheTotals() {
		for (String emote : new String[] {"hug", "kiss"}) {
			String alice = "Alice /" + emote;
			// Carol at x 50 is too far, so her first attempt finds nobody. Her second attempt
			// meets the cooldown that the refused first one started. Alice holds nocd, so her
			// attempts reach the later checks.
			seen(type("join Carol 50 64 0", "Carol /" + emote, "Carol /" + emote, "console /" + emote, "perm Alice emoteplugin.nocd", alice + " Nobody", alice + " Alice",
					alice + " Bob Carol", "perm Alice -emoteplugin." + emote + ".distant", alice + " Bob"), "[Carol] ~§cNobody near to " + emote + ".", "[Carol] ~§cWait 30 seconds.",
					"[console] ~§cOnly for players.", "[Alice] ~§cNot online.", "[Alice] ~§cYou cannot " + emote + " yourself.", "[Alice] ~§cWrong usage!",
					"[Alice] ~§7/" + emote + " [player]", "[Alice] ~§cNo permission.");
		}
		// None of these attempts passed every check, so neither count moved.
		assertEquals(0, total("hugs") + total("kisses"));
	}

	@Test
	void eachEmoteReachesTheReceiverAndCountsItsOwn() {
		// Bob is the only other player, so the bare commands reach him as well. CRIT is slap's
		// particle, shown at the receiver.
		seen(type("Alice /kiss", "Alice /lick Bob", "Alice /pounce", "Alice /slap Bob"), "[Bob] ~§dAlice kissed you!", "[Bob] ~§dAlice licked you!",
				"[Bob] ~§dAlice pounced on you!", "[Bob] ~§dAlice slapped you!", "[world] particle CRIT 20");
		for (String name : new String[] {"kisses", "licks", "pounces", "slaps"}) {
			assertEquals(1, total(name), name);
		}
	}

	@Test
	void hugitemGuiGivesTheItemThatHugsAndCannotBeDroppedOrHurt() {
		// A click on the empty slot 0 is cancelled and gives nothing; a click on slot 4 gives the
		// item and closes the GUI.
		String printed = type("console /hugitem", "perm Bob -emoteplugin.hugitem", "Bob /hugitem", "Alice /hugitem", "Alice click 0", "Alice click 4");
		seen(printed, "[console] ~§cOnly for players.", "[Bob] ~§cNo permission.", "[Alice] inventory opened '§d§lHug item' 4=POPPY '§d§lHug'",
				"[Alice] given POPPY '§d§lHug'\n[Alice] inventory closed");
		assertEquals(2, printed.split("given").length);
		printed = type("Alice rightclick Bob", "Alice drop", "Alice hit Bob", "Alice hold POPPY", "Alice rightclick Bob", "Alice drop", "Alice hold STICK", "Alice hit Bob", "Alice click 0");
		seen(printed, "[Bob] ~§dAlice hugged you!", "[Alice] kept POPPY '§d§lHug'", "[Alice] dropped POPPY", "[Bob] health 19.0", "[Alice] given STICK");
		assertEquals(2, printed.split("hugged you").length);
		assertEquals(1, total("hugitems") - total("hugs"));
	}

	@Test
	void updateCheckTellsLatestNewOrUnavailable() throws Exception {
		// The answer is kept in an array so the handler lambda sees later changes to it.
		String[] answer = {"3.0"};
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			// Only the expected resource query gets 200. Any other query gets 404, which makes
			// openStream throw, so the check reports unavailable.
			exchange.sendResponseHeaders("resource=66891".equals(exchange.getRequestURI().getQuery()) ? 200 : 404, 0);
			exchange.getResponseBody().write(answer[0].getBytes());
			exchange.close();
		});
		http.start();
		String url = "http://127.0.0.1:" + http.getAddress().getPort();
		awaitLine(url, "§2You are on the latest version of the plugin.");
		answer[0] = "9.9";
		awaitLine(url, "§cNew version §69.9 §cof the plugin was found! You're running §63.0§c!");
		http.stop(0);
		awaitLine(url, "§cUnable to perform an update check.");
	}

	/**
	 * Enabling again runs a new check, and its thread answers later. The output is polled up to
	 * 100 times, 50 ms apart, which is five seconds in all.
	 */
	void awaitLine(String url, String line) throws Exception {
		out.reset();
		enable(url);
		for (int i = 0; i < 100 && !out.toString(UTF_8).contains(line); i++) {
			Thread.sleep(50);
		}
		// Here the prefix is followed directly by the line, without the space that ~ adds.
		seen(out.toString(UTF_8), "[console] §c§l[§8EmotePlugin§c§l]§r" + line);
	}
}
