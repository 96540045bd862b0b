/*
 * A charged patch of ground around a fixed centre that lasts a set number of ticks and hurts
 * players standing on it. The owner calls tick once per server tick with the level and the boss,
 * and drops the zone once tick returns false. On each live tick the zone sends spark particles
 * every fourth game tick; whenever its damage cooldown reaches zero, it hurts and slows every
 * living player within the radius, naming the boss in the damage source, and restarts the
 * cooldown. The cooldown can be read and set from outside.
 */
package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import com.eltelio.electric_boogaloo.config.ElectricBoogalooSettings;
import com.eltelio.electric_boogaloo.content.damage.ElectricBoogalooDamageSources;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ChargedGroundZone {
	private final Vec3 center;
	private int ticksRemaining;
	private int damageCooldown;

	public ChargedGroundZone(Vec3 center, int duration) {
		this.center = center;
		this.ticksRemaining = duration;
		// A zero cooldown makes the first live tick deal damage.
		this.damageCooldown = 0;
	}

	public Vec3 getCenter() {
		return this.center;
	}

	/**
	 * Advances the zone by one tick.
	 *
	 * @return false once the zone has expired
	 */
	public boolean tick(ServerLevel level, ElectricBoogalooEntity boss) {
		// The count drops before the expiry check, so a duration of N gives N − 1 live ticks; a
		// duration of 1 expires at once without dealing damage.
		this.ticksRemaining--;
		if (this.damageCooldown > 0) {
			this.damageCooldown--;
		}

		if (this.ticksRemaining <= 0) {
			return false;
		}

		this.spawnParticles(level);

		if (this.damageCooldown <= 0) {
			this.damagePlayers(level, boss);
			this.damageCooldown = ElectricBoogalooSettings.CHARGED_GROUND.damageIntervalTicks;
		}
		return true;
	}

	private void spawnParticles(ServerLevel level) {
		// Timing comes from the level's game time, so all zones send particles on the same ticks.
		if (level.getGameTime() % 4L != 0L) {
			return;
		}
		level.sendParticles(
				ParticleTypes.ELECTRIC_SPARK,
				this.center.x,
				this.center.y + 0.1D,
				this.center.z,
				ElectricBoogalooSettings.CHARGED_GROUND.sparkParticleCount,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 0.4D,
				0.1D,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 0.4D,
				0.01D
		);
		level.sendParticles(
				ParticleTypes.END_ROD,
				this.center.x,
				this.center.y + 0.05D,
				this.center.z,
				ElectricBoogalooSettings.CHARGED_GROUND.endRodParticleCount,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 0.25D,
				0.05D,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 0.25D,
				0.0D
		);
	}

	private void damagePlayers(ServerLevel level, ElectricBoogalooEntity boss) {
		// The box only narrows the entity search; the predicate then keeps players whose full 3D
		// distance to the centre is within the radius, so height counts too.
		AABB area = AABB.ofSize(
				this.center,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 2.0D,
				ElectricBoogalooSettings.CHARGED_GROUND.hitboxHeight,
				ElectricBoogalooSettings.CHARGED_GROUND.radius * 2.0D
		);
		List<Player> players = level.getEntitiesOfClass(
				Player.class,
				area,
				nearbyPlayer -> nearbyPlayer.isAlive()
						&& nearbyPlayer.position().distanceToSqr(this.center)
						<= ElectricBoogalooSettings.CHARGED_GROUND.radius * ElectricBoogalooSettings.CHARGED_GROUND.radius
		);
		for (Player player : players) {
			// Every selected player is hurt and slowed on each damage tick, and the slow is
			// applied whether or not hurt returns true.
			player.hurt(ElectricBoogalooDamageSources.electricBoogalooChargedGround(level, boss), ElectricBoogalooSettings.CHARGED_GROUND.damage);
			player.addEffect(new MobEffectInstance(
					MobEffects.MOVEMENT_SLOWDOWN,
					ElectricBoogalooSettings.CHARGED_GROUND.slowTicks,
					ElectricBoogalooSettings.CHARGED_GROUND.slowAmplifier
			));
		}
	}

	public int getTicksRemaining() {
		return this.ticksRemaining;
	}

	public int getDamageCooldown() {
		return this.damageCooldown;
	}

	public void setDamageCooldown(int cooldown) {
		this.damageCooldown = cooldown;
	}
}
