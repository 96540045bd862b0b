/*
 * Tests the backup dancer on the server: its link to the boss that summoned it, its lifetime,
 * fighting and following, dancing by chance, death effects, and save and load. summon gets dancers
 * from a real boss's opening summon. dancer writes owner, Summoned and LifetimeTicks through the
 * saved tag before adding a dancer to the level, and leaves a dancer with no owner unsummoned.
 * pose reports the first animation controller's clip after processing it with a fresh model. The
 * dance chance is a shared mutable setting, so restore resets it after each test.
 */
package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.client.model.BackupDancerModel;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;

class BackupDancerEntityTest {
    private static final ElectricBoogalooSettings.BackupDancer SET = ElectricBoogalooSettings.BACKUP_DANCER;
    /**
     * Captured once when the class loads, before any test changes the setting.
     */
    private static final double CHANCE = SET.danceChancePerTick;

    @AfterEach
    void restore() {
        SET.danceChancePerTick = CHANCE;
    }

    @Test
    void summonedDancerIsLinkedToItsOwnerForItsLifetime() {
        // TestMod.dancers lists every dancer in the level, so index 0 is one the boss summoned on
        // its first tick.
        ElectricBoogalooEntity boss = summon();
        BackupDancerEntity d = TestMod.dancers(boss).get(0);
        BackupDancerEntity free = dancer(boss, 2, null);
        assertSame(boss, d.getOwner());
        assertTrue(d.isPersistenceRequired() && TestMod.saved(d).getBoolean("Summoned"));
        // A summoned dancer starts with the full configured lifetime.
        assertEquals(SET.summonedLifetimeTicks, TestMod.saved(d).getInt("LifetimeTicks"));
        assertEquals("spawn", pose(d));
        // A client copy shows the spawn pose that the server published.
        BackupDancerEntity seen = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(new Level(true, 64));
        // assignValues copies the server's synced data, and one tick lets the client copy take up
        // the pose.
        seen.getEntityData().assignValues(d.getEntityData());
        seen.tick();
        assertEquals("spawn", pose(seen));
        // With LifetimeTicks 2, d survives one tick and is removed on the second. free, given 1,
        // is still present after both, because it was never marked as summoned.
        TestMod.edit(d, t -> t.putInt("LifetimeTicks", 2));
        TestMod.edit(free, t -> t.putInt("LifetimeTicks", 1));
        TestMod.tick(boss, 1);
        assertFalse(d.isRemoved());
        TestMod.tick(boss, 1);
        assertTrue(d.isRemoved());
        assertFalse(free.isRemoved());
    }

    @Test
    void dancerFightsBesideItsOwner() {
        ElectricBoogalooEntity boss = summon();
        // other is a summoned dancer of the boss, d is a boss-owned dancer 2 blocks east of it,
        // and hitter is an ownerless dancer standing on the player.
        ServerPlayer player = TestMod.player(boss);
        BackupDancerEntity other = TestMod.dancers(boss).get(0);
        BackupDancerEntity d = dancer(boss, 2, boss);
        BackupDancerEntity hitter = dancer(player, 1, null);
        TestMod.tick(boss, 1);
        // After one tick d shares the boss's target, and hitter has already hurt the player and
        // shows the attack pose.
        assertSame(player, d.getTarget());
        assertTrue(player.getHealth() < player.getMaxHealth());
        assertEquals("attack", pose(hitter));
        // A hit from another dancer does not pull d away from the player.
        d.hurt(other.damageSources().mobAttack(other), 1);
        TestMod.tick(boss, 1);
        assertSame(player, d.getTarget());
        ServerPlayer near = new ServerPlayer(TestMod.level(boss));
        near.moveTo(d.getX() + 1, d.getY(), d.getZ(), 0, 0);
        TestMod.level(boss).addFreshEntity(near);
        // A hit from a player does retarget d after two ticks, while the boss keeps its own
        // target.
        d.hurt(near.damageSources().playerAttack(near), 1);
        TestMod.tick(boss, 2);
        assertSame(near, d.getTarget());
        assertSame(player, boss.getTarget());

        // No target: the owner beyond followOwnerStartRange is followed, one within it is not.
        ElectricBoogalooEntity lone = TestMod.bossNearPlayer(60);
        BackupDancerEntity far = dancer(lone, 8, lone);
        BackupDancerEntity close = dancer(lone, -3, lone);
        TestMod.tick(lone, 5);
        // far starts 8 blocks out and ends within 7 blocks (49 squared) with no target; close, 3
        // blocks west, has not moved at all.
        assertTrue(far.distanceToSqr(lone) < 49 && far.getTarget() == null);
        assertEquals(lone.getX() - 3, close.getX());
    }

    @Test
    void dancerNearItsOwnerDancesByChance() {
        // With chance 1 the roll does not hold any dancer back, so far (12 blocks out) and air
        // (lifted 3 blocks) stay still for other reasons.
        SET.danceChancePerTick = 1;
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(60);
        BackupDancerEntity d = dancer(boss, 6, boss);
        BackupDancerEntity far = dancer(boss, 12, boss);
        BackupDancerEntity air = dancer(boss, -6, boss);
        air.setPos(air.getX(), air.getY() + 3, air.getZ());
        for (BackupDancerEntity e : List.of(d, far, air)) {
            // A zero cooldown lets each dancer try to dance on the next tick.
            TestMod.edit(e, t -> t.putInt("DanceCooldown", 0));
        }
        TestMod.tick(boss, 1);
        assertFalse(far.isDancing() || air.isDancing());
        int n = TestMod.saved(d).getInt("DanceTicks");
        // The drawn length lies between the base and the base plus the random part, both ends
        // included.
        assertTrue(d.isDancing() && n >= SET.danceDurationBaseTicks && n <= SET.danceDurationBaseTicks + SET.danceDurationRandomTicks);
        double x = d.getX();
        int jumps = 0;
        // For the remaining n - 1 ticks, d keeps dancing and never moves in X. Any upward speed
        // above 0.4 counts as a jump and must fall on a tickCount divisible by the jump interval.
        for (int i = 1; i < n; i++) {
            TestMod.tick(boss, 1);
            assertTrue(d.isDancing());
            assertEquals(x, d.getX());
            if (d.getDeltaMovement().y > 0.4) {
                jumps++;
                assertEquals(0, d.tickCount % SET.danceJumpIntervalTicks);
            }
        }
        assertTrue(jumps >= 2);
        // d stands 6 blocks east of its owner, and a head yaw of 90 faces west, toward it.
        assertEquals(90, d.yHeadRot, 1);
        // The dance ends on tick n.
        TestMod.tick(boss, 1);
        assertFalse(d.isDancing());

        // With chance 0 and the cooldown cleared, 20 more ticks bring no dance.
        SET.danceChancePerTick = 0;
        TestMod.edit(d, t -> t.putInt("DanceCooldown", 0));
        for (int i = 0; i < 20; i++) {
            TestMod.tick(boss, 1);
            assertFalse(d.isDancing());
        }
    }

    @Test
    void fallenDancerHealsItsOwnerAndDropsNothingIfSummoned() {
        ElectricBoogalooEntity boss = summon();
        ServerLevel level = TestMod.level(boss);
        List<BackupDancerEntity> summoned = TestMod.dancers(boss);
        BackupDancerEntity d = summoned.get(0);
        BackupDancerEntity free = dancer(boss, 2, null);
        // Health 160 leaves room for the owner's heal to show; daytime is set so that the last
        // check shows dancers do not burn in daylight.
        TestMod.edit(boss, t -> t.putFloat("Health", 160));
        level.setDayTime(1000);
        for (BackupDancerEntity dying : List.of(d, free)) {
            dying.hurt(dying.damageSources().playerAttack(TestMod.player(boss)), 100);
        }
        // Only d was summoned, so exactly one heal applies: 160 plus ownerHealOnDeath.
        assertEquals(160 + SET.ownerHealOnDeath, boss.getHealth());
        // One loot drop for the two deaths: the summoned dancer drops nothing.
        assertEquals(1, level.getLootDrops());
        // d stays in the level, in its death pose, until deathAnimationTicks have passed.
        TestMod.tick(boss, SET.deathAnimationTicks - 1);
        assertFalse(d.isRemoved());
        assertEquals("death", pose(d));
        TestMod.tick(boss, 1);
        assertTrue(d.isRemoved() && free.isRemoved());
        // Experience for the two deaths totals a single xpReward.
        assertEquals(SET.xpReward, level.getDroppedExperience());
        assertFalse(summoned.get(1).isOnFire());
    }

    @Test
    void savedDancerComesBack() {
        ElectricBoogalooEntity boss = summon();
        CompoundTag saved = TestMod.saved(TestMod.dancers(boss).get(0));
        // Each counter gets its own value, so keys swapped on save or load would show in the
        // comparison below.
        saved.putInt("LifetimeTicks", 50);
        saved.putInt("DanceCooldown", 7);
        saved.putInt("DanceTicks", 9);
        saved.putInt("SpawnAnimationTicks", 5);
        saved.putInt("ActionAnimationTicks", 4);
        // The copy is not added to the level, yet loading the tag alone restores its link to the
        // boss.
        BackupDancerEntity copy = create(boss);
        copy.load(saved);
        CompoundTag back = TestMod.saved(copy);
        assertSame(boss, copy.getOwner());
        assertTrue(back.getBoolean("Summoned") && copy.isDancing());
        assertEquals(List.of(50, 7, 9, 5, 4), List.of(back.getInt("LifetimeTicks"), back.getInt("DanceCooldown"),
                back.getInt("DanceTicks"), back.getInt("SpawnAnimationTicks"), back.getInt("ActionAnimationTicks")));
        // SpawnAnimationTicks 5 keeps the loaded copy in the spawn pose.
        assertEquals("spawn", pose(copy));

        // A summoned dancer saved without LifetimeTicks reads 0 from getInt and is removed on its
        // first tick.
        CompoundTag noLifetime = new CompoundTag();
        noLifetime.putUUID("UUID", UUID.randomUUID());
        noLifetime.putBoolean("Summoned", true);
        BackupDancerEntity old = create(boss);
        old.load(noLifetime);
        TestMod.level(boss).addFreshEntity(old);
        TestMod.tick(boss, 1);
        assertTrue(old.isRemoved());
    }

    private static ElectricBoogalooEntity summon() {
        // At 40 blocks the boss opens with a summon on this first tick.
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(40);
        TestMod.tick(boss, 1);
        return boss;
    }

    private static BackupDancerEntity create(Entity in) {
        return ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(in.level());
    }

    /**
     * Owner fields go in through the saved tag, as a loaded save would set them, before the dancer
     * joins the level at dx blocks east of near.
     */
    private static BackupDancerEntity dancer(Entity near, double dx, ElectricBoogalooEntity owner) {
        BackupDancerEntity d = create(near);
        d.moveTo(near.getX() + dx, near.getY(), near.getZ(), 0, 0);
        if (owner != null) {
            TestMod.edit(d, t -> {
                t.putUUID("OwnerUUID", owner.getUUID());
                t.putBoolean("Summoned", true);
                t.putInt("LifetimeTicks", 500);
            });
        }
        TestMod.level(near).addFreshEntity(d);
        return d;
    }

    @SuppressWarnings("unchecked")
    private static String pose(BackupDancerEntity d) {
        AnimationController<BackupDancerEntity> c = (AnimationController<BackupDancerEntity>) d.getAnimatableInstanceCache().getManager().getControllers().get(0);
        // Processing with a fresh model picks the clip for the dancer's current state; only the
        // first clip name is returned.
        c.process(new BackupDancerModel());
        return c.getCurrentRawAnimation().getClipNames().get(0);
    }
}
