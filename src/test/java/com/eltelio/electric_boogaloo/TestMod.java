package com.eltelio.electric_boogaloo;

import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;
import com.eltelio.electric_boogaloo.example.ExampleHost;
import com.eltelio.electric_boogaloo.neoforge.ElectricBoogalooNeoForgeContent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Loads the mod once per test run through the start's loading path, into a fresh config folder,
 * and sets up bosses near a player in the start's flat night world.
 */
public final class TestMod {
    public static final Path CONFIG_DIR = Path.of("target", "test-run", "config");
    private static ExampleHost.LoadedMod mod;

    private TestMod() {
    }

    public static synchronized ExampleHost.LoadedMod load() {
        if (mod == null) {
            try {
                Files.deleteIfExists(CONFIG_DIR.resolve("electric_boogaloo-common.toml"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mod = ExampleHost.load(CONFIG_DIR);
        }
        return mod;
    }

    /**
     * A boss of the registered type placed {@code distance} blocks east of a new player.
     */
    public static ElectricBoogalooEntity bossNearPlayer(double distance) {
        load();
        ServerPlayer player = ExampleHost.nightWorldWithPlayer();
        ElectricBoogalooEntity boss = ElectricBoogalooNeoForgeContent.ELECTRIC_BOOGALOO.get().create(player.level());
        boss.moveTo(player.getX() + distance, player.getY(), player.getZ(), 0.0F, 0.0F);
        ((ServerLevel) player.level()).addFreshEntity(boss);
        return boss;
    }

    public static ServerPlayer player(Entity entity) {
        return level(entity).getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).findFirst().orElseThrow();
    }

    public static ServerLevel level(Entity entity) {
        return (ServerLevel) entity.level();
    }

    public static List<BackupDancerEntity> dancers(Entity entity) {
        return level(entity).getAllEntities().stream().filter(BackupDancerEntity.class::isInstance).map(BackupDancerEntity.class::cast).toList();
    }

    public static CompoundTag saved(Entity entity) {
        return entity.saveWithoutId(new CompoundTag());
    }

    /**
     * Sets an entity's state the way a save would: through its own saved tag.
     */
    public static void edit(Entity entity, Consumer<CompoundTag> change) {
        CompoundTag tag = saved(entity);
        change.accept(tag);
        entity.load(tag);
    }

    public static void tick(Entity entity, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level(entity).tick();
        }
    }
}
