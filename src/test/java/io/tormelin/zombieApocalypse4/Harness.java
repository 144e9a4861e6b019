package io.tormelin.zombieApocalypse4;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;

final class Harness {
	// A night world with a stone floor at y 64 and the plug-in enabled through plugin.yml; options null keeps the jar's default.
	static main enable(String options) throws Exception {
		File file = new File("plugins/ZombieApocalypse4/options.yml");
		file.delete();
		if(options != null){
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), options);
		}
		World world = new World("world");
		new Server().getWorlds().add(world);
		for(int x = -32; x <= 32; x++) for(int z = -32; z <= 32; z++) world.getBlockAt(x, 64, z).setType(Material.STONE);
		world.setTime(14000);
		main.rand.setSeed(1);
		return (main)Bukkit.getServer().enable(Harness.class.getClassLoader());
	}
}
