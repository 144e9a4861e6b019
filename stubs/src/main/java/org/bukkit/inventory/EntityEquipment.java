// Stand-in for org.bukkit.inventory.EntityEquipment.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
	/**
	 * Only the main hand is kept; Bukkit also tracks off-hand and armour slots.
	 */
	private ItemStack itemInMainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand(){
		return itemInMainHand;
	}
	public void setItemInMainHand(ItemStack item){
		itemInMainHand = item;
	}
}
