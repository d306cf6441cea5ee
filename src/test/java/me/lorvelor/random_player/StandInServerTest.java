package me.lorvelor.random_player;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;

/**
 * Runs the packaged plug-in in the stand-in server from stubs/, a fresh process in a fresh folder under target/ for each test.
 */
public abstract class StandInServerTest {

	/**
	 * Gives the running test's method name, so that each test gets a folder of its own.
	 */
	@Rule
	public TestName test = new TestName();

	protected File folder;
	private final List<Console> consoles = new ArrayList<Console>();

	@Before
	public void installPlugin() throws IOException {
		folder = new File("target/servers/" + getClass().getSimpleName() + "-" + test.getMethodName());
		// Clears what an earlier run of the same test left, so the server sees only files this
		// test wrote.
		FileUtils.deleteDirectory(folder);
		FileUtils.copyFileToDirectory(new File(System.getProperty("plugin.jar")), new File(folder, "plugins"));
	}

	@After
	public void killProcesses() {
		// Also ends processes that a failed assert left running before stop was reached.
		for (Console console : consoles) console.process.destroy();
	}

	protected void write(String path, String text) throws IOException {
		FileUtils.writeStringToFile(new File(folder, path), text, StandardCharsets.UTF_8);
	}

	/**
	 * @param path - a file under plugins/RandomPlayer/
	 */
	protected String read(String path) throws IOException {
		return FileUtils.readFileToString(new File(folder, "plugins/RandomPlayer/" + path), StandardCharsets.UTF_8);
	}

	/**
	 * Starts the server, its HTTP requests going to the given port on this machine.
	 */
	protected Console start(int proxyPort) throws IOException {
		return run(folder, "-Dhttp.proxyHost=localhost", "-Dhttp.proxyPort=" + proxyPort, "-jar", System.getProperty("server.jar"));
	}

	protected Console start() throws IOException {
		// A port that was just freed, so nothing is expected to listen there and any HTTP request
		// fails to connect, which the tests use as an unreachable update server.
		return start(closedPort());
	}

	protected Console run(File directory, String... javaArgs) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		for (String arg : javaArgs) command.add(arg);
		Console console = new Console(new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start());
		consoles.add(console);
		return console;
	}

	protected static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	protected static int count(List<String> lines, String text) {
		int count = 0;
		for (String line : lines) if (line.contains(text)) count++;
		return count;
	}

	/**
	 * A process's standard input, and the lines that it prints.
	 */
	protected static class Console {

		private final Process process;
		private final Writer in;
		private final Thread reader;
		/**
		 * Filled by the reader thread while the test reads it; CopyOnWriteArrayList lets await
		 * iterate without a ConcurrentModificationException.
		 */
		final List<String> lines = new CopyOnWriteArrayList<String>();

		Console(Process process) {
			this.process = process;
			in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
			// Reads until the process closes its output; an IOException is added as a line, so the
			// test sees it among the output.
			reader = new Thread(() -> {
				try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line = out.readLine(); line != null; line = out.readLine()) lines.add(line);
				} catch (IOException e) {
					lines.add(e.toString());
				}
			});
			reader.start();
		}

		void send(String... commands) throws IOException {
			for (String command : commands) in.write(command + "\n");
			in.flush();
		}

		/**
		 * Polls every 100 ms for up to 300 tries, about 30 seconds, and returns the first line
		 * containing text; on timeout the test fails, showing all lines so far.
		 */
		String await(String text) throws InterruptedException {
			for (int i = 0; i < 300; i++) {
				for (String line : lines) if (line.contains(text)) return line;
				Thread.sleep(100);
			}
			fail("No line with \"" + text + "\" in " + lines);
			return null;
		}

		/**
		 * Ends the console's input, as "stop" does, and waits for the process to end.
		 */
		List<String> stop() throws IOException, InterruptedException {
			in.close();
			if (!process.waitFor(30, TimeUnit.SECONDS)) fail("Still running: " + lines);
			// Joining the reader after the process has ended makes sure the last lines are in the
			// list before it is returned.
			reader.join();
			return lines;
		}
	}
}
