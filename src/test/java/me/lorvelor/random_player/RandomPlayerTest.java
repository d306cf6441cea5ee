package me.lorvelor.random_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RandomPlayerTest extends StandInServerTest {

	/**
	 * The reply Alice gets when /randomplayer finds no other player to pick; two tests expect it,
	 * one of them after an unknown language fell back to English.
	 */
	private static final String NOT_ENOUGH = "[Alice] §7[§eRandomPlayer§7] §cNot enough Players online!";

	@Test
	public void enablingCreatesTheFilesAndKeepsWhatAnAdminEdited() throws Exception {
		// A first run with no config.yml at all, so the plug-in itself must write the defaults and
		// both message files.
		start().stop();
		assertEquals("Updater: true\nlang: en_EN\n", read("config.yml"));
		// The apostrophe is stored as %semi%; anEditedMessageIsTranslated shows it printed as an
		// apostrophe.
		assertTrue(read("messages-en_EN.yml").contains("No_Permission: '&7[&eRandomPlayer&7] &cYou don%semi%t have Permission!'"));
		assertTrue(read("messages-de_DE.yml").contains("Not_enough_players: '&7[&eRandomPlayer&7] &cEs sind nicht genug Spieler online!'"));

		// An admin's edit that drops lang; the second run must keep Updater: false and only add
		// the missing key.
		write("plugins/RandomPlayer/config.yml", "Updater: false\n");
		start().stop();
		assertEquals("Updater: false\nlang: en_EN\n", read("config.yml"));
	}

	@Test
	public void anOperatorPicksOneOfTheOthers() throws Exception {
		write("plugins/RandomPlayer/config.yml", "Updater: false\n");
		Console server = start();
		// Alice runs the command while alone, which must give NOT_ENOUGH, and Carl, who never got
		// op, must be refused.
		server.send("op Alice", "join Alice", "Alice: /randomplayer", "join Bob", "join Carl", "Carl: /randomplayer");
		// If each pick were an even draw between Bob and Carl, all 20 landing on one of them would
		// have a chance of 2 × 0.5^20, about 1 in 500,000, so the check that both were picked
		// seldom fails by luck.
		for (int i = 0; i < 20; i++) server.send("Alice: /randomplayer");
		List<String> lines = server.stop();

		assertTrue(lines.toString(), lines.contains(NOT_ENOUGH));
		assertTrue(lines.toString(), lines.contains("[Carl] §7[§eRandomPlayer§7] §cYou don't have Permission!"));
		List<String> picks = new ArrayList<String>();
		for (String line : lines) if (line.contains("has been choosen!")) picks.add(line);
		assertEquals(20, picks.size());
		for (String pick : picks) {
			// The sender is never picked: every pick names Bob or Carl and goes only to Alice.
			assertTrue(pick, pick.startsWith("[Alice] ") && (pick.contains("§aBob §6") || pick.contains("§aCarl §6")));
			assertTrue(pick, pick.endsWith("§7[§f§aBroadcast§f§7]  {click §aBroadcast: RUN_COMMAND /randomplayerbroadcast}"));
		}
		assertTrue("both are picked some time", count(picks, "Bob") > 0 && count(picks, "Carl") > 0);
	}

	@Test
	public void theBroadcastNamesThePickToEveryoneOnce() throws Exception {
		write("plugins/RandomPlayer/config.yml", "Updater: false\n");
		Console server = start();
		// Alice broadcasts before any pick, picks Bob (the only other player), Bob is refused as
		// he is not op yet, then Alice broadcasts twice; for the count of 6 only one of these
		// broadcasts may reach anyone.
		server.send("op Alice", "join Alice", "join Bob", "Alice: /randomplayerbroadcast", "Alice: /randomplayer",
				"Bob: /randomplayerbroadcast", "Alice: /randomplayerbroadcast", "Alice: /randomplayerbroadcast");
		// each one broadcasts his own pick
		server.send("op Bob", "Alice: /randomplayer", "Bob: /randomplayer", "Alice: /randomplayerbroadcast", "Bob: /randomplayerbroadcast");
		List<String> lines = server.stop();

		String broadcast = "§7[§eRandomPlayer§7] §6The Player §aBob §6has been §6choosen!";
		assertTrue(lines.toString(), lines.contains("[Alice] " + broadcast) && lines.contains("[Bob] " + broadcast));
		assertEquals("twice to Alice, Bob and the console", 6, count(lines, broadcast));
		// Bob can only pick Alice, and his one broadcast names her to Alice, Bob and the console.
		assertEquals(lines.toString(), 3, count(lines, "§6The Player §aAlice §6has been §6choosen!"));
		// This refusal comes from the first batch, before Bob was made op.
		assertTrue(lines.toString(), lines.contains("[Bob] §7[§eRandomPlayer§7] §cYou don't have Permission!"));
	}

	@Test
	public void theConsoleIsToldTheCommandsAreForPlayers() throws Exception {
		Console server = start();
		server.send("randomplayer", "randomplayerbroadcast");
		assertEquals(2, count(server.stop(), "[RandomPlayer] Only aviable for Players!"));
	}

	@Test
	public void germanMessagesWhateverTheCaseOfTheLanguage() throws Exception {
		// DE_de, in another case than the file name, must still select the German messages, and
		// config.yml is rewritten with de_DE.
		write("plugins/RandomPlayer/config.yml", "Updater: false\nlang: DE_de\n");
		Console server = start();
		// The last line runs the command as the console, so the German console reply is checked
		// too.
		server.send("op Alice", "join Alice", "Alice: /randomplayer", "randomplayer");
		List<String> lines = server.stop();

		assertTrue(lines.toString(), lines.contains("[Alice] §7[§eRandomPlayer§7] §cEs sind nicht genug Spieler online!"));
		assertTrue(lines.toString(), lines.contains("[RandomPlayer] Du musst ein Spieler sein!"));
		assertEquals("Updater: false\nlang: de_DE\n", read("config.yml"));
	}

	@Test
	public void anUnknownLanguageFallsBackToEnglishForGood() throws Exception {
		// An unknown language gives English messages and is replaced by en_EN in config.yml, so
		// later starts use English as well.
		write("plugins/RandomPlayer/config.yml", "Updater: false\nlang: fr_FR\n");
		Console server = start();
		server.send("op Alice", "join Alice", "Alice: /randomplayer");
		assertTrue(server.stop().contains(NOT_ENOUGH));
		assertEquals("Updater: false\nlang: en_EN\n", read("config.yml"));
	}

	@Test
	public void anEditedMessageIsTranslated() throws Exception {
		write("plugins/RandomPlayer/config.yml", "Updater: false\n");
		// A message file holding only one edited key, whose & codes and %name% placeholder must
		// still be translated and filled in.
		write("plugins/RandomPlayer/messages-en_EN.yml", "PlayerWhoGotChoosen: '&bIt%semi%s &l%name%!'\n");
		Console server = start();
		server.send("op Alice", "join Alice", "join Bob", "Alice: /randomplayer");
		List<String> lines = server.stop();
		// The leading §f comes from the component's legacy text ahead of the message's own codes,
		// and the Broadcast part follows after a space, starting with §7[.
		assertEquals(lines.toString(), 1, count(lines, "[Alice] §f§bIt's §lBob!§f §7["));
	}
}
