// Stand-in for Minecraft's BlockState: in the flat world a block is solid or air.
package net.minecraft.world.level.block.state;

public record BlockState(boolean blocksMotion) {
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState STONE = new BlockState(true);
}
