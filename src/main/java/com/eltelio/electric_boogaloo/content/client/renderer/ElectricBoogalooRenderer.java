/*
 * Draws the boss with GeckoLib at unscaled model size, with the same 0.9 shadow as the smaller
 * dancers, and keeps its death pose upright.
 */
package com.eltelio.electric_boogaloo.content.client.renderer;

import com.eltelio.electric_boogaloo.content.client.model.ElectricBoogalooModel;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ElectricBoogalooRenderer extends GeoEntityRenderer<ElectricBoogalooEntity> {
    public ElectricBoogalooRenderer(EntityRendererProvider.Context context) {
        super(context, new ElectricBoogalooModel());
        this.shadowRadius = 0.9F;
    }

    @Override
    protected float getDeathMaxRotation(ElectricBoogalooEntity animatable) {
        // Zero stops the body from tipping onto its side on death, so only the death animation
        // moves it.
        return 0.0F;
    }
}
