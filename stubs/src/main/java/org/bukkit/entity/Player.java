// Stand-in for org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;

public class Player extends LivingEntity {
	private final String name;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying = false;

	public Player(String name, Location location){
		super(EntityType.PLAYER, location);
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public GameMode getGameMode(){
		return gameMode;
	}
	public void setGameMode(GameMode gameMode){
		this.gameMode = gameMode;
	}
	public boolean isFlying(){
		return flying;
	}
	/**
	 * Bukkit throws IllegalArgumentException when flight is not allowed, while this sets the flag
	 * without checks.
	 */
	public void setFlying(boolean flying){
		this.flying = flying;
	}
}
