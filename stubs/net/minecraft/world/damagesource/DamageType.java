// Stand-in for Minecraft's DamageType: the fields of a damage type's data file.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, String scaling, float exhaustion) {
}
