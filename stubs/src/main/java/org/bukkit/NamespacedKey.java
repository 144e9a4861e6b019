// Stand-in for org.bukkit.NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {
	private final String key;

	/**
	 * Bukkit uses the plugin's name and rejects invalid keys, while this uses the class name
	 * without checks.
	 */
	public NamespacedKey(JavaPlugin plugin, String key){
		this.key = plugin.getClass().getSimpleName().toLowerCase() + ":" + key;
	}
}
