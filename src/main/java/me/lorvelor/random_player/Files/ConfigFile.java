package me.lorvelor.random_player.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

	public static final String UpdaterActive = "Updater";
	public static final String Language = "lang";
	
	private static File file;
	private static FileConfiguration cfg;

	/**
	 * Diese Methode macht die Datei ready Preper Teil 3 von 3.
	 */
	public static void reloadFile() {
		if (file == null) file = new File("plugins" + File.separator + "RandomPlayer", "config.yml");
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
		if (getFile().getString(UpdaterActive) == null) getFile().set(UpdaterActive, true);
		if (getFile().getString(Language) == null) getFile().set(Language, "en_EN");
		if (getFile().getString(Language).equalsIgnoreCase("en_EN")) getFile().set(Language, "en_EN");
		if (getFile().getString(Language).equalsIgnoreCase("de_DE")) getFile().set(Language, "de_DE");
		saveFile();
	}
}
