/*
 * Draws backup dancers with GeckoLib through their model, scaled to 0.65 with a 0.9 shadow, and
 * keeps their death pose upright.
 */
package com.eltelio.electric_boogaloo.content.client.renderer;

import com.eltelio.electric_boogaloo.content.client.model.BackupDancerModel;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BackupDancerRenderer extends GeoEntityRenderer<BackupDancerEntity> {
    public BackupDancerRenderer(EntityRendererProvider.Context context) {
        super(context, new BackupDancerModel());
        this.shadowRadius = 0.9F;
        this.withScale(0.65F);
    }

    @Override
    protected float getDeathMaxRotation(BackupDancerEntity animatable) {
        // Zero removes the sideways tip-over of the default death rotation, leaving any death
        // motion to the animation file.
        return 0.0F;
    }
}
