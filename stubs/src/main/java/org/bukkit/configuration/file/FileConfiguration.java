// Stand-in for the Bukkit API: a configuration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	public FileConfiguration defaults;

	public FileConfiguration options() { return this; }

	public FileConfiguration copyDefaults(boolean value) {
		if (value && defaults != null) {
			defaults.values.forEach(values::putIfAbsent);
		}
		return this;
	}

	/**
	 * Never falls back to defaults, unlike Bukkit, where a missing path reads the defaults; getInt
	 * then gives 0.
	 */
	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under the key here, while Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}

	public void load(File file) throws IOException, InvalidConfigurationException { load(new FileInputStream(file)); }

	@SuppressWarnings("unchecked")
	public void load(InputStream in) throws InvalidConfigurationException {
		try (in) {
			values = new LinkedHashMap<>((Map<String, Object>) Objects.<Object>requireNonNullElse(new Yaml().load(in), Map.of()));
		} catch (IOException | YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}
}
