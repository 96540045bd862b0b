// Stand-in for Minecraft's MobEffectInstance: an effect with its remaining duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return this.effect;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    /**
     * Counts down only, so an infinite duration (-1) ends at once here, unlike Minecraft.
     */
    public boolean tick() {
        return --this.duration > 0;
    }

    @Override
    public String toString() {
        return this.effect.value().name() + " " + (this.amplifier + 1) + " (" + this.duration + " ticks)";
    }
}
