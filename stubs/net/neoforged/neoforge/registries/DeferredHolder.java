// Stand-in for NeoForge's DeferredHolder: an entry's id, and its value once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	@Override
	public T get() {
		// Reading an unbound entry throws IllegalStateException here, while NeoForge's holder
		// throws NullPointerException.
		if (this.value == null) {
			throw new IllegalStateException("Registry entry not present: " + this.key.location());
		}
		return this.value;
	}

	void bind(T value) {
		this.value = value;
	}

	public ResourceLocation getId() {
		return this.key.location();
	}
}
