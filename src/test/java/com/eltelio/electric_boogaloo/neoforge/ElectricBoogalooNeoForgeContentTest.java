/*
 * Checks the NeoForge side of the mod's content: the two entity types, spawn eggs and creative tab
 * as registered, the attributes of newly created entities, the boss's natural spawn rule, and
 * spawning through the eggs. The attribute test changes static ElectricBoogalooSettings fields and
 * re-posts EntityAttributeCreationEvent. Its finally block restores both, so other tests see the
 * normal attributes.
 */
package com.eltelio.electric_boogaloo.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;
import com.eltelio.electric_boogaloo.example.ExampleHost;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.junit.jupiter.api.Test;

class ElectricBoogalooNeoForgeContentTest {
    private final ExampleHost.LoadedMod mod = TestMod.load();

    @Test
    void entityTypesEggsAndTabAreRegistered() {
        EntityType<ElectricBoogalooEntity> boss = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get();
        EntityType<BackupDancerEntity> dancer = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get();
        assertEquals("electric_boogaloo:electric_boogaloo", ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.getId().toString());
        assertEquals("electric_boogaloo:backup_dancer", ElectricBoogalooNeoForgeContent.BACKUP_DANCER.getId().toString());
        // Hitbox width then height: boss 0.8 by 2.4, dancer 0.6 by 1.95.
        assertEquals(List.of(0.8F, 2.4F, 0.6F, 1.95F), List.of(boss.getWidth(), boss.getHeight(), dancer.getWidth(), dancer.getHeight()));
        assertEquals(List.of(MobCategory.MONSTER, MobCategory.MONSTER), List.of(boss.getCategory(), dancer.getCategory()));
        var bossEgg = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO_SPAWN_EGG.get();
        var dancerEgg = ElectricBoogalooNeoForgeContent.BACKUP_DANCER_SPAWN_EGG.get();
        // Each egg's colors for tint layers 0 and 1 as packed RGB ints, boss egg first.
        assertEquals(List.of(0xFFEA00, 0x66E6FF, 0xFF00FF, 0x39FF14), List.of(bossEgg.getColor(0), bossEgg.getColor(1), dancerEgg.getColor(0), dancerEgg.getColor(1)));
        CreativeModeTab tab = ElectricBoogalooNeoForgeContent.MAIN_TAB.get();
        assertEquals("electric_boogaloo:main", ElectricBoogalooNeoForgeContent.MAIN_TAB.getId().toString());
        assertEquals("itemGroup.electric_boogaloo.main", tab.getDisplayName().getString());
        assertSame(bossEgg, tab.getIconItem().getItem());
        // List.equals compares position by position, so the tab must hold exactly the boss egg
        // followed by the dancer egg. eachSpawnEggPlacesItsEntity relies on this order.
        assertEquals(List.of(bossEgg, dancerEgg), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void createdEntitiesCarryTheAttributesOfTheSettings() {
        double bossHealth = ElectricBoogalooSettings.BOSS.maxHealth;
        double dancerHealth = ElectricBoogalooSettings.BACKUP_DANCER.maxHealth;
        try {
            ElectricBoogalooSettings.BOSS.maxHealth = 200.0D;
            ElectricBoogalooSettings.BACKUP_DANCER.maxHealth = 30.0D;
            // Attributes are read from the settings only when this event is handled, so the event
            // must come after the assignments above or entities keep the old health.
            this.mod.modBus().post(new EntityAttributeCreationEvent());
            ServerLevel level = new ServerLevel(64);
            ElectricBoogalooEntity boss = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get().create(level);
            BackupDancerEntity dancer = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(level);
            // Max and current health are both 200, so a new boss starts at full health. The values
            // checked below are the ones that come out when only the health settings have changed.
            assertEquals(List.of(200.0F, 200.0F, 30.0F), List.of(boss.getMaxHealth(), boss.getHealth(), dancer.getMaxHealth()));
            assertEquals(List.of(50.0D, 8.0D, 0.45D, 0.31D), List.of(boss.getAttributeValue(Attributes.FOLLOW_RANGE), boss.getAttributeValue(Attributes.ARMOR),
                    boss.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), boss.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            assertEquals(List.of(4.0D, 28.0D), List.of(dancer.getAttributeValue(Attributes.ATTACK_DAMAGE), dancer.getAttributeValue(Attributes.FOLLOW_RANGE)));
        } finally {
            ElectricBoogalooSettings.BOSS.maxHealth = bossHealth;
            ElectricBoogalooSettings.BACKUP_DANCER.maxHealth = dancerHealth;
            // Posting again rebuilds the attributes from the restored settings, so later tests do
            // not create entities with 200 or 30 health.
            this.mod.modBus().post(new EntityAttributeCreationEvent());
        }
    }

    @Test
    void bossSpawnRuleNeedsNightDifficultyAndRoomAndPassesHalf() {
        ServerLevel level = (ServerLevel) ExampleHost.nightWorldWithPlayer().level();
        BlockPos ground = new BlockPos(20, ExampleHost.GROUND, 20);
        // One block lower, none of the 1000 checks pass.
        assertEquals(0, this.spawns(level, ground.below()));
        int spawns = this.spawns(level, ground);
        // The bounds 400 to 600 allow for chance around 500 of 1000. Seed 7 makes the count repeat
        // from run to run.
        assertTrue(spawns > 400 && spawns < 600, "spawns " + spawns);
        // Difficulty goes back to NORMAL before the time is set to day, so peaceful and daytime
        // are each shown to block spawning on their own.
        level.setDifficulty(Difficulty.PEACEFUL);
        assertEquals(0, this.spawns(level, ground));
        level.setDifficulty(Difficulty.NORMAL);
        level.setDayTime(1000L);
        assertEquals(0, this.spawns(level, ground));
    }

    /**
     * Runs the boss's registered spawn rule 1000 times at pos and counts the passes. All calls
     * share one RandomSource seeded with 7, so each call draws the next values and the total is
     * the same on every run.
     */
    private int spawns(ServerLevel level, BlockPos pos) {
        RandomSource random = RandomSource.create(7L);
        return (int) IntStream.range(0, 1000).filter(i -> SpawnPlacements.checkSpawnRules(ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get(), level,
                MobSpawnType.NATURAL, pos, random)).count();
    }

    @Test
    void eachSpawnEggPlacesItsEntity() {
        ServerLevel level = (ServerLevel) ExampleHost.nightWorldWithPlayer().level();
        // One spawn per egg, in tab order (boss, then dancer), all at the same block.
        for (ItemStack egg : ElectricBoogalooNeoForgeContent.MAIN_TAB.get().getDisplayItems()) {
            ((DeferredSpawnEggItem) egg.getItem()).getType(egg).spawn(level, new BlockPos(3, ExampleHost.GROUND, 3), MobSpawnType.SPAWN_EGG);
        }
        // Indices 1 and 2 are checked, so one entity is expected ahead of the spawned boss and
        // dancer in the list.
        assertInstanceOf(ElectricBoogalooEntity.class, level.getAllEntities().get(1));
        assertInstanceOf(BackupDancerEntity.class, level.getAllEntities().get(2));
        // The dancer, spawned last, must stand on the requested block.
        assertEquals(new BlockPos(3, ExampleHost.GROUND, 3), level.getAllEntities().get(2).blockPosition());
    }
}
