/*
 * Turns a message key into finished chat text in the language named by the lang value in
 * ConfigFile. Keys for editable texts are read from the matching language file; & color codes are
 * translated, %semi% becomes an apostrophe and %name% becomes the given player. The remaining keys
 * map to fixed built-in strings. Any other language value is reset to en_EN and saved, and the
 * call is then repeated.
 */
package me.lorvelor.random_player.Files;

import org.bukkit.ChatColor;

public class MessageListener {

	
    /**
     * These keys are passed as type to getMessage and compared with equals. PlayerGotChoosen maps
     * to the file key PlayerWhoGotChoosen, while the other three file-backed keys share their text
     * with the file keys.
     */
    public static final String PlayerGotChoosen = "PlayerGotChoosen"; //%name%
    public static final String Broadcast = "Broadcast"; //%name%
    public static final String Not_enough_players = "Not_enough_players";
    public static final String No_Permission = "No_Permission";

    /**
     * From here on the keys have no entry in the language files and resolve to fixed texts inside
     * getMessage.
     */
    public static final String OnlyForPlayers = "OnlyForPlayers";
    
    public static final String Update_available = "Update_available";
    public static final String No_Update_available = "No_Update_available";
    public static final String UpdateCheckError = "UpdateCheckError";
	
	public static final String here = "here";
	public static final String ClickMe = "ClickMe";


	/**
	 * Mit dieser Methode wird die Message, je nachdem welche MessageAufgerufen wurde und besonderheiten behandelt.
	 * 
	 * @param type - Der Type ist die Message, die Aufgerufen wurde.
	 * @param player - Der Player ist der Spieler, der ausgewählt wurde
	 * @return Returned die fertige Message.
	 */
	public static String getMessage(String type, String player) {
		// A type that matches no branch falls through all of them and returns this empty string.
		String Message = "";
		// The language is read from ConfigFile on every call, so a changed lang value takes effect
		// on the next message. Matching is case-sensitive, so the value must be exactly en_EN or
		// de_DE.
		if(getLanguage().equals("en_EN")) {
			if (type.equals(PlayerGotChoosen)) {
				Message = MessageFile_EN.getFile().getString(MessageFile_EN.PlayerWhoGotChoosen);
				// Colors are translated before the placeholders are replaced, so an & inside a
				// player name is never turned into a color code.
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
				// Every %name% is replaced. For example, "&6The Player &a%name%" with the player
				// Steve becomes "§6The Player §aSteve".
				Message = Message.replaceAll("%name%", player);
			}
			else if (type.equals(Broadcast)) {
				Message = MessageFile_EN.getFile().getString(MessageFile_EN.Broadcast);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
				Message = Message.replaceAll("%name%", player);
			}
			else if (type.equals(Not_enough_players)) {
				Message = MessageFile_EN.getFile().getString(MessageFile_EN.Not_enough_players);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
			}
			else if (type.equals(No_Permission)) {
				Message = MessageFile_EN.getFile().getString(MessageFile_EN.No_Permission);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
			}
			else if (type.equals(OnlyForPlayers)) {
				// Fixed texts get no color translation and no placeholder handling, so the player
				// argument is ignored for them.
				Message = "Only aviable for Players!";
			}
			else if (type.equals(Update_available)) {
				Message = "An update is available!";
			}
			else if (type.equals(No_Update_available)) {
				Message = "No update available!";
			}
			else if (type.equals(here)) {
				Message = "here";
			}
			else if (type.equals(ClickMe)) {
				Message = "Click Me";
			}
			else if (type.equals(UpdateCheckError)) {
				Message = "It could not be checked for updates!";
			}
			return Message;   
		}
		else if(getLanguage().equals("de_DE")) {
			// This branch runs the same steps as the English one but reads from MessageFile_DE.
			if (type.equals(PlayerGotChoosen)) {
				Message = MessageFile_DE.getFile().getString(MessageFile_DE.PlayerWhoGotChoosen);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
				Message = Message.replaceAll("%name%", player);
			}
			else if (type.equals(Broadcast)) {
				Message = MessageFile_DE.getFile().getString(MessageFile_DE.Broadcast);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
				Message = Message.replaceAll("%name%", player);
			}
			else if (type.equals(Not_enough_players)) {
				Message = MessageFile_DE.getFile().getString(MessageFile_DE.Not_enough_players);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
			}
			else if (type.equals(No_Permission)) {
				Message = MessageFile_DE.getFile().getString(MessageFile_DE.No_Permission);
				Message = ChatColor.translateAlternateColorCodes('&', Message);
				Message = Message.replaceAll("%semi%", "'");
			}
			else if (type.equals(OnlyForPlayers)) {
				Message = "Du musst ein Spieler sein!";
			}
			else if (type.equals(Update_available)) {
				Message = "Es ist ein Update verfügbar!";
			}
			else if (type.equals(No_Update_available)) {
				Message = "Kein neues Update verfügbar!";
			}
			else if (type.equals(here)) {
				Message = "hier";
			}
			else if (type.equals(ClickMe)) {
				Message = "Klick mich";
			}
			else if (type.equals(UpdateCheckError)) {
				Message = "Es konnte nicht auf Updates geprüft werden!";
			}
			return Message;   
		}
		else {
			// Any other lang value, such as one typed by hand into config.yml, is replaced with
			// en_EN in the shared configuration before saving. The repeated call therefore takes
			// the English branch, so the recursion happens only once, even if the save fails.
			System.out.println("[RandomPlayer] Error while casting Message! Using \"en_EN\" as Language!");
			ConfigFile.getFile().set(ConfigFile.Language, "en_EN");
			ConfigFile.saveFile();
			return getMessage(type, player);
		}
	}

	/**
	 * Diese Methode liest aus dem Configfile, welche Sprache für das Plugin ausgewählt wurde
	 * 
	 * @return Die aktuelle Sprache wird returned.
	 */
	public static String getLanguage() {
		// Returns the stored value as it is, with no default. ConfigFile loads its configuration
		// on first use.
		return ConfigFile.getFile().getString(ConfigFile.Language);
	}
}
