package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the boss at casting range from its target: it walks in when farther than the maximum,
 * backs off when nearer than the minimum, and holds still in between.
 */
public class ElectricBoogalooKeepDistanceGoal extends Goal {
    private final Mob mob;
    private final double minDistance;
    private final double maxDistance;
    private final double retreatDistance;
    private final double speed;

    public ElectricBoogalooKeepDistanceGoal(Mob mob, double minDistance, double maxDistance, double retreatDistance, double speed) {
        this.mob = mob;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.retreatDistance = retreatDistance;
        this.speed = speed;
        // Moving and looking both belong to this goal, so lower-priority goals such as the stroll
        // cannot steer the boss while it has a target.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        double distanceSqr = this.mob.distanceToSqr(target);
        if (distanceSqr > this.maxDistance * this.maxDistance) {
            this.mob.getNavigation().moveTo(target, this.speed);
        } else if (distanceSqr < this.minDistance * this.minDistance) {
            // The retreat point lies retreatDistance blocks further along the line from the target
            // through the boss.
            Vec3 away = this.mob.position().subtract(target.position()).normalize().scale(this.retreatDistance);
            Vec3 retreatPos = this.mob.position().add(away);
            this.mob.getNavigation().moveTo(retreatPos.x, retreatPos.y, retreatPos.z, this.speed);
        } else {
            this.mob.getNavigation().stop();
        }
    }
}
