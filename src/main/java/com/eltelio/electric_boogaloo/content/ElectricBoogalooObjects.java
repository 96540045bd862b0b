/*
 * Holds the two entity type suppliers that other code reads once registration is done. bind swaps
 * in both real suppliers together. The fields are plain static, with no synchronization, so bind
 * must run before any reader.
 */
package com.eltelio.electric_boogaloo.content;

import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

/**
 * Runtime entity type references, set through {@link #bind}; they throw until bound.
 */
public final class ElectricBoogalooObjects {
    private static final Supplier<?> UNBOUND = () -> {
        throw new IllegalStateException("Electric Boogaloo object supplier was accessed before registration finished");
    };

    /**
     * The unchecked cast holds only because UNBOUND never yields a value: its get always throws,
     * so no object of the wrong type can escape.
     */
    @SuppressWarnings("unchecked")
    public static Supplier<EntityType<ElectricBoogalooEntity>> ELECTRIC_BOOGALOO = (Supplier<EntityType<ElectricBoogalooEntity>>) UNBOUND;

    @SuppressWarnings("unchecked")
    public static Supplier<EntityType<BackupDancerEntity>> BACKUP_DANCER = (Supplier<EntityType<BackupDancerEntity>>) UNBOUND;

    private ElectricBoogalooObjects() {
    }

    public static void bind(Supplier<EntityType<ElectricBoogalooEntity>> electricBoogaloo, Supplier<EntityType<BackupDancerEntity>> backupDancer) {
        ELECTRIC_BOOGALOO = electricBoogaloo;
        BACKUP_DANCER = backupDancer;
    }
}
