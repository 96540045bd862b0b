/*
 * Collects default tuning numbers for the boss, its backup dancers and the charged-ground effect
 * in three shared holder instances. Each instance is created once when the class loads and is
 * reached through a static final reference. Every field inside is public and non-final, so code
 * holding the reference can overwrite a value and every later reader sees the change. Nothing here
 * validates values or links related fields.
 */
package com.eltelio.electric_boogaloo.config;

/**
 * Plain data holder for tunable settings.
 */
public final class ElectricBoogalooSettings {
    public static final Boss BOSS = new Boss();
    public static final BackupDancer BACKUP_DANCER = new BackupDancer();
    public static final ChargedGround CHARGED_GROUND = new ChargedGround();

    /**
     * Private so no outer instance can be created from other classes; only the static holders are
     * meant to be reached.
     */
    private ElectricBoogalooSettings() {
    }

    /**
     * Boss values mix doubles, floats and ints, so readers must use each field's own type:
     * lookAtRange, the heal amounts and the damage amounts are float, while ranges and speeds are
     * double.
     */
    public static final class Boss {
        public double maxHealth = 170.0D;
        public double movementSpeed = 0.31D;
        public double attackDamage = 12.0D;
        public double armor = 8.0D;
        public double armorToughness = 3.0D;
        public double knockbackResistance = 0.45D;
        public double followRange = 50.0D;
        public int xpReward = 45;

        /**
         * The keep-distance values are stored independently, and nothing keeps keepDistanceRetreat
         * (6) below keepDistanceMin (12) below keepDistanceMax (18), so an edit has to preserve
         * that order by hand.
         */
        public double keepDistanceMin = 12.0D;
        public double keepDistanceMax = 18.0D;
        public double keepDistanceRetreat = 6.0D;
        public double keepDistanceSpeed = 1.1D;
        public double randomStrollSpeed = 0.8D;
        public float lookAtRange = 24.0F;

        public int maxNearbyDancers = 15;
        public int maxChargedZones = 6;
        public int summonAnimationTicks = 70;
        public int lightningAnimationTicks = 120;
        public int deathAnimationTicks = 70;

        /**
         * Dance gating pairs an absolute amount (18 missing health) with a fraction (0.65). With
         * the default maxHealth of 170 the fraction corresponds to 110.5 health, but the fields
         * are not linked, so changing maxHealth does not move the absolute figure.
         */
        public float danceMissingHealthRequired = 18.0F;
        public double danceHealthThreshold = 0.65D;
        public int danceRequiredNearbyDancers = 2;
        public int normalDanceDurationTicks = 60;
        public int enragedDanceDurationTicks = 80;
        public float normalDanceHeal = 4.0F;
        public float enragedDanceHeal = 5.0F;
        public int danceHealIntervalTicks = 15;
        public int danceBellIntervalTicks = 10;
        public int danceRotationPerTickDegrees = 16;
        public int minimumSummonCooldownAfterDance = 40;

        public int summonAttempts = 8;
        public int summonSpreadRadius = 3;
        public int normalSummonCount = 3;
        public int enragedSummonCount = 5;

        public double normalLightningRange = 20.0D;
        public double enragedLightningRange = 26.0D;
        public double lightningAreaSize = 4.0D;
        public float lightningDamage = 8.0F;
        public int lightningSlowTicks = 60;
        public int lightningSlowAmplifier = 1;
        public int lightningGlowTicks = 20;
        public int lightningGlowAmplifier = 0;

        public double dancerEmpowerRangeHorizontal = 12.0D;
        public double dancerEmpowerRangeVertical = 4.0D;
        public int dancerEmpowerDurationTicks = 40;
        public int dancerEmpowerDamageBoostDivisor = 3;
        public int dancerEmpowerSpeedBoostDivisor = 4;

        public double thunderclapRangeHorizontal = 4.5D;
        public double thunderclapRangeVertical = 2.0D;
        public double thunderclapPushStrength = 1.3D;
        public double thunderclapUpwardPush = 0.45D;
        public float normalThunderclapDamage = 4.0F;
        public float enragedThunderclapDamage = 6.0F;
        /**
         * Also a fraction of maximum health; with the default 170 maxHealth, 0.50 is 85 health.
         */
        public double enragedHealthThreshold = 0.50D;
        public float thunderHitHeal = 10.0F;
        public int thunderHitSpeedTicks = 160;
        public int thunderHitSpeedAmplifier = 1;
        public int thunderHitStrengthTicks = 160;
        public int thunderHitStrengthAmplifier = 0;

        /**
         * These base and random pairs are named in seconds, while most durations above are named
         * in ticks, so compare units before copying a number between them.
         */
        public int lightningCooldownNormalBaseSeconds = 6;
        public int lightningCooldownNormalRandomSeconds = 4;
        public int lightningCooldownEnragedBaseSeconds = 4;
        public int lightningCooldownEnragedRandomSeconds = 3;
        public int summonCooldownNormalBaseSeconds = 11;
        public int summonCooldownNormalRandomSeconds = 4;
        public int summonCooldownEnragedBaseSeconds = 8;
        public int summonCooldownEnragedRandomSeconds = 3;
        public int danceCooldownBaseSeconds = 12;
        public int danceCooldownRandomSeconds = 5;
    }

    /**
     * Dancer defaults are far below the boss's: 24 health against 170, and a follow range of 28
     * against 50. The movementSpeed of 0.31 is the same for both.
     */
    public static final class BackupDancer {
        public double maxHealth = 24.0D;
        public double movementSpeed = 0.31D;
        public double attackDamage = 4.0D;
        public double armor = 2.0D;
        public double followRange = 28.0D;
        public int xpReward = 3;
        public int summonedLifetimeTicks = 1800;
        public int ownerHealOnDeath = 3;
        public int spawnAnimationTicks = 28;
        public int attackAnimationTicks = 16;
        public int deathAnimationTicks = 48;
        public double danceStartRange = 8.0D;
        public double danceChancePerTick = 0.035D;
        public int danceDurationBaseTicks = 20;
        public int danceDurationRandomTicks = 12;
        public int danceCooldownBaseSeconds = 5;
        public int danceCooldownRandomSeconds = 5;
        public int danceJumpIntervalTicks = 6;
        public double followOwnerStartRange = 4.0D;
        public double followOwnerSpeed = 1.15D;
    }

    /**
     * Covers lifetime, damage pacing, the area as a radius plus height, a slow effect and particle
     * counts. With the defaults, durationTicks 120 divided by damageIntervalTicks 10 gives 12
     * intervals.
     */
    public static final class ChargedGround {
        public int durationTicks = 120;
        public int damageIntervalTicks = 10;
        public float damage = 3.0F;
        public double radius = 2.75D;
        public double hitboxHeight = 1.5D;
        public int slowTicks = 20;
        public int slowAmplifier = 0;
        public int sparkParticleCount = 10;
        public int endRodParticleCount = 3;
    }
}
