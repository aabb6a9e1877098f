// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// The server's plugins.
package core.praya.agarthalib.utility;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PluginUtil {

	/** The plugin of that name that the server has, or null. */
	public static Plugin getPlugin(String name) {
		return Bukkit.getServer().getPluginManager().getPlugin(name);
	}
}
