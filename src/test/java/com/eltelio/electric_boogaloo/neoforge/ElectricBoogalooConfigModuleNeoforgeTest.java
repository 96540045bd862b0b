/*
 * Exercises the mod's common config through a real file in TestMod.CONFIG_DIR. The file is first
 * written with defaults, and edited text is then read into the static ElectricBoogalooSettings
 * fields by load or reload. Out-of-range, wrongly typed and absent values fall back to defaults.
 * Both tests rewrite this one file, so each writes all the text it depends on before reloading.
 */
package com.eltelio.electric_boogaloo.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class ElectricBoogalooConfigModuleNeoforgeTest {
    private final ModConfig config = TestMod.load().container().getConfigs().get(0);
    private final Path file = TestMod.CONFIG_DIR.resolve("electric_boogaloo-common.toml");

    @Test
    void theFileIsWrittenWithDefaultsAndEditsAreBakedOnLoadAndReload() throws IOException {
        String written = Files.readString(this.file);
        assertTrue(written.contains("[electric_boogaloo]") && written.contains("[backup_dancer]") && written.contains("[charged_ground]"), written);
        assertTrue(written.contains("max_health = 170.0") && written.contains("max_health = 24.0") && written.contains("duration_ticks = 120"), written);

        // The backup_dancer section is left out and keeps its defaults. Radius 99.0 is rejected:
        // load puts 2.75 in both the settings and the rewritten file.
        Files.writeString(this.file, "[electric_boogaloo]\nmax_health = 300.0\nxp_reward = 7\n[charged_ground]\nradius = 99.0\n");
        this.config.load(TestMod.CONFIG_DIR);
        assertEquals(300.0D, ElectricBoogalooSettings.BOSS.maxHealth);
        assertEquals(7, ElectricBoogalooSettings.BOSS.xpReward);
        assertEquals(2.75D, ElectricBoogalooSettings.CHARGED_GROUND.radius);
        assertTrue(Files.readString(this.file).contains("radius = 2.75"));

        // Without an electric_boogaloo section, boss max health returns from 300 to 170. The
        // string "lots" cannot be an integer and gives way to 3, while the integer 40 is accepted
        // for the double follow range.
        Files.writeString(this.file, "[backup_dancer]\nxp_reward = \"lots\"\nfollow_range = 40\n");
        this.config.reload();
        assertEquals(170.0D, ElectricBoogalooSettings.BOSS.maxHealth);
        assertEquals(3, ElectricBoogalooSettings.BACKUP_DANCER.xpReward);
        assertEquals(40.0D, ElectricBoogalooSettings.BACKUP_DANCER.followRange);

        // A config with another spec and file name; its Reloading event must leave these settings
        // alone, so follow range stays at 40.
        ModConfigSpec.Builder other = new ModConfigSpec.Builder();
        other.defineInRange("max_health", 5.0D, 1.0D, 10.0D);
        TestMod.load().modBus().post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.COMMON, other.build(), TestMod.load().container(), "other.toml")));
        assertEquals(40.0D, ElectricBoogalooSettings.BACKUP_DANCER.followRange);
        // With the file gone, reload restores the default follow range of 28.
        Files.delete(this.file);
        this.config.reload();
        assertEquals(28.0D, ElectricBoogalooSettings.BACKUP_DANCER.followRange);
    }

    @Test
    void aZoneLimitOfZeroFallsBackAndTheBossKeepsCasting() throws IOException {
        // A limit of 0 is replaced by 6, so a limit does not block the two casts below.
        Files.writeString(this.file, "[electric_boogaloo]\nmax_charged_zones = 0\n");
        this.config.reload();
        assertEquals(6, ElectricBoogalooSettings.BOSS.maxChargedZones);
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(15.0D);
        // Each pass forces a lightning cast: the opening summon counts as done, lightning is
        // ready, summon and dance wait 1000 ticks. One tick per pass should leave one saved zone
        // per cast.
        for (int cast = 0; cast < 2; cast++) {
            TestMod.edit(boss, tag -> {
                tag.putBoolean("OpenedWithSummon", true);
                tag.putInt("LightningCooldown", 0);
                tag.putInt("SummonCooldown", 1000);
                tag.putInt("DanceCooldown", 1000);
            });
            TestMod.tick(boss, 1);
        }
        assertEquals(2, boss.saveWithoutId(new CompoundTag()).getList("ChargedZones", Tag.TAG_COMPOUND).size());
    }
}
