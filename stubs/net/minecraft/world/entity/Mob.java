// Stand-in for Minecraft's Mob: goals and targets, straight-line navigation, melee, experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide) {
            this.registerGoals();
        }
    }

    protected void registerGoals() {
    }

    /**
     * Ticks only the two selectors and navigation; Minecraft also ticks sensing and the move, look
     * and jump controls here.
     */
    @Override
    protected void serverAiStep() {
        this.targetSelector.tick();
        this.goalSelector.tick();
        this.navigation.tick();
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public LookControl getLookControl() {
        return this.lookControl;
    }

    /**
     * Only hurts the target; Minecraft also applies knockback and enchantment effects.
     */
    public boolean doHurtTarget(Entity target) {
        return target.hurt(this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return this.persistenceRequired;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected void dropExperience(Entity attacker) {
        if (this.level() instanceof ServerLevel serverLevel && this.xpReward > 0) {
            serverLevel.dropExperience(this.xpReward);
        }
    }
}
