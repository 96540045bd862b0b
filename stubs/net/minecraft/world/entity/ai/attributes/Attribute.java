// Stand-in for Minecraft's Attribute: only the attribute's name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
