// Stand-in for org.bukkit.Location.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld(){
		return world;
	}
	public double getX(){
		return x;
	}
	public double getY(){
		return y;
	}
	public double getZ(){
		return z;
	}
	public int getBlockX(){
		return (int)Math.floor(x);
	}
	public int getBlockY(){
		return (int)Math.floor(y);
	}
	public int getBlockZ(){
		return (int)Math.floor(z);
	}
	public Block getBlock(){
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}
	public double distance(Location other){
		return Math.sqrt(distanceSquared(other));
	}
	/**
	 * Unlike Bukkit, which throws IllegalArgumentException for a null location or one in another
	 * world, this compares coordinates alone.
	 */
	public double distanceSquared(Location other){
		return (x - other.x)*(x - other.x) + (y - other.y)*(y - other.y) + (z - other.z)*(z - other.z);
	}
	public Vector toVector(){
		return new Vector(x, y, z);
	}
	public Location toCenterLocation(){
		return new Location(world, getBlockX() + 0.5, getBlockY() + 0.5, getBlockZ() + 0.5);
	}
}
