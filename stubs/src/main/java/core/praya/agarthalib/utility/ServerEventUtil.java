// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Event listeners.
package core.praya.agarthalib.utility;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class ServerEventUtil {

	public static void registerEvent(Plugin plugin, Listener listener) {
		Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
	}
}
