// Stand-in for Minecraft's particle options: only the particle's name.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
