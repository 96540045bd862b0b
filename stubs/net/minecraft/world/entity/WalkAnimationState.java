// Stand-in for Minecraft's WalkAnimationState: how far the entity walked in its last tick.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isMoving() {
        return this.speed > 1.0E-5F;
    }
}
