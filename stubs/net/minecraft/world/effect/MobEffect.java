// Stand-in for Minecraft's MobEffect: only the effect's name.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
