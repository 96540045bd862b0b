/*
 * Supplies GeckoLib with the boss's geometry, texture and animation locations. Each path is fixed
 * under the mod namespace and does not depend on the entity passed in.
 */
package com.eltelio.electric_boogaloo.content.client.model;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ElectricBoogalooModel extends GeoModel<ElectricBoogalooEntity> {
    @Override
    public ResourceLocation getModelResource(ElectricBoogalooEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "geo/electric_boogaloo.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ElectricBoogalooEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "textures/entity/electric_boogaloo.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ElectricBoogalooEntity animatable) {
        // Resolves to electric_boogaloo:animations/electric_boogaloo.animation.json. The animation
        // names the boss plays are looked up in this file, so renaming it means updating this
        // path.
        return ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "animations/electric_boogaloo.animation.json");
    }
}
