// Stand-in for NeoForge's RegisterEvent: posted once per registry for the mods to fill it.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry) {
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
		return key.equals(this.registry.key()) ? (Registry<T>) this.registry : null;
	}
}
