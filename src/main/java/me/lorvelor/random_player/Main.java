package me.lorvelor.random_player;

import me.lorvelor.random_player.Files.ConfigFile;
import me.lorvelor.random_player.Files.MessageFile_DE;
import me.lorvelor.random_player.Files.MessageFile_EN;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Main Start Method
	 */
	@Override
	public void onEnable() {
		//Die Commands werden registriert
		registerCommands();

		//Die Config- und Message-Dateien werden erstellt
		ConfigFile.createFile();
		MessageFile_EN.createFile();
		MessageFile_DE.createFile();

		//Der Join-Listener des Updaters wird registriert
		getServer().getPluginManager().registerEvents(new Updater(), this);

		//Der Updater wird von einem anderen Thread geöffnet
		new Thread(new Runnable() { public void run() { Updater.checkUpdateState();} }).start(); 
	}

	/**
	 * Main End Method
	 */
	@Override
	public void onDisable() {
		
	}

	/**
	 * Diese Methode ist für das Laden der Commands zuständig!
	 */
	private void registerCommands() {
		getCommand("randomplayer").setExecutor(new CommandListener());
		getCommand("randomplayer").setUsage("/randomplayer");
		getCommand("randomplayer").setDescription("Will choose a Random Player who is Online");

		getCommand("randomplayerbroadcast").setExecutor(new CommandListener());
		getCommand("randomplayerbroadcast").setUsage("/randomplayer");
		getCommand("randomplayerbroadcast").setDescription("Will choose a Random Player who is Online");
	}

}
