// Stand-in for GeckoLib's RawAnimation: the named clips to play, in order.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    private final List<String> clipNames = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * The loop type is dropped, unlike GeckoLib, which marks this clip to repeat.
     */
    public RawAnimation thenLoop(String name) {
        this.clipNames.add(name);
        return this;
    }

    public RawAnimation thenPlay(String name) {
        this.clipNames.add(name);
        return this;
    }

    public List<String> getClipNames() {
        return this.clipNames;
    }
}
