// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// It makes holograms through HolographicDisplays.
package api.praya.agarthalib.builder.support;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import core.praya.agarthalib.utility.PluginUtil;

import java.util.List;

import org.bukkit.Location;

public class SupportHolographicDisplays {

	public Hologram createHologram(Location location, List<String> lines) {
		Hologram hologram = HologramsAPI.createHologram(PluginUtil.getPlugin("AgarthaLib"), location);
		lines.forEach(hologram::appendTextLine);
		return hologram;
	}
}
