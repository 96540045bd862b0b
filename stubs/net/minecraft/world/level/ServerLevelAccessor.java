// Stand-in for Minecraft's ServerLevelAccessor: what a spawn rule may ask of the level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    ServerLevel getLevel();

    Difficulty getDifficulty();

    BlockState getBlockState(BlockPos pos);

    boolean isEmptyBlock(BlockPos pos);
}
