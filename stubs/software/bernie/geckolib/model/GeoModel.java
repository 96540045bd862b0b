// Stand-in for GeckoLib's GeoModel: names a model's geo, texture and animation resources and loads them.
package software.bernie.geckolib.model;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import software.bernie.geckolib.animatable.GeoEntity;

public abstract class GeoModel<T extends GeoEntity> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public JsonObject getBakedModel(ResourceLocation location) {
        return ResourceManager.readJson("assets", location);
    }

    /**
     * The file is read again on every call, while GeckoLib looks in its cache of baked animations
     * and throws if the file was never loaded.
     */
    public JsonObject getAnimation(T animatable, String name) {
        JsonObject animations = ResourceManager.readJson("assets", this.getAnimationResource(animatable)).getAsJsonObject("animations");
        return animations == null ? null : animations.getAsJsonObject(name);
    }
}
