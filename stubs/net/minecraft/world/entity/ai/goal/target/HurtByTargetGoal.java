// Stand-in for Minecraft's HurtByTargetGoal: targets the mob's last attacker.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;

/**
 * Unlike Minecraft's, it cannot alert nearby mobs or ignore attacker types.
 */
public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    public HurtByTargetGoal(Mob mob) {
        super(mob);
    }

    @Override
    public boolean canUse() {
        this.targetMob = this.mob.getLastHurtByMob();
        return this.targetMob != null && this.mob.getLastHurtByMobTimestamp() != this.timestamp && this.mob.canAttack(this.targetMob);
    }

    @Override
    public void start() {
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
        super.start();
    }
}
