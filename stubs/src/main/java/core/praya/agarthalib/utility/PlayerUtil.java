// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// The server's players.
package core.praya.agarthalib.utility;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerUtil {

	public static Collection<Player> getOnlinePlayers() {
		return Bukkit.getServer().getOnlinePlayers();
	}

	/** The online players within the range of the location. */
	public static List<Player> getNearbyPlayers(Location location, double range) {
		return getOnlinePlayers().stream().filter(player -> player.getLocation().distance(location) <= range).collect(Collectors.toList());
	}
}
