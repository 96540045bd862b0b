// Stand-in for Minecraft's LightningBolt: a real bolt strikes the living entities near it; any bolt goes after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return this.visualOnly;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.tickCount == 1 && !this.visualOnly && this.level() instanceof ServerLevel serverLevel) {
            for (LivingEntity entity : serverLevel.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(3.0D, 3.0D, 3.0D), Entity::isAlive)) {
                entity.thunderHit(serverLevel, this);
            }
        }
        if (this.tickCount >= 3) {
            this.discard();
        }
    }
}
