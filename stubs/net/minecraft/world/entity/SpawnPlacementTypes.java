// Stand-in for Minecraft's SpawnPlacementTypes: where a mob may be placed.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
    ON_GROUND
}
