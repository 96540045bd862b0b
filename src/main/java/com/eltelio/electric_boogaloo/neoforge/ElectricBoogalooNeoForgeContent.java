/*
 * Declares the mod's two entity types, their spawn eggs and a creative tab through NeoForge
 * deferred registers. The registers and holders are created when the class initializes. register
 * then attaches the registers to the mod event bus and passes the two entity holders to
 * ElectricBoogalooObjects. It also subscribes the attribute and spawn-placement listeners. The
 * holders resolve only after the registry events have run, so each .get() call here is kept inside
 * a supplier or an event handler.
 */
package com.eltelio.electric_boogaloo.neoforge;

import com.eltelio.electric_boogaloo.ElectricBoogaloo;
import com.eltelio.electric_boogaloo.content.ElectricBoogalooObjects;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.BackupDancerEntity;
import com.eltelio.electric_boogaloo.content.entity.electric_boogaloo.ElectricBoogalooEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ElectricBoogalooNeoForgeContent {
	private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, ElectricBoogaloo.MODID);
	private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ElectricBoogaloo.MODID);
	private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ElectricBoogaloo.MODID);

	/**
	 * The sized() arguments are the hitbox width and height in blocks, and clientTrackingRange is
	 * in chunks. The boss gets a larger box and a wider tracking range than the dancer.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ElectricBoogalooEntity>> ELECTRIC_BOOGALOO = ENTITY_TYPES.register("electric_boogaloo", () -> EntityType.Builder.of(ElectricBoogalooEntity::new, MobCategory.MONSTER).sized(0.8F, 2.4F).clientTrackingRange(10).build("electric_boogaloo"));
	public static final DeferredHolder<EntityType<?>, EntityType<BackupDancerEntity>> BACKUP_DANCER = ENTITY_TYPES.register("backup_dancer", () -> EntityType.Builder.of(BackupDancerEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).clientTrackingRange(8).build("backup_dancer"));

	/**
	 * Each egg refers to its entity holder rather than the registered type, so it can be built
	 * before the entity type exists. The two hex values are the egg's base and spot colours.
	 */
	public static final DeferredItem<DeferredSpawnEggItem> ELECTRIC_BOOGALOO_SPAWN_EGG = ITEMS.register("electric_boogaloo_spawn_egg", () -> new DeferredSpawnEggItem(ELECTRIC_BOOGALOO, 0xFFEA00, 0x66E6FF, new Item.Properties()));
	public static final DeferredItem<DeferredSpawnEggItem> BACKUP_DANCER_SPAWN_EGG = ITEMS.register("backup_dancer_spawn_egg", () -> new DeferredSpawnEggItem(BACKUP_DANCER, 0xFF00FF, 0x39FF14, new Item.Properties()));

	/**
	 * The icon and displayItems lambdas run only when the tab is built or shown, by which point
	 * the eggs are registered. The tab lists exactly the two spawn eggs.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
			.title(Component.translatable("itemGroup.electric_boogaloo.main"))
			.icon(() -> new ItemStack(ELECTRIC_BOOGALOO_SPAWN_EGG.get()))
			.displayItems((parameters, output) -> {
				output.accept(ELECTRIC_BOOGALOO_SPAWN_EGG.get());
				output.accept(BACKUP_DANCER_SPAWN_EGG.get());
			}).build());

	private ElectricBoogalooNeoForgeContent() {
	}

	/**
	 * This must run during mod construction, before the registry events fire, or nothing declared
	 * above will be registered.
	 */
	public static void register(IEventBus modEventBus) {
		ENTITY_TYPES.register(modEventBus);
		ITEMS.register(modEventBus);
		CREATIVE_MODE_TABS.register(modEventBus);
		ElectricBoogalooObjects.bind(ELECTRIC_BOOGALOO, BACKUP_DANCER);

		modEventBus.addListener(ElectricBoogalooNeoForgeContent::registerEntityAttributes);
		modEventBus.addListener(ElectricBoogalooNeoForgeContent::registerSpawnPlacements);
	}

	/**
	 * Each living entity type needs its attribute set supplied here before it can be created. Both
	 * types take theirs from their own createAttributes builders.
	 */
	private static void registerEntityAttributes(EntityAttributeCreationEvent event) {
		event.put(ELECTRIC_BOOGALOO.get(), ElectricBoogalooEntity.createAttributes().build());
		event.put(BACKUP_DANCER.get(), BackupDancerEntity.createAttributes().build());
	}

	/**
	 * Only the boss gets a spawn placement, on the ground against the MOTION_BLOCKING_NO_LEAVES
	 * heightmap. The OR operation allows a spawn if either canSpawn or any predicate already
	 * registered for the type passes.
	 */
	private static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
		event.register(ELECTRIC_BOOGALOO.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ElectricBoogalooEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.OR);
	}
}
