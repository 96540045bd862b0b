// Stand-in for Minecraft's Player: a living entity of the player type.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Minecraft's player also has attack speed and luck attributes, omitted here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0D).add(Attributes.MOVEMENT_SPEED, 0.1D).add(Attributes.ATTACK_DAMAGE, 1.0D);
    }
}
