// Stand-in for org.bukkit.attribute.Attribute.
package org.bukkit.attribute;

public enum Attribute {
	/**
	 * Each attribute has one base for all entity types, whereas in the game the defaults differ by
	 * type.
	 */
	MAX_HEALTH(20), MOVEMENT_SPEED(0.23), KNOCKBACK_RESISTANCE(0);

	final double base;

	Attribute(double base){
		this.base = base;
	}
}
