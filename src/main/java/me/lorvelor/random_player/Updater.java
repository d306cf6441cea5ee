package me.lorvelor.random_player;

import java.io.IOException;
import java.net.URL;

import me.lorvelor.random_player.Files.ConfigFile;
import me.lorvelor.random_player.Files.MessageListener;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.io.IOUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class Updater implements Listener {

	/**
	 * Dieses Plugin suchte nach einem Update und speichert in die varible "UpdateAvailable",
	 * ob ein Update verfügbar ist oder nicht.
	 */
	private static volatile boolean UpdateAvailable = false;
	
	/**
	 * Hier wird der Download-Link gespeichert!
	 */
	private static volatile String Plugin_URL = null;

	/**
	 * Hier befinden sich die Versions-Nummern der Plugins
	 */
	private static final String JSON_Version = "http://www.plugin-updates.example/versions.js";
	
	/**
	 * Hier befinden sich die Download-Links
	 */
	private static final String JSON_URL = "http://www.plugin-updates.example/urls.js";

	/**
	 * Hier wird die Version des Plugins gespeichert!
	 */
	private static final String version = JavaPlugin.getProvidingPlugin(Main.class).getDescription().getVersion();

	/**
	 * Hier wird der Name des Plugins gespeichert!
	 */
	private static final String PluginName = JavaPlugin.getProvidingPlugin(Main.class).getDescription().getName();

	/**
	 * Hier wird das Prefix der Console gespeichert!
	 */
	private static final String prefix_Console = "[RandomPlayer] ";

	/**
	 * Hier wird das Prefix des Spielers gespeichert!
	 */
	private static final String prefix_Player = "\u00a77[\u00a7eRandomPlayer\u00a77] ";

	/**
	 * Diese Permission ist für dem Zugriff den Updater von diesem Plugin!
	 */
	private static final String permission = "randomplayer.updater";

	/**
	 * Diese Methode sucht nach einem Update
	 */
	public static void checkUpdateState() {
		if(ConfigFile.getFile().getBoolean(ConfigFile.UpdaterActive)) {
			Plugin_URL = getURLFromJSON(JSON_URL);
			if(getVersionFromJSON(JSON_Version).equalsIgnoreCase(version)) {
				UpdateAvailable = false;
				System.out.println(prefix_Console + MessageListener.getMessage(MessageListener.No_Update_available, ""));
			} else {
				UpdateAvailable = true;
				System.out.println(prefix_Console + MessageListener.getMessage(MessageListener.Update_available, ""));
			}

			for(Player players : Bukkit.getOnlinePlayers()) {
				if(players.isOp() || players.hasPermission(permission)) {
					if(UpdateAvailable == true) {
						//Das Plugin Hat ein Update bekommen! :)
						
						TextComponent Message_After = new TextComponent(ChatColor.DARK_AQUA + ")");
						
						TextComponent Message_URL = new TextComponent(MessageListener.getMessage(MessageListener.here, ""));
						Message_URL.setColor(ChatColor.GOLD);
						Message_URL.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, Plugin_URL));
						Message_URL.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							     new ComponentBuilder(ChatColor.GREEN + MessageListener.getMessage(MessageListener.ClickMe, "")).create()));
						
						TextComponent Message_Pre = new TextComponent(ChatColor.DARK_AQUA + MessageListener.getMessage(MessageListener.Update_available, "") + " (");
						
						TextComponent Message = new TextComponent(prefix_Player);
						
						Message.addExtra(Message_Pre);
						Message.addExtra(Message_URL);
						Message.addExtra(Message_After);
						
						players.spigot().sendMessage(Message);
					} else {
						players.sendMessage(prefix_Player + ChatColor.DARK_AQUA + MessageListener.getMessage(MessageListener.No_Update_available, ""));
					}
				}
			}
		}
		else return;	
	}

	/**
	 * Diese Methode Ließet eine Noachricht auf den Chat heraus wenn einer der Operators das Plugin betritt!
	 */
	@EventHandler
	private void onJoin(PlayerJoinEvent e) {
		if(e.getPlayer().isOp() || e.getPlayer().hasPermission(permission))
			if(UpdateAvailable == true) {
				//Das Plugin Hat ein Update bekommen! :)
				
				TextComponent Message_After = new TextComponent(ChatColor.DARK_AQUA + ")");
				
				TextComponent Message_URL = new TextComponent(MessageListener.getMessage(MessageListener.here, ""));
				Message_URL.setColor(ChatColor.GOLD);
				Message_URL.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, Plugin_URL));
				Message_URL.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
					     new ComponentBuilder(ChatColor.GREEN + MessageListener.getMessage(MessageListener.ClickMe, "")).create()));
				
				TextComponent Message_Pre = new TextComponent(ChatColor.DARK_AQUA + MessageListener.getMessage(MessageListener.Update_available, "") + " (");
				
				TextComponent Message = new TextComponent(prefix_Player);
				
				Message.addExtra(Message_Pre);
				Message.addExtra(Message_URL);
				Message.addExtra(Message_After);
				
				e.getPlayer().spigot().sendMessage(Message);
			} 
	}

	/**
	 * Diese Methode Liest aus einer JSON-Date bestimmte Daten aus!
	 * 
	 * @param url - URL, von der die JSON-Datei gelesen wird!
	 * @return Wenn etwas gefunden wurde, wird es returnt, ansonsten wird die aktuelle Version returnt
	 */
	public static String getVersionFromJSON(String url) {
		try {
			String json = IOUtils.toString(new URL(url));
			JSONObject jsonObject = (JSONObject) JSONValue.parseWithException(json);
			return jsonObject.get(PluginName).toString();
		} catch (IOException | ParseException | NullPointerException error) {
			System.out.println(prefix_Player + MessageListener.getMessage(MessageListener.UpdateCheckError, ""));
			return version;
		}
	}	


	/**
	 * Diese Methode Liest aus einer JSON-Date bestimmte Daten aus!
	 * 
	 * @param url - URL, von der die JSON-Datei gelesen wird!
	 * @return Wenn etwas gefunden wurde, wird es returnt, ansonsten wird ein Standard-Link returnt
	 */
	public static String getURLFromJSON(String url) {
		try {
			String json = IOUtils.toString(new URL(url));
			JSONObject jsonObject = (JSONObject) JSONValue.parseWithException(json);
			return jsonObject.get(PluginName).toString();
		} catch (IOException | ParseException | NullPointerException error) {
			return "http://www.plugin-blog.example/";
		}
	}	
}
