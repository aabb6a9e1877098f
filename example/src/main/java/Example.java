import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.Plugin;

/**
 * The host's part and no more: starts the stand-in server with the plugins that AdvancedIndicator
 * leans on, loads it from its built jar (the first argument), lets a player run
 * /AdvancedIndicator about and hit a mob, and prints what the player saw and the holograms that stand.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server(Files.createTempDirectory("plugins").toFile());
		for (String name : new String[] { "AgarthaLib", "HolographicDisplays", "PlaceholderAPI", "MVdWPlaceholderAPI", "MyItems" }) {
			server.getPluginManager().addPlugin(name);
		}
		Plugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
		server.getPluginManager().enablePlugin(plugin);
		// onEnable sets the plugin up two ticks later
		server.tick(2);
		System.out.println("Enabled " + plugin.getName() + " " + plugin.getDescription().getVersion() + ", files in " + plugin.getDataFolder());

		Player player = server.addPlayer("Steve", new Location(0, 64, 0));
		player.addPermission("AdvancedIndicator.Command.About");
		server.dispatchCommand(player, "AdvancedIndicator about");
		LivingEntity zombie = new LivingEntity("Zombie", new Location(2, 64, 0), 20, 5);
		server.damage(zombie, player, DamageCause.ENTITY_ATTACK, 6);

		System.out.println("Steve's chat:");
		player.getMessages().forEach(message -> System.out.println("  " + message));
		System.out.println("Steve's action bars: " + player.getActionBars());
		System.out.println("Steve's boss bars: " + player.getBossBars());
		System.out.println("Steve's sounds: " + player.getSounds());
		for (Hologram hologram : HologramsAPI.getHolograms(server.getPluginManager().getPlugin("AgarthaLib"))) {
			System.out.println("Hologram at " + hologram.getLocation() + ": " + hologram.getLines());
		}
	}
}
