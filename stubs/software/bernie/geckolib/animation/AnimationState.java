// Stand-in for GeckoLib's AnimationState: lets a controller's handler pick its animation.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationState<T extends GeoEntity> {
    private final AnimationController<T> controller;

    public AnimationState(AnimationController<T> controller) {
        this.controller = controller;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
