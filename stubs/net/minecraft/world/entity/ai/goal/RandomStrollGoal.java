// Stand-in for Minecraft's RandomStrollGoal: does nothing; the stand-in's mobs do not wander.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(Mob mob, double speed) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
