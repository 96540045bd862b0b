// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    /**
     * Only records the player; Minecraft also sends the bar to that player.
     */
    public void addPlayer(ServerPlayer player) {
        this.players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        this.players.remove(player);
    }

    public Collection<ServerPlayer> getPlayers() {
        return this.players;
    }
}
