/*
 * Spawns each player's chosen walking particle whenever they move sideways. The listener reads the
 * player's entry in the plugin's shared particles_walking map. It skips worlds listed under
 * "disable wparticles in worlds" and spawns the particle at the player's position using the stored
 * offsets and count.
 */
package com.brirarex.moreparticles.events;

import com.brirarex.moreparticles.MainParticles;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class OnMoveEvent implements Listener
{
    private MainParticles plugin;
    public OnMoveEvent(MainParticles pl)
    {
        this.plugin = pl;
    }

    @EventHandler
    public void OnPlayerMove(PlayerMoveEvent event)
    {
        final Player player = event.getPlayer();
        // Only players with an entry get particles; the entry is an Object array holding the
        // particle, three offsets, the count and an optional sixth extra value.
        if (plugin.particles_walking.containsKey(player))
        {

            // Move events also fire for head turns and purely vertical moves; comparing exact X
            // and Z skips those, so looking around or jumping in place spawns nothing.
            if (event.getFrom().getX() == event.getTo().getX() && event.getFrom().getZ() == event.getTo().getZ()) { return; }
            List<String> disabledWorlds = plugin.getConfig().getStringList("disable wparticles in worlds");
            if (disabledWorlds.contains(player.getWorld().getName())) { return;  }
            Object[] particleDetails = plugin.particles_walking.get(player);
            Particle par = (Particle) particleDetails[0];
            final double xOfSet = (double)particleDetails[1];
            final double yOfSet = (double)particleDetails[2];
            final double zOfSet = (double)particleDetails[3];
            final int amount = (int)particleDetails[4];
            Location loc = player.getLocation();
            double x = loc.getX();
            double y = loc.getY();
            double z = loc.getZ();
            if (particleDetails.length == 5)
            {
                // Player.spawnParticle shows the particle to this player only.
                player.spawnParticle(par,x,y,z,amount,xOfSet,yOfSet,zOfSet);
            } else if (particleDetails.length == 6)
            {
                double extra1 = (double)particleDetails[5];
                player.spawnParticle(par,x,y,z,amount,xOfSet,yOfSet,zOfSet,extra1);
            }
        }
    }
}
