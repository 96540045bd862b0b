// Stand-in for Minecraft's MeleeAttackGoal: walks to the target and hits it when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private int attackCooldown;

    /**
     * The third argument is ignored, whereas Minecraft uses it to keep chasing an unseen target.
     */
    public MeleeAttackGoal(Mob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return this.mob.getTarget() != null && this.mob.getTarget().isAlive();
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        this.mob.getNavigation().moveTo(target, this.speed);
        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        double reach = this.mob.getBbWidth() * 2.0D;
        if (this.attackCooldown == 0 && this.mob.distanceToSqr(target) <= reach * reach + target.getBbWidth()) {
            this.attackCooldown = 20;
            // Minecraft also swings the mob's arm first.
            this.mob.doHurtTarget(target);
        }
    }
}
