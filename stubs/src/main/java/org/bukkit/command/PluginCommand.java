// Stand-in for the Bukkit API's PluginCommand: a command that a plug-in's plugin.yml lists.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;
	private String usage;
	private String description;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Hands the command to its executor; where that answers false, the sender is shown the usage.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null || executor.onCommand(sender, this, label, args)) return true;
		if (usage != null) sender.sendMessage(usage);
		return false;
	}
}
