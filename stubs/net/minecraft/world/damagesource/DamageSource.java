// Stand-in for Minecraft's DamageSource: a damage type and the entity that deals it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity entity;

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public DamageType type() {
        return this.type.value();
    }

    public boolean is(ResourceKey<DamageType> key) {
        return this.type.is(key);
    }

    public Entity getEntity() {
        return this.entity;
    }
}
