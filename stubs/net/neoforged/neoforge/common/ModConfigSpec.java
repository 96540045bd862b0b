// Stand-in for NeoForge's ModConfigSpec: ranged int/double values read from a TOML config, defaults when invalid.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Only fills entries that are missing or invalid, while NeoForge's correct also drops keys the
	 * spec does not define.
	 */
	public boolean correct(Config config) {
		boolean changed = false;
		for (ConfigValue<?> value : values)
			changed |= value.read(config);
		return changed;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public IntValue defineInRange(String key, int def, int min, int max) {
			return new IntValue(this, key, def, min, max);
		}

		public DoubleValue defineInRange(String key, double def, double min, double max) {
			return new DoubleValue(this, key, def, min, max);
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(List.copyOf(values));
		}
	}

	public abstract static class ConfigValue<T> {
		protected final List<String> path;
		protected final T def, min, max;
		private T value;

		ConfigValue(Builder builder, String key, T def, T min, T max) {
			this.path = Stream.concat(builder.path.stream(), Stream.of(key)).toList();
			this.def = def;
			this.min = min;
			this.max = max;
			builder.values.add(this);
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Config value " + String.join(".", path) + " read before its config was loaded");
			return value;
		}

		abstract T accept(Object raw);

		boolean read(Config config) {
			value = accept(config.get(path));
			if (value != null)
				return false;
			value = def;
			config.set(path, def);
			return true;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Builder builder, String key, int def, int min, int max) {
			super(builder, key, def, min, max);
		}

		Integer accept(Object raw) {
			if (!(raw instanceof Integer || raw instanceof Long))
				return null;
			long v = ((Number) raw).longValue();
			// An out-of-range number becomes null here, so read writes the default, whereas
			// NeoForge clamps it to the nearer bound.
			return v >= min && v <= max ? (int) v : null;
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(Builder builder, String key, double def, double min, double max) {
			super(builder, key, def, min, max);
		}

		Double accept(Object raw) {
			if (!(raw instanceof Number))
				return null;
			double v = ((Number) raw).doubleValue();
			return v >= min && v <= max ? v : null;
		}
	}
}
