/*
 * Builds damage sources for the three custom damage types. Each one looks its key up in the
 * level's damage type registry and attaches the given entity as the direct cause.
 */
package com.eltelio.electric_boogaloo.content.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public final class ElectricBoogalooDamageSources {
    private ElectricBoogalooDamageSources() {
    }

    /**
     * registryOrThrow and getHolderOrThrow throw if the registry or the key's entry is absent, so
     * the matching damage type data must be loaded. A new source is built on every call.
     */
    public static DamageSource electricBoogalooLightning(ServerLevel serverLevel, Entity directEntity) {
        return new DamageSource(serverLevel.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_LIGHTNING), directEntity);
    }

    /**
     * With this two-argument constructor, the direct entity also becomes the causing entity of the
     * damage.
     */
    public static DamageSource electricBoogalooChargedGround(ServerLevel serverLevel, Entity directEntity) {
        return new DamageSource(serverLevel.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_CHARGED_GROUND), directEntity);
    }

    public static DamageSource electricBoogalooThunderclap(ServerLevel serverLevel, Entity directEntity) {
        return new DamageSource(serverLevel.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_THUNDERCLAP), directEntity);
    }
}
