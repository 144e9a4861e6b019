// Stand-in for org.bukkit.entity.Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A concrete class here, while Bukkit's Zombie is an interface.
 */
public class Zombie extends LivingEntity {
	private LivingEntity target;

	public Zombie(EntityType type, Location location){
		super(type, location);
	}
	public LivingEntity getTarget(){
		return target;
	}
	public void setTarget(LivingEntity target){
		this.target = target;
	}
}
