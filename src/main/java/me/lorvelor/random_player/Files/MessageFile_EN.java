/*
 * Keeps the English message texts in a YAML file in the plugins/RandomPlayer folder, using the
 * same lazy-load, fill-defaults and save steps as the German file but with its own shared file and
 * cfg. getFile loads on first use through reloadFile, which creates a missing folder and file.
 * createFile adds a default for each key with no value and then saves. saveFile does nothing until
 * something has been loaded.
 */
package me.lorvelor.random_player.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageFile_EN {
	

    public static final String PlayerWhoGotChoosen = "PlayerWhoGotChoosen";
    public static final String Broadcast = "Broadcast";
    public static final String Not_enough_players = "Not_enough_players";
    public static final String No_Permission = "No_Permission";
	
	private static File file;
	private static FileConfiguration cfg;

	/**
	 * Diese Methode macht die Datei ready Preper Teil 3 von 3.
	 */
	public static void reloadFile() {
		// The file is fixed once on the first call, so later reloads read the same path again.
		if (file == null) file = new File("plugins" + File.separator + "RandomPlayer", "messages-en_EN.yml");
		if (!file.exists()) {
			file.getParentFile().mkdir();
			try {
				file.createNewFile();
			} catch (IOException e) {
				System.out.println("[RandomPlayer] An error occurred while creating a file (" + file.getName() + ")");
				e.printStackTrace();
			}
		}
		cfg = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Diese Methode macht die Datei ready Preper Teil 1 von 3 und returned dieses Dokument.
	 * 
	 * @return FileConfiguration, wenn nicht Leer,
	 */
	public static FileConfiguration getFile() {
		if (cfg == null) { reloadFile(); }
		return cfg;
	}

	/**
	 * Diese Methode macht die Datei ready Preper Teil 2 von 3.
	 */
	public static void saveFile() {
		if (file == null || cfg == null) return;
		try { cfg.save(file); }
		catch (IOException error) {
			System.out.println("[RandomPlayer] An error occurred while saving a file (" + file.getName() + ")");
			error.printStackTrace();
		}
	}

	/**
	 * Diese Methode wird alles loaded, bzw. gecached!
	 */
	public static void createFile() {
	    if (getFile().getString(PlayerWhoGotChoosen) == null) getFile().set(PlayerWhoGotChoosen, "&7[&eRandomPlayer&7] &6The Player &a%name% &6has been choosen!");
	    if (getFile().getString(Broadcast) == null) getFile().set(Broadcast, "&7[&eRandomPlayer&7] &6The Player &a%name% &6has been &6choosen!");
	    if (getFile().getString(Not_enough_players) == null) getFile().set(Not_enough_players, "&7[&eRandomPlayer&7] &cNot enough Players online!");
	    // %semi% stands for an apostrophe in the stored text. MessageListener turns it into '
	    // after loading, so "don%semi%t" is shown as "don't".
	    if (getFile().getString(No_Permission) == null) getFile().set(No_Permission, "&7[&eRandomPlayer&7] &cYou don%semi%t have Permission!");
		saveFile();
	}
}
