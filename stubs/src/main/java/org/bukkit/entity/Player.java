// Stand-in for the Bukkit API's Player: prints what the player receives, with the player's name in front.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * No plug-in declares permissions here, so a server's rule for undeclared ones holds: operators have them.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		/**
		 * Prints the legacy text, then what a click on each part does.
		 */
		public void sendMessage(BaseComponent component) {
			StringBuilder line = new StringBuilder(component.toLegacyText());
			appendClicks(component, line);
			Player.this.sendMessage(line.toString());
		}

		private void appendClicks(BaseComponent component, StringBuilder line) {
			if (component.getClickEvent() != null) {
				line.append("  {click ").append(component.toPlainText()).append(": ")
						.append(component.getClickEvent().getAction()).append(' ').append(component.getClickEvent().getValue()).append('}');
			}
			if (component.getExtra() != null) {
				for (BaseComponent extra : component.getExtra()) appendClicks(extra, line);
			}
		}
	}
}
