// Stand-in for Minecraft's Entity: position, motion, box, id, synched data, removal and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    protected boolean onGround;
    private RemovalReason removalReason;
    private Component customName;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Only counts ticks and fire time down; Minecraft's base tick also deals fire damage and
     * handles water, portals and more.
     */
    public void tick() {
        this.tickCount++;
        if (this.remainingFireTicks > 0) {
            this.remainingFireTicks--;
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void thunderHit(ServerLevel level, LightningBolt lightningBolt) {
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public Level level() {
        return this.level;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public SynchedEntityData getEntityData() {
        return this.entityData;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Vec3 position() {
        return this.position;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(this.getX(), this.getY(), this.getZ());
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void moveTo(Vec3 pos) {
        this.moveTo(pos.x, pos.y, pos.z, this.yRot, this.xRot);
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.setDeltaMovement(new Vec3(x, y, z));
    }

    /**
     * Also clears onGround, which Minecraft's push leaves alone; Minecraft sets an impulse flag
     * instead.
     */
    public void push(double x, double y, double z) {
        this.setDeltaMovement(this.deltaMovement.add(x, y, z));
        this.onGround = false;
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public boolean onGround() {
        return this.onGround;
    }

    public float getBbWidth() {
        return this.type.getWidth();
    }

    public AABB getBoundingBox() {
        double half = this.getBbWidth() / 2.0D;
        return new AABB(this.getX() - half, this.getY(), this.getZ() - half, this.getX() + half, this.getY() + this.type.getHeight(), this.getZ() + half);
    }

    public double distanceToSqr(Entity other) {
        return this.position.distanceToSqr(other.position);
    }

    public boolean isAlive() {
        return !this.isRemoved();
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    public void discard() {
        this.remove(RemovalReason.DISCARDED);
    }

    public boolean isOnFire() {
        return this.remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    /**
     * Volume and pitch are ignored here; Minecraft passes both on.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        this.level.playSound(this, sound);
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    /**
     * No team colour or hover text, both of which Minecraft adds.
     */
    public Component getDisplayName() {
        return this.customName != null ? this.customName : Component.translatable(this.type.getDescriptionId());
    }

    /**
     * Writes only the UUID and X, Y, Z doubles; Minecraft saves position as a Pos list plus
     * motion, rotation, fire and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putUUID("UUID", this.uuid);
        tag.putDouble("X", this.getX());
        tag.putDouble("Y", this.getY());
        tag.putDouble("Z", this.getZ());
        this.addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.uuid = tag.getUUID("UUID");
        this.setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        this.readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
