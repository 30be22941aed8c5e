package com.brirarex.moreparticles.events;

import com.brirarex.moreparticles.MainParticles;
import com.brirarex.moreparticles.helpers.AfkParticles;
import com.brirarex.moreparticles.helpers.CustomeInventories;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles clicks in the plugin's menus, found by inventory title, and stores the chosen selection
 * per player.
 */
public class OnInventoryClickEvent implements Listener {
	
	private MainParticles plugin;
	
	public OnInventoryClickEvent(MainParticles pl){
		plugin = pl;
	}
	
	private CustomeInventories ci = new CustomeInventories();
	@SuppressWarnings("deprecation")
	@EventHandler
	public void OnInventoryClick(InventoryClickEvent event){
		// Cast without a check; the clicker of an inventory is taken to be a player.
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inv = event.getInventory();
		
		// Empty slots, and items without meta, are ignored before any title check, so these clicks
		// are not cancelled.
		if(event.getCurrentItem() == null){
			return;	
		}
		if(clicked.getItemMeta() == null){
			return;
		}
		
		// Exact, case-sensitive title match here; the submenus below use equalsIgnoreCase.
		if ("Particles Menu".equals(inv.getName())){
			//Annuleer de klik zodat het item in de inventory blijft.
			event.setCancelled(true);
			
			//Als de kliker op een rood decoratief glaspaneel klikt.
			if (clicked.getType() == Material.STAINED_GLASS_PANE && clicked.getItemMeta().hasDisplayName() && clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED + "<>")){
				return;
			} 
			else if (clicked.getType() == Material.IRON_BOOTS){	
				//Bericht de speler en open het menu voor loop-particles.
				player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected walking particles menu");
				ci.openWalkingPariclesMenu(player, plugin);
				
			}
			else if (clicked.getType() == Material.WEB){
				player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected aura particles menu");
				ci.openAuraParticleMenu(player, plugin);
			}
			else if (clicked.getType() == Material.IRON_PICKAXE){
				player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected mining particles menu");
				ci.openMiningParticleMenu(player, plugin);
			}
			else if (clicked.getType() == Material.BARRIER){
				//Verwijder de speler en particles van de hashmaps
				plugin.particles_walking.remove(player);
				plugin.particles_mining.remove(player);
				
				//Stop de aura taak van de speler.
				if(plugin.particles_afk.containsKey(player)){
					BukkitRunnable TrashTask = (BukkitRunnable)plugin.particles_afk.get(player)[1];				
					TrashTask.cancel();
					plugin.particles_afk.remove(player);
				}

				//Bericht de speler ermee.
				player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Particles have been removed.");
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 4);
			}	
		}
		
		
		if (inv.getName().equalsIgnoreCase("Walking particles")){
			//Annuleer de klik zodat het item in de inventory blijft.
			event.setCancelled(true);
			
			//Als het item geen naam heeft, of de naam met een rode "<>" begint, doe dan niks!
			if (!clicked.getItemMeta().hasDisplayName() || clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED + "<>")){
				return;
			}			
			//Controleer of de item rood is; dan heeft de speler geen permissie.
			if (clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED+"")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("no permission")));
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 0.5f, 2);				
				return;
			}
			//Deze array zal de naam van de particle bevatten + de argumenten voor de Particle.spawnParticle method.
			Object[] particleDetails = null;
			
			if(clicked.getType() == Material.REDSTONE){
				particleDetails = new Object[] {Particle.REDSTONE, 0.5, 0.1, 0.5, 2};
			}							
			else if (clicked.getType() == Material.WATER_BUCKET){
				particleDetails = new Object[] {Particle.WATER_DROP, 0.5, 0.1, 0.5, 2};
			} 
			else if (clicked.getType() == Material.COAL){
				particleDetails = new Object[] {Particle.SMOKE_LARGE, 0.5, 0.1, 0.5, 2, 0.01};
			} 
			else if (clicked.getType() == Material.EMERALD){
				particleDetails = new Object[] {Particle.VILLAGER_HAPPY, 0.5, 0.1, 0.5, 2};
			} 
			else if (clicked.getType() == Material.JUKEBOX){
				particleDetails = new Object[] {Particle.NOTE, 0.5, 0.1, 0.5, 2};
			} 
			else if (clicked.getType() == Material.LAVA_BUCKET){
				particleDetails = new Object[] {Particle.LAVA, 0.5, 0.1, 0.5, 1, 1.0};
			} 
			else if (clicked.getType() == Material.STAINED_GLASS){
				particleDetails = new Object[] {Particle.EXPLOSION_NORMAL, 0.5, 0.1, 0.5, 1, 0.01};
			} 
			else if (clicked.getType() == Material.EYE_OF_ENDER){
				particleDetails = new Object[] {Particle.PORTAL, 0.5, 0.1, 0.5, 6, 0.5};
			} 
			else if (clicked.getType() == Material.ENCHANTMENT_TABLE){
				particleDetails = new Object[] {Particle.ENCHANTMENT_TABLE, 0.5, 0.2, 0.5, 3, 0.01};
			} 
			else if (clicked.getType() == Material.FLINT_AND_STEEL){
				particleDetails = new Object[] {Particle.FLAME, 0.5, 0.1, 0.5, 2, 0.01};
			} 
			//Kijk of de speler de barrier klikt, hij/zij wilt namelijk de loop-particles verwijderen.
			else if (clicked.getType() == Material.BARRIER){
				//Verwijder de particle. Bericht de speler ermee en speel een sound.
				plugin.particles_walking.remove(player);
				player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Movement particles have been removed.");
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 4);
				return;
			}
			else if (clicked.getType() == Material.ARROW){
				//Open het vorige menu en speel een sound.
				ci.openParticleMenu(player, plugin);
				player.playSound(player.getLocation(), Sound.BLOCK_CHEST_LOCKED, 1.0f, 2);
				return;
			}
			else {
				// Unknown items return here, so particleDetails is never null below.
				return;
			}
			
			//Bericht de speler over de gekozen particles.
			player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected " + clicked.getItemMeta().getDisplayName() + " particals");
			player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1.0f, 2);
			
			//Als particleDetails null is dan voer het commando niet verder uit.
			if(particleDetails == null){
				return;
			}
			
			
			// HashMap.put alone would already replace the old entry; remove-then-put has the same
			// effect.
			if(plugin.particles_walking.containsKey(player)){		
				plugin.particles_walking.remove(player);
				plugin.particles_walking.put(player, particleDetails);
				
			}
			else {
				//Sla de particles voor de speler op.
				plugin.particles_walking.put(player, particleDetails);			
			}
		}
		
		

		else if (inv.getName().equalsIgnoreCase("Mining particles")){
			//Annuleer de klik zodat het item in de inventory blijft.
			event.setCancelled(true);
			
			//Als het item geen naam heeft, of een glaspaneel met een rode "<>" naam is, doe dan niks!
			if (!clicked.getItemMeta().hasDisplayName() || (clicked.getType() == Material.STAINED_GLASS_PANE && clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED + "<>"))){
				return;
			}
			//Controlleer of het item rood is.
			if (clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED+"")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("no permission")));
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 0.5f, 2);				
				return;
			}
			//Deze array zal de naam van de particle bevatten + de argumenten voor de Particle.spawnParticle method.
			Object[] particleDetails = null;
			if(clicked.getType() == Material.TNT){
				particleDetails = new Object[] {Particle.EXPLOSION_LARGE, 0.25, 0.2, 0.25, 1, 0.01};
			}							
			else if (clicked.getType() == Material.COAL){
				particleDetails = new Object[] {Particle.SMOKE_NORMAL, 0.25, 0.2, 0.25, 20, 0.01};
			} 
			else if (clicked.getType() == Material.STAINED_GLASS){
				particleDetails = new Object[] {Particle.EXPLOSION_NORMAL, 0.25, 0.2, 0.25, 4, 0.01};
			} 
			else if (clicked.getType() == Material.SLIME_BALL){
				particleDetails = new Object[] {Particle.SLIME, 0.25, 0.2, 0.25, 20};
			} 
			else if (clicked.getType() == Material.EMERALD){
				particleDetails = new Object[] {Particle.VILLAGER_HAPPY, 0.25, 0.2, 0.25, 5, 50.1};
			} 
			else if (clicked.getType() == Material.WOOD_HOE){
				particleDetails = new Object[] {Particle.VILLAGER_ANGRY, 0.25, 0.1, 0.25, 1, 0.001};
			}
			else if (clicked.getType() == Material.LAVA_BUCKET){
				particleDetails = new Object[] {Particle.LAVA, 0.25, 0.2, 0.25, 2, 0.001};
			} 
			else if (clicked.getType() == Material.FLINT_AND_STEEL){
				particleDetails = new Object[] {Particle.FLAME, 0.25, 0.2, 0.25, 2, 0.001};
			}
			else if (clicked.getType() == Material.ENCHANTMENT_TABLE){
				particleDetails = new Object[] {Particle.ENCHANTMENT_TABLE, 0.25, 0.2, 0.25, 5, 0.001};
			}
			else if (clicked.getType() == Material.EYE_OF_ENDER){
				particleDetails = new Object[] {Particle.PORTAL, 0.25, 0.2, 0.25, 3, 0.001};
			}
			//Als de kliker een barrier klikt, verwijder dan de particles en het dergelijke.
			else if (clicked.getType() == Material.BARRIER){
				//Verwijder de particles
				plugin.particles_mining.remove(player);
				//Bericht de speler ermee en speel een sound af.
				player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Mining particles have been removed.");
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 4);						
				return;
			}
			else if (clicked.getType() == Material.ARROW){
				//Open het vorige menu en speel een sound.
				ci.openParticleMenu(player, plugin);
				player.playSound(player.getLocation(), Sound.BLOCK_CHEST_LOCKED, 1.0f, 2);
				return;
			}
			
			//Als particleDetails null is voer dan niet verder uit.
			if(particleDetails == null){
				return;

			}
			
			//Bericht de speler over de gekozen particles.
			player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected " + clicked.getItemMeta().getDisplayName() + " particles");
			player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1.0f, 2);			
			
			if(plugin.particles_mining.containsKey(player)){		
				plugin.particles_mining.remove(player);
				plugin.particles_mining.put(player, particleDetails);
				
			}
			else {
				//Sla de particles voor de speler op.
				plugin.particles_mining.put(player, particleDetails);			
			}
		}
		
		
		else if (inv.getName().equalsIgnoreCase("Aura Particles")){
			//Annuleer de klik zodat het item in de inventory blijft.
			event.setCancelled(true);
			
			//Als het item geen naam heeft, of een glaspaneel met een rode "<>" naam is, doe dan niks!
			if (!clicked.getItemMeta().hasDisplayName() || (clicked.getType() == Material.STAINED_GLASS_PANE && clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED + "<>"))){
				return;
			}
			//Controlleer of het item rood is.
			if (clicked.getItemMeta().getDisplayName().startsWith(ChatColor.RED+"")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("no permission")));
				player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_HURT, 0.5f, 2);				
				return;
			}
			//Deze array bevat de locatie van de speler en de runnable van de aura.
			Object[] objects = new Object[2];
			if (clicked.getType() == Material.FIREBALL){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Hell Angel", player, plugin);
			}
			else if (clicked.getType() == Material.RED_ROSE){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Hearth", player, plugin);
			}
			else if (clicked.getType() == Material.NOTE_BLOCK){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Notes", player, plugin);
			}
			else if (clicked.getType() == Material.NETHER_STAR){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Caged", player, plugin);
			}
			else if (clicked.getType() == Material.WATER_BUCKET){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Rainy", player, plugin);
			}
			else if (clicked.getType() == Material.EYE_OF_ENDER){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Ender", player, plugin);
			}
			else if (clicked.getType() == Material.BEACON){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Shiny", player, plugin);
			}
			else if (clicked.getType() == Material.COAL_BLOCK){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Crit", player, plugin);
			}
			else if (clicked.getType() == Material.BOOK){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Magic", player, plugin);
			}
			//Als de item een barrier is verwijder dan de particles
			else if (clicked.getType() == Material.BARRIER){
				if(plugin.particles_afk.containsKey(player)){
					BukkitRunnable TrashTask = (BukkitRunnable)plugin.particles_afk.get(player)[1];
					TrashTask.cancel();
					plugin.particles_afk.remove(player);
				} 
				
				player.sendMessage(plugin.prefix + ChatColor.YELLOW + "Aura particles have been removed.");
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 4);
				return;
			}
			//De totem aura is alleen beschikbaar buiten 1.9 en 1.10, daarom eerst een versie check.
			if ((!plugin.getServer().getVersion().contains("1.9") && !plugin.getServer().getVersion().contains("1.10")) && clicked.getType() == Material.TOTEM){
				objects[0] = player.getLocation();
				objects[1] = AfkParticles.GetRunnable("Totem", player, plugin);
				
			} 


			//Als de pijl is geklikt, open dan het vorige menu.
			if(clicked.getType() == Material.ARROW){
				//Open het vorige menu en speel een sound.
				ci.openParticleMenu(player, plugin);
				player.playSound(player.getLocation(), Sound.BLOCK_CHEST_LOCKED, 1.0f, 2);				
				return;
			}
			
			//Als objects null is voer dan niet verder uit.
			if(objects == null){
				return;
			}
			//Als objects[1] (de runnable) null is voer dan niet verder uit.
			if(objects[1] == null){
				return;
			}

			//Bericht de speler over de gekozen particles.
			player.sendMessage(plugin.prefix + ChatColor.GREEN + "Selected " + clicked.getItemMeta().getDisplayName() + " particles");
			player.playSound(player.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1.0f, 2);

			// The old task is cancelled before the new entry goes in, so a player never has two
			// auras running.
			if(plugin.particles_afk.containsKey(player)){
								
				//Verwijder de oude aura uit de HashMap en stop de runnable!
				BukkitRunnable TrashTask = (BukkitRunnable)plugin.particles_afk.get(player)[1];				
				plugin.particles_afk.remove(player);
				TrashTask.cancel();
			}
			plugin.particles_afk.put(player, objects);			

			
		}	
	}
}
