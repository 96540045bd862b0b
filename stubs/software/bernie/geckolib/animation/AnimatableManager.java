// Stand-in for GeckoLib's AnimatableManager: the controllers that an animatable registers.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoEntity animatable) {
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    public List<AnimationController<?>> getControllers() {
        return this.controllers;
    }

    /**
     * Controllers are kept in a list in registration order, so two with the same name are both
     * kept, while GeckoLib's manager keys them by name.
     */
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.add(controller);
            return this;
        }
    }
}
