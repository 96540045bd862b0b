// Stand-in for GeckoLib's AnimationController: runs its handler and keeps the animation it was set to.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoEntity> {
    private final T animatable;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    /**
     * The name and transition ticks are dropped here, while GeckoLib keeps the name and blends
     * between animations over the given ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.handler = handler;
    }

    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentAnimation;
    }

    public void process(GeoModel<T> model) {
        this.handler.handle(new AnimationState<>(this));
        for (String clip : this.currentAnimation.getClipNames()) {
            if (model.getAnimation(this.animatable, clip) == null) {
                throw new IllegalStateException("Unable to find animation: " + clip + " in " + model.getAnimationResource(this.animatable));
            }
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
