// Stand-in for the Bukkit API's Server: who is online, the plug-ins' commands and the console.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final List<Player> players = new CopyOnWriteArrayList<Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console;

	public Server(CommandSender console) {
		this.console = console;
	}

	/**
	 * The live, writable list that ConsoleServer adds joined players to; Bukkit hands out an
	 * unmodifiable view.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Only a whole name matches here, ignoring case; Bukkit's getPlayer also accepts the start of
	 * a name.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void register(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
	}

	public void broadcastMessage(String message) {
		for (Player player : players) player.sendMessage(message);
		console.sendMessage(message);
	}

	/**
	 * Runs a command line, without its leading slash, as the sender typed it.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
