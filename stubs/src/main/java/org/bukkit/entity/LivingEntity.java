// Stand-in for org.bukkit.entity.LivingEntity.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final EntityEquipment equipment = new EntityEquipment();
	private double health = 20;

	public LivingEntity(EntityType type, Location location){
		super(type, location);
	}
	public Location getEyeLocation(){
		Location at = getLocation();
		return new Location(at.getWorld(), at.getX(), at.getY() + getHeight() * 0.85, at.getZ());
	}
	public boolean hasLineOfSight(LivingEntity other){
		if(other.getWorld() != getWorld()) return false;
		Location from = getEyeLocation();
		Location to = other.getEyeLocation();
		double distance = from.distance(to);
		for(double step = 0; step < distance; step += 0.1){
			double part = step / distance;
			Location at = new Location(getWorld(), from.getX() + (to.getX() - from.getX()) * part, from.getY() + (to.getY() - from.getY()) * part, from.getZ() + (to.getZ() - from.getZ()) * part);
			if(at.getBlock().getType().isSolid()) return false;
		}
		return true;
	}
	public double getHealth(){
		return health;
	}
	/**
	 * There is no range check, whereas Bukkit throws for health below 0 or above the maximum.
	 */
	public void setHealth(double health){
		this.health = health;
	}
	public AttributeInstance getAttribute(Attribute attribute){
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}
	public EntityEquipment getEquipment(){
		return equipment;
	}
	/**
	 * Replaces any effect of the same type outright, whereas the game keeps the stronger or longer
	 * one.
	 */
	public void addPotionEffect(PotionEffect effect){
		effects.put(effect.getType(), effect);
	}
	public PotionEffect getPotionEffect(PotionEffectType type){
		return effects.get(type);
	}
}
