// Stand-in for Minecraft's CompoundTag: named values; a missing or mistyped one reads as zero.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public int getId() {
        return TAG_COMPOUND;
    }

    public boolean contains(String key) {
        return this.values.containsKey(key);
    }

    public boolean contains(String key, int type) {
        // Only values stored as Tag objects match. putInt and the other put methods store plain
        // Java values, so contains("x", Tag.TAG_INT) is false after putInt("x", 1), unlike
        // Minecraft, where it is true.
        return this.values.get(key) instanceof Tag tag && tag.getId() == type;
    }

    public void put(String key, Tag tag) {
        this.values.put(key, tag);
    }

    public void putInt(String key, int value) {
        this.values.put(key, value);
    }

    public void putFloat(String key, float value) {
        this.values.put(key, value);
    }

    public void putDouble(String key, double value) {
        this.values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        this.values.put(key, value);
    }

    public void putUUID(String key, UUID value) {
        this.values.put(key, value);
    }

    public int getInt(String key) {
        // A value from putBoolean is not a Number here, so getInt gives 0 for it, where Minecraft
        // stores a byte and gives 1 for true.
        return this.values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public float getFloat(String key) {
        return this.values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    public double getDouble(String key) {
        return this.values.get(key) instanceof Number n ? n.doubleValue() : 0.0D;
    }

    public boolean getBoolean(String key) {
        // True only for a value stored by putBoolean(true); Minecraft's getBoolean is true for any
        // nonzero numeric value.
        return Boolean.TRUE.equals(this.values.get(key));
    }

    public boolean hasUUID(String key) {
        return this.values.get(key) instanceof UUID;
    }

    public UUID getUUID(String key) {
        return (UUID) this.values.get(key);
    }

    public ListTag getList(String key, int elementType) {
        // elementType is ignored: Minecraft returns an empty list when a non-empty list holds
        // another element type, but this stub returns the stored list.
        return this.values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
