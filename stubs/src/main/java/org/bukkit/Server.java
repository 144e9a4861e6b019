// Stand-in for org.bukkit.Server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<World> worlds = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long ticks = 0;

	public Server(){
		// Each new Server replaces the static one, whereas Bukkit.setServer throws once a server
		// has been set.
		Bukkit.server = this;
	}
	public List<World> getWorlds(){
		return worlds;
	}
	public Collection<Player> getOnlinePlayers(){
		List<Player> players = new ArrayList<>();
		for(World world : worlds) players.addAll(world.getEntitiesByClass(Player.class));
		return players;
	}
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public void schedule(Runnable task, long delay, long period){
		tasks.put(task, new long[]{ticks + delay, period});
	}
	public void tick(int count){
		for(int i = 0; i < count; i++){
			for(World world : worlds) world.setTime((world.getTime() + 1) % 24000);
			ticks++;
			for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())){
				if(task.getValue()[0] > ticks) continue;
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}
	public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
		new File("plugins").mkdirs();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}
}
