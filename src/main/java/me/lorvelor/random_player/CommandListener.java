package me.lorvelor.random_player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.lorvelor.random_player.Files.MessageListener;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {

	//Da der CommandExecutor mehrfach aufgerufen wird, muss der Spieler welcher Ausgewählt wurde statisch gespeichert werden, für jeden Spieler, der ausgewählt hat.
	private static final Map<String, String> choosenPlayers = new HashMap<String, String>();

	/**
	 * Haup Command Methode.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		/**
		 * Player Command
		 */
		if (sender instanceof Player) {
			Player p = (Player) sender;

			//Check if the Player used the "/randomplayerbroadcast" command
			if (cmd.getName().equalsIgnoreCase("randomplayerbroadcast")) {
				if (p.hasPermission("randomplayer.broadcast")) {

					String choosenPlayer = choosenPlayers.remove(p.getName());
					if (choosenPlayer == null) return true;

					//Get the message
					String message = MessageListener.getMessage(MessageListener.Broadcast, choosenPlayer);

					//Post the message to ALL
					Bukkit.broadcastMessage(message);

				} else {
					//The Player has no Permission
					p.sendMessage(MessageListener.getMessage(MessageListener.No_Permission, ""));
				}
			}

			//Check if the Player used the RandomPlayer Command
			if (cmd.getName().equalsIgnoreCase("randomplayer")) {
				if (p.hasPermission("randomplayer.execute")) {

					//Se if there are other players than thereself
					if (!(Bukkit.getOnlinePlayers().size() > 1)) {

						//Send the Player, that there are not enough players.
						p.sendMessage(MessageListener.getMessage(MessageListener.Not_enough_players, ""));
						return true;

					}

					//Create a Arraylist of Players
					List<Player> Players = new ArrayList<Player>();
					//Loop all Players and add him to the ArrayList
				    for(Player online : Bukkit.getOnlinePlayers()) {
				        Players.add(online);
				    }
				    //Remove the Sender
				    Players.remove(p);

				    //Get a random Number of all Players
				    Random random = new Random();
				    int index = random.nextInt(Players.size());

				    //Get the Player with the randomly Number in the ArrayList
				    Player choosen = Players.get(index);

				    //Convert the Player to a simple String
				    choosenPlayers.put(p.getName(), choosen.getName());

				    //Get and format the Message
				    TextComponent msg = new TextComponent(MessageListener.getMessage(MessageListener.PlayerGotChoosen, choosen.getName()));

					//The first part of the Button
					TextComponent brace_open = new TextComponent(" §7[");

					//Create the Broadcast button, a TextComponent with a ClickEvent and a HoverEvent.
					TextComponent click = new TextComponent("§a" + "Broadcast");
					click.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/randomplayerbroadcast"));
					click.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a" + "Broadcast").create()));

					//The second part of the Button
					TextComponent brace_close = new TextComponent("§7]");

					//Adding the Button to the message
					msg.addExtra(brace_open);
					msg.addExtra(click);
					msg.addExtra(brace_close);

					//Sending the Message.
					p.spigot().sendMessage(msg);
					
				} else {
					//The Player has no Permission
					p.sendMessage(MessageListener.getMessage(MessageListener.No_Permission, ""));
				}
			}
		}

		/**
		 * A /Command from the CommandBlock or the Console!
		 */
		if (!(sender instanceof Player)) {
			//Check if the Sender used the "/randomplayerbroadcast" command
			if (cmd.getName().equalsIgnoreCase("randomplayerbroadcast")) {
				//Send the Sender that it is only aviable's for Players
				sender.sendMessage("[RandomPlayer] " + MessageListener.getMessage(MessageListener.OnlyForPlayers, ""));
			}

			//Check if the Sender used the RandomPlayer Command
			if (cmd.getName().equalsIgnoreCase("randomplayer")) {
				//Send the Sender that it is only aviable's for Players
				sender.sendMessage("[RandomPlayer] " + MessageListener.getMessage(MessageListener.OnlyForPlayers, ""));
			}
		}
		return true;
	}

}
