// Stand-in for Minecraft's ServerLevel: ticks the flat world, adds and drops entities, tells players what they see.
package net.minecraft.server.level;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final RegistryAccess registryAccess = new RegistryAccess(new Registry<>(Registries.DAMAGE_TYPE, ServerLevel::loadDamageType));
    private long gameTime;
    private int droppedExperience;
    private int lootDrops;

    public ServerLevel(int groundHeight) {
        super(false, groundHeight);
    }

    private static DamageType loadDamageType(ResourceLocation id) {
        JsonObject json = ResourceManager.readJson("data", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "damage_type/" + id.getPath() + ".json"));
        return new DamageType(json.get("message_id").getAsString(), json.get("scaling").getAsString(), json.get("exhaustion").getAsFloat());
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    public void tick() {
        this.gameTime++;
        this.setDayTime(this.getDayTime() + 1L);
        for (Entity entity : new ArrayList<>(this.entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        for (Entity removed : this.entities.stream().filter(Entity::isRemoved).toList()) {
            this.entities.remove(removed);
            this.updateSeen(removed, false);
        }
    }

    /**
     * Always adds and returns true; Minecraft refuses a removed entity or a duplicate UUID and
     * then returns false.
     */
    public boolean addFreshEntity(Entity entity) {
        this.entities.add(entity);
        this.updateSeen(entity, true);
        return true;
    }

    private void updateSeen(Entity entity, boolean seen) {
        for (Entity other : this.entities) {
            if (other != entity && entity instanceof ServerPlayer player) {
                setSeen(other, player, seen);
            }
            if (other != entity && other instanceof ServerPlayer player) {
                setSeen(entity, player, seen);
            }
        }
    }

    private static void setSeen(Entity watched, ServerPlayer player, boolean seen) {
        if (seen) {
            watched.startSeenByPlayer(player);
        } else {
            watched.stopSeenByPlayer(player);
        }
    }

    public Entity getEntity(UUID uuid) {
        return this.entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(this.entities);
    }

    /**
     * Ignores the heightmap type and the column and always gives the flat ground height, where
     * Minecraft reads the chosen heightmap.
     */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), this.getGroundHeight(), pos.getZ());
    }

    /**
     * Adds the particles locally and returns the count asked for; Minecraft sends them to nearby
     * players and returns how many players got them.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) {
            this.addParticle(particle, x, y, z, dx, dy, dz);
        }
        return count;
    }

    public void dropExperience(int amount) {
        this.droppedExperience += amount;
    }

    public int getDroppedExperience() {
        return this.droppedExperience;
    }

    public void dropLoot(Entity entity) {
        this.lootDrops++;
    }

    public int getLootDrops() {
        return this.lootDrops;
    }
}
