// Stand-in for the Bukkit API: a section of a configuration, its values reached by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** The keys of this section, with the paths of those below it when deep. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		this.values.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof ConfigurationSection) {
				((ConfigurationSection) value).getKeys(true).forEach(subKey -> keys.add(key + "." + subKey));
			}
		});
		return keys;
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return this.values.get(path);
		}
		Object section = this.values.get(path.substring(0, dot));
		return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1)) : null;
	}

	/** Sets the value at the path, making the sections on the way; a map becomes a section. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			Object section = this.values.get(path.substring(0, dot));
			if (!(section instanceof ConfigurationSection)) {
				section = new ConfigurationSection();
				this.values.put(path.substring(0, dot), section);
			}
			((ConfigurationSection) section).set(path.substring(dot + 1), value);
		} else if (value instanceof Map) {
			ConfigurationSection section = new ConfigurationSection();
			((Map<?, ?>) value).forEach((key, subValue) -> section.set(String.valueOf(key), subValue));
			this.values.put(path, section);
		} else {
			// A null value stays as a key here, unlike Bukkit, where setting null removes the
			// path.
			this.values.put(path, value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = this.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = this.get(path);
		return value == null ? null : String.valueOf(value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(this.get(path));
	}

	public int getInt(String path) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<?> getList(String path) {
		Object value = this.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> value = this.getList(path);
		if (value != null) {
			// Every element becomes a string here, nulls and maps too; Bukkit keeps only strings
			// and primitive wrappers.
			value.forEach(element -> list.add(String.valueOf(element)));
		}
		return list;
	}
}
