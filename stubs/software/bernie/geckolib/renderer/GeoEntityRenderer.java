// Stand-in for GeckoLib's GeoEntityRenderer: "renders" by loading the model's resources and running its controllers.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    public float scaleWidth = 1.0F;
    public float scaleHeight = 1.0F;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        this.scaleWidth = scale;
        this.scaleHeight = scale;
        return this;
    }

    protected float getDeathMaxRotation(T animatable) {
        return 90.0F;
    }

    @SuppressWarnings("unchecked")
    public void render(T animatable) {
        this.model.getBakedModel(this.model.getModelResource(animatable));
        ResourceManager.getResource("assets", this.model.getTextureResource(animatable));
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManager().getControllers()) {
            ((AnimationController<T>) controller).process(this.model);
        }
    }
}
