// Stand-in for the Bukkit API: the server's plugins; it loads a plugin from its plugin.yml, enables and
// disables it, and calls events on the registered handlers by priority.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Plugin plugin, Listener listener, Method method, int priority) {
	}

	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		return this.plugins.get(name);
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(this.plugins.values());
	}

	/** Makes a plugin of that name present and enabled, as a plugin with no code of its own. */
	public Plugin addPlugin(String name) {
		JavaPlugin plugin = new JavaPlugin() {
		};
		this.add(plugin, new PluginDescriptionFile(name), null);
		this.enablePlugin(plugin);
		return plugin;
	}

	/** Loads the plugin of a jar or folder through its plugin.yml; what it depends on must be present. */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (var stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		for (String depend : description.getDepend()) {
			if (this.getPlugin(depend) == null) {
				throw new IllegalStateException(description.getName() + " depends on " + depend);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		this.add(plugin, description, loader);
		return plugin;
	}

	private void add(JavaPlugin plugin, PluginDescriptionFile description, URLClassLoader loader) {
		plugin.init(description, new File(this.server.getPluginFolder(), description.getName()), loader);
		this.plugins.put(description.getName(), plugin);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		((JavaPlugin) plugin).setEnabled(false);
		this.server.getScheduler().cancelTasks(plugin);
		this.handlers.removeIf(handler -> handler.plugin() == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				method.setAccessible(true);
				this.handlers.add(new Handler(plugin, listener, method, annotation.priority().ordinal()));
			}
		}
		this.handlers.sort(Comparator.comparingInt(Handler::priority));
	}

	/** The listeners that the plugin has registered. */
	public List<Listener> getListeners(Plugin plugin) {
		return this.handlers.stream().filter(handler -> handler.plugin() == plugin).map(Handler::listener).distinct().toList();
	}

	/** Runs each handler that takes this event, the lowest priority first. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(this.handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException exception) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), exception);
				}
			}
		}
	}

	/** The command of an enabled plugin that the label names. */
	public PluginCommand getCommand(String label) {
		for (JavaPlugin plugin : this.plugins.values()) {
			PluginCommand command = plugin.isEnabled() ? plugin.getCommand(label) : null;
			if (command != null) {
				return command;
			}
		}
		return null;
	}
}
