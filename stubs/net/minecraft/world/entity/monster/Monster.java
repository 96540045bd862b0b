// Stand-in for Minecraft's Monster: its base attributes and spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Lacks ARMOR_TOUGHNESS and KNOCKBACK_RESISTANCE, which Minecraft's monster attributes
     * include.
     */
    public static AttributeSupplier.Builder createMonsterAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0D).add(Attributes.MOVEMENT_SPEED, 0.7D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D).add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.ARMOR, 0.0D);
    }

    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Omits the darkness check Minecraft makes.
        return level.getDifficulty() != Difficulty.PEACEFUL && level.getBlockState(pos.below()).blocksMotion();
    }
}
