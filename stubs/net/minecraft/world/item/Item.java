// Stand-in for Minecraft's Item: an item whose name comes from the registry.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        // Unlike Minecraft, slashes in the path are not turned into dots.
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    public static class Properties {
    }
}
