package com.brirarex.moreparticles.events;

import com.brirarex.moreparticles.MainParticles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Spawns the player's selected mining particles at each block they break.
 */
public class OnBlockBreak implements Listener {
	
	private MainParticles plugin;	
	public OnBlockBreak(MainParticles pl){
		plugin = pl;
	}
	
	@EventHandler
	public void OnBlockBreakEvent(BlockBreakEvent event){
		Player player = event.getPlayer();
		
		//Kijk of de speler in mining particle modus zit.
		if(plugin.particles_mining.containsKey(player)){
			
			//Als de speler dit zit check dan of de wereld op een lijst ( opgegeven in de config ) voorkomt. Zo ja,
			//voer rest van de event niet uit!
			if(plugin.getConfig().getStringList("disable mparticles in worlds").contains(player.getWorld().getName())){
				// Worlds listed under "disable mparticles in worlds" get no mining particles, even
				// when a selection is stored.
				return;
			}
			
			Object[] particleDetails = plugin.particles_mining.get(player);		
			//Naam van de particle
			Particle par = (Particle)particleDetails[0];
			//Verschillende offsets
			double xOfSet = (double)particleDetails[1];
			double yOfSet = (double)particleDetails[2];
			double zOfSet = (double)particleDetails[3];
			//Hoeveelheid particles
			int amount = (int)particleDetails[4];
			
			// Block locations point at the block's corner; the +0.5 on x and z centres it and +0.4
			// raises it a bit.
			Location loc = event.getBlock().getLocation();
			//Centreer de locatie op het blok en breng deze wat hoger.
			loc.add(0.5, 0.4, 0.5);
			
			
			//Als de particle geen extra argument heeft.		
			if(particleDetails.length == 5){
				loc.getWorld().spawnParticle(par, loc.getX(), loc.getY(), loc.getZ(), amount, xOfSet, yOfSet, zOfSet);				
			} 
			//Als de particle een extra argument heeft.			 
			else if(particleDetails.length == 6) {
				double extra1 = (double)particleDetails[5];
				loc.getWorld().spawnParticle(par, loc.getX(), loc.getY(), loc.getZ(), amount, xOfSet, yOfSet, zOfSet, extra1);
			}

		}

	}
	
	
	
	
	

}
