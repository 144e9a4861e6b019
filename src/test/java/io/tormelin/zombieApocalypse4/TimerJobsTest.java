/*
 * Ticks the test server so the plug-in's timed jobs run, then checks the world they leave behind.
 * The jobs cover night targeting, reshaping blocks toward a target, webbing and pulling a close
 * player, putting out nearby lights, calling husks up to the monster spawn limit, and clearing
 * tracked placed blocks by day. Every test begins in quietWorld, which also sets the world field
 * that the helpers read.
 */
package io.tormelin.zombieApocalypse4;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TimerJobsTest {
	World world;

	// Spawn limit 1 keeps reinforcements out of the jobs that are not about them.
	main quietWorld() throws Exception {
		main plugin = Harness.enable(null);
		world = Bukkit.getWorld("world");
		world.setSpawnLimit(SpawnCategory.MONSTER, 1);
		return plugin;
	}
	Zombie zombie(double x, double y, double z, Player target, Material held){
		Zombie zombie = new Zombie(EntityType.ZOMBIE, new Location(world, x, y, z));
		zombie.setTarget(target);
		zombie.getEquipment().setItemInMainHand(new ItemStack(held));
		return zombie;
	}
	Player player(double x, double y, double z){
		return new Player("player", new Location(world, x, y, z));
	}
	Material at(int x, int y, int z){
		return world.getBlockAt(x, y, z).getType();
	}
	/**
	 * Each unit is 20 ticks. Every world clock moves forward 20, and each task whose due tick has
	 * passed runs.
	 */
	static void run(int times){
		Bukkit.getServer().tick(20 * times);
	}

	@Test
	void zombiesTargetTheNearestSurvivalPlayerOfTheirWorldAndOnlyAtNight() throws Exception {
		quietWorld();
		World other = new World("other");
		Bukkit.getServer().getWorlds().add(other);
		// The creative player and the player in the other world are both nearer than the survivor,
		// who is 9 blocks off, yet the zombie must pick the survivor.
		player(2.5, 65, 0.5).setGameMode(GameMode.CREATIVE);
		Player elsewhere = new Player("elsewhere", new Location(other, 1.5, 65, 0.5));
		Player survivor = player(9.5, 65, 0.5);
		Zombie zombie = zombie(0.5, 65, 0.5, null, AIR);
		run(1);
		assertSame(survivor, zombie.getTarget());
		// A target in another world must be cleared on the next run, not swapped for the survivor.
		zombie.setTarget(elsewhere);
		run(1);
		assertNull(zombie.getTarget());
		world.setTime(1000);
		run(1);
		assertNull(zombie.getTarget());
	}

	@Test
	void stuckZombiesDigPillarClearAndBridgeTowardTheirTarget() throws Exception {
		quietWorld();
		world.setSpawnLimit(SpawnCategory.MONSTER, 2);
		world.getBlockAt(0, 65, 1).setType(DIRT);
		world.getBlockAt(1, 65, 1).setType(OBSIDIAN);
		zombie(0.5, 65, 0.5, player(2.5, 60, 2.5), COBBLESTONE);
		Zombie climber = zombie(20.5, 65, 0.5, player(20.5, 75, 0.5), COBBLESTONE);
		run(1);
		// Expected after one run: the floor under the zombie is gone, and cobblestone sits at y 63
		// below it and beside it. The dirt and the floor at (1,64,1) are gone, but the obsidian
		// stays. The climber has cobblestone at its feet and an upward velocity of 0.5.
		assertEquals(List.of(AIR, COBBLESTONE, AIR, AIR, OBSIDIAN, COBBLESTONE, COBBLESTONE, COBBLESTONE),
			List.of(at(0, 64, 0), at(0, 63, 0), at(0, 65, 1), at(1, 64, 1), at(1, 65, 1), at(0, 63, 1), at(1, 63, 1), at(20, 65, 0)));
		assertEquals(0.5, climber.getVelocity().getY());

		quietWorld();
		// This is a new world. The walker holds air and is moved one block east per run, 59 runs
		// in all.
		Zombie walker = zombie(-29.5, 65, -5.5, player(-29.5, 60, -20.5), AIR);
		for(int x = -29; x < 30; x++){
			walker.teleport(new Location(world, x + 0.5, 65, -5.5));
			run(1);
		}
		assertTrue(world.droppedItems.size() > 0 && world.droppedItems.size() < 30);
		assertTrue(world.droppedItems.stream().allMatch(item -> item.getType() == STONE));
	}

	@Test
	void closeZombiesWebPullAndGroundTheirTarget() throws Exception {
		quietWorld();
		Player player = player(3.5, 65, 0.5);
		Zombie zombie = zombie(0.5, 65, 0.5, player, AIR);
		run(1);
		player.setFlying(true);
		// Runs up to 200 times, with the zombie swapping between 3 and about 3.6 blocks from the
		// player. It stops once a cobweb fills the player's head block (3,66,0) and the player has
		// x velocity.
		for(int i = 0; i < 200 && (at(3, 66, 0) != COBWEB || player.getVelocity().getX() == 0); i++){
			zombie.teleport(new Location(world, 0.5, 65, i % 2 == 0 ? 2.5 : 0.5));
			run(1);
			assertFalse(player.isFlying());
		}
		assertEquals(COBWEB, at(3, 66, 0));
		// The pull must point west, toward the zombie, and its horizontal length must be exactly
		// 1.
		assertTrue(player.getVelocity().getX() < 0);
		assertEquals(1, Math.hypot(player.getVelocity().getX(), player.getVelocity().getZ()), 1e-9);
	}

	@Test
	void zombiesPutOutLightsAroundThem() throws Exception {
		quietWorld();
		// The lights at offsets (2,0,1) and (-3,1,-2) from the zombie's block must go. The torch
		// at (6,0,0) must stay, and so must the water, which gives no light.
		world.getBlockAt(2, 65, 1).setType(TORCH);
		world.getBlockAt(-3, 66, -2).setType(GLOWSTONE);
		world.getBlockAt(6, 65, 0).setType(TORCH);
		world.getBlockAt(3, 65, 1).setType(WATER);
		zombie(0.5, 65, 0.5, player(20.5, 65, 20.5), AIR);
		run(1);
		assertEquals(List.of(AIR, AIR, TORCH, WATER), List.of(at(2, 65, 1), at(-3, 66, -2), at(6, 65, 0), at(3, 65, 1)));
	}

	@Test
	void zombiesThatSeeTheirTargetCallBuffedReinforcementsUpToTheSpawnLimit() throws Exception {
		quietWorld();
		// The husk counts toward the limit of 5, so the first run must call four and the second
		// run none.
		world.setSpawnLimit(SpawnCategory.MONSTER, 5);
		Zombie husk = new Zombie(EntityType.HUSK, new Location(world, 0.5, 65, 0.5));
		husk.setTarget(player(3.5, 65, 0.5));
		run(1);
		assertEquals(5, world.getEntitiesByClass(Zombie.class).size());
		run(1);
		assertEquals(5, world.getEntitiesByClass(Zombie.class).size());
		for(Zombie called : world.getEntitiesByClass(Zombie.class)){
			if(called == husk) continue;
			Location at = called.getLocation();
			assertEquals(EntityType.HUSK, called.getType());
			assertTrue(called.getAttribute(Attribute.MAX_HEALTH).getValue() > 20);
			assertTrue(at.getBlockX() >= 17 && at.getBlockX() <= 30 && at.getBlockZ() >= 10 && at.getBlockZ() <= 23);
			assertEquals(STONE, at.getBlock().getRelative(0, -1, 0).getType());
		}
	}

	@Test
	void placedBlocksAreClearedByDayOldestFirstFiftyARun() throws Exception {
		main plugin = quietWorld();
		zombie(0.5, 65, 0.5, player(0.5, 75, 5.5), COBBLESTONE);
		run(1);
		assertEquals(List.of(COBBLESTONE, COBBLESTONE), List.of(at(0, 65, 0), at(0, 65, 1)));
		for(int x = 1; x <= 60; x++){
			world.getBlockAt(x, 70, 0).setType(COBBLESTONE);
			// SimpleLocation is an inner class, so each one is created through the plug-in. These
			// sixty come after the two blocks the zombie placed.
			plugin.ghostBlocks.add(plugin.new SimpleLocation(new Location(world, x, 70, 0)));
		}
		world.setTime(1000);
		run(1);
		// Fifty go in the first daytime run: the zombie's 2, then x 1 to 48, which leaves x 49.
		assertEquals(List.of(AIR, AIR, AIR, COBBLESTONE), List.of(at(0, 65, 0), at(0, 65, 1), at(48, 70, 0), at(49, 70, 0)));
		run(1);
		// The second run takes the last 12, up to x 60.
		assertEquals(AIR, at(60, 70, 0));
	}
}
