// Stand-in for org.bukkit.entity.SpawnCategory.
package org.bukkit.entity;

public enum SpawnCategory {
	MONSTER
}
