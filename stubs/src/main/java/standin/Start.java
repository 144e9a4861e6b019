// The host's part of the stand-in server: enables one plug-in jar, lets a player meet zombies at night and prints what became of them.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class Start {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = new World("world");
		server.getWorlds().add(world);
		for(int x = -48; x <= 48; x++) for(int z = -48; z <= 48; z++) world.getBlockAt(x, 64, z).setType(Material.STONE);
		world.getBlockAt(6, 65, 3).setType(Material.DIRT);
		world.getBlockAt(2, 65, -6).setType(Material.OBSIDIAN);
		world.getBlockAt(7, 65, 5).setType(Material.TORCH);
		server.enable(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Start.class.getClassLoader()));
		Player player = new Player("player", new Location(world, 0.5, 65, 0.5));
		world.setTime(14000);
		for(int[] at : new int[][]{{6, 4}, {-5, 3}, {2, -7}}){
			world.spawnEntity(new Location(world, at[0] + 0.5, 65, at[1] + 0.5), EntityType.ZOMBIE, CreatureSpawnEvent.SpawnReason.NATURAL);
		}
		Map<List<Integer>, Material> before = new HashMap<>(world.blocks);
		server.tick(100);
		for(Zombie zombie : world.getEntitiesByClass(Zombie.class)){
			Location at = zombie.getLocation();
			System.out.printf("%s health %.0f holding %s target %s at %d %d %d%n", zombie.getType(), zombie.getHealth(), zombie.getEquipment().getItemInMainHand().getType(), zombie.getTarget() == player ? player.getName() : "none", at.getBlockX(), at.getBlockY(), at.getBlockZ());
		}
		// Blocks are only ever set, never taken out of the map, so every earlier place is still a key.
		System.out.println(world.blocks.entrySet().stream().filter(block -> block.getValue() != before.getOrDefault(block.getKey(), Material.AIR)).count() + " blocks changed");
	}
}
