/*
 * Checks what loading the mod sets up. Before TestMod.load(), the ElectricBoogalooObjects
 * suppliers throw IllegalStateException; afterwards they return the same entity types that
 * ElectricBoogalooNeoForgeContent registered. It also checks that the first config is COMMON and
 * uses ElectricBoogalooNeoForgeConfig.SPEC.
 */
package com.eltelio.electric_boogaloo.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.content.ElectricBoogalooObjects;

import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ElectricBoogalooNeoforgeTest {
    @Test
    void loadingBindsTheObjectsAndRegistersTheConfig() {
        // These checks must run before the TestMod.load() call below, since the objects are bound
        // during loading.
        assertThrows(IllegalStateException.class, () -> ElectricBoogalooObjects.ELECTRIC_BOOGALOO.get());
        assertThrows(IllegalStateException.class, () -> ElectricBoogalooObjects.BACKUP_DANCER.get());
        ModConfig config = TestMod.load().container().getConfigs().get(0);
        assertSame(ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get(), ElectricBoogalooObjects.ELECTRIC_BOOGALOO.get());
        assertSame(ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get(), ElectricBoogalooObjects.BACKUP_DANCER.get());
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(ElectricBoogalooNeoForgeConfig.SPEC, config.getSpec());
    }
}
