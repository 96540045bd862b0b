/*
 * Implements a dancing zombie boss whose server tick chooses one action per tick, in priority
 * order: keep dancing, open with a summon, start a dance, summon more backup dancers, cast
 * lightning, or else tick its charged ground zones. Each action sets an integer animation state
 * that is synced to clients through entity data, where a GeckoLib controller maps it to an
 * animation and dance particles are spawned. Cooldowns, dance time, action-animation time, the
 * opener flag and the charged zones are saved with the entity and restored on load. A server boss
 * bar follows the boss's health and name and is shown to players who are tracking it. Tuning
 * values come from the shared settings object.
 */
package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.ElectricBoogalooObjects;
import com.eltelio.electric_boogaloo.content.damage.ElectricBoogalooDamageSources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends Zombie for its base attributes and spawning, but replaces its goals, melee attack,
 * daylight burning and death handling.
 */
public class ElectricBoogalooEntity extends Zombie implements GeoEntity {
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation DANCE_LOOP = RawAnimation.begin().thenLoop("Dance loop");
    private static final RawAnimation POINT_DANCE = RawAnimation.begin().thenPlay("Point in the air dance");
    private static final RawAnimation SPIN_DANCE = RawAnimation.begin().thenPlay("Spin around dance");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("hurt");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");

    /**
     * Holds one of the ANIM_ constants below; it is written on the server and read on the client
     * by the animation controller and by spawnDanceParticles, since the other state fields exist
     * only on the server.
     */
    private static final EntityDataAccessor<Integer> ANIMATION_STATE = SynchedEntityData.defineId(ElectricBoogalooEntity.class, EntityDataSerializers.INT);

    private static final int ANIM_IDLE = 0;
    private static final int ANIM_WALK = 1;
    private static final int ANIM_DANCE_LOOP = 2;
    private static final int ANIM_POINT_DANCE = 3;
    private static final int ANIM_SPIN_DANCE = 4;
    private static final int ANIM_HURT = 5;
    private static final int ANIM_DEATH = 6;

    private static final String LIGHTNING_COOLDOWN_KEY = "LightningCooldown";
    private static final String SUMMON_COOLDOWN_KEY = "SummonCooldown";
    private static final String DANCE_COOLDOWN_KEY = "DanceCooldown";
    private static final String DANCE_TICKS_KEY = "DanceTicks";
    private static final String ACTION_ANIM_TICKS_KEY = "ActionAnimTicks";
    private static final String OPENED_WITH_SUMMON_KEY = "OpenedWithSummon";

    /**
     * Ten ticks, half a second at 20 ticks per second, during which the hurt pose plays and the
     * boss is held still.
     */
    private static final int HURT_ANIM_TICKS = 10;

    /**
     * Capped at maxChargedZones and ordered oldest first, so eviction in addChargedGroundZone
     * removes index 0.
     */
    private final List<ChargedGroundZone> chargedZones = new ArrayList<>();
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The name captured here may be stale; setCustomName and readAdditionalSaveData refresh it.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * These initializers run after the superclass constructor, so the random source and health
     * exist; readAdditionalSaveData overwrites them when saved values are present.
     */
    private int lightningCooldown = nextLightningCooldown();
    private int summonCooldown = nextSummonCooldown();
    private int danceCooldown = nextDanceCooldown();
    private int danceTicks;
    private int actionAnimTicks;
    private boolean openedWithSummon;

    public ElectricBoogalooEntity(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
        this.xpReward = ElectricBoogalooSettings.BOSS.xpReward;
    }

    /**
     * Every condition must hold: not Peaceful, night time, a 50% roll from nextInt(2), the normal
     * monster spawn rules, and three empty blocks stacked from pos upward so the tall model fits.
     */
    public static boolean canSpawn(EntityType<ElectricBoogalooEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnReason, BlockPos pos, RandomSource random) {
        return level.getDifficulty() != Difficulty.PEACEFUL
                && level.getLevel().isNight()
                && random.nextInt(2) == 0
                && Monster.checkMonsterSpawnRules(entityType, level, spawnReason, pos, random)
                && level.isEmptyBlock(pos)
                && level.isEmptyBlock(pos.above())
                && level.isEmptyBlock(pos.above().above());
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set and overrides each listed value with the configured
        // boss value.
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, ElectricBoogalooSettings.BOSS.maxHealth)
                .add(Attributes.MOVEMENT_SPEED, ElectricBoogalooSettings.BOSS.movementSpeed)
                .add(Attributes.ATTACK_DAMAGE, ElectricBoogalooSettings.BOSS.attackDamage)
                .add(Attributes.ARMOR, ElectricBoogalooSettings.BOSS.armor)
                .add(Attributes.ARMOR_TOUGHNESS, ElectricBoogalooSettings.BOSS.armorToughness)
                .add(Attributes.KNOCKBACK_RESISTANCE, ElectricBoogalooSettings.BOSS.knockbackResistance)
                .add(Attributes.FOLLOW_RANGE, ElectricBoogalooSettings.BOSS.followRange);
    }

    @Override
    protected void registerGoals() {
        // Both selectors are emptied first so that only the goals added below run; no melee attack
        // goal is added, which matches doHurtTarget returning false.
        this.goalSelector.removeAllGoals(goal -> true);
        this.targetSelector.removeAllGoals(goal -> true);

        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new ElectricBoogalooKeepDistanceGoal(this,
                ElectricBoogalooSettings.BOSS.keepDistanceMin,
                ElectricBoogalooSettings.BOSS.keepDistanceMax,
                ElectricBoogalooSettings.BOSS.keepDistanceRetreat,
                ElectricBoogalooSettings.BOSS.keepDistanceSpeed));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, ElectricBoogalooSettings.BOSS.randomStrollSpeed));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, ElectricBoogalooSettings.BOSS.lookAtRange));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Retaliation has a lower priority number than hunting the nearest player, so an attacker
        // is chosen as target first.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANIMATION_STATE, ANIM_IDLE);
    }

    public int getAnimationState() {
        return this.entityData.get(ANIMATION_STATE);
    }

    private void setAnimationState(int state) {
        this.entityData.set(ANIMATION_STATE, state);
    }

    public boolean isDancePhaseActive() {
        return this.danceTicks > 0;
    }

    /**
     * Sets the pose and the number of ticks tick() freezes movement for; it is ignored once dying
     * so a lethal hit cannot replace the death pose with the hurt pose.
     */
    private void playActionAnimation(int animationState, int ticks) {
        if (this.isDeadOrDying()) {
            return;
        }
        this.setAnimationState(animationState);
        this.actionAnimTicks = ticks;
    }

    /**
     * Precedence is death, then dance loop, then any running action animation (left untouched),
     * then walking or idle; a dance therefore shows the loop even while a hurt timer is still
     * counting down.
     */
    private void updateBaseAnimationState() {
        if (this.isDeadOrDying()) {
            this.setAnimationState(ANIM_DEATH);
            return;
        }

        if (this.isDancePhaseActive()) {
            this.setAnimationState(ANIM_DANCE_LOOP);
            return;
        }

        if (this.actionAnimTicks > 0) {
            return;
        }

        // Compares squared horizontal speed against 1.0E-6, that is a speed above 0.001 blocks per
        // tick, so tiny drift still counts as idle.
        if (this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6) {
            this.setAnimationState(ANIM_WALK);
        } else {
            this.setAnimationState(ANIM_IDLE);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 switches animations immediately; any state value not listed,
        // including ANIM_IDLE, falls to the idle loop.
        controllers.add(new AnimationController<>(this, "main_controller", 0, state -> switch (this.getAnimationState()) {
            case ANIM_WALK -> state.setAndContinue(WALK_ANIM);
            case ANIM_DANCE_LOOP -> state.setAndContinue(DANCE_LOOP);
            case ANIM_POINT_DANCE -> state.setAndContinue(POINT_DANCE);
            case ANIM_SPIN_DANCE -> state.setAndContinue(SPIN_DANCE);
            case ANIM_HURT -> state.setAndContinue(HURT);
            case ANIM_DEATH -> state.setAndContinue(DEATH);
            default -> state.setAndContinue(IDLE_ANIM);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void tick() {
        super.tick();

        // The client only draws particles; all decisions and timers run on the server.
        if (this.level().isClientSide) {
            this.spawnDanceParticles();
            return;
        }

        // Updated before the death check so the bar reaches its final value while dying.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        if (this.isDeadOrDying()) {
            this.setAnimationState(ANIM_DEATH);
            return;
        }

        if (this.isDancePhaseActive()) {
            this.updateDanceRotation();
        }

        // Cooldowns count down before any branch is chosen, so a cooldown of 1 allows its action
        // on this same tick.
        if (this.lightningCooldown > 0) this.lightningCooldown--;
        if (this.summonCooldown > 0) this.summonCooldown--;
        if (this.danceCooldown > 0) this.danceCooldown--;

        // While an action animation runs the boss is stopped each tick, but the branches below
        // still run and may start another action.
        if (this.actionAnimTicks > 0) {
            this.actionAnimTicks--;
            this.getNavigation().stop();
            this.setDeltaMovement(Vec3.ZERO);
        }

        LivingEntity target = this.getTarget();

        if (this.isDancePhaseActive()) {
            this.tickDance(target);
            this.updateBaseAnimationState();
            return;
        }

        // Losing the target clears the opener flag, so the next engagement starts with a summon
        // again. Charged zones keep ticking while the boss is idle, so they still expire.
        if (target == null || !target.isAlive()) {
            this.openedWithSummon = false;
            this.tickChargedGroundZones();
            this.updateBaseAnimationState();
            return;
        }

        // The opener summon sets the flag even when no dancer could be placed, so the opener is
        // not retried every tick.
        if (!this.openedWithSummon) {
            this.openedWithSummon = true;
            this.summonBackupDancers();
            this.updateBaseAnimationState();
            return;
        }

        if (this.canStartDance()) {
            this.startDance();
            this.updateBaseAnimationState();
            return;
        }

        // If a summon places no dancers the cooldown is not reset, so this branch is taken again
        // on the next tick.
        if (this.summonCooldown <= 0 && this.countNearbyDancers() < ElectricBoogalooSettings.BOSS.maxNearbyDancers) {
            this.summonBackupDancers();
            this.updateBaseAnimationState();
            return;
        }

        // Lightning needs the cooldown elapsed, line of sight, and the target within the normal or
        // enraged range, compared squared to avoid a square root.
        if (this.lightningCooldown <= 0
                && this.hasLineOfSight(target)
                && this.distanceToSqr(target) <= this.lightningRangeSqr()) {
            this.castLightningAt(target);
            this.updateBaseAnimationState();
            return;
        }

        // With a target, charged zones only tick when no earlier branch returned this tick. Their
        // remaining time and damage therefore pause on every tick spent dancing, summoning or
        // casting lightning.
        this.tickChargedGroundZones();
        this.updateBaseAnimationState();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only damage the superclass accepted triggers the hurt pose, so blocked or ignored hits
        // leave the animation unchanged.
        boolean result = super.hurt(source, amount);
        if (result && !this.level().isClientSide) this.playActionAnimation(ANIM_HURT, HURT_ANIM_TICKS);
        return result;
    }

    @Override
    public void die(DamageSource damageSource) {
        // Clearing danceTicks and the action timer here ends the dance and frozen state, so
        // isDancePhaseActive is false from death on.
        if (!this.level().isClientSide) {
            this.setAnimationState(ANIM_DEATH);
            this.actionAnimTicks = 0;
            this.danceTicks = 0;
            this.setDeltaMovement(Vec3.ZERO);
            this.getNavigation().stop();
        }
        super.die(damageSource);
    }

    @Override
    protected void tickDeath() {
        this.deathTime++;

        // The entity is removed once deathTime reaches deathAnimationTicks; its experience has
        // already dropped in die(). With a value of 1 or less, this happens on the first death tick.
        if (this.deathTime == 1) {
            this.setAnimationState(ANIM_DEATH);
        }

        // super.tickDeath() is not called, so the entity stays until the configured
        // death animation length has passed.
        if (this.deathTime >= ElectricBoogalooSettings.BOSS.deathAnimationTicks) {
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // No melee damage; the boss hurts through lightning, charged ground and thunderclaps.
        return false;
    }

    @Override
    protected boolean isSunSensitive() {
        // The boss does not burn in daylight.
        return false;
    }

    @Override
    public void thunderHit(ServerLevel level, LightningBolt lightningBolt) {
        super.thunderHit(level, lightningBolt);
        this.heal(ElectricBoogalooSettings.BOSS.thunderHitHeal);
        this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,
                ElectricBoogalooSettings.BOSS.thunderHitSpeedTicks,
                ElectricBoogalooSettings.BOSS.thunderHitSpeedAmplifier));
        this.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,
                ElectricBoogalooSettings.BOSS.thunderHitStrengthTicks,
                ElectricBoogalooSettings.BOSS.thunderHitStrengthAmplifier));
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // On the server, where danceTicks lives, the ambient sound changes to a bass note during a
        // dance.
        return this.isDancePhaseActive() ? SoundEvents.NOTE_BLOCK_BASS.value() : super.getAmbientSound();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Cooldowns, dance and action timers and the opener flag are all saved so a reload resumes
        // the fight where it was.
        tag.putInt(LIGHTNING_COOLDOWN_KEY, this.lightningCooldown);
        tag.putInt(SUMMON_COOLDOWN_KEY, this.summonCooldown);
        tag.putInt(DANCE_COOLDOWN_KEY, this.danceCooldown);
        tag.putInt(DANCE_TICKS_KEY, this.danceTicks);
        tag.putInt(ACTION_ANIM_TICKS_KEY, this.actionAnimTicks);
        tag.putBoolean(OPENED_WITH_SUMMON_KEY, this.openedWithSummon);

        // Each zone is stored as its center coordinates, remaining ticks and damage cooldown, the
        // same fields readAdditionalSaveData uses to rebuild it.
        ListTag list = new ListTag();
        for (ChargedGroundZone zone : this.chargedZones) {
            CompoundTag zoneTag = new CompoundTag();
            zoneTag.putDouble("X", zone.getCenter().x);
            zoneTag.putDouble("Y", zone.getCenter().y);
            zoneTag.putDouble("Z", zone.getCenter().z);
            zoneTag.putInt("Ticks", zone.getTicksRemaining());
            zoneTag.putInt("Cooldown", zone.getDamageCooldown());
            list.add(zoneTag);
        }
        tag.put("ChargedZones", list);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Missing keys, as in older saves, fall back to freshly rolled cooldowns and to zero for
        // the dance and action timers.
        this.lightningCooldown = tag.contains(LIGHTNING_COOLDOWN_KEY) ? tag.getInt(LIGHTNING_COOLDOWN_KEY) : nextLightningCooldown();
        this.summonCooldown = tag.contains(SUMMON_COOLDOWN_KEY) ? tag.getInt(SUMMON_COOLDOWN_KEY) : nextSummonCooldown();
        this.danceCooldown = tag.contains(DANCE_COOLDOWN_KEY) ? tag.getInt(DANCE_COOLDOWN_KEY) : nextDanceCooldown();
        this.danceTicks = tag.contains(DANCE_TICKS_KEY) ? tag.getInt(DANCE_TICKS_KEY) : 0;
        this.actionAnimTicks = tag.contains(ACTION_ANIM_TICKS_KEY) ? tag.getInt(ACTION_ANIM_TICKS_KEY) : 0;
        // getBoolean yields false for a missing key, so such a boss opens with a summon again.
        this.openedWithSummon = tag.getBoolean(OPENED_WITH_SUMMON_KEY);
        this.bossEvent.setName(this.getDisplayName());
        // With danceTicks already restored, this resumes the dance loop pose for a boss saved
        // mid-dance.
        this.updateBaseAnimationState();

        // Clearing first keeps a second read from duplicating zones.
        this.chargedZones.clear();
        // Entries are read as compound tags; a missing list leaves the boss with no zones.
        if (tag.contains("ChargedZones", Tag.TAG_LIST)) {
            ListTag list = tag.getList("ChargedZones", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag zoneTag = list.getCompound(i);
                ChargedGroundZone zone = new ChargedGroundZone(new Vec3(zoneTag.getDouble("X"), zoneTag.getDouble("Y"), zoneTag.getDouble("Z")), zoneTag.getInt("Ticks"));
                zone.setDamageCooldown(zoneTag.getInt("Cooldown"));
                this.chargedZones.add(zone);
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // The boss bar is shown exactly to players whose clients are tracking this entity.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(@Nullable Component component) {
        super.setCustomName(component);
        this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return super.removeWhenFarAway(distanceToClosestPlayer);
    }

    /**
     * Called once per server tick while danceTicks is positive; the dance ends on the tick
     * danceTicks reaches zero, so a duration of 100 ends on the 100th call.
     */
    private void tickDance(@Nullable LivingEntity target) {
        this.getNavigation().stop();
        // Horizontal speed is cut to 35% each tick while vertical speed is kept, so the boss
        // slides to a stop but still falls normally.
        this.setDeltaMovement(this.getDeltaMovement().multiply(0.35, 1.0, 0.35));

        if (target != null) {
            this.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }

        // Intervals use tickCount, the entity's age, rather than time into the dance, so the first
        // bell or heal can come sooner than one full interval after the dance starts.
        if (this.tickCount % ElectricBoogalooSettings.BOSS.danceBellIntervalTicks == 0) {
            this.playSound(SoundEvents.NOTE_BLOCK_BELL.value(), 1.2F, 0.8F + this.random.nextFloat() * 0.4F);
            this.level().gameEvent(this, GameEvent.ENTITY_ACTION, this.blockPosition());
        }

        if (this.tickCount % ElectricBoogalooSettings.BOSS.danceHealIntervalTicks == 0) {
            // Enrage is checked at each heal, so a heal that lifts health above the threshold
            // switches later heals to the normal amount.
            this.heal(this.isEnraged() ? ElectricBoogalooSettings.BOSS.enragedDanceHeal : ElectricBoogalooSettings.BOSS.normalDanceHeal);
            this.empowerNearbyDancers();
        }

        this.danceTicks--;
        if (this.danceTicks <= 0) {
            this.finishDance();
        }
    }

    /**
     * The duration is picked once at the start from the current enrage state; the dance cooldown
     * is rolled now, so it runs down during the dance.
     */
    private void startDance() {
        this.danceTicks = this.isEnraged() ? ElectricBoogalooSettings.BOSS.enragedDanceDurationTicks : ElectricBoogalooSettings.BOSS.normalDanceDurationTicks;
        this.danceCooldown = this.nextDanceCooldown();
        // Clearing the action timer ends any hurt or summon pose at once so the dance loop takes
        // over.
        this.actionAnimTicks = 0;
        this.setAnimationState(ANIM_DANCE_LOOP);
        this.getNavigation().stop();
        this.playSound(SoundEvents.ZOMBIE_VILLAGER_CURE, 1.6F, 0.8F);
    }

    private void finishDance() {
        this.danceTicks = 0;
        // Setting idle directly lets updateBaseAnimationState choose walk or idle on the same
        // tick.
        this.setAnimationState(ANIM_IDLE);
        this.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.0F, 1.2F);
        this.releaseThunderclap();

        // Keep a minimum delay before the next summon after a dance.
        if (this.summonCooldown < ElectricBoogalooSettings.BOSS.minimumSummonCooldownAfterDance) {
            this.summonCooldown = ElectricBoogalooSettings.BOSS.minimumSummonCooldownAfterDance;
        }
    }

    /**
     * Requires the dance cooldown elapsed, a target, enough missing health, and either low health
     * or enough backup dancers nearby. Example: max 300, health 200, required missing 50,
     * threshold 0.5; 100 missing passes, but 200 is above 150, so the nearby-dancer count must
     * meet its minimum.
     */
    private boolean canStartDance() {
        if (this.danceCooldown > 0 || this.getTarget() == null) return false;
        float missingHealth = this.getMaxHealth() - this.getHealth();
        return missingHealth >= ElectricBoogalooSettings.BOSS.danceMissingHealthRequired
                && (this.getHealth() <= this.getMaxHealth() * ElectricBoogalooSettings.BOSS.danceHealthThreshold
                || this.countNearbyDancers() >= ElectricBoogalooSettings.BOSS.danceRequiredNearbyDancers);
    }

    private void summonBackupDancers() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        // Temporarily show a point/caller pose and stop moving while calling for backup.
        this.playActionAnimation(ANIM_POINT_DANCE, ElectricBoogalooSettings.BOSS.summonAnimationTicks);
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);

        int summonCount = this.isEnraged() ? ElectricBoogalooSettings.BOSS.enragedSummonCount : ElectricBoogalooSettings.BOSS.normalSummonCount;
        int spawned = 0;

        // Radius 4 gives diameter 9, so nextInt(9) minus 4 yields offsets from -4 to 4 on each
        // horizontal axis.
        int spreadDiameter = ElectricBoogalooSettings.BOSS.summonSpreadRadius * 2 + 1;

        // Attempts are bounded so failed placements cannot loop forever; success stops early once
        // summonCount dancers exist.
        for (int attempt = 0; attempt < ElectricBoogalooSettings.BOSS.summonAttempts && spawned < summonCount; attempt++) {
            BlockPos spawnPos = this.blockPosition().offset(
                    this.random.nextInt(spreadDiameter) - ElectricBoogalooSettings.BOSS.summonSpreadRadius,
                    0,
                    this.random.nextInt(spreadDiameter) - ElectricBoogalooSettings.BOSS.summonSpreadRadius
            );
            // The heightmap raises the position to the first space above the topmost
            // motion-blocking non-leaf block; a column topped by a fluid or other non-solid block
            // fails the next check and is skipped.
            spawnPos = serverLevel.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);
            if (!serverLevel.getBlockState(spawnPos.below()).blocksMotion()) continue;

            BackupDancerEntity dancer = ElectricBoogalooObjects.BACKUP_DANCER.get().create(serverLevel);
            if (dancer == null) continue;
            dancer.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, this.getYRot(), 0.0F);
            // Each dancer is linked to this boss and, when there is one, given the boss's current
            // target.
            dancer.setSummonedBy(this);
            if (this.getTarget() != null) {
                dancer.setTarget(this.getTarget());
            }
            serverLevel.addFreshEntity(dancer);
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, dancer.getX(), dancer.getY() + 1.0, dancer.getZ(), 18, 0.35, 0.45, 0.35, 0.02);
            spawned++;
        }

        if (spawned > 0) {
            this.summonCooldown = this.nextSummonCooldown();
            this.playSound(SoundEvents.EVOKER_PREPARE_SUMMON, 1.3F, 0.85F);
        }
    }

    private void castLightningAt(LivingEntity target) {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        this.playActionAnimation(ANIM_SPIN_DANCE, ElectricBoogalooSettings.BOSS.lightningAnimationTicks);

        Vec3 strikePos = target.position();
        // The bolt is visual only, so it sets no fire and deals no vanilla lightning damage; this
        // method applies damage and effects itself.
        LightningBolt lightningBolt = EntityType.LIGHTNING_BOLT.create(serverLevel);
        if (lightningBolt != null) {
            lightningBolt.moveTo(strikePos);
            lightningBolt.setVisualOnly(true);
            serverLevel.addFreshEntity(lightningBolt);
        }

        // ofSize takes the full edge length centered on the strike point, so a size of 3 reaches
        // 1.5 blocks each way.
        AABB strikeArea = AABB.ofSize(strikePos,
                ElectricBoogalooSettings.BOSS.lightningAreaSize,
                ElectricBoogalooSettings.BOSS.lightningAreaSize,
                ElectricBoogalooSettings.BOSS.lightningAreaSize);

        // Everyone in the box except the boss and backup dancers is hurt with the boss's lightning
        // damage source, slowed and made glowing.
        for (LivingEntity entity : serverLevel.getEntitiesOfClass(LivingEntity.class, strikeArea,
                e -> e != this && !(e instanceof BackupDancerEntity))) {
            entity.hurt(ElectricBoogalooDamageSources.electricBoogalooLightning(serverLevel, this),
                    ElectricBoogalooSettings.BOSS.lightningDamage);
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,
                    ElectricBoogalooSettings.BOSS.lightningSlowTicks,
                    ElectricBoogalooSettings.BOSS.lightningSlowAmplifier));
            entity.addEffect(new MobEffectInstance(MobEffects.GLOWING,
                    ElectricBoogalooSettings.BOSS.lightningGlowTicks,
                    ElectricBoogalooSettings.BOSS.lightningGlowAmplifier));
        }

        this.lightningCooldown = this.nextLightningCooldown();
        this.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.5F, 1.0F + this.random.nextFloat() * 0.15F);

        // Lightning leaves a charged ground zone at the strike point, and nearby dancers are
        // empowered.
        this.addChargedGroundZone(strikePos);
        this.empowerNearbyDancers();
    }

    /**
     * Every living dancer in the inflated box receives strength and speed with amplifier equal to
     * the nearby dancer count divided by a divisor; for example 5 dancers and a divisor of 2 give
     * amplifier 2, shown as level III.
     */
    private void empowerNearbyDancers() {
        AABB area = this.getBoundingBox().inflate(
                ElectricBoogalooSettings.BOSS.dancerEmpowerRangeHorizontal,
                ElectricBoogalooSettings.BOSS.dancerEmpowerRangeVertical,
                ElectricBoogalooSettings.BOSS.dancerEmpowerRangeHorizontal
        );
        List<BackupDancerEntity> dancers = this.level().getEntitiesOfClass(BackupDancerEntity.class, area, Entity::isAlive);
        for (BackupDancerEntity dancer : dancers) {
            // The count uses countNearbyDancers' fixed 16 by 6 box, not this method's empower
            // range.
            int count = this.countNearbyDancers();
            dancer.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, ElectricBoogalooSettings.BOSS.dancerEmpowerDurationTicks, count / ElectricBoogalooSettings.BOSS.dancerEmpowerDamageBoostDivisor));
            dancer.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, ElectricBoogalooSettings.BOSS.dancerEmpowerDurationTicks, count / ElectricBoogalooSettings.BOSS.dancerEmpowerSpeedBoostDivisor));
        }
    }

    private void releaseThunderclap() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        AABB area = this.getBoundingBox().inflate(
                ElectricBoogalooSettings.BOSS.thunderclapRangeHorizontal,
                ElectricBoogalooSettings.BOSS.thunderclapRangeVertical,
                ElectricBoogalooSettings.BOSS.thunderclapRangeHorizontal
        );
        List<LivingEntity> nearbyEntities = this.level().getEntitiesOfClass(LivingEntity.class, area,
                candidate -> candidate.isAlive() && candidate != this && !(candidate instanceof BackupDancerEntity));

        for (LivingEntity entity : nearbyEntities) {
            // The push points from the boss to each entity; when they nearly coincide, below 0.01
            // blocks apart, the push falls back to +X so normalize never gets a zero vector.
            Vec3 push = entity.position().subtract(this.position());
            if (push.lengthSqr() < 1.0E-4) {
                push = new Vec3(1.0, 0.0, 0.0);
            }

            // Normalizing includes the vertical offset, but only x and z are used, so horizontal
            // push shrinks with height difference. Example: an entity 3 east and 4 up normalizes
            // to (0.6, 0.8) and gets 0.6 times the push strength eastward.
            Vec3 scaledPush = push.normalize().scale(ElectricBoogalooSettings.BOSS.thunderclapPushStrength);
            entity.push(scaledPush.x, ElectricBoogalooSettings.BOSS.thunderclapUpwardPush, scaledPush.z);
            // Damage is chosen from the enrage state at release time.
            entity.hurt(ElectricBoogalooDamageSources.electricBoogalooThunderclap(serverLevel, this),
                    this.isEnraged() ? ElectricBoogalooSettings.BOSS.enragedThunderclapDamage : ElectricBoogalooSettings.BOSS.normalThunderclapDamage);
        }

        serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY() + 1.2, this.getZ(), 30, 1.0, 0.7, 1.0, 0.04);
    }

    private void spawnDanceParticles() {
        // Runs on the client, so it keys off the synced animation state rather than danceTicks;
        // particles appear every other tick within the bounding box width.
        if (this.getAnimationState() != ANIM_DANCE_LOOP || this.tickCount % 2 != 0) return;
        this.level().addParticle(ParticleTypes.ELECTRIC_SPARK,
                this.getX() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                this.getY() + 1.0 + this.random.nextDouble() * 0.8,
                this.getZ() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                0.0, 0.02, 0.0);
        this.level().addParticle(ParticleTypes.NOTE,
                this.getX() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                this.getY() + 1.6,
                this.getZ() + (this.random.nextDouble() - 0.5) * this.getBbWidth(),
                this.random.nextDouble(), 0.0, 0.0);
    }

    private void updateDanceRotation() {
        if (!this.isDancePhaseActive()) {
            return;
        }

        // Body and head follow the body yaw each tick; for example 15 degrees per tick completes a
        // turn every 24 ticks.
        this.setYRot(this.getYRot() + ElectricBoogalooSettings.BOSS.danceRotationPerTickDegrees);
        this.yBodyRot = this.getYRot();
        this.yHeadRot = this.getYRot();
    }

    private int countNearbyDancers() {
        // Counts every living backup dancer within 16 blocks horizontally and 6 vertically of the
        // bounding box, whichever boss summoned them.
        AABB searchBox = this.getBoundingBox().inflate(16.0, 6.0, 16.0);
        return this.level().getEntitiesOfClass(BackupDancerEntity.class, searchBox, Entity::isAlive).size();
    }

    private double lightningRangeSqr() {
        // The range is squared so the caller can compare against distanceToSqr directly.
        double range = this.isEnraged() ? ElectricBoogalooSettings.BOSS.enragedLightningRange : ElectricBoogalooSettings.BOSS.normalLightningRange;
        return range * range;
    }

    private boolean isEnraged() {
        // Enraged at or below the configured fraction of max health; with max 300 and 0.3 that is
        // 90 health or less.
        return this.getHealth() <= this.getMaxHealth() * ElectricBoogalooSettings.BOSS.enragedHealthThreshold;
    }

    /**
     * Converts seconds to ticks at 20 per second; a base of 4 and a random span of 3 yield 80, 100
     * or 120 ticks. nextInt needs a positive bound, so each random span must be at least 1.
     */
    private int nextLightningCooldown() {
        return this.isEnraged()
                ? 20 * (ElectricBoogalooSettings.BOSS.lightningCooldownEnragedBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BOSS.lightningCooldownEnragedRandomSeconds))
                : 20 * (ElectricBoogalooSettings.BOSS.lightningCooldownNormalBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BOSS.lightningCooldownNormalRandomSeconds));
    }

    private int nextSummonCooldown() {
        return this.isEnraged()
                ? 20 * (ElectricBoogalooSettings.BOSS.summonCooldownEnragedBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BOSS.summonCooldownEnragedRandomSeconds))
                : 20 * (ElectricBoogalooSettings.BOSS.summonCooldownNormalBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BOSS.summonCooldownNormalRandomSeconds));
    }

    private int nextDanceCooldown() {
        // Unlike the other cooldowns, the dance cooldown ignores the enrage state.
        return 20 * (ElectricBoogalooSettings.BOSS.danceCooldownBaseSeconds + this.random.nextInt(ElectricBoogalooSettings.BOSS.danceCooldownRandomSeconds));
    }

    private void addChargedGroundZone(Vec3 pos) {
        // The oldest zone is evicted first. The config keeps maxChargedZones at least 1, so the list
        // is never empty when remove(0) runs.
        if (this.chargedZones.size() >= ElectricBoogalooSettings.BOSS.maxChargedZones) {
            this.chargedZones.remove(0);
        }
        // Each new zone starts with the charged-ground duration from settings and a default damage
        // cooldown.
        this.chargedZones.add(new ChargedGroundZone(pos, ElectricBoogalooSettings.CHARGED_GROUND.durationTicks));
    }

    private void tickChargedGroundZones() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;
        // Removal goes through the iterator so the list can shrink while it is being walked; a
        // zone whose tick returns false has expired and is dropped.
        Iterator<ChargedGroundZone> iterator = this.chargedZones.iterator();
        while (iterator.hasNext()) {
            ChargedGroundZone zone = iterator.next();
            if (!zone.tick(serverLevel, this)) {
                iterator.remove();
            }
        }
    }
}
