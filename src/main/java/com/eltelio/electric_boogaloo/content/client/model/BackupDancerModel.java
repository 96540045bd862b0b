/*
 * Maps every backup dancer to the same GeckoLib geometry, texture and animation files under the
 * mod namespace. The entity argument is ignored, so all instances share one look.
 */
package com.eltelio.electric_boogaloo.content.client.model;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BackupDancerModel extends GeoModel<BackupDancerEntity> {
    @Override
    public ResourceLocation getModelResource(BackupDancerEntity animatable) {
        // Resolves to electric_boogaloo:geo/backup_dancer.geo.json. A renamed asset file needs a
        // matching change to this path.
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "geo/backup_dancer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BackupDancerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "textures/entity/backup_dancer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(BackupDancerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "animations/backup_dancer.animation.json");
    }
}
