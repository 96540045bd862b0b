// Stand-in for Minecraft's MobEffects: the effects that the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * Direct holders, not registry references as in Minecraft.
     */
    public static final Holder<MobEffect> MOVEMENT_SPEED = Holder.direct(new MobEffect("speed"));
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect("slowness"));
    public static final Holder<MobEffect> DAMAGE_BOOST = Holder.direct(new MobEffect("strength"));
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect("glowing"));

    private MobEffects() {
    }
}
