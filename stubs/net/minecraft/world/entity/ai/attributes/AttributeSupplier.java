// Stand-in for Minecraft's AttributeSupplier: an entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = values;
    }

    public double getValue(Attribute attribute) {
        Double value = this.values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.name());
        }
        return value;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder add(Attribute attribute, double value) {
            // Adding an attribute twice keeps only the last value here, while Minecraft's builder
            // fails at build time on a duplicate attribute.
            this.values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(new HashMap<>(this.values));
        }
    }
}
