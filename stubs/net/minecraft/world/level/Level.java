// Stand-in for Minecraft's Level: a flat world with its entities, time and difficulty; counts the particles and sounds it is sent.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    private final int groundHeight;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Object, Integer> received = new HashMap<>();
    private long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;

    public Level(boolean isClientSide, int groundHeight) {
        this.isClientSide = isClientSide;
        this.groundHeight = groundHeight;
    }

    public int getGroundHeight() {
        return this.groundHeight;
    }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() < this.groundHeight ? BlockState.STONE : BlockState.AIR;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return !this.getBlockState(pos).blocksMotion();
    }

    public long getDayTime() {
        return this.dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Uses time of day alone, while Minecraft's sky darkening also rises with rain and thunder.
     */
    public boolean isNight() {
        long time = this.dayTime % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public boolean isDay() {
        // Always the complement of isNight, while in Minecraft dusk can be neither.
        return !this.isNight();
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Only counted, while in Minecraft only a client level spawns it.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        this.received.merge(particle, 1, Integer::sum);
    }

    public void playSound(Entity source, SoundEvent sound) {
        this.received.merge(sound, 1, Integer::sum);
    }

    /**
     * Ignored, while Minecraft dispatches it to listeners.
     */
    public void gameEvent(Entity source, GameEvent event, BlockPos pos) {
    }

    public int countReceived(Object particleOrSound) {
        return this.received.getOrDefault(particleOrSound, 0);
    }
}
