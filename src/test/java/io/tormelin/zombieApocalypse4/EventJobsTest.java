/*
 * Fires spawn and damage events at the enabled plug-in and checks what its handlers changed.
 * Natural zombies and husks get more health, speed and knockback resistance, and other spawns keep
 * the base values. Damage to zombies depends on time and light, and zombie hits give players
 * effects unless poisonous_bite is false. Each test starts with Harness.enable: a night world at
 * 14000 with a stone floor, and main.rand seeded to 1.
 */
package io.tormelin.zombieApocalypse4;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EventJobsTest {
	/**
	 * Returns the same event, so callers read back the damage or cancel flag that the handlers
	 * left on it.
	 */
	static EntityDamageEvent fire(EntityDamageEvent event){
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}
	static double hit(Entity damager, Entity entity, double damage){
		return fire(new EntityDamageByEntityEvent(damager, entity, DamageCause.ENTITY_ATTACK, damage)).getDamage();
	}

	@Test
	void naturalZombiesAndHusksAreBuffedAndOthersKeepVanillaValues() throws Exception {
		Harness.enable(null);
		World world = Bukkit.getWorld("world");
		Location at = new Location(world, 0.5, 65, 0.5);
		boolean sword = false;
		// With the seed fixed, the forty spawns are the same on every run, and at least one of
		// them must hold an iron sword.
		for(int i = 0; i < 40; i++){
			Zombie zombie = world.spawnEntity(at, i % 2 == 0 ? EntityType.ZOMBIE : EntityType.HUSK, SpawnReason.NATURAL);
			double max = zombie.getAttribute(Attribute.MAX_HEALTH).getValue();
			// Base health is 20, so the buff must add 4 to 9, and current health must be raised to
			// the new maximum.
			assertTrue(max >= 24 && max <= 29 && zombie.getHealth() == max);
			assertTrue(zombie.getAttribute(Attribute.MOVEMENT_SPEED).getValue() > 0.23);
			assertTrue(List.of(0.5, 1.0).contains(zombie.getAttribute(Attribute.KNOCKBACK_RESISTANCE).getValue()));
			sword |= zombie.getEquipment().getItemInMainHand().getType() == IRON_SWORD;
		}
		assertTrue(sword);
		// A zombie built directly fires no spawn event. This one is marked 'original' and sent a
		// NATURAL spawn by hand, and it must keep the base values.
		Zombie original = new Zombie(EntityType.ZOMBIE, at);
		original.setMetadata("original");
		Bukkit.getServer().getPluginManager().callEvent(new CreatureSpawnEvent(original, SpawnReason.NATURAL));
		List<Zombie> vanilla = List.of(original, world.spawnEntity(at, EntityType.ZOMBIE, SpawnReason.SPAWNER_EGG),
			world.spawnEntity(at, EntityType.HUSK, SpawnReason.COMMAND), world.spawnEntity(at, EntityType.DROWNED, SpawnReason.NATURAL));
		for(Zombie zombie : vanilla){
			assertEquals(20, zombie.getAttribute(Attribute.MAX_HEALTH).getValue());
			assertEquals(0.23, zombie.getAttribute(Attribute.MOVEMENT_SPEED).getValue());
		}
	}

	@Test
	void defenseFollowsTheTimeWindowsAndCancelsOnlyFallAndLava() throws Exception {
		Harness.enable(null);
		World world = Bukkit.getWorld("world");
		Entity husk = new Zombie(EntityType.HUSK, new Location(world, 0.5, 65, 0.5));
		// Each time pairs by index with a damage value. An attack of 8 becomes 2 at 20000 and 0 at
		// 22999. It becomes 0.125 at 6500 and at 10500, and stays 8 at 10501 and at 1000.
		long[] times = {20000, 22999, 6500, 10500, 10501, 1000};
		double[] damages = {2.0, 0.0, 0.125, 0.125, 8, 8};
		for(int i = 0; i < times.length; i++){
			world.setTime(times[i]);
			assertEquals(damages[i], fire(new EntityDamageEvent(husk, DamageCause.ENTITY_ATTACK, 8)).getDamage(), 0.01);
		}
		assertTrue(fire(new EntityDamageEvent(husk, DamageCause.FALL, 8)).isCancelled());
		assertTrue(fire(new EntityDamageEvent(husk, DamageCause.LAVA, 8)).isCancelled());
		EntityDamageEvent cancelled = new EntityDamageEvent(husk, DamageCause.ENTITY_ATTACK, 8);
		cancelled.setCancelled(true);
		assertTrue(fire(cancelled).isCancelled());
		Player player = new Player("player", new Location(world, 2.5, 65, 0.5));
		assertFalse(fire(new EntityDamageEvent(player, DamageCause.FALL, 8)).isCancelled());
	}

	@Test
	void zombieBitesPoisonStarvesAndSlowPlayersOnlyWithTheOption() throws Exception {
		Harness.enable(null);
		World world = Bukkit.getWorld("world");
		world.setTime(22000);
		world.setDifficulty(Difficulty.HARD);
		Player player = new Player("player", new Location(world, 0.5, 65, 0.5));
		Zombie zombie = new Zombie(EntityType.ZOMBIE, new Location(world, 1.5, 65, 0.5));
		for(int i = 0; i < 60; i++) hit(zombie, player, 3);
		PotionEffect poison = player.getPotionEffect(PotionEffectType.POISON);
		assertTrue(poison.getDuration() >= 591 && poison.getDuration() <= 620 && poison.getAmplifier() == 2);
		assertEquals(1, player.getPotionEffect(PotionEffectType.HUNGER).getAmplifier());
		assertEquals(100, player.getPotionEffect(PotionEffectType.SLOWNESS).getDuration());

		// The new Server brings a new plugin manager and a new world, so only the second plug-in
		// hears these hits, which land on a player in the new world.
		Harness.enable("poisonous_bite: false\n");
		Player unbitten = new Player("player", new Location(Bukkit.getWorld("world"), 0.5, 65, 0.5));
		for(int i = 0; i < 60; i++) hit(zombie, unbitten, 3);
		for(PotionEffectType type : PotionEffectType.values()) assertNull(unbitten.getPotionEffect(type));
	}

	@Test
	void lightWeakensZombiesAndDarknessDoesNot() throws Exception {
		Harness.enable(null);
		World world = Bukkit.getWorld("world");
		Player player = new Player("player", new Location(world, 5.5, 65, 5.5));
		Zombie lit = new Zombie(EntityType.ZOMBIE, new Location(world, 0.5, 65, 0.5));
		Zombie roofed = new Zombie(EntityType.ZOMBIE, new Location(world, 10.5, 65, 10.5));
		// The torch sits one block from the lit zombie, giving it block light 14 - 1 = 13, which
		// is above the night sky level of 4.
		world.getBlockAt(1, 65, 0).setType(TORCH);
		world.getBlockAt(10, 67, 10).setType(STONE);
		// At light 13, a hit of 7 must become 7 × 13 / 7 + 0.5 = 13.5.
		assertEquals(7 * 13 / 7.0 + 0.5, hit(player, lit, 7), 1e-9);
		world.setTime(1000);
		// It is day now, but the stone two blocks up sets sky light to 0. The torch, 19 blocks
		// away by Manhattan distance, adds nothing, so the 7 stays 7.
		assertEquals(7, hit(player, roofed, 7));
		roofed.teleport(new Location(world, 12.5, 65, 10.5));
		// With nothing overhead, day sky light 15 gives 7 × 15 / 7 + 0.5 = 15.5.
		assertEquals(7 * 15 / 7.0 + 0.5, hit(player, roofed, 7), 1e-9);
		for(int i = 0; i < 60 && lit.getFireTicks() == 0; i++) hit(player, lit, 7);
		assertEquals(100, lit.getFireTicks());
	}
}
