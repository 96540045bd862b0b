// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * This stub always builds a new position, even for a zero offset, where Minecraft's BlockPos
     * returns the same instance; compare positions with equals.
     */
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(this.getX + dx, this.getY + dy, this.getZ + dz);
    }

    public BlockPos above() {
        return this.offset(0, 1, 0);
    }

    public BlockPos below() {
        return this.offset(0, -1, 0);
    }
}
