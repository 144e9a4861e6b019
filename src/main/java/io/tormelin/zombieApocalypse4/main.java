/*
 * Makes zombies and husks tougher and more aggressive. On enable it loads options.yml, copying the
 * bundled default when absent, and builds SOFT_BLOCKS, the materials zombies may break. It then
 * starts a once-per-second task over the first world's zombies and husks. The task picks targets,
 * digs and bridges toward them and spawns reinforcements. Block edits go through setBlock into
 * queuedBlocks, and the same task applies them in batches at the end of each run. Blocks that
 * zombies place are listed in ghostBlocks and turned back to air in daytime. Event handlers buff
 * newly spawned zombies, rescale damage by time of day and light, and add status effects to zombie
 * bites.
 */
package io.tormelin.zombieApocalypse4;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/** Main class
 */
public final class main extends JavaPlugin implements Listener
{
	/**
	 * The fixed seed gives the same sequence of random values on every start, for the same order
	 * of calls.
	 */
	final static Random rand = new Random(915289586);
	
	/**
	 * Block coordinates plus a world name. equals and hashCode compare by value, so two instances
	 * for one block share one key in queuedBlocks and match each other in ghostBlocks.contains.
	 */
	class SimpleLocation{
		int x;
		int y;
		int z;
		String world_name;
		@Override
		public boolean equals(Object o){
			if(this == o) return true;
			else if (o instanceof SimpleLocation other){
				return this.x == other.x && this.y == other.y && this.z == other.z && this.world_name.equals(other.world_name);
			}
			else return false;
		}
		@Override
		public int hashCode(){
			return Objects.hash(this.x, this.y, this.z, this.world_name);
		}
		/**
		 * getBlockX and the others floor the coordinates, so x = -0.5 becomes block -1.
		 */
		public SimpleLocation(Location loc){
			this.x = loc.getBlockX();
			this.y = loc.getBlockY();
			this.z = loc.getBlockZ();
			this.world_name = loc.getWorld().getName();
		}
		/**
		 * Squared distance with no square root: (0,0,0) to (1,1,0) gives 2.
		 */
		public int squaredDistance(SimpleLocation other){
			int dx = other.x - this.x;
			int dy = other.y - this.y;
			int dz = other.z - this.z;
			return dx*dx+dy*dy+dz*dz;
		}
		/**
		 * Looks the world up by name on each call; physics is passed on to Block.setType
		 * unchanged.
		 */
		public void setType(Material m, boolean physics){
			toBukkitLocation().getBlock().setType(m, physics);
		}
		public Location toBukkitLocation(){
			return new Location(Bukkit.getWorld(this.world_name),this.x,this.y,this.z);
		}
	}
	
	/**
	 * Pending block writes keyed by block. A later put for the same block replaces the earlier
	 * material. HashMap order decides which entries a batch applies first.
	 */
	final Map<SimpleLocation, Material> queuedBlocks = new HashMap<>();
	
	/**
	 * Each zombie's block position from the previous run, keyed by UUID; the task compares against
	 * it to tell whether the zombie is stuck.
	 */
	final Map<UUID, SimpleLocation> lastLocs = new HashMap<>();
	/**
	 * Blocks placed by zombies, plus cobwebs, in insertion order, so daytime cleanup removes the
	 * oldest first. Callers check contains before adding to keep duplicates out.
	 */
	final List<SimpleLocation> ghostBlocks = new ArrayList<>();
	
	YamlConfiguration options;
	
	/**
	 * Materials zombies may dig out or replace, tested through isSoft.
	 */
	final LinkedHashSet<Material> SOFT_BLOCKS = new LinkedHashSet<>();

	public void onEnable(){
		// Plugin startup logic
		try{
			// Resolved against the server's working directory; mkdir creates only this last folder
			// level.
			File folder = new File("./plugins/ZombieApocalypse4");
			if(!folder.exists()) folder.mkdir();
			File rawOptions =  new File(folder.getPath(), "options.yml");
			// The bundled default is copied only when the file is missing, so an edited file is
			// never overwritten.
			if(!rawOptions.exists()) try(InputStream in = this.getResource("options.yml")){ Files.copy(in,rawOptions.toPath()); }

			// If load fails, the exception is printed and startup goes on with an empty
			// configuration, where every getBoolean reads false.
			options = new YamlConfiguration();
			options.load(rawOptions);
		}
		catch(Exception e){e.printStackTrace();}

		// Blocks with hardness from 0 to 4 inclusive; negative hardness marks unbreakable blocks,
		// which are left out.
		SOFT_BLOCKS.addAll(Arrays.stream(Material.values()).filter(material ->
			material.isBlock() && material.getHardness() <= 4.0F && material.getHardness() >= 0.0F
		).toList());
		// With the restriction off, the hardness range widens to 0 to 55.
		if(!options.getBoolean("soft_block_interact_restrict"))
			SOFT_BLOCKS.addAll(Arrays.stream(Material.values()).filter(material ->
				material.isBlock() && material.getHardness() >= 0.0F && material.getHardness() <= 55.0F
			).toList());

		// An exception anywhere in this loop silently skips the remaining entries, and the
		// removals already made stay in effect.
		try{
			// Entries run in list order. "@part" removes every material whose name contains part,
			// in any case. A plain name removes that material.
			for(String material_name : options.getStringList("TOUGH_BLOCKS")){
				material_name = material_name.trim();
				if(material_name.startsWith("@")){
					String component = material_name.substring(1);
					for(Material m : Material.values()){
						if(m.name().toLowerCase().contains(component.toLowerCase())) SOFT_BLOCKS.remove(m);
					}
				}
				else{
					Material material = Material.matchMaterial(material_name);
					// Names that do not resolve are logged and skipped.
					if(material == null){
						this.getLogger().info("[TOUGH BLOCKS option]: cannot resolve " + material_name);
						continue;
					}
					SOFT_BLOCKS.remove(material);
				}
			}
		}
		catch(Exception ignored){}

		// Only the first loaded world is scanned by the task.
		World world = this.getServer().getWorlds().getFirst();
		BukkitRunnable task = new BukkitRunnable(){
			// zombieCount is reset to the live count at the start of each run and rises by one per
			// successful spawn. itemCount throttles item drops: it is capped at 1200 and drops by
			// one per run.
			static int zombieCount = 0;
			static int itemCount = 0;
			public void run(){
				// Other Zombie subtypes, such as drowned, are filtered out.
				List<Zombie> zombies = world.getEntitiesByClass(Zombie.class).stream().filter(zombie -> zombie.getType() == EntityType.ZOMBIE || zombie.getType() == EntityType.HUSK).toList();
				zombieCount = zombies.size();
				for(Zombie zombie : zombies){
					// In daytime with night_restrict on, and likewise for airborne zombies below,
					// only the position is recorded.
					if(world.isDayTime() && options.getBoolean("night_restrict")){
						lastLocs.put(zombie.getUniqueId(), new SimpleLocation(zombie.getLocation()));
						continue;
					}
					if(!zombie.isOnGround()){
						lastLocs.put(zombie.getUniqueId(), new SimpleLocation(zombie.getLocation()));
						continue;
					}
					// A zombie without a target takes the nearest survival-mode player in its
					// world. With no such player it gets null and tries again next run.
					if(zombie.getTarget() == null){
						if(options.getBoolean("player_sense")){
							double prevDist = Double.MAX_VALUE;
							Player target = null;
							for(Player player : getServer().getOnlinePlayers()){
								if(player.getGameMode() != GameMode.SURVIVAL) continue;
								if(!player.getWorld().getName().equals(zombie.getWorld().getName())) continue;
								double distance = player.getLocation().distance(zombie.getLocation());
								if(distance < prevDist){
									prevDist = distance;
									target = player;
								}
							}
							zombie.setTarget(target);
						}
						lastLocs.put(zombie.getUniqueId(), new SimpleLocation(zombie.getLocation()));
						continue;
					}
					// lastLocs is not updated here, so the older position stays for the next
					// comparison.
					if(!zombie.getWorld().getName().equals(zombie.getTarget().getWorld().getName())){
						zombie.setTarget(null);
						continue;
					}
					SimpleLocation zsLoc = new SimpleLocation(zombie.getLocation());
					// On first sight the current position is stored, so delta is 0 and the zombie
					// counts as stuck.
					lastLocs.putIfAbsent(zombie.getUniqueId(), zsLoc);
					int delta = zsLoc.squaredDistance(lastLocs.get(zombie.getUniqueId()));
					// delta < 2 allows a move of at most one block along one axis; moving one
					// block in both x and z gives 2, which is not stuck. Digging also stops once
					// the count passes 1.5 times the world's monster spawn limit.
					if(delta < 2 && zombieCount < world.getSpawnLimit(SpawnCategory.MONSTER) * 1.5 && options.getBoolean("world_interact")){
						//world interaction & attack
						int zY = zombie.getLocation().getBlockY();
						int tY = zombie.getTarget().getLocation().getBlockY();
						ItemStack itemInHand = zombie.getEquipment().getItemInMainHand();
						Block block = zombie.getLocation().getBlock();
						// Target below: remove the floor block when it and the block under it are
						// both soft. A held block goes two below, and block moves down one so the
						// steps below work one level lower.
						if(zY > tY){
							Block surface = block.getRelative(0, -1, 0);
							Block lowerLayer = block.getRelative(0, -2, 0);
							if(isSoft(surface) && isSoft(lowerLayer)){
								setBlock(surface.getLocation(),Material.AIR);
								if(itemInHand.getType().isBlock()) setBlock(lowerLayer.getLocation(),itemInHand.getType());
								block = block.getRelative(0, -1, 0);
							}
						}
						// Target above: pillar up by placing the held solid block at the feet,
						// pushing the zombie up, and working one block higher.
						if(zY < tY){
							Block upper = block.getRelative(0, 2, 0);
							if(isSoft(upper) && itemInHand.getType().isBlock() && itemInHand.getType().isSolid()){
								setBlock(block.getLocation(),itemInHand.getType());
								if(!ghostBlocks.contains(zsLoc)) ghostBlocks.add(zsLoc);
								zombie.setVelocity(new Vector(0, 0.5, 0));
								block = block.getRelative(0, 1, 0);
							}
						}
						// The z step and then the x step each clear soft blocks ahead for the
						// zombie's height; a height of 1.95 gives i = 0 and 1, which is two
						// blocks. block then moves into the cleared cell, so z and x steps add up
						// to a diagonal.
						int zZ = zombie.getLocation().getBlockZ();
						int tZ = zombie.getTarget().getLocation().getBlockZ();
						if(zZ > tZ){
							for(int i = 0; i<zombie.getHeight(); i++){
								Block adjacent = block.getRelative(0, i, -1);
								if(isSoft(adjacent)) setBlock(adjacent.getLocation(),Material.AIR);
							}
							block = block.getRelative(0, 0, -1);
							// Bridge over a passable gap by placing the held solid item under the
							// new cell.
							if(block.getRelative(0,-1,0).isPassable() && itemInHand.getType().isSolid()){
								setBlock(block.getRelative(0, -1, 0).getLocation(), itemInHand.getType());
								if(!ghostBlocks.contains(new SimpleLocation(block.getRelative(0,-1,0).getLocation()))) ghostBlocks.add(new SimpleLocation(block.getRelative(0,-1,0).getLocation()) );
							}
						}
						if(zZ < tZ){
							for(int i = 0; i<zombie.getHeight(); i++){
								Block adjacent = block.getRelative(0, i, 1);
								if(isSoft(adjacent)) setBlock(adjacent.getLocation(),Material.AIR);
							}
							block = block.getRelative(0,0,1);
							if(block.getRelative(0,-1,0).isPassable() && itemInHand.getType().isSolid()){
								setBlock(block.getRelative(0, -1, 0).getLocation(), itemInHand.getType());
								if(!ghostBlocks.contains(new SimpleLocation(block.getRelative(0,-1,0).getLocation())))ghostBlocks.add(new SimpleLocation(block.getRelative(0,-1,0).getLocation()) );
							}
						}
						int zX = zombie.getLocation().getBlockX();
						int tX = zombie.getTarget().getLocation().getBlockX();
						if(zX > tX){
							for(int i = 0; i<zombie.getHeight(); i++){
								Block adjacent = block.getRelative(-1, i, 0);
								if(isSoft(adjacent)) setBlock(adjacent.getLocation(),Material.AIR);
							}
							block = block.getRelative(-1,0,0);
							if(block.getRelative(0,-1,0).isPassable() && itemInHand.getType().isSolid()){
								setBlock(block.getRelative(0, -1, 0).getLocation(), itemInHand.getType());
								if(!ghostBlocks.contains(new SimpleLocation(block.getRelative(0,-1,0).getLocation())))ghostBlocks.add(new SimpleLocation(block.getRelative(0,-1,0).getLocation()));
							}
						}
						if(zX < tX){
							for(int i = 0; i<zombie.getHeight(); i++){
								Block adjacent = block.getRelative(1, i, 0);
								if(isSoft(adjacent)) setBlock(adjacent.getLocation(),Material.AIR);
							}
							block = block.getRelative(1,0,0);
							if(block.getRelative(0,-1,0).isPassable() && itemInHand.getType().isSolid()){
								setBlock(block.getRelative(0, -1, 0).getLocation(), itemInHand.getType());
								if(!ghostBlocks.contains(new SimpleLocation(block.getRelative(0,-1,0).getLocation())))ghostBlocks.add(new SimpleLocation(block.getRelative(0,-1,0).getLocation()) );
							}
						}

					}
					else{
						// Reached when the zombie is moving or digging is blocked. A squared
						// distance under 26 means within about 5.1 blocks.
						LivingEntity target = zombie.getTarget();
						if(target.getLocation().distanceSquared(zombie.getLocation()) < 26){
							// One chance in 20 per run to put a cobweb at the target's eye level.
							if(rand.nextInt(20) == 1 && options.getBoolean("cobweb_placing")){
								queuedBlocks.put(new SimpleLocation(target.getEyeLocation()), Material.COBWEB);
								if(!ghostBlocks.contains(new SimpleLocation(target.getEyeLocation()))) ghostBlocks.add(new SimpleLocation(target.getEyeLocation()));
							}
							if(rand.nextInt(25) == 1 && options.getBoolean("pulling_magic")){
								// Sets the target's velocity to the unit vector pointing from the
								// target to the zombie.
								target.setVelocity(zombie.getLocation().toVector().subtract(target.getLocation().toVector()).normalize());
							}
							// Flight is switched off on every run while the player is close,
							// whatever the random rolls.
							if(target instanceof Player player && options.getBoolean("pulling_magic")) player.setFlying(false);
						}
					}

					// Queues every soft block in a 7x7 area, two blocks high around the feet, whose
					// block light is above 7.
					if(options.getBoolean("light_source_elimination")){
						for (int x = -3; x <= 3; x++) {
							for (int z = -3; z <= 3; z++) {
								for (int i = 0; i <2; i++) {
									Block b = zombie.getLocation().getBlock()
										.getRelative(x, i, z);
									if (b.getLightFromBlocks() > 7 && isSoft(b)) {
										setBlock(b.getLocation(), Material.AIR);
									}
								}
							}
						}
					}
					
					// Reinforcements are only attempted when the target is within 40 blocks
					// (squared 1601) and in sight.
					LivingEntity target = zombie.getTarget();
					if(zombie.hasLineOfSight(target) && zombie.getLocation().distanceSquared(target.getLocation()) < 1601){
						// The cast applies to getTime before dividing. On hard at time 13000 this
						// gives 10 + 1 + 6 = 17 attempts.
						int numberOfNewZombies = 10 + (world.getDifficulty() == Difficulty.HARD ? 1 : 0) + (int)world.getTime()/2000;
						// Each attempt counts whether or not it spawns; spawning stops at the
						// monster spawn limit.
						while(zombieCount < world.getSpawnLimit(SpawnCategory.MONSTER) && numberOfNewZombies > 0){
							// The x offset is 10 to 23 plus (18 - time/1000). At time 13000 that
							// is 15 to 28; at 23000 it is 5 to 18. The z offset is always 10 to
							// 23.
							int x = target.getLocation().getBlockX() + rand.nextInt(10, 24) + (18 - (int)target.getWorld().getTime()/1000);
							int z = target.getLocation().getBlockZ() + rand.nextInt(10, 24);
							boolean success = false;
							// Scans down from 20 above the target to 9 below, clamped to the range
							// -62 to 320, looking for the first solid block with air above for the
							// zombie's height.
							for(int y = Math.min(320,target.getLocation().getBlockY() + 20); y > Math.max(-63,target.getLocation().getBlockY() - 10); y--){
								Block b = target.getWorld().getBlockAt(x ,y ,z );
								if(b.getType().isSolid() && !b.isPassable()){
									boolean passed = true;
									for(int i = 0; i<zombie.getHeight(); i++){
										if(b.getRelative(0,i+1,0).getType() != Material.AIR){
											passed = false;
											break;
										} 
									}
									if(passed){
										// Spawned with reason NATURAL, so onCreatureSpawn buffs
										// the new zombie as well.
										b.getWorld().spawnEntity(b.getRelative(0,1,0).getLocation().toCenterLocation(), zombie.getType(), CreatureSpawnEvent.SpawnReason.NATURAL);
										success = true;
										break;
									}
									
								}
							}
							if(success) zombieCount++;
							numberOfNewZombies--;
						}
					}
					lastLocs.put(zombie.getUniqueId(), new SimpleLocation(zombie.getLocation()));
				}
				// Forgets positions of zombies no longer present.
				lastLocs.keySet().retainAll(zombies.stream().map(Entity::getUniqueId).toList());
				int i = 0;
				Iterator<Map.Entry<SimpleLocation, Material>> it = queuedBlocks.entrySet().iterator();
				// Applies at most 401 queued entries per run; the rest wait for later runs.
				while(it.hasNext() && i <= 400){
					Map.Entry<SimpleLocation, Material> entry = it.next();
					// One in ten applied entries drops the current block as an item before it is
					// overwritten, until itemCount reaches 1200.
					if(rand.nextInt(10) == 1 && itemCount < 1200){
						Location loc = entry.getKey().toBukkitLocation();
						if(loc.getBlock().getType().isItem() && options.getBoolean("drop_item_upon_block_break")){
							world.dropItemNaturally(loc, new ItemStack(loc.getBlock().getType()));
							itemCount++;
						}
					}
					// Written without physics updates.
					entry.getKey().setType(entry.getValue(), false);
					it.remove();
					i++;
				}
				if(itemCount > 0) itemCount--;
				
				// In daytime, up to 50 of the oldest ghost blocks become air each run. This writes
				// with physics and bypasses the queue.
				if(world.isDayTime()){
					for(i = 0; i<50; i++){
						if(ghostBlocks.isEmpty()) break;
						ghostBlocks.getFirst().setType(Material.AIR, true);
						ghostBlocks.removeFirst();
					}
				}
			}
		};
		// 20-tick delay and period, one run per second at 20 ticks per second.
		task.runTaskTimer(this, 20, 20);
		this.getServer().getPluginManager().registerEvents(this, this); // tells PAPER where to listen for my events. In this case, this class
	}

	public void onDisable(){
		// Plugin shutdown logic
	}

	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event){
		if(event.getEntity() instanceof Zombie zombie) {
			// Skips other types, zombies carrying "original" metadata, and spawn-egg or command
			// spawns.
			if (!(zombie.getType() == EntityType.ZOMBIE || zombie.getType() == EntityType.HUSK) ||
				zombie.hasMetadata("original") ||
				event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER_EGG ||
				event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.COMMAND)
				return;

			// Adds 4 to 9 max health, then heals to the new maximum.
			zombie.getAttribute(Attribute.MAX_HEALTH).addModifier(new AttributeModifier(new NamespacedKey(this, "buff"), 4.0 + rand.nextInt(6), AttributeModifier.Operation.ADD_NUMBER));
			zombie.setHealth(zombie.getAttribute(Attribute.MAX_HEALTH).getValue());
			// Speed rises by 0.01; with a one-in-ten chance it gains a further 0 to 0.19.
			zombie.getAttribute(Attribute.MOVEMENT_SPEED).addModifier(new AttributeModifier(new NamespacedKey(this, "buff"), 0.01 + (rand.nextInt(10) == 1 ? (double)rand.nextInt(20) / 100 : 0) , AttributeModifier.Operation.ADD_NUMBER));
			// Knockback resistance rises by 0.5 or 1.0 with equal chance.
			zombie.getAttribute(Attribute.KNOCKBACK_RESISTANCE).addModifier(new AttributeModifier(new NamespacedKey(this, "buff"), 0.5 + (rand.nextBoolean() ? 0.5 : 0) , AttributeModifier.Operation.ADD_NUMBER));
			if(rand.nextInt(10) == 1){
				zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD, 1));
			}
		}
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		Entity entity = event.getEntity();
		if((entity.getType() == EntityType.ZOMBIE || entity.getType() == EntityType.HUSK) && options.getBoolean("defense_buff")){
			// From 17000 to 22999 the damage is halved and then reduced further as the night goes
			// on. At time 20000 with damage 10: 5 - 0.5 × (3000/5999) × 10 ≈ 2.5. Near 23000 it
			// reaches 0.
			if(entity.getWorld().getTime() >= 17000 && entity.getWorld().getTime() < 23000){
				event.setDamage(Math.max(0, (event.getDamage() / 2) - (0.50F * ((entity.getWorld().getTime() - 17000)/5999F)) * event.getDamage()));
			}
			else if(entity.getWorld().getTime() >= 6000 && entity.getWorld().getTime() < 7000){
				// Fixed 0.125 damage during 6000 to 6999 and 10000 to 10500.
				event.setDamage(0.125);
			}
			else if(entity.getWorld().getTime() >= 10000 && entity.getWorld().getTime() <= 10500){
				event.setDamage(0.125);
			}
			// Fall and lava damage are always cancelled, whatever the time. Any other event keeps
			// its cancelled state.
			if(event.getCause() == EntityDamageEvent.DamageCause.FALL || event.getCause() == EntityDamageEvent.DamageCause.LAVA) event.setCancelled(true);
		}
	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event){
		Entity subject = event.getEntity(); Entity attacker = event.getDamager();
		if(subject instanceof Player player){
			if(attacker instanceof Zombie zombie && options.getBoolean("poisonous_bite")){
				if(rand.nextInt(5) == 1){
					// Poison lasts 371 to 400 ticks plus time/100; at time 18000 that adds 180.
					// Its amplifier gains 1 after time 21000 and 1 on hard.
					player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 400 - rand.nextInt(30) + (int)player.getWorld().getTime()/100, (player.getWorld().getTime() > 21000 ? 1 : 0) + (player.getWorld().getDifficulty() == Difficulty.HARD ? 1 : 0)));
				}
				if(rand.nextInt(7) == 1){
					// Hunger lasts 1 to 400 ticks.
					player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 400 - rand.nextInt(399), (player.getWorld().getDifficulty() == Difficulty.HARD ? 1 : 0) ));
				}
				if(rand.nextInt(11) == 1){
					player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 100, 1));
				}
			}
		}
		else if(subject instanceof Zombie zombie){
			// Where light is above 7, damage is scaled by light/7 and 0.5 is added; at light 14,
			// damage 4 becomes 8.5. One in 15 such hits also sets the zombie on fire for 100
			// ticks.
			if(zombie.getLocation().getBlock().getLightLevel() > 7){
				event.setDamage((event.getDamage() * zombie.getLocation().getBlock().getLightLevel()/7) + 0.5);
				if(rand.nextInt(15) == 1) zombie.setFireTicks(100);
			}
		}
	}
	
	/**
	 * Only queues the change; the task writes it later, and a second call for the same block
	 * replaces the first.
	 */
	public void setBlock(Location loc, Material m){
		queuedBlocks.put(new SimpleLocation(loc), m);
	}

	public boolean isSoft(Block b){
		return SOFT_BLOCKS.contains(b.getType());
	}
	public SimpleLocation sloc(Block b){
		return new SimpleLocation(b.getLocation());
	}
}
