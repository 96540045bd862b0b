/*
 * Checks the client side of the mod against the renderer providers captured by TestMod.load. Both
 * entity types must get renderers with the expected shadow and scale, each animation state must
 * select its clip, dance particles must appear only on client copies, and every translation key
 * must exist in en_us.json. Client behaviour is exercised by creating an entity in a client Level
 * and copying a server entity's synced data into it. All particles land in one clientLevel per
 * test instance, so its counts accumulate across calls.
 */
package com.eltelio.electric_boogaloo.content.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eltelio.electric_boogaloo.TestMod;
import com.eltelio.electric_boogaloo.content.damage.ElectricBoogalooDamageTypes;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientTest {
    /**
     * load returns the same LoadedMod after its first call, so every test instance sees one shared
     * providers map.
     */
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = TestMod.load().renderers().getProviders();
    /**
     * Built with true and used as the client-side level; countReceived on it totals every particle
     * spawned since the test instance was made.
     */
    private final Level clientLevel = new Level(true, 64);

    @SuppressWarnings("unchecked")
    private <T extends Entity & GeoEntity> GeoEntityRenderer<T> renderer(EntityType<T> type) {
        // Each call makes a new renderer from the registered provider; a type with no provider
        // gives null from get and fails with a NullPointerException.
        return (GeoEntityRenderer<T>) this.providers.get(type).create(new EntityRendererProvider.Context());
    }

    @Test
    void renderersAreRegisteredWithTheirScaleShadowAndResources() {
        ElectricBoogalooRenderer boss = (ElectricBoogalooRenderer) this.renderer(ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get());
        BackupDancerRenderer dancer = (BackupDancerRenderer) this.renderer(ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get());
        // Exactly two providers, one for each entity type.
        assertEquals(2, this.providers.size());
        // In order: boss shadow radius 0.9, boss width scale 1.0, dancer shadow radius 0.9, dancer
        // height scale 0.65.
        assertEquals(List.of(0.9F, 1.0F, 0.9F, 0.65F), List.of(boss.shadowRadius, boss.scaleWidth, dancer.shadowRadius, dancer.scaleHeight));
        ElectricBoogalooEntity bossEntity = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get().create(this.clientLevel);
        BackupDancerEntity dancerEntity = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(this.clientLevel);
        // A maximum death rotation of 0 means neither body tips over while dying.
        assertEquals(0.0F, boss.getDeathMaxRotation(bossEntity));
        assertEquals(0.0F, dancer.getDeathMaxRotation(dancerEntity));
        // Called only to show that rendering a freshly created entity completes without throwing.
        boss.render(bossEntity);
        dancer.render(dancerEntity);
    }

    @Test
    void everyAnimationStatePicksAClipOfItsFile() throws ReflectiveOperationException {
        // Clips are listed in state order, so state 0 is idle. For the boss, state 2 is the dance
        // loop, 3 the pointing dance, 4 the spin, 5 hurt and 6 death, matching the numbers
        // ElectricBoogalooEntityTest reads from getAnimationState.
        this.assertClips(ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get(), "idle", "walk", "Dance loop", "Point in the air dance", "Spin around dance", "hurt", "death");
        this.assertClips(ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get(), "idle", "walk", "attack", "spawn", "death");
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity & GeoEntity> void assertClips(EntityType<T> type, String... clips) throws ReflectiveOperationException {
        T entity = type.create(this.clientLevel);
        // ANIMATION_STATE is a private static accessor read by reflection, so get(null) needs no
        // instance; renaming the field breaks this lookup.
        var field = entity.getClass().getDeclaredField("ANIMATION_STATE");
        field.setAccessible(true);
        for (int state = 0; state < clips.length; state++) {
            // Setting the synced value and rendering once is enough for the first controller to
            // pick the clip for that state.
            entity.getEntityData().set((EntityDataAccessor<Integer>) field.get(null), state);
            this.renderer(type).render(entity);
            assertEquals(List.of(clips[state]), entity.getAnimatableInstanceCache().getManager().getControllers().get(0).getCurrentRawAnimation().getClipNames());
        }
    }

    @Test
    void dancingCopiesDrawParticlesOnTheClientOnly() {
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(15.0D);
        ServerLevel level = (ServerLevel) boss.level();
        BackupDancerEntity dancer = ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(level);
        level.addFreshEntity(dancer);
        // Neither server entity has a dance timer yet, so their copies emit nothing.
        assertEquals(0, this.clientParticles(boss, dancer));
        // DanceTicks 40 is written through each saved tag, which puts both into a dance on the
        // server side.
        TestMod.edit(boss, tag -> tag.putInt("DanceTicks", 40));
        TestMod.edit(dancer, tag -> tag.putInt("DanceTicks", 40));
        // A fresh, unedited dancer still gives a total of 0, so particles seen below come from the
        // copied dance data.
        assertEquals(0, this.clientParticles(ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().create(level)));
        assertEquals(0, this.clientLevel.countReceived(ParticleTypes.NOTE));
        // Counts are cumulative, so each particle type is checked before and after the one call
        // that should raise it: notes from the dancer copy, sparks from the boss copy.
        this.clientParticles(dancer);
        assertTrue(this.clientLevel.countReceived(ParticleTypes.NOTE) > 0);
        assertEquals(0, this.clientLevel.countReceived(ParticleTypes.ELECTRIC_SPARK));
        this.clientParticles(boss);
        assertTrue(this.clientLevel.countReceived(ParticleTypes.ELECTRIC_SPARK) > 0);
        TestMod.tick(boss, 8);
        // Eight server ticks while dancing leave the server level with no notes, so notes are
        // drawn only on the client.
        assertEquals(0, level.countReceived(ParticleTypes.NOTE));
    }

    /**
     * Each server entity gets a client copy at its position with its synced data copied in, ticked
     * 8 times. The returned notes-plus-sparks total covers everything clientLevel has received,
     * not just this call.
     */
    private int clientParticles(Entity... servers) {
        for (Entity server : servers) {
            Entity copy = server.getType().create(this.clientLevel);
            copy.moveTo(server.position());
            copy.getEntityData().assignValues(server.getEntityData());
            for (int i = 0; i < 8; i++) {
                copy.tick();
            }
        }
        return this.clientLevel.countReceived(ParticleTypes.NOTE) + this.clientLevel.countReceived(ParticleTypes.ELECTRIC_SPARK);
    }

    @Test
    void everyTranslationKeyIsInTheLangFile() {
        // Loading first makes the content read below exist in its registries.
        TestMod.load();
        JsonObject lang = ResourceManager.readJson("assets", ResourceLocation.fromNamespaceAndPath("electric_boogaloo", "lang/en_us.json"));
        // A separate ServerLevel supplies the damage type registry, whose msgId for each key forms
        // the death.attack key.
        var damageTypes = new ServerLevel(0).registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
        // The tab contributes its display name as getString returns it, while the two entities and
        // two eggs contribute description ids. Each must be a key of the lang file, and a failure
        // names the missing key.
        Stream.concat(Stream.of(
                        ElectricBoogalooNeoForgeContent.MAIN_TAB.get().getDisplayName().getString(),
                        ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get().getDescriptionId(),
                        ElectricBoogalooNeoForgeContent.BACKUP_DANCER.get().getDescriptionId(),
                        ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO_SPAWN_EGG.get().getDescriptionId(),
                        ElectricBoogalooNeoForgeContent.BACKUP_DANCER_SPAWN_EGG.get().getDescriptionId()),
                Stream.of(ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_LIGHTNING, ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_CHARGED_GROUND,
                        ElectricBoogalooDamageTypes.ELECTRIC_BOOGALOO_THUNDERCLAP).map(key -> "death.attack." + damageTypes.getHolderOrThrow(key).value().msgId()))
                .forEach(key -> assertTrue(lang.has(key), key));
    }
}
