// Stand-in for a Minecraft server: loads the jars in plugins/ and takes its players' doings from the console.
package stand_in;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: "join NAME", "op NAME", "NAME: /command args", "stop"; any other line is a console command.
 */
public class ConsoleServer {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new CommandSender() {
			@Override
			public void sendMessage(String message) {
				System.out.println(message);
			}
		});
		Bukkit.setServer(server);

		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		File[] jars = new File("plugins").listFiles();
		for (File jar : jars == null ? new File[0] : jars) {
			if (jar.getName().endsWith(".jar")) plugins.add(JavaPlugin.load(server, jar));
		}
		for (JavaPlugin plugin : plugins) {
			System.out.println("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			// An exception from onEnable ends the whole process here, whereas a Bukkit server logs
			// it and goes on.
			plugin.onEnable();
		}
		System.out.println("Done! Lines: join NAME, op NAME, NAME: /command args, stop; any other line is a console command");

		Set<String> operators = new HashSet<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !(line = line.trim()).equals("stop")) {
			String[] words = line.split(" +", 2);
			int colon = line.indexOf(": /");
			if (words[0].equals("join") && words.length == 2) {
				Player player = new Player(words[1]);
				player.setOp(operators.contains(words[1]));
				server.getOnlinePlayers().add(player);
				System.out.println(words[1] + " joined the game");
				server.getPluginManager().callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("op") && words.length == 2) {
				operators.add(words[1]);
				Player online = server.getPlayer(words[1]);
				if (online != null) online.setOp(true);
				System.out.println("Made " + words[1] + " a server operator");
			} else if (colon > 0) {
				Player player = server.getPlayer(line.substring(0, colon));
				if (player == null) System.out.println(line.substring(0, colon) + " is not online");
				else server.dispatchCommand(player, line.substring(colon + 3));
			} else if (!line.isEmpty()) {
				server.dispatchCommand(server.getConsoleSender(), line.replaceFirst("^/", ""));
			}
		}
		for (JavaPlugin plugin : plugins) plugin.onDisable();
		System.out.println("Server stopped");
	}
}
