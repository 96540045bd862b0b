// Stand-in for GeckoLib's AnimatableInstanceCache: builds an animatable's controllers on first use.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private AnimatableManager manager;

    public AnimatableInstanceCache(GeoEntity animatable) {
        this.animatable = animatable;
    }

    /**
     * GeckoLib's cache hands out managers by unique id, but this one takes no id and keeps a
     * single manager.
     */
    public AnimatableManager getManager() {
        if (this.manager == null) {
            this.manager = new AnimatableManager(this.animatable);
        }
        return this.manager;
    }
}
