// Stand-in for Minecraft's EntityRenderer: only the shadow radius.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
}
