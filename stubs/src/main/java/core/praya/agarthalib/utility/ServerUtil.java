// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// The server's view of a plugin.
package core.praya.agarthalib.utility;

import org.bukkit.plugin.Plugin;

public class ServerUtil {

	public static boolean isEnable(Plugin plugin) {
		return plugin.isEnabled();
	}
}
