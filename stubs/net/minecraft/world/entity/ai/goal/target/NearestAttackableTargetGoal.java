// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a class in follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;

    /**
     * Ignores mustSee, which makes Minecraft require line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    @Override
    public boolean canUse() {
        // Searches on each call, while Minecraft searches only at random intervals.
        double range = this.getFollowDistance();
        this.targetMob = this.mob.level().getEntitiesOfClass(this.targetType, this.mob.getBoundingBox().inflate(range, 4.0D, range),
                        candidate -> candidate != this.mob && this.mob.canAttack(candidate) && this.mob.distanceToSqr(candidate) <= range * range)
                .stream().min(Comparator.comparingDouble(this.mob::distanceToSqr)).orElse(null);
        return this.targetMob != null;
    }
}
