// Stand-in for org.bukkit.block.Block.
package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Material getType(){
		return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}
	public void setType(Material type){
		world.blocks.put(List.of(x, y, z), type);
	}
	/**
	 * The physics flag is ignored.
	 */
	public void setType(Material type, boolean physics){
		setType(type);
	}
	public Block getRelative(int dx, int dy, int dz){
		return new Block(world, x + dx, y + dy, z + dz);
	}
	public Location getLocation(){
		return new Location(world, x, y, z);
	}
	public World getWorld(){
		return world;
	}
	public boolean isPassable(){
		return !getType().isSolid();
	}
	/**
	 * Light drops by one per block of Manhattan distance from every source and passes through
	 * solid blocks, unlike the game's light spread.
	 */
	public int getLightFromBlocks(){
		if(getType().light > 0) return getType().light;
		if(getType().isSolid()) return 0;
		int light = 0;
		for(Map.Entry<List<Integer>, Material> source : world.blocks.entrySet()){
			List<Integer> at = source.getKey();
			light = Math.max(light, source.getValue().light - Math.abs(at.get(0) - x) - Math.abs(at.get(1) - y) - Math.abs(at.get(2) - z));
		}
		return light;
	}
	public int getLightLevel(){
		int sky = world.isDayTime() ? 15 : 4;
		for(Map.Entry<List<Integer>, Material> above : world.blocks.entrySet()){
			List<Integer> at = above.getKey();
			if(at.get(0) == x && at.get(2) == z && at.get(1) > y && above.getValue().isSolid()) sky = 0;
		}
		return Math.max(getLightFromBlocks(), sky);
	}
}
