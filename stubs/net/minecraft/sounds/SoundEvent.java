// Stand-in for Minecraft's SoundEvent: only the sound's name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
