/*
 * Declares the three resource keys that name the custom damage types in the damage type registry,
 * each under the mod namespace. ElectricBoogalooDamageSources resolves them at runtime.
 */
package com.eltelio.electric_boogaloo.content.damage;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class ElectricBoogalooDamageTypes {
    /**
     * Each path must match a loaded damage type entry, for example
     * electric_boogaloo:electric_boogaloo_lightning. Otherwise lookups by this key throw.
     */
    public static final ResourceKey<DamageType> ELECTRIC_BOOGALOO_LIGHTNING = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "electric_boogaloo_lightning"));
    public static final ResourceKey<DamageType> ELECTRIC_BOOGALOO_CHARGED_GROUND = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "electric_boogaloo_charged_ground"));
    public static final ResourceKey<DamageType> ELECTRIC_BOOGALOO_THUNDERCLAP = ResourceKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath(ElectricBoogaloo.MODID, "electric_boogaloo_thunderclap"));

    private ElectricBoogalooDamageTypes() {
    }
}
