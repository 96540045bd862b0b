/*
 * Declares the tunable numbers for the boss, its backup dancers and the charged ground zones as
 * NeoForge config values, and builds them all once in the static initializer into one
 * ModConfigSpec. The builder opens three sections in turn. Inside each section, every key is
 * defined with a default and an inclusive minimum and maximum, and the section is popped before
 * the next one opens. SPEC is built only after every key exists. Other code reads settings through
 * the static value fields, which hold the configured setting only once NeoForge has loaded the
 * spec this class builds.
 */
package com.eltelio.electric_boogaloo.neoforge;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Package-private and final, so only code in this package reads these static fields.
 */
final class ElectricBoogalooNeoForgeConfig {
	/**
	 * Assigned last in the static block from builder.build(), so it covers every key defined above
	 * it; a key defined after build() would not belong to this spec.
	 */
	static final ModConfigSpec SPEC;

	/**
	 * The double fields in this group are DoubleValue because their defaults in the static block
	 * are double literals, which select the double overload of defineInRange.
	 */
	static final ModConfigSpec.DoubleValue BOSS_MAX_HEALTH;
	static final ModConfigSpec.DoubleValue BOSS_MOVEMENT_SPEED;
	static final ModConfigSpec.DoubleValue BOSS_ATTACK_DAMAGE;
	static final ModConfigSpec.DoubleValue BOSS_ARMOR;
	static final ModConfigSpec.DoubleValue BOSS_ARMOR_TOUGHNESS;
	static final ModConfigSpec.DoubleValue BOSS_KNOCKBACK_RESISTANCE;
	static final ModConfigSpec.DoubleValue BOSS_FOLLOW_RANGE;
	/**
	 * An IntValue because its default 45 and both bounds are int literals; changing the default to
	 * 45.0 would pick the double overload and this assignment would no longer compile.
	 */
	static final ModConfigSpec.IntValue BOSS_XP_REWARD;

	/**
	 * Each of these three is range-checked on its own, from 0 to 256. Nothing in the spec keeps
	 * keep_distance_min (default 12) below keep_distance_max (default 18), or
	 * keep_distance_retreat (default 6) below either.
	 */
	static final ModConfigSpec.DoubleValue BOSS_KEEP_DISTANCE_MIN;
	static final ModConfigSpec.DoubleValue BOSS_KEEP_DISTANCE_MAX;
	static final ModConfigSpec.DoubleValue BOSS_KEEP_DISTANCE_RETREAT;
	static final ModConfigSpec.DoubleValue BOSS_KEEP_DISTANCE_SPEED;
	static final ModConfigSpec.DoubleValue BOSS_RANDOM_STROLL_SPEED;
	static final ModConfigSpec.DoubleValue BOSS_LOOK_AT_RANGE;

	/**
	 * Counts and animation lengths in ticks. At Minecraft's 20 ticks per second, the 1200-tick
	 * ceiling is 60 seconds, so the default lightning animation of 120 ticks lasts 6 seconds.
	 */
	static final ModConfigSpec.IntValue BOSS_MAX_NEARBY_DANCERS;
	/**
	 * Unlike max_nearby_dancers, which may be 0, this count has a floor of 1.
	 */
	static final ModConfigSpec.IntValue BOSS_MAX_CHARGED_ZONES;
	static final ModConfigSpec.IntValue BOSS_SUMMON_ANIMATION_TICKS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_ANIMATION_TICKS;
	/**
	 * Has a floor of 1, while the summon and lightning animation lengths may be set to 0.
	 */
	static final ModConfigSpec.IntValue BOSS_DEATH_ANIMATION_TICKS;

	/**
	 * dance_missing_health_required is an absolute amount bounded up to 2048 like the other health
	 * values, while dance_health_threshold is a fraction bounded to [0, 1].
	 */
	static final ModConfigSpec.DoubleValue BOSS_DANCE_MISSING_HEALTH_REQUIRED;
	static final ModConfigSpec.DoubleValue BOSS_DANCE_HEALTH_THRESHOLD;
	static final ModConfigSpec.IntValue BOSS_DANCE_REQUIRED_NEARBY_DANCERS;
	static final ModConfigSpec.IntValue BOSS_NORMAL_DANCE_DURATION_TICKS;
	static final ModConfigSpec.IntValue BOSS_ENRAGED_DANCE_DURATION_TICKS;
	static final ModConfigSpec.DoubleValue BOSS_NORMAL_DANCE_HEAL;
	static final ModConfigSpec.DoubleValue BOSS_ENRAGED_DANCE_HEAL;
	static final ModConfigSpec.IntValue BOSS_DANCE_HEAL_INTERVAL_TICKS;
	static final ModConfigSpec.IntValue BOSS_DANCE_BELL_INTERVAL_TICKS;
	/**
	 * A whole number of degrees from 0 to 360; the file cannot hold fractional degrees.
	 */
	static final ModConfigSpec.IntValue BOSS_DANCE_ROTATION_PER_TICK_DEGREES;
	static final ModConfigSpec.IntValue BOSS_MINIMUM_SUMMON_COOLDOWN_AFTER_DANCE;

	/**
	 * summon_attempts has a floor of 1, but both summon counts may be 0.
	 */
	static final ModConfigSpec.IntValue BOSS_SUMMON_ATTEMPTS;
	static final ModConfigSpec.IntValue BOSS_SUMMON_SPREAD_RADIUS;
	static final ModConfigSpec.IntValue BOSS_NORMAL_SUMMON_COUNT;
	static final ModConfigSpec.IntValue BOSS_ENRAGED_SUMMON_COUNT;

	static final ModConfigSpec.DoubleValue BOSS_NORMAL_LIGHTNING_RANGE;
	static final ModConfigSpec.DoubleValue BOSS_ENRAGED_LIGHTNING_RANGE;
	/**
	 * Has a floor of 0.1 rather than the 0 used by the lightning ranges beside it.
	 */
	static final ModConfigSpec.DoubleValue BOSS_LIGHTNING_AREA_SIZE;
	static final ModConfigSpec.DoubleValue BOSS_LIGHTNING_DAMAGE;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_SLOW_TICKS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_SLOW_AMPLIFIER;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_GLOW_TICKS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_GLOW_AMPLIFIER;

	static final ModConfigSpec.DoubleValue BOSS_DANCER_EMPOWER_RANGE_HORIZONTAL;
	static final ModConfigSpec.DoubleValue BOSS_DANCER_EMPOWER_RANGE_VERTICAL;
	static final ModConfigSpec.IntValue BOSS_DANCER_EMPOWER_DURATION_TICKS;
	/**
	 * Both divisors in this group have a lower bound of 1, so a loaded value that passes the range
	 * check is never zero.
	 */
	static final ModConfigSpec.IntValue BOSS_DANCER_EMPOWER_DAMAGE_BOOST_DIVISOR;
	static final ModConfigSpec.IntValue BOSS_DANCER_EMPOWER_SPEED_BOOST_DIVISOR;

	static final ModConfigSpec.DoubleValue BOSS_THUNDERCLAP_RANGE_HORIZONTAL;
	static final ModConfigSpec.DoubleValue BOSS_THUNDERCLAP_RANGE_VERTICAL;
	static final ModConfigSpec.DoubleValue BOSS_THUNDERCLAP_PUSH_STRENGTH;
	static final ModConfigSpec.DoubleValue BOSS_THUNDERCLAP_UPWARD_PUSH;
	static final ModConfigSpec.DoubleValue BOSS_NORMAL_THUNDERCLAP_DAMAGE;
	static final ModConfigSpec.DoubleValue BOSS_ENRAGED_THUNDERCLAP_DAMAGE;
	/**
	 * Bounded to [0, 1] like dance_health_threshold. Their defaults are 0.50 and 0.65, but the
	 * spec does not relate the two values to each other.
	 */
	static final ModConfigSpec.DoubleValue BOSS_ENRAGED_HEALTH_THRESHOLD;
	static final ModConfigSpec.DoubleValue BOSS_THUNDER_HIT_HEAL;
	static final ModConfigSpec.IntValue BOSS_THUNDER_HIT_SPEED_TICKS;
	static final ModConfigSpec.IntValue BOSS_THUNDER_HIT_SPEED_AMPLIFIER;
	static final ModConfigSpec.IntValue BOSS_THUNDER_HIT_STRENGTH_TICKS;
	static final ModConfigSpec.IntValue BOSS_THUNDER_HIT_STRENGTH_AMPLIFIER;

	/**
	 * Cooldowns come in base and random pairs measured in seconds. Every base field allows 0, but
	 * every random field has a floor of 1, so a random part of zero cannot be configured.
	 */
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_COOLDOWN_NORMAL_BASE_SECONDS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_COOLDOWN_NORMAL_RANDOM_SECONDS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_COOLDOWN_ENRAGED_BASE_SECONDS;
	static final ModConfigSpec.IntValue BOSS_LIGHTNING_COOLDOWN_ENRAGED_RANDOM_SECONDS;
	static final ModConfigSpec.IntValue BOSS_SUMMON_COOLDOWN_NORMAL_BASE_SECONDS;
	static final ModConfigSpec.IntValue BOSS_SUMMON_COOLDOWN_NORMAL_RANDOM_SECONDS;
	static final ModConfigSpec.IntValue BOSS_SUMMON_COOLDOWN_ENRAGED_BASE_SECONDS;
	static final ModConfigSpec.IntValue BOSS_SUMMON_COOLDOWN_ENRAGED_RANDOM_SECONDS;
	static final ModConfigSpec.IntValue BOSS_DANCE_COOLDOWN_BASE_SECONDS;
	static final ModConfigSpec.IntValue BOSS_DANCE_COOLDOWN_RANDOM_SECONDS;

	/**
	 * These keys reuse the boss's names, such as max_health and armor, but sit in their own
	 * section. Here max_health resolves to backup_dancer.max_health and does not collide with
	 * electric_boogaloo.max_health.
	 */
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_MAX_HEALTH;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_MOVEMENT_SPEED;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_ATTACK_DAMAGE;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_ARMOR;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_FOLLOW_RANGE;
	static final ModConfigSpec.IntValue BACKUP_DANCER_XP_REWARD;
	/**
	 * Its ceiling of 72000 ticks is one hour at 20 ticks per second; the default of 1800 ticks is
	 * 90 seconds.
	 */
	static final ModConfigSpec.IntValue BACKUP_DANCER_SUMMONED_LIFETIME_TICKS;
	/**
	 * Unlike the boss's heal values, this is an IntValue, so the config accepts only whole numbers
	 * here (default 3).
	 */
	static final ModConfigSpec.IntValue BACKUP_DANCER_OWNER_HEAL_ON_DEATH;
	static final ModConfigSpec.IntValue BACKUP_DANCER_SPAWN_ANIMATION_TICKS;
	static final ModConfigSpec.IntValue BACKUP_DANCER_ATTACK_ANIMATION_TICKS;
	static final ModConfigSpec.IntValue BACKUP_DANCER_DEATH_ANIMATION_TICKS;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_DANCE_START_RANGE;
	/**
	 * A per-tick probability bounded to [0, 1], with a default of 0.035.
	 */
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_DANCE_CHANCE_PER_TICK;
	static final ModConfigSpec.IntValue BACKUP_DANCER_DANCE_DURATION_BASE_TICKS;
	/**
	 * May be 0, unlike the random seconds fields, all of which have a floor of 1.
	 */
	static final ModConfigSpec.IntValue BACKUP_DANCER_DANCE_DURATION_RANDOM_TICKS;
	static final ModConfigSpec.IntValue BACKUP_DANCER_DANCE_COOLDOWN_BASE_SECONDS;
	static final ModConfigSpec.IntValue BACKUP_DANCER_DANCE_COOLDOWN_RANDOM_SECONDS;
	static final ModConfigSpec.IntValue BACKUP_DANCER_DANCE_JUMP_INTERVAL_TICKS;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_FOLLOW_OWNER_START_RANGE;
	static final ModConfigSpec.DoubleValue BACKUP_DANCER_FOLLOW_OWNER_SPEED;

	/**
	 * duration_ticks shares the 72000-tick ceiling of summoned_lifetime_ticks, while
	 * damage_interval_ticks tops out at 1200 and must be at least 1.
	 */
	static final ModConfigSpec.IntValue CHARGED_GROUND_DURATION_TICKS;
	static final ModConfigSpec.IntValue CHARGED_GROUND_DAMAGE_INTERVAL_TICKS;
	static final ModConfigSpec.DoubleValue CHARGED_GROUND_DAMAGE;
	/**
	 * radius and hitbox_height both have a floor of 0.1 rather than 0.
	 */
	static final ModConfigSpec.DoubleValue CHARGED_GROUND_RADIUS;
	static final ModConfigSpec.DoubleValue CHARGED_GROUND_HITBOX_HEIGHT;
	static final ModConfigSpec.IntValue CHARGED_GROUND_SLOW_TICKS;
	static final ModConfigSpec.IntValue CHARGED_GROUND_SLOW_AMPLIFIER;
	/**
	 * The two particle counts allow from 0 to 1000 each.
	 */
	static final ModConfigSpec.IntValue CHARGED_GROUND_SPARK_PARTICLE_COUNT;
	static final ModConfigSpec.IntValue CHARGED_GROUND_END_ROD_PARTICLE_COUNT;

	static {
		// A single builder collects all three sections, and its push/pop stack decides the dotted
		// path of every key.
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

		// Every key defined until the matching pop lives under electric_boogaloo; for example,
		// max_health becomes electric_boogaloo.max_health.
		builder.push("electric_boogaloo");
		// The arguments are key, default, minimum and maximum, and both bounds are inclusive. The
		// default must itself fall inside the bounds, and a loaded value outside them fails the
		// spec's range check.
		BOSS_MAX_HEALTH = builder.defineInRange("max_health", 170.0, 1.0, 2048.0);
		BOSS_MOVEMENT_SPEED = builder.defineInRange("movement_speed", 0.31, 0.0, 4.0);
		BOSS_ATTACK_DAMAGE = builder.defineInRange("attack_damage", 12.0, 0.0, 2048.0);
		BOSS_ARMOR = builder.defineInRange("armor", 8.0, 0.0, 256.0);
		BOSS_ARMOR_TOUGHNESS = builder.defineInRange("armor_toughness", 3.0, 0.0, 256.0);
		BOSS_KNOCKBACK_RESISTANCE = builder.defineInRange("knockback_resistance", 0.45, 0.0, 1.0);
		BOSS_FOLLOW_RANGE = builder.defineInRange("follow_range", 50.0, 1.0, 256.0);
		BOSS_XP_REWARD = builder.defineInRange("xp_reward", 45, 0, 100000);
		BOSS_KEEP_DISTANCE_MIN = builder.defineInRange("keep_distance_min", 12.0, 0.0, 256.0);
		BOSS_KEEP_DISTANCE_MAX = builder.defineInRange("keep_distance_max", 18.0, 0.0, 256.0);
		BOSS_KEEP_DISTANCE_RETREAT = builder.defineInRange("keep_distance_retreat", 6.0, 0.0, 256.0);
		BOSS_KEEP_DISTANCE_SPEED = builder.defineInRange("keep_distance_speed", 1.1, 0.0, 8.0);
		BOSS_RANDOM_STROLL_SPEED = builder.defineInRange("random_stroll_speed", 0.8, 0.0, 8.0);
		BOSS_LOOK_AT_RANGE = builder.defineInRange("look_at_range", 24.0, 1.0, 256.0);
		BOSS_MAX_NEARBY_DANCERS = builder.defineInRange("max_nearby_dancers", 15, 0, 512);
		BOSS_MAX_CHARGED_ZONES = builder.defineInRange("max_charged_zones", 6, 1, 256);
		BOSS_SUMMON_ANIMATION_TICKS = builder.defineInRange("summon_animation_ticks", 70, 0, 1200);
		BOSS_LIGHTNING_ANIMATION_TICKS = builder.defineInRange("lightning_animation_ticks", 120, 0, 1200);
		BOSS_DEATH_ANIMATION_TICKS = builder.defineInRange("death_animation_ticks", 70, 1, 1200);
		BOSS_DANCE_MISSING_HEALTH_REQUIRED = builder.defineInRange("dance_missing_health_required", 18.0, 0.0, 2048.0);
		BOSS_DANCE_HEALTH_THRESHOLD = builder.defineInRange("dance_health_threshold", 0.65, 0.0, 1.0);
		BOSS_DANCE_REQUIRED_NEARBY_DANCERS = builder.defineInRange("dance_required_nearby_dancers", 2, 0, 512);
		BOSS_NORMAL_DANCE_DURATION_TICKS = builder.defineInRange("normal_dance_duration_ticks", 60, 1, 1200);
		BOSS_ENRAGED_DANCE_DURATION_TICKS = builder.defineInRange("enraged_dance_duration_ticks", 80, 1, 1200);
		BOSS_NORMAL_DANCE_HEAL = builder.defineInRange("normal_dance_heal", 4.0, 0.0, 2048.0);
		BOSS_ENRAGED_DANCE_HEAL = builder.defineInRange("enraged_dance_heal", 5.0, 0.0, 2048.0);
		BOSS_DANCE_HEAL_INTERVAL_TICKS = builder.defineInRange("dance_heal_interval_ticks", 15, 1, 1200);
		BOSS_DANCE_BELL_INTERVAL_TICKS = builder.defineInRange("dance_bell_interval_ticks", 10, 1, 1200);
		BOSS_DANCE_ROTATION_PER_TICK_DEGREES = builder.defineInRange("dance_rotation_per_tick_degrees", 16, 0, 360);
		BOSS_MINIMUM_SUMMON_COOLDOWN_AFTER_DANCE = builder.defineInRange("minimum_summon_cooldown_after_dance", 40, 0, 1200);
		BOSS_SUMMON_ATTEMPTS = builder.defineInRange("summon_attempts", 8, 1, 128);
		BOSS_SUMMON_SPREAD_RADIUS = builder.defineInRange("summon_spread_radius", 3, 0, 64);
		BOSS_NORMAL_SUMMON_COUNT = builder.defineInRange("normal_summon_count", 3, 0, 128);
		BOSS_ENRAGED_SUMMON_COUNT = builder.defineInRange("enraged_summon_count", 5, 0, 128);
		BOSS_NORMAL_LIGHTNING_RANGE = builder.defineInRange("normal_lightning_range", 20.0, 0.0, 256.0);
		BOSS_ENRAGED_LIGHTNING_RANGE = builder.defineInRange("enraged_lightning_range", 26.0, 0.0, 256.0);
		BOSS_LIGHTNING_AREA_SIZE = builder.defineInRange("lightning_area_size", 4.0, 0.1, 64.0);
		BOSS_LIGHTNING_DAMAGE = builder.defineInRange("lightning_damage", 8.0, 0.0, 2048.0);
		BOSS_LIGHTNING_SLOW_TICKS = builder.defineInRange("lightning_slow_ticks", 60, 0, 1200);
		BOSS_LIGHTNING_SLOW_AMPLIFIER = builder.defineInRange("lightning_slow_amplifier", 1, 0, 255);
		BOSS_LIGHTNING_GLOW_TICKS = builder.defineInRange("lightning_glow_ticks", 20, 0, 1200);
		BOSS_LIGHTNING_GLOW_AMPLIFIER = builder.defineInRange("lightning_glow_amplifier", 0, 0, 255);
		BOSS_DANCER_EMPOWER_RANGE_HORIZONTAL = builder.defineInRange("dancer_empower_range_horizontal", 12.0, 0.0, 256.0);
		BOSS_DANCER_EMPOWER_RANGE_VERTICAL = builder.defineInRange("dancer_empower_range_vertical", 4.0, 0.0, 256.0);
		BOSS_DANCER_EMPOWER_DURATION_TICKS = builder.defineInRange("dancer_empower_duration_ticks", 40, 0, 1200);
		BOSS_DANCER_EMPOWER_DAMAGE_BOOST_DIVISOR = builder.defineInRange("dancer_empower_damage_boost_divisor", 3, 1, 512);
		BOSS_DANCER_EMPOWER_SPEED_BOOST_DIVISOR = builder.defineInRange("dancer_empower_speed_boost_divisor", 4, 1, 512);
		BOSS_THUNDERCLAP_RANGE_HORIZONTAL = builder.defineInRange("thunderclap_range_horizontal", 4.5, 0.0, 64.0);
		BOSS_THUNDERCLAP_RANGE_VERTICAL = builder.defineInRange("thunderclap_range_vertical", 2.0, 0.0, 64.0);
		BOSS_THUNDERCLAP_PUSH_STRENGTH = builder.defineInRange("thunderclap_push_strength", 1.3, 0.0, 64.0);
		BOSS_THUNDERCLAP_UPWARD_PUSH = builder.defineInRange("thunderclap_upward_push", 0.45, 0.0, 16.0);
		BOSS_NORMAL_THUNDERCLAP_DAMAGE = builder.defineInRange("normal_thunderclap_damage", 4.0, 0.0, 2048.0);
		BOSS_ENRAGED_THUNDERCLAP_DAMAGE = builder.defineInRange("enraged_thunderclap_damage", 6.0, 0.0, 2048.0);
		BOSS_ENRAGED_HEALTH_THRESHOLD = builder.defineInRange("enraged_health_threshold", 0.50, 0.0, 1.0);
		BOSS_THUNDER_HIT_HEAL = builder.defineInRange("thunder_hit_heal", 10.0, 0.0, 2048.0);
		BOSS_THUNDER_HIT_SPEED_TICKS = builder.defineInRange("thunder_hit_speed_ticks", 160, 0, 1200);
		BOSS_THUNDER_HIT_SPEED_AMPLIFIER = builder.defineInRange("thunder_hit_speed_amplifier", 1, 0, 255);
		BOSS_THUNDER_HIT_STRENGTH_TICKS = builder.defineInRange("thunder_hit_strength_ticks", 160, 0, 1200);
		BOSS_THUNDER_HIT_STRENGTH_AMPLIFIER = builder.defineInRange("thunder_hit_strength_amplifier", 0, 0, 255);
		BOSS_LIGHTNING_COOLDOWN_NORMAL_BASE_SECONDS = builder.defineInRange("lightning_cooldown_normal_base_seconds", 6, 0, 3600);
		BOSS_LIGHTNING_COOLDOWN_NORMAL_RANDOM_SECONDS = builder.defineInRange("lightning_cooldown_normal_random_seconds", 4, 1, 3600);
		BOSS_LIGHTNING_COOLDOWN_ENRAGED_BASE_SECONDS = builder.defineInRange("lightning_cooldown_enraged_base_seconds", 4, 0, 3600);
		BOSS_LIGHTNING_COOLDOWN_ENRAGED_RANDOM_SECONDS = builder.defineInRange("lightning_cooldown_enraged_random_seconds", 3, 1, 3600);
		BOSS_SUMMON_COOLDOWN_NORMAL_BASE_SECONDS = builder.defineInRange("summon_cooldown_normal_base_seconds", 11, 0, 3600);
		BOSS_SUMMON_COOLDOWN_NORMAL_RANDOM_SECONDS = builder.defineInRange("summon_cooldown_normal_random_seconds", 4, 1, 3600);
		BOSS_SUMMON_COOLDOWN_ENRAGED_BASE_SECONDS = builder.defineInRange("summon_cooldown_enraged_base_seconds", 8, 0, 3600);
		BOSS_SUMMON_COOLDOWN_ENRAGED_RANDOM_SECONDS = builder.defineInRange("summon_cooldown_enraged_random_seconds", 3, 1, 3600);
		BOSS_DANCE_COOLDOWN_BASE_SECONDS = builder.defineInRange("dance_cooldown_base_seconds", 12, 0, 3600);
		BOSS_DANCE_COOLDOWN_RANDOM_SECONDS = builder.defineInRange("dance_cooldown_random_seconds", 5, 1, 3600);
		// Popping here keeps backup_dancer a sibling of electric_boogaloo. Without this pop, the
		// next push would nest inside this section and change every later key's path.
		builder.pop();

		// Opens the second top-level section; only the backup dancer's keys go in it.
		builder.push("backup_dancer");
		BACKUP_DANCER_MAX_HEALTH = builder.defineInRange("max_health", 24.0, 1.0, 2048.0);
		BACKUP_DANCER_MOVEMENT_SPEED = builder.defineInRange("movement_speed", 0.31, 0.0, 4.0);
		BACKUP_DANCER_ATTACK_DAMAGE = builder.defineInRange("attack_damage", 4.0, 0.0, 2048.0);
		BACKUP_DANCER_ARMOR = builder.defineInRange("armor", 2.0, 0.0, 256.0);
		BACKUP_DANCER_FOLLOW_RANGE = builder.defineInRange("follow_range", 28.0, 1.0, 256.0);
		BACKUP_DANCER_XP_REWARD = builder.defineInRange("xp_reward", 3, 0, 100000);
		BACKUP_DANCER_SUMMONED_LIFETIME_TICKS = builder.defineInRange("summoned_lifetime_ticks", 1800, 1, 72000);
		BACKUP_DANCER_OWNER_HEAL_ON_DEATH = builder.defineInRange("owner_heal_on_death", 3, 0, 2048);
		BACKUP_DANCER_SPAWN_ANIMATION_TICKS = builder.defineInRange("spawn_animation_ticks", 28, 0, 1200);
		BACKUP_DANCER_ATTACK_ANIMATION_TICKS = builder.defineInRange("attack_animation_ticks", 16, 0, 1200);
		BACKUP_DANCER_DEATH_ANIMATION_TICKS = builder.defineInRange("death_animation_ticks", 48, 1, 1200);
		BACKUP_DANCER_DANCE_START_RANGE = builder.defineInRange("dance_start_range", 8.0, 0.0, 256.0);
		BACKUP_DANCER_DANCE_CHANCE_PER_TICK = builder.defineInRange("dance_chance_per_tick", 0.035, 0.0, 1.0);
		BACKUP_DANCER_DANCE_DURATION_BASE_TICKS = builder.defineInRange("dance_duration_base_ticks", 20, 1, 1200);
		BACKUP_DANCER_DANCE_DURATION_RANDOM_TICKS = builder.defineInRange("dance_duration_random_ticks", 12, 0, 1200);
		BACKUP_DANCER_DANCE_COOLDOWN_BASE_SECONDS = builder.defineInRange("dance_cooldown_base_seconds", 5, 0, 3600);
		BACKUP_DANCER_DANCE_COOLDOWN_RANDOM_SECONDS = builder.defineInRange("dance_cooldown_random_seconds", 5, 1, 3600);
		BACKUP_DANCER_DANCE_JUMP_INTERVAL_TICKS = builder.defineInRange("dance_jump_interval_ticks", 6, 1, 1200);
		BACKUP_DANCER_FOLLOW_OWNER_START_RANGE = builder.defineInRange("follow_owner_start_range", 4.0, 0.0, 256.0);
		BACKUP_DANCER_FOLLOW_OWNER_SPEED = builder.defineInRange("follow_owner_speed", 1.15, 0.0, 8.0);
		builder.pop();

		// Opens the third section. Its short names, such as damage and radius, stay unique because
		// they resolve under charged_ground.
		builder.push("charged_ground");
		CHARGED_GROUND_DURATION_TICKS = builder.defineInRange("duration_ticks", 120, 1, 72000);
		CHARGED_GROUND_DAMAGE_INTERVAL_TICKS = builder.defineInRange("damage_interval_ticks", 10, 1, 1200);
		CHARGED_GROUND_DAMAGE = builder.defineInRange("damage", 3.0, 0.0, 2048.0);
		CHARGED_GROUND_RADIUS = builder.defineInRange("radius", 2.75, 0.1, 64.0);
		CHARGED_GROUND_HITBOX_HEIGHT = builder.defineInRange("hitbox_height", 1.5, 0.1, 64.0);
		CHARGED_GROUND_SLOW_TICKS = builder.defineInRange("slow_ticks", 20, 0, 1200);
		CHARGED_GROUND_SLOW_AMPLIFIER = builder.defineInRange("slow_amplifier", 0, 0, 255);
		CHARGED_GROUND_SPARK_PARTICLE_COUNT = builder.defineInRange("spark_particle_count", 10, 0, 1000);
		CHARGED_GROUND_END_ROD_PARTICLE_COUNT = builder.defineInRange("end_rod_particle_count", 3, 0, 1000);
		// Closes the last section so that no path is left open when build() runs.
		builder.pop();

		// Runs only after every define and pop, so the spec holds all three sections and each
		// value field above belongs to it.
		SPEC = builder.build();
	}

	/**
	 * Never called; its only job is to stop anyone creating an instance of a class that holds
	 * nothing but static state.
	 */
	private ElectricBoogalooNeoForgeConfig() {
	}
}
