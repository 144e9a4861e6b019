/*
 * Enables the plug-in on a fresh test server and checks how it handles options.yml. With no file,
 * the bundled options.yml must be written out unchanged and read, giving world_interact true and a
 * soft-block set holding dirt, stone and cobweb but not obsidian or bedrock. With a user file, the
 * listed tough blocks and bedrock must be missing from SOFT_BLOCKS while obsidian and iron blocks
 * are in it, and the unknown nosuchblock must only be logged.
 */
package io.tormelin.zombieApocalypse4;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class EnableTest {
	@Test
	void enableWritesTheDefaultOptionsAndReadsThem() throws Exception {
		main plugin = Harness.enable(null);
		File options = new File("plugins/ZombieApocalypse4/options.yml");
		// Harness deletes the file before enabling, so the only source it can have been copied
		// from is the jar's resource.
		assertArrayEquals(main.class.getResourceAsStream("/options.yml").readAllBytes(), Files.readAllBytes(options.toPath()));
		assertTrue(plugin.options.getBoolean("world_interact"));
		assertTrue(plugin.SOFT_BLOCKS.containsAll(List.of(Material.DIRT, Material.STONE, Material.COBWEB)));
		assertFalse(plugin.SOFT_BLOCKS.contains(Material.OBSIDIAN) || plugin.SOFT_BLOCKS.contains(Material.BEDROCK));
	}

	@Test
	void toughBlocksTakeTheirBlocksOutOfTheSoftSet() throws Exception {
		List<String> logged = new ArrayList<>();
		Logger logger = Logger.getLogger(main.class.getName());
		logger.addHandler(new Handler(){
			public void publish(LogRecord record){ logged.add(record.getMessage()); }
			public void flush(){}
			public void close(){}
		});
		// The entry '@CRYING' must remove CRYING_OBSIDIAN and still leave OBSIDIAN in the set.
		main plugin = Harness.enable("soft_block_interact_restrict: false\nTOUGH_BLOCKS: [stone, '@CRYING', nosuchblock]\n");
		assertTrue(plugin.SOFT_BLOCKS.containsAll(List.of(Material.DIRT, Material.OBSIDIAN, Material.IRON_BLOCK)));
		for(Material tough : List.of(Material.STONE, Material.CRYING_OBSIDIAN, Material.BEDROCK)) assertFalse(plugin.SOFT_BLOCKS.contains(tough), tough.name());
		assertTrue(logged.stream().anyMatch(line -> line.contains("cannot resolve nosuchblock")), logged.toString());
	}
}
