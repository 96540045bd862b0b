/*
 * Copies the values of a NeoForge COMMON config into the shared settings objects in
 * ElectricBoogalooSettings, which the rest of the mod reads at runtime. init registers the config
 * spec and a listener on the mod event bus. When that config loads or reloads, the listener calls
 * bake. bake copies every config entry into the matching public field of the BOSS, BACKUP_DANCER
 * and CHARGED_GROUND settings objects. The settings therefore hold whatever
 * ElectricBoogalooSettings starts with until the first load event for this spec arrives.
 */
package com.eltelio.electric_boogaloo.neoforge;

import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

final class ElectricBoogalooConfigModuleNeoforge {
	private ElectricBoogalooConfigModuleNeoforge() {
	}

	/**
	 * Call this once while the mod is being set up, passing this mod's own container and mod event
	 * bus. It writes the config to the fixed file name electric_boogaloo-common.toml. Without the
	 * addListener line the config would still be registered, but bake would never run from a load
	 * event, so the settings objects would keep their initial values.
	 */
	static void init(ModContainer modContainer, IEventBus modEventBus) {
		modContainer.registerConfig(ModConfig.Type.COMMON, ElectricBoogalooNeoForgeConfig.SPEC, "electric_boogaloo-common.toml");
		modEventBus.addListener(ElectricBoogalooConfigModuleNeoforge::onConfigEvent);
	}

	/**
	 * Handles every ModConfigEvent that reaches this listener and only acts on load or reload of
	 * this mod's spec.
	 */
	private static void onConfigEvent(final ModConfigEvent event) {
		// This compares specs by reference, so events for any other config spec are ignored and
		// can't overwrite the settings with unrelated values.
		if (event.getConfig().getSpec() != ElectricBoogalooNeoForgeConfig.SPEC) {
			return;
		}
		// Only Loading and Reloading trigger a copy. Unloading, or any other event subtype, leaves
		// the settings fields holding the last baked values.
		if (event instanceof ModConfigEvent.Loading || event instanceof ModConfigEvent.Reloading) {
			bake();
		}
	}

	/**
	 * Reads each entry with get(), so it should run only after the spec has been loaded, which the
	 * two event cases above guarantee. Each assignment is a plain field write into a shared static
	 * object, with no copying and no locking. A reload therefore changes the values seen by any
	 * code that reads these fields afterwards. Each config entry's boxed type must unbox to its
	 * field's type, or this method won't compile.
	 */
	static void bake() {
		// The boss block first fills general attributes, movement, the keep-distance behaviour and
		// animation lengths. The setting names mirror the config constants one-to-one, so adding a
		// setting means adding a constant to ElectricBoogalooNeoForgeConfig and a line here.
		final ElectricBoogalooSettings.Boss boss = ElectricBoogalooSettings.BOSS;
		boss.maxHealth = ElectricBoogalooNeoForgeConfig.BOSS_MAX_HEALTH.get();
		boss.movementSpeed = ElectricBoogalooNeoForgeConfig.BOSS_MOVEMENT_SPEED.get();
		boss.attackDamage = ElectricBoogalooNeoForgeConfig.BOSS_ATTACK_DAMAGE.get();
		boss.armor = ElectricBoogalooNeoForgeConfig.BOSS_ARMOR.get();
		boss.armorToughness = ElectricBoogalooNeoForgeConfig.BOSS_ARMOR_TOUGHNESS.get();
		boss.knockbackResistance = ElectricBoogalooNeoForgeConfig.BOSS_KNOCKBACK_RESISTANCE.get();
		boss.followRange = ElectricBoogalooNeoForgeConfig.BOSS_FOLLOW_RANGE.get();
		boss.xpReward = ElectricBoogalooNeoForgeConfig.BOSS_XP_REWARD.get();
		boss.keepDistanceMin = ElectricBoogalooNeoForgeConfig.BOSS_KEEP_DISTANCE_MIN.get();
		boss.keepDistanceMax = ElectricBoogalooNeoForgeConfig.BOSS_KEEP_DISTANCE_MAX.get();
		boss.keepDistanceRetreat = ElectricBoogalooNeoForgeConfig.BOSS_KEEP_DISTANCE_RETREAT.get();
		boss.keepDistanceSpeed = ElectricBoogalooNeoForgeConfig.BOSS_KEEP_DISTANCE_SPEED.get();
		boss.randomStrollSpeed = ElectricBoogalooNeoForgeConfig.BOSS_RANDOM_STROLL_SPEED.get();
		// Entries that feed float fields are read as a Number and narrowed with floatValue(). The
		// config value may carry more precision than the field keeps; for example, a stored 0.1
		// becomes the nearest float.
		boss.lookAtRange = ElectricBoogalooNeoForgeConfig.BOSS_LOOK_AT_RANGE.get().floatValue();
		boss.maxNearbyDancers = ElectricBoogalooNeoForgeConfig.BOSS_MAX_NEARBY_DANCERS.get();
		boss.maxChargedZones = ElectricBoogalooNeoForgeConfig.BOSS_MAX_CHARGED_ZONES.get();
		boss.summonAnimationTicks = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_ANIMATION_TICKS.get();
		boss.lightningAnimationTicks = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_ANIMATION_TICKS.get();
		boss.deathAnimationTicks = ElectricBoogalooNeoForgeConfig.BOSS_DEATH_ANIMATION_TICKS.get();

		// These are the dance and summon rules: the health conditions for starting a dance,
		// durations, heal amounts, timing intervals and summon counts, with separate normal and
		// enraged values where both exist.
		boss.danceMissingHealthRequired = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_MISSING_HEALTH_REQUIRED.get().floatValue();
		boss.danceHealthThreshold = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_HEALTH_THRESHOLD.get();
		boss.danceRequiredNearbyDancers = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_REQUIRED_NEARBY_DANCERS.get();
		boss.normalDanceDurationTicks = ElectricBoogalooNeoForgeConfig.BOSS_NORMAL_DANCE_DURATION_TICKS.get();
		boss.enragedDanceDurationTicks = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_DANCE_DURATION_TICKS.get();
		boss.normalDanceHeal = ElectricBoogalooNeoForgeConfig.BOSS_NORMAL_DANCE_HEAL.get().floatValue();
		boss.enragedDanceHeal = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_DANCE_HEAL.get().floatValue();
		boss.danceHealIntervalTicks = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_HEAL_INTERVAL_TICKS.get();
		boss.danceBellIntervalTicks = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_BELL_INTERVAL_TICKS.get();
		boss.danceRotationPerTickDegrees = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_ROTATION_PER_TICK_DEGREES.get();
		boss.minimumSummonCooldownAfterDance = ElectricBoogalooNeoForgeConfig.BOSS_MINIMUM_SUMMON_COOLDOWN_AFTER_DANCE.get();
		boss.summonAttempts = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_ATTEMPTS.get();
		boss.summonSpreadRadius = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_SPREAD_RADIUS.get();
		boss.normalSummonCount = ElectricBoogalooNeoForgeConfig.BOSS_NORMAL_SUMMON_COUNT.get();
		boss.enragedSummonCount = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_SUMMON_COUNT.get();

		// These are the lightning attack values, including its slow and glow effect durations and
		// amplifiers, with the damage narrowed to float like the other fractional entries.
		boss.normalLightningRange = ElectricBoogalooNeoForgeConfig.BOSS_NORMAL_LIGHTNING_RANGE.get();
		boss.enragedLightningRange = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_LIGHTNING_RANGE.get();
		boss.lightningAreaSize = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_AREA_SIZE.get();
		boss.lightningDamage = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_DAMAGE.get().floatValue();
		boss.lightningSlowTicks = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_SLOW_TICKS.get();
		boss.lightningSlowAmplifier = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_SLOW_AMPLIFIER.get();
		boss.lightningGlowTicks = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_GLOW_TICKS.get();
		boss.lightningGlowAmplifier = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_GLOW_AMPLIFIER.get();

		// This group holds dancer empowerment, thunderclap knockback and damage, the enraged
		// health threshold, and the effects applied when a thunder hit lands.
		boss.dancerEmpowerRangeHorizontal = ElectricBoogalooNeoForgeConfig.BOSS_DANCER_EMPOWER_RANGE_HORIZONTAL.get();
		boss.dancerEmpowerRangeVertical = ElectricBoogalooNeoForgeConfig.BOSS_DANCER_EMPOWER_RANGE_VERTICAL.get();
		boss.dancerEmpowerDurationTicks = ElectricBoogalooNeoForgeConfig.BOSS_DANCER_EMPOWER_DURATION_TICKS.get();
		boss.dancerEmpowerDamageBoostDivisor = ElectricBoogalooNeoForgeConfig.BOSS_DANCER_EMPOWER_DAMAGE_BOOST_DIVISOR.get();
		boss.dancerEmpowerSpeedBoostDivisor = ElectricBoogalooNeoForgeConfig.BOSS_DANCER_EMPOWER_SPEED_BOOST_DIVISOR.get();
		boss.thunderclapRangeHorizontal = ElectricBoogalooNeoForgeConfig.BOSS_THUNDERCLAP_RANGE_HORIZONTAL.get();
		boss.thunderclapRangeVertical = ElectricBoogalooNeoForgeConfig.BOSS_THUNDERCLAP_RANGE_VERTICAL.get();
		boss.thunderclapPushStrength = ElectricBoogalooNeoForgeConfig.BOSS_THUNDERCLAP_PUSH_STRENGTH.get();
		boss.thunderclapUpwardPush = ElectricBoogalooNeoForgeConfig.BOSS_THUNDERCLAP_UPWARD_PUSH.get();
		boss.normalThunderclapDamage = ElectricBoogalooNeoForgeConfig.BOSS_NORMAL_THUNDERCLAP_DAMAGE.get().floatValue();
		boss.enragedThunderclapDamage = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_THUNDERCLAP_DAMAGE.get().floatValue();
		boss.enragedHealthThreshold = ElectricBoogalooNeoForgeConfig.BOSS_ENRAGED_HEALTH_THRESHOLD.get();
		boss.thunderHitHeal = ElectricBoogalooNeoForgeConfig.BOSS_THUNDER_HIT_HEAL.get().floatValue();
		boss.thunderHitSpeedTicks = ElectricBoogalooNeoForgeConfig.BOSS_THUNDER_HIT_SPEED_TICKS.get();
		boss.thunderHitSpeedAmplifier = ElectricBoogalooNeoForgeConfig.BOSS_THUNDER_HIT_SPEED_AMPLIFIER.get();
		boss.thunderHitStrengthTicks = ElectricBoogalooNeoForgeConfig.BOSS_THUNDER_HIT_STRENGTH_TICKS.get();
		boss.thunderHitStrengthAmplifier = ElectricBoogalooNeoForgeConfig.BOSS_THUNDER_HIT_STRENGTH_AMPLIFIER.get();

		// Each cooldown is given as a base part and a random part in seconds, split into normal
		// and enraged values for lightning and summons. How the two parts are combined is decided
		// by the code that reads these fields.
		boss.lightningCooldownNormalBaseSeconds = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_COOLDOWN_NORMAL_BASE_SECONDS.get();
		boss.lightningCooldownNormalRandomSeconds = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_COOLDOWN_NORMAL_RANDOM_SECONDS.get();
		boss.lightningCooldownEnragedBaseSeconds = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_COOLDOWN_ENRAGED_BASE_SECONDS.get();
		boss.lightningCooldownEnragedRandomSeconds = ElectricBoogalooNeoForgeConfig.BOSS_LIGHTNING_COOLDOWN_ENRAGED_RANDOM_SECONDS.get();
		boss.summonCooldownNormalBaseSeconds = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_COOLDOWN_NORMAL_BASE_SECONDS.get();
		boss.summonCooldownNormalRandomSeconds = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_COOLDOWN_NORMAL_RANDOM_SECONDS.get();
		boss.summonCooldownEnragedBaseSeconds = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_COOLDOWN_ENRAGED_BASE_SECONDS.get();
		boss.summonCooldownEnragedRandomSeconds = ElectricBoogalooNeoForgeConfig.BOSS_SUMMON_COOLDOWN_ENRAGED_RANDOM_SECONDS.get();
		boss.danceCooldownBaseSeconds = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_COOLDOWN_BASE_SECONDS.get();
		boss.danceCooldownRandomSeconds = ElectricBoogalooNeoForgeConfig.BOSS_DANCE_COOLDOWN_RANDOM_SECONDS.get();

		// The backup dancer settings are filled the same way, covering attributes, lifetime, the
		// heal given to its owner on death, animation lengths, dance timing and follow-owner
		// behaviour.
		final ElectricBoogalooSettings.BackupDancer backupDancer = ElectricBoogalooSettings.BACKUP_DANCER;
		backupDancer.maxHealth = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_MAX_HEALTH.get();
		backupDancer.movementSpeed = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_MOVEMENT_SPEED.get();
		backupDancer.attackDamage = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_ATTACK_DAMAGE.get();
		backupDancer.armor = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_ARMOR.get();
		backupDancer.followRange = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_FOLLOW_RANGE.get();
		backupDancer.xpReward = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_XP_REWARD.get();
		backupDancer.summonedLifetimeTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_SUMMONED_LIFETIME_TICKS.get();
		backupDancer.ownerHealOnDeath = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_OWNER_HEAL_ON_DEATH.get();
		backupDancer.spawnAnimationTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_SPAWN_ANIMATION_TICKS.get();
		backupDancer.attackAnimationTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_ATTACK_ANIMATION_TICKS.get();
		backupDancer.deathAnimationTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DEATH_ANIMATION_TICKS.get();
		backupDancer.danceStartRange = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_START_RANGE.get();
		backupDancer.danceChancePerTick = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_CHANCE_PER_TICK.get();
		backupDancer.danceDurationBaseTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_DURATION_BASE_TICKS.get();
		backupDancer.danceDurationRandomTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_DURATION_RANDOM_TICKS.get();
		backupDancer.danceCooldownBaseSeconds = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_COOLDOWN_BASE_SECONDS.get();
		backupDancer.danceCooldownRandomSeconds = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_COOLDOWN_RANDOM_SECONDS.get();
		backupDancer.danceJumpIntervalTicks = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_DANCE_JUMP_INTERVAL_TICKS.get();
		backupDancer.followOwnerStartRange = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_FOLLOW_OWNER_START_RANGE.get();
		backupDancer.followOwnerSpeed = ElectricBoogalooNeoForgeConfig.BACKUP_DANCER_FOLLOW_OWNER_SPEED.get();

		// The charged ground settings include its duration, damage interval and damage (narrowed
		// to float), the size of its area, the slow effect and the particle counts.
		final ElectricBoogalooSettings.ChargedGround chargedGround = ElectricBoogalooSettings.CHARGED_GROUND;
		chargedGround.durationTicks = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_DURATION_TICKS.get();
		chargedGround.damageIntervalTicks = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_DAMAGE_INTERVAL_TICKS.get();
		chargedGround.damage = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_DAMAGE.get().floatValue();
		chargedGround.radius = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_RADIUS.get();
		chargedGround.hitboxHeight = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_HITBOX_HEIGHT.get();
		chargedGround.slowTicks = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_SLOW_TICKS.get();
		chargedGround.slowAmplifier = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_SLOW_AMPLIFIER.get();
		chargedGround.sparkParticleCount = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_SPARK_PARTICLE_COUNT.get();
		chargedGround.endRodParticleCount = ElectricBoogalooNeoForgeConfig.CHARGED_GROUND_END_ROD_PARTICLE_COUNT.get();
	}
}
