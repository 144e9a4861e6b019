// Stand-in for org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type){
		this.type = type;
	}
	/**
	 * The amount is dropped, unlike Bukkit, which stores it.
	 */
	public ItemStack(Material type, int amount){
		this(type);
	}
	public Material getType(){
		return type;
	}
}
