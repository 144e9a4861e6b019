// Stand-in for org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> values = new HashMap<>();

	public void load(File file) throws IOException {
		try(Reader reader = new FileReader(file)){
			Map<String, Object> loaded = new Yaml().load(reader);
			values = loaded == null ? new HashMap<>() : loaded;
		}
	}
	/**
	 * Paths are plain top-level keys here, whereas Bukkit follows dotted paths into nested
	 * sections.
	 */
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(values.get(path));
	}
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List<?> items) for(Object item : items) list.add(String.valueOf(item));
		return list;
	}
}
