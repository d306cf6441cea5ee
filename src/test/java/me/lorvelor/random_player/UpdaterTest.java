package me.lorvelor.random_player;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class UpdaterTest extends StandInServerTest {

	private static final String URL = "https://downloads.example/RandomPlayer";

	private Console updates;

	/**
	 * Starts the stand-in update server, which answers the given version, and the server, whose requests go to it.
	 */
	private Console startWithUpdateServer(String version) throws Exception {
		write("update/versions.js", "{\"RandomPlayer\":\"" + version + "\"}");
		write("update/urls.js", "{\"RandomPlayer\":\"" + URL + "\"}");
		updates = run(folder, "-cp", System.getProperty("server.jar"), "stand_in.UpdateServer", "update");
		String started = updates.await("Update server on localhost:");
		// The update server prints its port after localhost:, and the regex keeps only the digits
		// before the comma, e.g. "Update server on localhost:41234, serving update" gives 41234.
		return start(Integer.parseInt(started.replaceAll(".*localhost:(\\d+),.*", "$1")));
	}

	@Test
	public void anOperatorWhoJoinsIsToldOfANewerVersion() throws Exception {
		// Taken as newer than the plug-in's own version, while 1.0.0 counts as the same in
		// theSameVersionIsNoUpdate.
		Console server = startWithUpdateServer("9.9.9");
		server.await("[RandomPlayer] An update is available!");
		updates.await("GET http://www.plugin-updates.example/urls.js");
		server.send("op Alice", "join Alice", "join Bob");
		server.await("[Alice] §f§7[§eRandomPlayer§7] §f§3An update is available! (§6here§f§3)  {click here: OPEN_URL " + URL + "}");
		// Only the operator is told; Bob, who is not op, gets no line at all.
		assertEquals(0, count(server.stop(), "[Bob]"));
	}

	@Test
	public void theSameVersionIsNoUpdate() throws Exception {
		Console server = startWithUpdateServer("1.0.0");
		server.await("[RandomPlayer] No update available!");
		server.send("op Alice", "join Alice");
		assertEquals(0, count(server.stop(), "An update is available!"));
	}

	@Test
	public void anUnreachableUpdateServerIsNoUpdate() throws Exception {
		Console server = start();
		// Here the proxy port has nothing listening, so the check fails; the plug-in must then
		// still print No update available, and only once.
		server.await("It could not be checked for updates!");
		server.send("op Alice", "join Alice");
		List<String> lines = server.stop();
		assertEquals(lines.toString(), 0, count(lines, "An update is available!"));
		assertEquals(1, count(lines, "[RandomPlayer] No update available!"));
	}

	@Test
	public void updaterFalseMakesNoRequest() throws Exception {
		write("plugins/RandomPlayer/config.yml", "Updater: false\n");
		Console server = startWithUpdateServer("9.9.9");
		server.send("op Alice", "join Alice");
		// No line may contain "update" at all, which rules out every update message, and the
		// update server must have logged no GET.
		assertEquals(0, count(server.stop(), "update"));
		assertEquals(updates.lines.toString(), 0, count(updates.lines, "GET"));
	}
}
