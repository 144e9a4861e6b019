// Stand-in for org.bukkit.event.entity.CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Has no cancel flag, unlike Bukkit's event, which is Cancellable.
 */
public class CreatureSpawnEvent {
	public enum SpawnReason { NATURAL, SPAWNER_EGG, COMMAND }

	private final LivingEntity entity;
	private final SpawnReason spawnReason;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason){
		this.entity = entity;
		this.spawnReason = spawnReason;
	}
	public LivingEntity getEntity(){
		return entity;
	}
	public SpawnReason getSpawnReason(){
		return spawnReason;
	}
}
