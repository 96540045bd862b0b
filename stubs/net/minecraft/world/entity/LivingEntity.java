// Stand-in for Minecraft's LivingEntity: attributes, health, hurt and death, effects, movement.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    protected boolean dead;
    public int deathTime;
    public float yBodyRot;
    public float yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = this.getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (this.isDeadOrDying()) {
            this.tickDeath();
        } else {
            this.effects.values().removeIf(effect -> !effect.tick());
        }
        this.aiStep();
    }

    public void aiStep() {
        if (!this.isDeadOrDying() && !this.level().isClientSide) {
            this.serverAiStep();
        }
        Vec3 motion = this.getDeltaMovement();
        double ground = this.level().getGroundHeight();
        double y = this.getY() + motion.y;
        this.onGround = y <= ground;
        this.setPos(this.getX() + motion.x, Math.max(y, ground), this.getZ() + motion.z);
        this.walkAnimation.setSpeed((float) Math.sqrt(motion.horizontalDistanceSqr()));
        double friction = this.onGround ? 0.546D : 0.91D;
        this.setDeltaMovement(motion.x * friction, this.onGround ? 0.0D : (motion.y - 0.08D) * 0.98D, motion.z * friction);
    }

    protected void serverAiStep() {
    }

    protected void tickDeath() {
        this.deathTime++;
        if (this.deathTime >= 20 && !this.level().isClientSide) {
            this.remove(RemovalReason.KILLED);
        }
    }

    public double getAttributeValue(Attribute attribute) {
        return this.attributes.getValue(attribute);
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (this.health > 0.0F) {
            this.setHealth(this.health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !this.isDeadOrDying();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.level().isClientSide || this.isDeadOrDying() || this.isRemoved()) {
            return false;
        }
        this.lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = this.tickCount;
        }
        this.setHealth(this.health - amount);
        if (this.isDeadOrDying()) {
            this.die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (this.dead) {
            return;
        }
        this.dead = true;
        if (this.level() instanceof ServerLevel serverLevel && this.shouldDropLoot()) {
            serverLevel.dropLoot(this);
        }
        this.dropExperience(source.getEntity());
    }

    protected void dropExperience(Entity attacker) {
    }

    protected boolean shouldDropLoot() {
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    public DamageSource getLastDamageSource() {
        return this.lastDamageSource;
    }

    /**
     * Replaces any instance of the same effect outright and always returns true; Minecraft merges
     * with the existing one and refuses effects the entity cannot take.
     */
    public boolean addEffect(MobEffectInstance effect) {
        this.effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return this.effects.values();
    }

    public boolean canAttackType(EntityType<?> type) {
        return true;
    }

    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && this.canAttackType(target.getType());
    }

    /**
     * Always true; Minecraft traces a ray through blocks.
     */
    public boolean hasLineOfSight(Entity entity) {
        return true;
    }

    public void jumpFromGround() {
        // Fixed 0.42 upward speed; Minecraft adds jump boost and a sprint push.
        this.setDeltaMovement(this.getDeltaMovement().x, 0.42D, this.getDeltaMovement().z);
        this.onGround = false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Saves only Health, whereas Minecraft also writes effects and more.
        tag.putFloat("Health", this.health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            this.health = tag.getFloat("Health");
        }
    }
}
