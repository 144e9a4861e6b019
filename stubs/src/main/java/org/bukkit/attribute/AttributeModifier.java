// Stand-in for org.bukkit.attribute.AttributeModifier.
package org.bukkit.attribute;

import org.bukkit.NamespacedKey;

public class AttributeModifier {
	public enum Operation { ADD_NUMBER }

	final double amount;
	final Operation operation;

	/**
	 * The key is not stored, unlike Bukkit's modifier, which keeps it for getKey.
	 */
	public AttributeModifier(NamespacedKey key, double amount, Operation operation){
		this.amount = amount;
		this.operation = operation;
	}
}
