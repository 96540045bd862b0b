// Stand-in for Minecraft's ParticleTypes: the particles that the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions("electric_spark");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions NOTE = new ParticleOptions("note");

    private ParticleTypes() {
    }
}
