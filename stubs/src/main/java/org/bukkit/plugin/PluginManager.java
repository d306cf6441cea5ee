// Stand-in for the Bukkit API's PluginManager: hands events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Entry<Method, Listener>> handlers = new ArrayList<Entry<Method, Listener>>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only the listener class's own methods are searched, and handlers run in registration
		// order, whereas Bukkit orders them by priority.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				handlers.add(new SimpleEntry<Method, Listener>(method, listener));
			}
		}
	}

	public void callEvent(Object event) {
		for (Entry<Method, Listener> handler : handlers) {
			if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch (Exception e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue().getClass().getName());
				e.printStackTrace();
			}
		}
	}
}
