// Stand-in for Minecraft's DamageSources: the vanilla attacks of mobs and players.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * A new unregistered type on each call, not Minecraft's registry entry.
     */
    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(Holder.direct(new DamageType("mob", "when_caused_by_living_non_player", 0.1F)), mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(Holder.direct(new DamageType("player", "when_caused_by_living_non_player", 0.1F)), player);
    }
}
