// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Files of a plugin's data folder, and the copies bundled in its jar.
package core.praya.agarthalib.utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class FileUtil {

	public static File getFile(Plugin plugin, String path) {
		return new File(plugin.getDataFolder(), path);
	}

	/** Saves the bundled copy of the file into the data folder. */
	public static void saveResource(Plugin plugin, String path) {
		File file = getFile(plugin, path);
		try (InputStream stream = plugin.getResource(path)) {
			file.getParentFile().mkdirs();
			Files.copy(stream, file.toPath());
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static FileConfiguration getFileConfigurationResource(Plugin plugin, String path) {
		try (InputStream stream = plugin.getResource(path)) {
			return YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static FileConfiguration getFileConfiguration(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
}
