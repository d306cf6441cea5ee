// Stand-in for the Bukkit API's JavaPlugin, with the loading that a server's plug-in loader does.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private static final List<JavaPlugin> plugins = new CopyOnWriteArrayList<JavaPlugin>();

	private Server server;
	private PluginDescriptionFile description;

	/**
	 * Reads the jar's plugin.yml, creates its main class in the jar's own class loader and registers its commands.
	 */
	public static JavaPlugin load(Server server, File jar) throws Exception {
		PluginDescriptionFile description;
		try (JarFile file = new JarFile(jar)) {
			description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
		}
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		// Server and description are set only after construction, so getServer() gives null in a
		// plug-in's constructor, unlike in Bukkit.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		plugin.server = server;
		plugin.description = description;
		for (String name : description.getCommands()) server.register(new PluginCommand(name));
		plugins.add(plugin);
		return plugin;
	}

	public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) return plugin;
		}
		throw new IllegalArgumentException(clazz + " is not provided by a plug-in");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}
}
