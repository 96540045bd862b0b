/*
 * NeoForge builds this @Mod class and passes its mod event bus and container to the NeoForge
 * config and content setup before the shared ElectricBoogaloo.init runs.
 */
package com.eltelio.electric_boogaloo.neoforge;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(ElectricBoogaloo.MODID)
public class ElectricBoogalooNeoforge {

    public ElectricBoogalooNeoforge(IEventBus modEventBus, ModContainer modContainer) {
        ElectricBoogalooConfigModuleNeoforge.init(modContainer, modEventBus);
        ElectricBoogalooNeoForgeContent.register(modEventBus);
        ElectricBoogaloo.init();
    }
}
