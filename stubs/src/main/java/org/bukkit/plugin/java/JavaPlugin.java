// Stand-in for org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class JavaPlugin {
	public Server getServer(){
		return Bukkit.getServer();
	}
	public Logger getLogger(){
		// Bukkit returns a PluginLogger that tags messages with the plugin name.
		return Logger.getLogger(getClass().getName());
	}
	public InputStream getResource(String name){
		return getClass().getClassLoader().getResourceAsStream(name);
	}
	public void onEnable(){
	}
	public void onDisable(){
	}
}
