// Stand-in for Minecraft's BossEvent: a boss bar's name, progress, colour and overlay.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private float progress = 1.0F;

    /**
     * Colour and overlay are dropped, unlike Minecraft, which stores them with getters.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public Component getName() {
        return this.name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
