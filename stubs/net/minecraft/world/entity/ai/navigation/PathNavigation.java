// Stand-in for Minecraft's PathNavigation: walks straight at speed times movement speed, no path search.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private Entity targetEntity;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Neither moveTo fails here, while Minecraft returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.stop();
        this.destination = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.stop();
        this.targetEntity = entity;
        this.speed = speed;
        return true;
    }

    public void stop() {
        this.destination = null;
        this.targetEntity = null;
    }

    public void tick() {
        Vec3 goal = this.targetEntity != null && this.targetEntity.isAlive() ? this.targetEntity.position() : this.destination;
        Vec3 offset = goal == null ? Vec3.ZERO : goal.subtract(this.mob.position()).multiply(1.0D, 0.0D, 1.0D);
        if (offset.lengthSqr() < 1.0D) {
            this.stop();
            return;
        }
        // Sets velocity directly, while Minecraft steers via a move control along a path.
        Vec3 step = offset.normalize().scale(this.speed * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        this.mob.setDeltaMovement(step.x, this.mob.getDeltaMovement().y, step.z);
    }
}
