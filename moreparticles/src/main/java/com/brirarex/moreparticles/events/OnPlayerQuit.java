/*
 * Clears a quitting player's particle state from the plugin's shared maps, stopping any AFK task
 * before its entry is dropped.
 */
package com.brirarex.moreparticles.events;

import com.brirarex.moreparticles.MainParticles;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class OnPlayerQuit implements Listener {

    private MainParticles plugin;
    public OnPlayerQuit(MainParticles plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler
    public void OnPlayerQuitEvent(PlayerQuitEvent event)
    {
        Player player = event.getPlayer();
        if (plugin.particles_afk.containsKey(player))
        {
            // The task is cancelled before the entry is removed, because after removal this
            // listener can no longer reach it.
            BukkitRunnable task  = (BukkitRunnable)plugin.particles_afk.get(player)[1];
            task.cancel();
            plugin.particles_afk.remove(player);
        }
        // Map.remove does nothing when the key is absent, so these run for every quitting player.
        plugin.particles_mining.remove(player);
        plugin.particles_walking.remove(player);
    }

}
