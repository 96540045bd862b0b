/*
 * Tests the boss on the server: targeting and spacing, summoning, lightning, charged ground zones,
 * the dance and its thunderclap, enrage, the boss bar, real lightning, hurt and death poses, and
 * save and load. Most tests start from calm, which places a boss near the player with all three
 * cooldowns at 9999 and OpenedWithSummon true, so nothing acts until a test clears a cooldown. set
 * writes key and value pairs into the saved tag by value type. One zones overload reads the saved
 * ChargedZones list and the other builds one. Several settings are shared mutable fields, so
 * restoreSettings puts back those the tests change.
 */
package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import static org.junit.jupiter.api.Assertions.*;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.damage.ElectricBoogalooDamageTypes;
import com.eltelio.electric_boogaloo.example.ExampleHost;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ElectricBoogalooEntityTest {
    private static final ElectricBoogalooSettings.Boss B = ElectricBoogalooSettings.BOSS;
    private static final ElectricBoogalooSettings.ChargedGround CG = ElectricBoogalooSettings.CHARGED_GROUND;

    static {
        // Loads the mod, and with it the config, before the field below reads settings.
        TestMod.load();
    }

    /**
     * Captured per test instance from the loaded config, so each test restores what it started
     * with.
     */
    private final int attempts = B.summonAttempts, maxDancers = B.maxNearbyDancers, maxZones = B.maxChargedZones;

    @AfterEach
    void restoreSettings() {
        B.summonAttempts = attempts;
        B.maxNearbyDancers = maxDancers;
        B.maxChargedZones = maxZones;
    }

    @Test
    void targetsTheNearestPlayerOrItsAttackerAndKeepsItsDistance() {
        // bossNearPlayer puts the first player 30 blocks west of the boss; near is 10 blocks west.
        // The nearest is chosen first, and an attacker then takes over.
        ElectricBoogalooEntity boss = calm(30);
        ServerPlayer far = TestMod.player(boss), near = player(boss, -10, 0);
        TestMod.tick(boss, 1);
        assertSame(near, boss.getTarget());
        boss.hurt(far.damageSources().playerAttack(far), 1);
        TestMod.tick(boss, 1);
        assertSame(far, boss.getTarget());
        // Starting 25, 6 and 15 blocks away, after 60 ticks the boss must lie between
        // keepDistanceMin and keepDistanceMax, whether it walked in, backed off or held.
        for (double start : new double[] {25, 6, 15}) {
            boss = calm(start);
            TestMod.tick(boss, 60);
            double distance = Math.sqrt(boss.distanceToSqr(TestMod.player(boss)));
            assertTrue(distance >= B.keepDistanceMin && distance <= B.keepDistanceMax, start + " -> " + distance);
        }
        // The last start, 15, is already in range, so the boss never left X 15 + 0.5 = 15.5.
        assertEquals(15.5, boss.getX());
    }

    @Test
    void opensWithASummonAndSummonsAgainAfterItsCooldown() {
        // This boss is not calmed, and its summon cooldown is cleared next, so the first tick
        // opens with a summon.
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(15);
        set(boss, "SummonCooldown", 0);
        TestMod.tick(boss, 1);
        assertSame(TestMod.player(boss), boss.getTarget());
        // The opening summon gives normalSummonCount dancers, each on the ground within
        // summonSpreadRadius in X and Z, owned by the boss and sharing its target.
        assertEquals(B.normalSummonCount, TestMod.dancers(boss).size());
        for (BackupDancerEntity dancer : TestMod.dancers(boss)) {
            assertEquals(ExampleHost.GROUND, dancer.getY());
            assertTrue(Math.abs(dancer.getX() - boss.getX()) <= B.summonSpreadRadius && Math.abs(dancer.getZ() - boss.getZ()) <= B.summonSpreadRadius);
            assertSame(boss, dancer.getOwner());
            assertSame(boss.getTarget(), dancer.getTarget());
        }
        // Animation state 3 is the pointing dance that ClientTest maps, shown for the summon.
        assertEquals(3, boss.getAnimationState());
        // The cooldown is kept in ticks: at least 20 times the base seconds.
        assertTrue(TestMod.saved(boss).getInt("SummonCooldown") >= 20 * B.summonCooldownNormalBaseSeconds);
        set(boss, "SummonCooldown", 1);
        // A cooldown of 1 runs out on the next tick, giving a second full summon.
        TestMod.tick(boss, 1);
        assertEquals(2 * B.normalSummonCount, TestMod.dancers(boss).size());
        // With the cap equal to the count already alive, a third summon adds no dancers.
        B.maxNearbyDancers = 2 * B.normalSummonCount;
        set(boss, "SummonCooldown", 1);
        TestMod.tick(boss, 1);
        assertEquals(B.maxNearbyDancers, TestMod.dancers(boss).size());

        // With zero attempts, no dancer is placed and the cooldown stays 0 rather than starting.
        B.summonAttempts = 0;
        boss = TestMod.bossNearPlayer(15);
        set(boss, "SummonCooldown", 0);
        TestMod.tick(boss, 1);
        assertEquals(0, TestMod.saved(boss).getInt("SummonCooldown"));
    }

    @Test
    void castsLightningOnATargetInRange() {
        ElectricBoogalooEntity boss = calm(10, "LightningCooldown", 0);
        ServerPlayer player = TestMod.player(boss);
        // Player 10 blocks west of the boss, dancer 2 blocks from the player along Z.
        BackupDancerEntity dancer = dancer(player, 0, 2);
        TestMod.tick(boss, 1);
        // Only the player is struck: health drops lightningDamage from 20, with slowness at the
        // configured amplifier and glowing, and a visual-only bolt stands exactly on them.
        assertHit(player, ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_LIGHTNING, boss);
        assertEquals(20 - B.lightningDamage, player.getHealth());
        assertEquals(B.lightningSlowAmplifier, player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.GLOWING));
        assertTrue(TestMod.level(boss).getAllEntities().stream().anyMatch(e -> e instanceof LightningBolt bolt && bolt.isVisualOnly() && bolt.distanceToSqr(player) == 0));
        // The nearby dancer takes no damage and gets strength and speed instead.
        assertNull(dancer.getLastDamageSource());
        assertFalse(dancer.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) || dancer.hasEffect(MobEffects.GLOWING));
        assertTrue(dancer.hasEffect(MobEffects.DAMAGE_BOOST) && dancer.hasEffect(MobEffects.MOVEMENT_SPEED));
        // One charged zone is recorded at the player's X and Z, and state 4 is the spin pose.
        assertEquals(1, zones(boss).size());
        assertEquals(player.getX(), zones(boss).getCompound(0).getDouble("X"));
        assertEquals(player.getZ(), zones(boss).getCompound(0).getDouble("Z"));
        assertEquals(4, boss.getAnimationState());

        // Three blocks beyond normalLightningRange, nothing is cast and no zone is made.
        boss = calm(B.normalLightningRange + 3, "LightningCooldown", 0);
        TestMod.tick(boss, 1);
        assertEquals(20, TestMod.player(boss).getHealth());
        assertTrue(zones(boss).isEmpty());
    }

    @Test
    void chargedGroundHurtsAndSlowsPlayersInItsRadiusUntilItEnds() {
        ElectricBoogalooEntity boss = calm(15);
        // outside is 2.2 blocks off in both X and Z, about 3.1 blocks from the zone centre, and
        // the test expects it untouched.
        ServerPlayer inside = TestMod.player(boss), outside = player(inside, -2.2, 2.2);
        // The zone has cooldown 0, so it hits on the first tick, and it lasts two intervals plus 5
        // ticks.
        int interval = CG.damageIntervalTicks, duration = 2 * interval + 5;
        set(boss, "ChargedZones", zones(duration, 0, inside.getX()));
        // Trace: a hit on tick 1, another on tick interval + 1, and a third on tick 2·interval +
        // 1. The zone is still listed at tick duration - 1 and gone at tick duration. The interval
        // after that brings no fourth hit.
        TestMod.tick(boss, 1);
        assertHit(inside, ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_CHARGED_GROUND, boss);
        assertEquals(CG.slowAmplifier, inside.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        TestMod.tick(boss, interval - 1);
        assertEquals(20 - CG.damage, inside.getHealth());
        TestMod.tick(boss, 1);
        assertEquals(20 - 2 * CG.damage, inside.getHealth());
        TestMod.tick(boss, duration - 2 - interval);
        assertEquals(1, zones(boss).size());
        TestMod.tick(boss, 1);
        assertTrue(zones(boss).isEmpty());
        TestMod.tick(boss, interval);
        assertEquals(20 - 3 * CG.damage, inside.getHealth());
        assertEquals(20, outside.getHealth());
        assertFalse(outside.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

        // With the cap at 2 and two zones present, the new lightning zone pushes out the oldest, X
        // 100. That leaves 200 first and the player's X last.
        B.maxChargedZones = 2;
        set(boss, "ChargedZones", zones(duration, 0, 100, 200), "LightningCooldown", 0);
        TestMod.tick(boss, 1);
        assertEquals(2, zones(boss).size());
        assertEquals(200, zones(boss).getCompound(0).getDouble("X"));
        assertEquals(inside.getX(), zones(boss).getCompound(1).getDouble("X"));
    }

    @Test
    void dancesWhenHurtEnoughAndEndsInAThunderclap() {
        // dance returns the measured length, the heal over one heal interval, and the thunderclap
        // damage; at health 100 these equal the normal settings.
        assertArrayEquals(new float[] {B.normalDanceDurationTicks, B.normalDanceHeal, B.normalThunderclapDamage}, dance(100));
        ElectricBoogalooEntity boss = calm(15, "DanceCooldown", 0);
        // Health exactly danceMissingHealthRequired below the maximum.
        float enoughMissing = boss.getMaxHealth() - B.danceMissingHealthRequired;
        set(boss, "Health", enoughMissing);
        // Missing health alone does not start a dance without danceRequiredNearbyDancers dancers
        // nearby. With them, one point too much health still blocks it, and the exact amount
        // starts it.
        TestMod.tick(boss, 1);
        assertFalse(boss.isDancePhaseActive());
        for (int i = 0; i < B.danceRequiredNearbyDancers; i++) {
            dancer(boss, 1, i);
        }
        set(boss, "Health", enoughMissing + 1);
        TestMod.tick(boss, 1);
        assertFalse(boss.isDancePhaseActive());
        set(boss, "Health", enoughMissing);
        TestMod.tick(boss, 1);
        assertTrue(boss.isDancePhaseActive());
    }

    @Test
    void enragedBelowTheThreshold() {
        // Ten below the enraged health line.
        float health = (float) (B.enragedHealthThreshold * B.maxHealth) - 10;
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(15);
        set(boss, "Health", health);
        TestMod.tick(boss, 1);
        // Enraged, the opening summon brings enragedSummonCount dancers and a cooldown shorter
        // than the normal base.
        assertEquals(B.enragedSummonCount, TestMod.dancers(boss).size());
        assertTrue(TestMod.saved(boss).getInt("SummonCooldown") < 20 * B.summonCooldownNormalBaseSeconds);
        // Enraged lightning reaches a player 3 blocks past normalLightningRange.
        boss = calm(B.normalLightningRange + 3, "LightningCooldown", 0, "Health", health);
        TestMod.tick(boss, 1);
        assertEquals(20 - B.lightningDamage, TestMod.player(boss).getHealth());
        assertArrayEquals(new float[] {B.enragedDanceDurationTicks, B.enragedDanceHeal, B.enragedThunderclapDamage}, dance(health));
    }

    @Test
    void showsItsBarToPlayersWhoSeeIt() throws ReflectiveOperationException {
        ElectricBoogalooEntity boss = calm(15, "Health", 85F);
        ServerPlayer player = TestMod.player(boss);
        // bossEvent is private and read by reflection; renaming it breaks this test.
        Field field = ElectricBoogalooEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(boss);
        assertEquals(List.of(player), List.copyOf(bar.getPlayers()));
        TestMod.tick(boss, 1);
        // Progress is health over maximum, here 85 / max.
        assertEquals(85F / boss.getMaxHealth(), bar.getProgress());
        boss.setCustomName(Component.literal("Sparky"));
        assertEquals("Sparky", bar.getName().getString());
        // discard removes the player, and the next tick drops them from the bar.
        player.discard();
        TestMod.tick(boss, 1);
        assertTrue(bar.getPlayers().isEmpty());
    }

    @Test
    void aRealLightningBoltHealsAndBuffsIt() {
        // A real bolt heals thunderHitHeal and grants speed and strength; a visual-only bolt does
        // neither.
        for (boolean visual : new boolean[] {false, true}) {
            ElectricBoogalooEntity boss = calm(15, "Health", 100F);
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(boss.level());
            bolt.moveTo(boss.position());
            bolt.setVisualOnly(visual);
            TestMod.level(boss).addFreshEntity(bolt);
            TestMod.tick(boss, 1);
            assertEquals(visual ? 100 : 100 + B.thunderHitHeal, boss.getHealth());
            assertEquals(!visual, boss.hasEffect(MobEffects.MOVEMENT_SPEED) && boss.hasEffect(MobEffects.DAMAGE_BOOST));
        }
    }

    @Test
    void aLandedHitPlaysTheHurtPose() {
        ElectricBoogalooEntity boss = calm(15);
        ServerPlayer player = TestMod.player(boss);
        assertTrue(boss.hurt(player.damageSources().playerAttack(player), 1));
        // The hurt pose, state 5, holds for 9 ticks and returns to 0 on the tenth.
        TestMod.tick(boss, 9);
        assertEquals(5, boss.getAnimationState());
        TestMod.tick(boss, 1);
        assertEquals(0, boss.getAnimationState());
    }

    @Test
    void neitherHitsInMeleeNorBurnsByDay() {
        ElectricBoogalooEntity boss = calm(1);
        ServerPlayer player = TestMod.player(boss);
        // Even at 1 block, doHurtTarget returns false and deals nothing.
        assertFalse(boss.doHurtTarget(player));
        assertEquals(20, player.getHealth());
        // Day time 1000 puts the boss in daylight, where it must not catch fire.
        boss.level().setDayTime(1000);
        TestMod.tick(boss, 1);
        assertFalse(boss.isOnFire());
    }

    @Test
    void diesInItsPoseAndLeavesAfterTheAnimation() {
        ElectricBoogalooEntity boss = calm(15);
        ServerPlayer player = TestMod.player(boss);
        // 1000 damage kills outright; experience drops once at death and not again at removal.
        boss.hurt(player.damageSources().playerAttack(player), 1000);
        // The body stays in the level, in state 6, until deathAnimationTicks have passed.
        TestMod.tick(boss, B.deathAnimationTicks - 1);
        assertEquals(6, boss.getAnimationState());
        assertTrue(TestMod.level(boss).getAllEntities().contains(boss));
        assertEquals(B.xpReward, TestMod.level(boss).getDroppedExperience());
        TestMod.tick(boss, 1);
        assertFalse(TestMod.level(boss).getAllEntities().contains(boss));
        assertEquals(B.xpReward, TestMod.level(boss).getDroppedExperience());
    }

    @Test
    void savesAndLoadsItsState() {
        String[] keys = {"LightningCooldown", "SummonCooldown", "DanceCooldown", "DanceTicks", "ActionAnimTicks"};
        // One zone at X 3 with 66 ticks left and cooldown 7; the five counters below get 11, 22,
        // 33, 44 and 55.
        ElectricBoogalooEntity boss = calm(15, "ChargedZones", zones(66, 7, 3));
        for (int i = 0; i < keys.length; i++) {
            set(boss, keys[i], 11 * (i + 1));
        }
        ElectricBoogalooEntity copy = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get().create(boss.level());
        copy.load(TestMod.saved(boss));
        CompoundTag tag = TestMod.saved(copy), zone = zones(copy).getCompound(0);
        for (int i = 0; i < keys.length; i++) {
            assertEquals(11 * (i + 1), tag.getInt(keys[i]), keys[i]);
        }
        // OpenedWithSummon is true because calm wrote it.
        assertTrue(tag.getBoolean("OpenedWithSummon"));
        // DanceTicks 44 survives the load, so the copy is in its dance phase.
        assertTrue(copy.isDancePhaseActive());
        assertEquals(List.of(3.0, 66, 7), List.of(zone.getDouble("X"), zone.getInt("Ticks"), zone.getInt("Cooldown")));
    }

    private static float[] dance(float health) {
        // With the dance and summon cooldowns cleared, the first tick must put the boss in state
        // 2, the dance loop.
        ElectricBoogalooEntity boss = calm(15, "Health", health, "DanceCooldown", 0, "SummonCooldown", 0);
        ServerPlayer player = TestMod.player(boss);
        TestMod.tick(boss, 1);
        assertEquals(2, boss.getAnimationState());
        float length = TestMod.saved(boss).getInt("DanceTicks"), yRot = boss.getYRot();
        // Over one heal interval, the yaw turns danceRotationPerTickDegrees per tick.
        TestMod.tick(boss, B.danceHealIntervalTicks);
        assertEquals(yRot + B.danceHealIntervalTicks * B.danceRotationPerTickDegrees, boss.getYRot());
        float healed = boss.getHealth() - health;
        // Player 2 blocks east and a dancer 1 block off in Z, both close by; the thunderclap hits
        // only the player, pushing them up and toward +X.
        player.moveTo(boss.getX() + 2, boss.getY(), boss.getZ(), 0, 0);
        BackupDancerEntity dancer = dancer(boss, 0, 1);
        set(boss, "DanceTicks", 1);
        // DanceTicks 1 ends the dance on this tick.
        TestMod.tick(boss, 1);
        assertFalse(boss.isDancePhaseActive());
        assertHit(player, ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_THUNDERCLAP, boss);
        assertTrue(player.getDeltaMovement().x > 0 && player.getDeltaMovement().y > 0);
        assertNull(dancer.getLastDamageSource());
        // Ending the dance sets the summon cooldown to exactly minimumSummonCooldownAfterDance.
        assertEquals(B.minimumSummonCooldownAfterDance, TestMod.saved(boss).getInt("SummonCooldown"));
        // Thunderclap damage is measured from 20, the player's starting health.
        return new float[] {length, healed, 20 - player.getHealth()};
    }

    private static ElectricBoogalooEntity calm(double distance, Object... state) {
        // Extra state is applied after the calm defaults, so a test's values override them.
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(distance);
        set(boss, "LightningCooldown", 9999, "SummonCooldown", 9999, "DanceCooldown", 9999, "OpenedWithSummon", true);
        set(boss, state);
        return boss;
    }

    /**
     * Reads state as key and value pairs: Integer, Float and Boolean values use typed puts, and
     * any other value must be a Tag.
     */
    private static void set(Entity entity, Object... state) {
        TestMod.edit(entity, tag -> {
            for (int i = 0; i < state.length; i += 2) {
                String key = (String) state[i];
                if (state[i + 1] instanceof Integer value) tag.putInt(key, value);
                else if (state[i + 1] instanceof Float value) tag.putFloat(key, value);
                else if (state[i + 1] instanceof Boolean value) tag.putBoolean(key, value);
                else tag.put(key, (Tag) state[i + 1]);
            }
        });
    }

    private static ListTag zones(Entity boss) {
        return TestMod.saved(boss).getList("ChargedZones", Tag.TAG_COMPOUND);
    }

    /**
     * One zone per X value, on the ground at Z 0.5, the player's Z, each with the same ticks and
     * cooldown.
     */
    private static ListTag zones(int ticks, int cooldown, double... xs) {
        ListTag list = new ListTag();
        for (double x : xs) {
            CompoundTag zone = new CompoundTag();
            zone.putDouble("X", x);
            zone.putDouble("Y", ExampleHost.GROUND);
            zone.putDouble("Z", 0.5);
            zone.putInt("Ticks", ticks);
            zone.putInt("Cooldown", cooldown);
            list.add(zone);
        }
        return list;
    }

    private static BackupDancerEntity dancer(Entity near, double dx, double dz) {
        BackupDancerEntity dancer = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(near.level());
        dancer.moveTo(near.getX() + dx, near.getY(), near.getZ() + dz, 0, 0);
        TestMod.level(near).addFreshEntity(dancer);
        return dancer;
    }

    private static ServerPlayer player(Entity near, double dx, double dz) {
        ServerPlayer player = new ServerPlayer(TestMod.level(near));
        player.moveTo(near.getX() + dx, near.getY(), near.getZ() + dz, 0, 0);
        TestMod.level(near).addFreshEntity(player);
        return player;
    }

    private static void assertHit(LivingEntity victim, ResourceKey<DamageType> type, Entity by) {
        // Passes only if the last damage had the given type and was caused by the given entity.
        DamageSource source = victim.getLastDamageSource();
        assertTrue(source.is(type));
        assertSame(by, source.getEntity());
    }
}
