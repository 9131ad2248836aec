// Stand-in for the Bukkit server API, written for this plug-in: the real API is served by no registry here.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values by key, read from and written to a YAML file. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void set(String path, Object value) {
		// Keys are stored flat; Bukkit splits a key at each dot into nested sections.
		values.put(path, value);
	}

	/** The value as a number, or 0 when it is missing or not a number. */
	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** The value as text, or null when it is missing. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** Adds the entries of the file, if there is one. */
	public void load(File file) throws IOException {
		// A missing file is skipped; Bukkit's load throws FileNotFoundException.
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) {
					values.putAll(loaded);
				}
			}
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}
}
