// Stand-in for Minecraft's Attributes: those that the mod and the stand-in's mobs read.
package net.minecraft.world.entity.ai.attributes;

/**
 * Attributes hold only a name, without Minecraft's defaults and value ranges.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage");
    public static final Attribute ARMOR = new Attribute("armor");
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("armor_toughness");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance");
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range");

    private Attributes() {
    }
}
