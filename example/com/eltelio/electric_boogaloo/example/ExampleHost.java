/*
 * Loads the mod by posting the same events a NeoForge loader would, in a fixed order, then scripts
 * a server-side fight and prints each change it sees. load builds a mod bus and container and lets
 * the mod's entry class attach its listeners. It then loads only the common config and posts the
 * registry, attribute and spawn-placement events. Last, it registers the client subscriber and
 * keeps the renderer event it posts. main spawns the boss from the creative tab's icon egg near
 * the player from nightWorldWithPlayer, then ticks the level, comparing each tick's readings with
 * the previous tick's held in locals. TestMod reuses load and nightWorldWithPlayer, so tests and
 * this run share one setup path.
 */
package com.eltelio.electric_boogaloo.example;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;
import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoforge;
import com.eltelio.electric_boogaloo.neoforge.client.ElectricBoogalooNeoForgeClient;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The start: loads the mod as NeoForge would, then plays the server's part in a short fight on a
 * flat world at night, printing what the boss does.
 */
public final class ExampleHost {
    /**
     * Height of the flat ground: the player, the egg-spawned boss and the zones the tests build
     * all stand at this Y.
     */
    public static final int GROUND = 64;

    private ExampleHost() {
    }

    /**
     * The mod as loaded: its bus, its container, and the renderer providers that the client side
     * registered.
     */
    public record LoadedMod(IEventBus modBus, ModContainer container, EntityRenderersEvent.RegisterRenderers renderers) {
    }

    /**
     * The entry class is constructed before any event is posted, so the listeners it adds to
     * modBus receive every registry event. The renderer event is posted last, after the client
     * class is on the bus, so the providers map it returns holds the client's renderers.
     */
    public static LoadedMod load(Path configDir) {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(ElectricBoogaloo.MODID, modBus);
        // Built only for what it does to modBus and container; the instance is not kept.
        new ElectricBoogalooNeoforge(modBus, container);
        // Only COMMON configs are read from configDir; configs of other types on the container
        // stay unloaded.
        for (ModConfig config : container.getConfigs()) {
            if (config.getType() == ModConfig.Type.COMMON) {
                config.load(configDir);
            }
        }
        // Each RegisterEvent carries one registry, posted in order: entity types, then items, then
        // creative tabs, whose icon main reads.
        modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Attribute and spawn-placement events come after entity types exist, since both are keyed
        // by registered entity types.
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        // Registers the client class only if its annotation names the mod bus and includes the
        // client dist; if either check fails, no renderer providers are added and the returned map
        // is empty.
        EventBusSubscriber subscriber = ElectricBoogalooNeoForgeClient.class.getAnnotation(EventBusSubscriber.class);
        if (subscriber.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
            modBus.register(ElectricBoogalooNeoForgeClient.class);
        }
        // post hands back the event it posted, so the record holds the same RegisterRenderers
        // instance the client listeners filled.
        return new LoadedMod(modBus, container, modBus.post(new EntityRenderersEvent.RegisterRenderers()));
    }

    /**
     * A flat world at night with one player at the origin.
     */
    public static ServerPlayer nightWorldWithPlayer() {
        ServerLevel level = new ServerLevel(GROUND);
        level.setDayTime(14000L);
        ServerPlayer player = new ServerPlayer(level);
        // Standing at the block centre matters to callers: TestMod.bossNearPlayer(15) puts the
        // boss at X 0.5 + 15 = 15.5, the value ElectricBoogalooEntityTest checks.
        player.moveTo(0.5D, GROUND, 0.5D, 0.0F, 0.0F);
        // The player must be added to the level, or the level's entity queries in main and the
        // tests would not find it.
        level.addFreshEntity(player);
        return player;
    }

    public static void main(String[] args) {
        // The config is read from run/config; the printed path is only built for the message and
        // is not checked.
        LoadedMod mod = load(Path.of("run", "config"));
        System.out.println("Loaded " + mod.container().getModId() + ": config " + Path.of("run", "config", "electric_boogaloo-common.toml")
                + ", " + mod.renderers().getProviders().size() + " renderers registered");

        ServerPlayer player = nightWorldWithPlayer();
        ServerLevel level = (ServerLevel) player.level();
        // The tab icon is expected to be a DeferredSpawnEggItem for the boss type; the two casts
        // throw ClassCastException if the icon or the spawned entity is of another type.
        ItemStack egg = ElectricBoogalooNeoForgeContent.MAIN_TAB.get().getIconItem();
        // Spawned at block (15, GROUND, 0), while the player stands at (0.5, GROUND, 0.5), about
        // 15 blocks east of them.
        ElectricBoogalooEntity boss = (ElectricBoogalooEntity) ((DeferredSpawnEggItem) egg.getItem()).getType(egg)
                .spawn(level, new BlockPos(15, GROUND, 0), MobSpawnType.SPAWN_EGG);
        System.out.println("The spawn egg placed " + boss.getDisplayName().getString() + " 15 blocks from the player");

        // seen holds the UUIDs of bolts already reported, because one bolt can stay in the level
        // for several ticks. dancers, zones, dancing, enraged and playerHealth keep the previous
        // tick's readings, so each message prints only on a change.
        Set<UUID> seen = new HashSet<>();
        int dancers = 0;
        int zones = 0;
        boolean dancing = false;
        boolean enraged = false;
        float playerHealth = player.getHealth();
        // -1 never matches a tick number, so nobody steps aside until a strike has been seen.
        int stepAsideAt = -1;
        // 2400 ticks is two minutes at 20 ticks a second, matching the closing message; the loop
        // ends early once the boss is removed.
        for (int tick = 1; tick <= 2400 && !boss.isRemoved(); tick++) {
            level.tick();
            String when = "tick " + tick + ": ";
            // Counts live dancers in a box grown 64 blocks horizontally and 16 vertically around
            // the boss. Only rises are printed, so deaths lower the baseline silently.
            int nowDancers = level.getEntitiesOfClass(BackupDancerEntity.class, boss.getBoundingBox().inflate(64.0D, 16.0D, 64.0D), Entity::isAlive).size();
            if (nowDancers > dancers) {
                System.out.println(when + "the boss summoned " + (nowDancers - dancers) + " backup dancers (" + nowDancers + " alive)");
            }
            dancers = nowDancers;
            for (Entity entity : level.getAllEntities()) {
                // seen.add returns false for a bolt already reported, so each bolt prints once.
                if (entity instanceof LightningBolt bolt && seen.add(bolt.getUUID())) {
                    System.out.println(when + "lightning strikes at " + bolt.position() + "; player health " + player.getHealth()
                            + ", effects " + player.getActiveEffects());
                    // The step aside is scheduled 10 ticks after the strike, giving the charged
                    // ground time to hit first.
                    stepAsideAt = tick + 10;
                }
            }
            // The zone count is read from the boss's saved ChargedZones list, the same list the
            // tests inspect.
            int nowZones = boss.saveWithoutId(new CompoundTag()).getList("ChargedZones", Tag.TAG_COMPOUND).size();
            if (nowZones != zones) {
                System.out.println(when + "charged ground zones: " + nowZones);
            }
            zones = nowZones;
            // Prints only when health fell and the last damage type's id ends in charged_ground;
            // healing or other damage just moves the baseline.
            if (player.getHealth() < playerHealth && player.getLastDamageSource().type().msgId().endsWith("charged_ground")) {
                System.out.println(when + "charged ground hurts the player: health " + player.getHealth() + ", effects " + player.getActiveEffects());
            }
            playerHealth = player.getHealth();
            if (boss.isDancePhaseActive() != dancing) {
                System.out.println(when + (boss.isDancePhaseActive() ? "the boss starts to dance at health " + boss.getHealth()
                        : "the dance ends in a thunderclap; boss health " + boss.getHealth() + ", player health " + player.getHealth()));
            }
            dancing = boss.isDancePhaseActive();
            // Enrage prints once, on the first tick health is at or below max health times the
            // configured threshold; for example, a threshold of 0.5 with max 300 fires at 150 or
            // below.
            if (!enraged && boss.isAlive() && boss.getHealth() <= boss.getMaxHealth() * ElectricBoogalooSettings.BOSS.enragedHealthThreshold) {
                enraged = true;
                System.out.println(when + "the boss is enraged at health " + boss.getHealth());
            }
            // deathTime is 1 only on the first tick of dying, so the fall prints once.
            if (boss.isDeadOrDying() && boss.deathTime == 1) {
                System.out.println(when + "the boss falls");
            }

            // The player fights back, the nearest dancer in reach first, eats now and then, and steps out
            // of charged ground a moment after a strike.
            if (tick % 5 == 0 && player.isAlive()) {
                // Every 5 ticks the player deals 12: to the nearest live dancer within 3 blocks
                // across and 2 up, or, if there is none, to the boss. The boss is hit only when
                // game time is a multiple of 20, so at most once a second and regardless of
                // distance.
                level.getEntitiesOfClass(BackupDancerEntity.class, player.getBoundingBox().inflate(3.0D, 2.0D, 3.0D), Entity::isAlive).stream()
                        .min(Comparator.comparingDouble(player::distanceToSqr)).map(Entity.class::cast).or(() -> Optional.of(boss).filter(b -> level.getGameTime() % 20 == 0))
                        .ifPresent(victim -> victim.hurt(player.damageSources().playerAttack(player), 12.0F));
            }
            if (tick % 10 == 0) {
                // Two heals of 6 per 20 ticks give the player 12 health a second.
                player.heal(6.0F);
            }
            if (tick == stepAsideAt) {
                // Moves 4 blocks along +Z, keeping X and Y.
                player.moveTo(player.getX(), player.getY(), player.getZ() + 4.0D, 0.0F, 0.0F);
            }
        }
        // Removal inside the loop means the death animation finished; otherwise both healths are
        // reported after the full 2400 ticks.
        System.out.println(boss.isRemoved() ? "The boss is gone; experience dropped: " + level.getDroppedExperience()
                : "Two minutes passed; boss health " + boss.getHealth() + ", player health " + player.getHealth());
    }
}
