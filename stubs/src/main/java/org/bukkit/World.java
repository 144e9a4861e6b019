// Stand-in for org.bukkit.World.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<ItemStack> droppedItems = new ArrayList<>();
	private final String name;
	private int monsterSpawnLimit = 70;
	private long time = 0;
	private Difficulty difficulty = Difficulty.NORMAL;

	public World(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public Block getBlockAt(int x, int y, int z){
		return new Block(this, x, y, z);
	}
	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type){
		List<T> found = new ArrayList<>();
		for(Entity entity : entities) if(type.isInstance(entity)) found.add(type.cast(entity));
		return found;
	}
	public long getTime(){
		return time;
	}
	public void setTime(long time){
		this.time = time;
	}
	public boolean isDayTime(){
		return time < 13000 || time >= 23000;
	}
	public Difficulty getDifficulty(){
		return difficulty;
	}
	public void setDifficulty(Difficulty difficulty){
		this.difficulty = difficulty;
	}
	/**
	 * The category is ignored and one limit serves every category, where Bukkit keeps one limit
	 * per SpawnCategory.
	 */
	public int getSpawnLimit(SpawnCategory category){
		return monsterSpawnLimit;
	}
	public void setSpawnLimit(SpawnCategory category, int limit){
		monsterSpawnLimit = limit;
	}
	public Zombie spawnEntity(Location location, EntityType type, CreatureSpawnEvent.SpawnReason reason){
		Zombie zombie = new Zombie(type, location);
		Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent(zombie, reason));
		return zombie;
	}
	/**
	 * Nothing is spawned and the location is ignored, whereas Bukkit drops an Item entity near the
	 * location and returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item){
		droppedItems.add(item);
	}
}
