// Stand-in for the Bukkit 1.12 API: a world; its particles reach every player standing in it.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {
    private final Server server;
    private final String name;

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location.getX(), location.getY(), location.getZ(), count, offsetX, offsetY, offsetZ, extra);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {
        spawnParticle(particle, x, y, z, count, offsetX, offsetY, offsetZ, 0);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // This reaches every player in this world at any distance, unlike Bukkit, which sends
        // particles only to nearby players.
        for (Player player : server.getOnlinePlayers()) {
            if (player.getWorld() == this) {
                player.seeParticle(particle, new Location(this, x, y, z), count, offsetX, offsetY, offsetZ, extra, false);
            }
        }
    }
}
