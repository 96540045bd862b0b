// Stand-in for Minecraft's TargetGoal: keeps the mob's target while it is alive and in follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected LivingEntity targetMob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    /**
     * Has no team or line-of-sight checks, which Minecraft's version adds.
     */
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && this.mob.canAttack(target) && this.mob.distanceToSqr(target) <= this.getFollowDistance() * this.getFollowDistance();
    }

    @Override
    public void start() {
        this.mob.setTarget(this.targetMob);
    }

    @Override
    public void stop() {
        this.mob.setTarget(null);
        this.targetMob = null;
    }
}
