// Stand-in for Minecraft's EntityType: a factory, a category and a size; its name comes from the registry.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F).build("lightning_bolt");
    /**
     * Creates a ServerPlayer and so needs a ServerLevel; Minecraft's player type creates nothing.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new ServerPlayer((ServerLevel) level), MobCategory.MISC).sized(0.6F, 1.8F).build("player");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return this.factory.create(this, level);
    }

    /**
     * Yaw is always 0 and no mob spawn setup runs; Minecraft picks a random yaw and calls
     * finalizeSpawn for mobs.
     */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = this.create(level);
        entity.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignored here; Minecraft stores the range for tracking.
         */
        public Builder<T> clientTrackingRange(int chunks) {
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height);
        }
    }
}
