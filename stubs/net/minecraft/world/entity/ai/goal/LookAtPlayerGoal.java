// Stand-in for Minecraft's LookAtPlayerGoal: does nothing; the stand-in draws no heads.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
