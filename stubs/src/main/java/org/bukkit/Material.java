// Stand-in for org.bukkit.Material.
package org.bukkit;

public enum Material {
	AIR(0, 0, true, false, false),
	COBWEB(4, 0, true, false, true),
	IRON_SWORD(0, 0, false, false, true),
	DIRT(0.5F, 0, true, true, true),
	STONE(1.5F, 0, true, true, true),
	COBBLESTONE(2, 0, true, true, true),
	IRON_BLOCK(5, 0, true, true, true),
	OBSIDIAN(50, 0, true, true, true),
	CRYING_OBSIDIAN(50, 0, true, true, true),
	BEDROCK(-1, 0, true, true, true),
	TORCH(0, 14, true, false, true),
	WATER(100, 0, true, false, false),
	GLOWSTONE(0.3F, 15, true, true, true);

	public final int light;
	private final float hardness;
	private final boolean block;
	private final boolean solid;
	private final boolean item;

	Material(float hardness, int light, boolean block, boolean solid, boolean item){
		this.hardness = hardness;
		this.light = light;
		this.block = block;
		this.solid = solid;
		this.item = item;
	}
	public boolean isBlock(){
		return block;
	}
	public boolean isSolid(){
		return solid;
	}
	public boolean isItem(){
		return item;
	}
	public float getHardness(){
		return hardness;
	}
	/**
	 * Bukkit also strips a minecraft: prefix and turns spaces into underscores, while this only
	 * trims and ignores case.
	 */
	public static Material matchMaterial(String name){
		for(Material material : values()) if(material.name().equalsIgnoreCase(name.trim())) return material;
		return null;
	}
}
