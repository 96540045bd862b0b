// Stand-in for Minecraft's Registry: ids to entries; a data registry loads an entry on first lookup.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Function<ResourceLocation, T> loader;

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    /**
     * There is no freezing here: registering works at any time and a repeated id replaces the
     * earlier value, while Minecraft's frozen built-in registries refuse new entries.
     */
    public T register(ResourceLocation id, T value) {
        this.entries.put(id, value);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return this.entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Holder<T> getHolderOrThrow(ResourceKey<T> entryKey) {
        // Unlike Minecraft's registries, a missing id is made by the loader and kept for later
        // lookups. A loader returning null stores nothing under computeIfAbsent and reaches the
        // throw below.
        T value = this.entries.computeIfAbsent(entryKey.location(), this.loader);
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this.key.location() + ": " + entryKey.location());
        }
        return new Holder<>(entryKey, value);
    }
}
