// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = new SoundEvent("entity.zombie_villager.cure");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = new SoundEvent("entity.lightning_bolt.impact");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent EVOKER_PREPARE_SUMMON = new SoundEvent("entity.evoker.prepare_summon");
    /**
     * Unregistered direct holders here; Minecraft's are references bound to the sound registry.
     */
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = Holder.direct(new SoundEvent("block.note_block.bell"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = Holder.direct(new SoundEvent("block.note_block.bass"));

    private SoundEvents() {
    }
}
