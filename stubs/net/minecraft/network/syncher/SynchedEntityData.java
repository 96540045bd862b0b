// Stand-in for Minecraft's SynchedEntityData: an entity's values that the network copies to clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    /**
     * Ids come from one counter shared by every class and the owner is ignored, unlike Minecraft,
     * which numbers ids per entity class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!this.values.containsKey(accessor.id())) {
            throw new IllegalStateException("Undefined synched data " + accessor.id());
        }
        return (T) this.values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        this.get(accessor);
        this.values.put(accessor.id(), value);
    }

    public void assignValues(SynchedEntityData published) {
        this.values.putAll(published.values);
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            this.values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(this.values);
        }
    }
}
