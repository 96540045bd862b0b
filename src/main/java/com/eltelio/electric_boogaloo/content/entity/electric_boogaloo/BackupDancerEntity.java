/*
 * A zombie-based mob that can be tied by UUID to an ElectricBoogalooEntity owner, adopts that
 * owner's target, walks back to it when far away and now and then stops nearby to dance. The
 * server tick counts down the spawn, attack-animation, dance-cooldown and summoned-lifetime
 * timers, then branches on whether the owner is loaded and alive, and on whether a dance is
 * running. The chosen animation code and the dancing flag live in synced entity data, so the
 * client's GeckoLib controller and note particles follow the server. Summoned dancers expire when
 * their lifetime hits zero, give no experience or loot, and heal their owner on death. Every
 * counter is written to NBT and read back, and the dancing flag is rebuilt from the remaining
 * dance ticks.
 */
package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BackupDancerEntity extends Zombie implements GeoEntity {
	/**
	 * DANCING lets the client draw note particles without the server's timers; ANIMATION_STATE
	 * carries one of the ANIM_ codes below.
	 */
	private static final EntityDataAccessor<Boolean> DANCING = SynchedEntityData.defineId(BackupDancerEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Integer> ANIMATION_STATE = SynchedEntityData.defineId(BackupDancerEntity.class, EntityDataSerializers.INT);
	private static final String OWNER_UUID_KEY = "OwnerUUID";
	private static final String SUMMONED_KEY = "Summoned";
	private static final String LIFETIME_KEY = "LifetimeTicks";
	private static final String DANCE_COOLDOWN_KEY = "DanceCooldown";
	private static final String DANCE_TICKS_KEY = "DanceTicks";
	private static final String SPAWN_ANIM_TICKS_KEY = "SpawnAnimationTicks";
	private static final String ACTION_ANIM_TICKS_KEY = "ActionAnimationTicks";
	/**
	 * Codes stored in ANIMATION_STATE; any value the controller does not match plays the idle
	 * clip.
	 */
	private static final int ANIM_IDLE = 0;
	private static final int ANIM_WALK = 1;
	private static final int ANIM_ATTACK = 2;
	private static final int ANIM_SPAWN = 3;
	private static final int ANIM_DEATH = 4;
	private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
	private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("attack");
	private static final RawAnimation SPAWN_ANIM = RawAnimation.begin().thenPlay("spawn");
	private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("death");

	@Nullable
	private UUID ownerUuid;
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	private boolean summoned;
	private int lifetimeTicks;
	/**
	 * A new dancer rolls a cooldown here, so it must wait that long before canStartDance can pass.
	 */
	private int danceCooldown = nextDanceCooldown();
	private int danceTicks;
	private int spawnAnimationTicks;
	private int actionAnimationTicks;

	public BackupDancerEntity(EntityType<? extends Zombie> entityType, Level level) {
		super(entityType, level);
		this.xpReward = ElectricBoogalooSettings.BACKUP_DANCER.xpReward;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Zombie.createAttributes()
				.add(Attributes.MAX_HEALTH, ElectricBoogalooSettings.BACKUP_DANCER.maxHealth)
				.add(Attributes.MOVEMENT_SPEED, ElectricBoogalooSettings.BACKUP_DANCER.movementSpeed)
				.add(Attributes.ATTACK_DAMAGE, ElectricBoogalooSettings.BACKUP_DANCER.attackDamage)
				.add(Attributes.ARMOR, ElectricBoogalooSettings.BACKUP_DANCER.armor)
				.add(Attributes.FOLLOW_RANGE, ElectricBoogalooSettings.BACKUP_DANCER.followRange);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DANCING, false);
		builder.define(ANIMATION_STATE, ANIM_IDLE);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The controller reads the synced code on every frame and switches clips with a transition
		// length of 0.
		controllers.add(new AnimationController<>(this, "main_controller", 0, this::mainAnimController));
	}

	private PlayState mainAnimController(AnimationState<BackupDancerEntity> state) {
		return switch (getAnimationState()) {
			case ANIM_WALK -> state.setAndContinue(WALK_ANIM);
			case ANIM_ATTACK -> state.setAndContinue(ATTACK_ANIM);
			case ANIM_SPAWN -> state.setAndContinue(SPAWN_ANIM);
			case ANIM_DEATH -> state.setAndContinue(DEATH_ANIM);
			default -> state.setAndContinue(IDLE_ANIM);
		};
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	public void tick() {
		super.tick();

		// Clients return before any counter changes, so the timers only advance on the server. The
		// client keeps the synced animation state, since it never has the server's timers.
		if (this.level().isClientSide) {
			tickClientDanceParticles();
			return;
		}
		if (this.spawnAnimationTicks > 0) {
			this.spawnAnimationTicks--;
		}
		if (this.actionAnimationTicks > 0) {
			this.actionAnimationTicks--;
		}
		if (this.danceCooldown > 0) {
			this.danceCooldown--;
		}
		// Only summoned dancers expire. A lifetime of 1 drops to 0 and the dancer is discarded in
		// that same tick.
		if (this.summoned) {
			if (this.lifetimeTicks > 0) {
				this.lifetimeTicks--;
			}
			if (this.lifetimeTicks == 0) {
				this.discard();
				return;
			}
		}
		ElectricBoogalooEntity owner = this.getOwner();
		// With no loaded, living owner, only the inherited zombie AI drives the dancer, and a dance
		// in progress ends.
		if (owner == null || !owner.isAlive()) {
			this.danceTicks = 0;
			this.setDancing(false);
			updateAnimationState();
			return;
		}
		// During a dance, targeting and following are skipped, and updateAnimationState is not
		// called until the dance ends.
		if (this.isDancing()) {
			tickDance(owner);
			return;
		}
		// The owner's target is copied only when this dancer has none, so a dancer keeps a target
		// it already chose.
		if (this.getTarget() == null && owner.getTarget() != null && owner.getTarget().isAlive()) {
			this.setTarget(owner.getTarget());
		}
		// The dance check ignores targets, so a dancer that has just taken the owner's target can
		// still start dancing.
		if (canStartDance(owner)) {
			startDance();
			return;
		}
		// Squared distances avoid a square root; with a start range of 8 the dancer heads back
		// once it is more than 64 squared blocks away and has no target.
		if (this.getTarget() == null && this.distanceToSqr(owner) > (ElectricBoogalooSettings.BACKUP_DANCER.followOwnerStartRange * ElectricBoogalooSettings.BACKUP_DANCER.followOwnerStartRange)) {
			this.getNavigation().moveTo(owner, ElectricBoogalooSettings.BACKUP_DANCER.followOwnerSpeed);
		}
		updateAnimationState();
	}

	/**
	 * Call right after spawning: it binds the owner, starts the lifetime and the spawn animation,
	 * zeroes the experience reward, and marks the dancer persistent so it does not despawn on its
	 * own.
	 */
	public void setSummonedBy(ElectricBoogalooEntity owner) {
		this.ownerUuid = owner.getUUID();
		this.summoned = true;
		this.lifetimeTicks = ElectricBoogalooSettings.BACKUP_DANCER.summonedLifetimeTicks;
		this.xpReward = 0;
		this.setPersistenceRequired();
		this.spawnAnimationTicks = ElectricBoogalooSettings.BACKUP_DANCER.spawnAnimationTicks;
		this.setAnimationState(ANIM_SPAWN);
	}

	@Nullable
	public ElectricBoogalooEntity getOwner() {
		// The owner is looked up by UUID on every call, so this is null on the client, while the
		// owner is unloaded, or if the UUID names some other kind of entity.
		if (this.level() instanceof ServerLevel serverLevel && this.ownerUuid != null) {
			Entity entity = serverLevel.getEntity(this.ownerUuid);
			return entity instanceof ElectricBoogalooEntity boss ? boss : null;
		}
		return null;
	}

	@Override
	public void die(DamageSource source) {
		// On the server the death code is set and the spawn and attack timers are cleared before
		// the inherited death handling runs.
		if (!this.level().isClientSide) {
			this.setAnimationState(ANIM_DEATH);
			this.spawnAnimationTicks = 0;
			this.actionAnimationTicks = 0;
		}
		super.die(source);
		// A fallen dancer restores some of its owner's health.
		ElectricBoogalooEntity owner = this.getOwner();
		// Since getOwner is null on the client, only the server heals the owner.
		if (owner != null) {
			owner.heal(ElectricBoogalooSettings.BACKUP_DANCER.ownerHealOnDeath);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (this.ownerUuid != null) {
			tag.putUUID(OWNER_UUID_KEY, this.ownerUuid);
		}
		// Every counter is saved, so a reloaded dancer resumes its lifetime, cooldown, dance and
		// animations where they stopped.
		tag.putBoolean(SUMMONED_KEY, this.summoned);
		tag.putInt(LIFETIME_KEY, this.lifetimeTicks);
		tag.putInt(DANCE_COOLDOWN_KEY, this.danceCooldown);
		tag.putInt(DANCE_TICKS_KEY, this.danceTicks);
		tag.putInt(SPAWN_ANIM_TICKS_KEY, this.spawnAnimationTicks);
		tag.putInt(ACTION_ANIM_TICKS_KEY, this.actionAnimationTicks);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Without a stored UUID the dancer has no owner and runs on the inherited zombie AI alone.
		this.ownerUuid = tag.hasUUID(OWNER_UUID_KEY) ? tag.getUUID(OWNER_UUID_KEY) : null;
		this.summoned = tag.getBoolean(SUMMONED_KEY);
		// The constructor set the config reward, but a summoned dancer gives no experience.
		if (this.summoned) {
			this.xpReward = 0;
		}
		// A missing lifetime reads as 0, so a summoned dancer loaded without one is discarded on
		// its first tick.
		this.lifetimeTicks = tag.contains(LIFETIME_KEY) ? tag.getInt(LIFETIME_KEY) : 0;
		// A missing cooldown is rolled again rather than set to 0, so a loaded dancer cannot dance
		// at once.
		this.danceCooldown = tag.contains(DANCE_COOLDOWN_KEY) ? tag.getInt(DANCE_COOLDOWN_KEY) : nextDanceCooldown();
		this.danceTicks = tag.contains(DANCE_TICKS_KEY) ? tag.getInt(DANCE_TICKS_KEY) : 0;
		// Negative stored timers are clamped to 0.
		this.spawnAnimationTicks = tag.contains(SPAWN_ANIM_TICKS_KEY) ? Math.max(0, tag.getInt(SPAWN_ANIM_TICKS_KEY)) : 0;
		this.actionAnimationTicks = tag.contains(ACTION_ANIM_TICKS_KEY) ? Math.max(0, tag.getInt(ACTION_ANIM_TICKS_KEY)) : 0;
		// Dancing is derived from the saved dance ticks, since the synced flag itself is not
		// written to NBT.
		this.setDancing(this.danceTicks > 0);
		this.updateAnimationState();
	}

	@Override
	protected boolean shouldDropLoot() {
		return !this.summoned && super.shouldDropLoot();
	}

	@Override
	protected boolean isSunSensitive() {
		return false;
	}

	@Override
	public boolean canAttackType(EntityType<?> type) {
		// Dancers never treat their own entity type as a valid target, so they do not fight each
		// other.
		return type != this.getType() && super.canAttackType(type);
	}

	@Override
	public boolean doHurtTarget(Entity target) {
		boolean hurt = super.doHurtTarget(target);
		// The attack clip is set only on the server, only after a hit lands, and never on a dying
		// dancer.
		if (hurt && !this.level().isClientSide && !this.isDeadOrDying()) {
			this.actionAnimationTicks = ElectricBoogalooSettings.BACKUP_DANCER.attackAnimationTicks;
			this.setAnimationState(ANIM_ATTACK);
		}
		return hurt;
	}

	// Keeps the body in the world until the death animation has played out.
	@Override
	protected void tickDeath() {
		// This replaces the inherited death tick: the length comes from the config and the death
		// code is set on the first tick.
		this.deathTime++;
		if (this.deathTime == 1) {
			this.setAnimationState(ANIM_DEATH);
		}
		// For example, with deathAnimationTicks of 40 the body stays for 2 seconds before it is
		// removed. Its experience has already dropped in die().
		if (this.deathTime >= ElectricBoogalooSettings.BACKUP_DANCER.deathAnimationTicks) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public boolean isDancing() {
		return this.entityData.get(DANCING);
	}

	private void setDancing(boolean dancing) {
		this.entityData.set(DANCING, dancing);
	}

	private boolean canStartDance(ElectricBoogalooEntity owner) {
		// All four checks must pass, and the last one is a roll made every tick; with a chance of
		// 0.01, an eligible dancer starts about once per 100 ticks on average.
		return this.danceCooldown <= 0
				&& this.onGround()
				&& this.distanceToSqr(owner) <= (ElectricBoogalooSettings.BACKUP_DANCER.danceStartRange * ElectricBoogalooSettings.BACKUP_DANCER.danceStartRange)
				&& this.random.nextDouble() < ElectricBoogalooSettings.BACKUP_DANCER.danceChancePerTick;
	}

	private void startDance() {
		// The +1 makes the random part inclusive and keeps nextInt's bound positive when the
		// config value is 0; with a base of 60 and a random part of 40, a dance lasts 60 to 100
		// ticks.
		this.danceTicks = ElectricBoogalooSettings.BACKUP_DANCER.danceDurationBaseTicks + this.random.nextInt(ElectricBoogalooSettings.BACKUP_DANCER.danceDurationRandomTicks + 1);
		// The next cooldown starts now, so part of it runs down during the dance.
		this.danceCooldown = nextDanceCooldown();
		this.setDancing(true);
		this.getNavigation().stop();
		this.updateAnimationState();
	}

	private void tickDance(ElectricBoogalooEntity owner) {
		// Navigation is stopped on every tick, so the inherited AI cannot walk the dancer away
		// mid-dance.
		this.getNavigation().stop();
		this.getLookControl().setLookAt(owner, 30.0F, 30.0F);
		// Jumps fall on multiples of the interval in tickCount; with 10, a dancer on the ground
		// jumps on ticks 10, 20 and so on.
		if (this.onGround() && this.tickCount % ElectricBoogalooSettings.BACKUP_DANCER.danceJumpIntervalTicks == 0) {
			this.jumpFromGround();
		}
		this.danceTicks--;
		if (this.danceTicks <= 0) {
			this.danceTicks = 0;
			this.setDancing(false);
		}
	}

	private void tickClientDanceParticles() {
		// Particles only appear while the synced flag is set, and only on every fourth tick.
		if (!this.isDancing() || this.tickCount % 4 != 0) {
			return;
		}
		this.level().addParticle(
				ParticleTypes.NOTE,
				this.getX() + (this.random.nextDouble() - 0.5D) * this.getBbWidth(),
				this.getY() + 1.4D,
				this.getZ() + (this.random.nextDouble() - 0.5D) * this.getBbWidth(),
				this.random.nextDouble(),
				0.0D,
				0.0D
		);
	}

	// Cooldown in ticks, built from a base plus a random number of seconds.
	private int nextDanceCooldown() {
		// nextInt's bound is exclusive, so with a base of 5 and a random part of 5 the cooldown is
		// 20 × (5 + 0..4), which is 100 to 180 ticks; the random part must be positive.
		return 20 * (ElectricBoogalooSettings.BACKUP_DANCER.danceCooldownBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BACKUP_DANCER.danceCooldownRandomSeconds));
	}

	private int getAnimationState() {
		return this.entityData.get(ANIMATION_STATE);
	}

	private void setAnimationState(int animationState) {
		this.entityData.set(ANIMATION_STATE, animationState);
	}

	private void updateAnimationState() {
		// Priority runs death, spawn, attack, dance and then movement, so a timer-driven clip
		// holds until its timer runs out.
		if (this.isDeadOrDying()) {
			this.setAnimationState(ANIM_DEATH);
			return;
		}
		if (this.spawnAnimationTicks > 0) {
			this.setAnimationState(ANIM_SPAWN);
			return;
		}
		if (this.actionAnimationTicks > 0) {
			this.setAnimationState(ANIM_ATTACK);
			return;
		}
		if (this.isDancing()) {
			// Dancing has no clip of its own and shows the idle loop.
			this.setAnimationState(ANIM_IDLE);
			return;
		}
		// 0.0001 is a squared horizontal speed, so anything above 0.01 blocks per tick counts as
		// walking.
		if (this.walkAnimation.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.0001D) {
			this.setAnimationState(ANIM_WALK);
		} else {
			this.setAnimationState(ANIM_IDLE);
		}
	}
}
