/*
 * On the client side only, renderers for two mod entity types are registered when NeoForge posts
 * the renderer registration event on the mod bus.
 */
package com.eltelio.electric_boogaloo.neoforge.client;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;
import com.eltelio.electric_boogaloo.content.client.renderer.BackupDancerRenderer;
import com.eltelio.electric_boogaloo.content.client.renderer.ElectricBoogalooRenderer;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = ElectricBoogaloo.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ElectricBoogalooNeoForgeClient {
    /**
     * The private constructor leaves the class with only its static handler, which the subscriber
     * annotation finds without an instance.
     */
    private ElectricBoogalooNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type is fetched with get() when the event fires and paired with a renderer
        // constructor reference that serves as the factory.
        event.registerEntityRenderer(ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get(), ElectricBoogalooRenderer::new);
        event.registerEntityRenderer(ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get(), BackupDancerRenderer::new);
    }
}
