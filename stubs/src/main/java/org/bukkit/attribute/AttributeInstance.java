// Stand-in for org.bukkit.attribute.AttributeInstance.
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.List;

public class AttributeInstance {
	private final double base;
	private final List<AttributeModifier> modifiers = new ArrayList<>();

	public AttributeInstance(Attribute attribute){
		base = attribute.base;
	}
	/**
	 * Duplicate keys are kept and summed here, whereas Bukkit throws when a modifier with the same
	 * key is already applied.
	 */
	public void addModifier(AttributeModifier modifier){
		modifiers.add(modifier);
	}
	public double getValue(){
		double value = base;
		for(AttributeModifier modifier : modifiers) if(modifier.operation == AttributeModifier.Operation.ADD_NUMBER) value += modifier.amount;
		return value;
	}
}
