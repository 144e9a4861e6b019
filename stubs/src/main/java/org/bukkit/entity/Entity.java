// Stand-in for org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private final UUID uniqueId = UUID.randomUUID();
	private final Set<String> metadata = new HashSet<>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks = 0;

	public Entity(EntityType type, Location location){
		this.type = type;
		this.location = location;
		location.getWorld().entities.add(this);
	}
	public EntityType getType(){
		return type;
	}
	public UUID getUniqueId(){
		return uniqueId;
	}
	public Location getLocation(){
		return location;
	}
	public World getWorld(){
		return location.getWorld();
	}
	public void teleport(Location location){
		this.location.getWorld().entities.remove(this);
		this.location = location;
		location.getWorld().entities.add(this);
	}
	/**
	 * Bukkit reports the server's own on-ground flag, while here only a solid block under the feet
	 * decides.
	 */
	public boolean isOnGround(){
		return location.getBlock().getRelative(0, -1, 0).getType().isSolid();
	}
	/**
	 * The velocity is only stored: it never moves the entity and never decays.
	 */
	public void setVelocity(Vector velocity){
		this.velocity = velocity;
	}
	public Vector getVelocity(){
		return velocity;
	}
	public double getHeight(){
		return type == EntityType.PLAYER ? 1.8 : 1.95;
	}
	public boolean hasMetadata(String key){
		return metadata.contains(key);
	}
	public void setMetadata(String key){
		metadata.add(key);
	}
	public void setFireTicks(int ticks){
		fireTicks = ticks;
	}
	public int getFireTicks(){
		return fireTicks;
	}
}
