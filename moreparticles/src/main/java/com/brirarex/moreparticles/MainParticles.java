package com.brirarex.moreparticles;

import com.brirarex.moreparticles.commands.mp;
import com.brirarex.moreparticles.events.OnBlockBreak;
import com.brirarex.moreparticles.events.OnInventoryClickEvent;
import com.brirarex.moreparticles.events.OnMoveEvent;
import com.brirarex.moreparticles.events.OnPlayerQuit;
import com.brirarex.moreparticles.helpers.MetricsLite;

import java.util.HashMap;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point; holds the per-player particle state that the listeners and the command read
 * and write.
 */
public class MainParticles extends JavaPlugin{
		
	//Maakt een hashmap aan met een awway van objects. De array bevat de particle enum naam + vervolgens de offset voor de spawnParticle method.
	public HashMap<Player, Object[]> particles_walking = new HashMap<>();
	/**
	 * Keyed like particles_walking; OnBlockBreak reads index 0 as Particle, 1 to 3 as double
	 * offsets, 4 as int amount and an optional 5 as double extra.
	 */
	public HashMap<Player, Object[]> particles_mining = new HashMap<>();
	/**
	 * Each value is {Location, BukkitRunnable}; index 1 must stay the running task so it can be
	 * cancelled on removal, replacement and disable.
	 */
	public HashMap<Player, Object[]> particles_afk = new HashMap<>();
	
	// Maak een logger aan die in de console logt.
	Logger log = this.getServer().getLogger();	
	
	/**
	 * Prefixes every console line so this plugin's output can be told apart.
	 */
	public void logMessage(String m) {
		log.info("[More Particles] " + m);
	}
	
	//Bij Enable
	@Override
	public void onEnable(){
		//Stuur een bericht in de console.
		logMessage("Thanks for using More Particles!");
		// On servers whose version string contains "1.9" or "1.10" the totem aura is never
		// started; the click handler repeats the same check.
		logMessage("Starting to enable stuff:");
		//Op 1.9 en 1.10 wordt in de console gemeld dat de totem aura niet beschikbaar is.
		if (this.getServer().getVersion().contains("1.9") || this.getServer().getVersion().contains("1.10")){
			logMessage("Removed totem aura to make sure other aura's can be used!");
		} else {
			logMessage("Supported minecraft version is being used.");
		}
		//Enable stats
		new MetricsLite(this);
		//Registreer commandos.
		registerCommands();
		//Registreer de events.
		registerEvents();
		//Registreer de config.
		registerConfig();
		//Plugin correct ingeschakeld.
		logMessage("Done with loading. Plugin enable succesfully!");
    }
	
	//Bij Disable
	@Override
	public void onDisable(){
		//Stuur een bericht in de console.
		logMessage("Thanks for using More Particles!");
		logMessage("Starting to disable stuff:");
		// Cancels every aura task so none keeps running after the plugin stops; walking and mining
		// entries need no cleanup because they hold no tasks.
		for (Object[] objects : particles_afk.values() ){
			BukkitRunnable task = (BukkitRunnable)objects[1];
			task.cancel();	
		}
		particles_afk.clear();
		logMessage("Done with disabling. Plugin disable succesfully!");
		logMessage("See you soon!");
	}
	
	public void registerCommands() {
		// Throws a NullPointerException if "moreparticles" is not declared in the plugin
		// description.
		this.getCommand("moreparticles").setExecutor(new mp(this));
	}
	
	public void registerEvents(){
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new OnInventoryClickEvent(this), this);
		pm.registerEvents(new OnMoveEvent(this), this);
		pm.registerEvents(new OnBlockBreak(this), this);
		pm.registerEvents(new OnPlayerQuit(this), this);
	}
	
	/**
	 * Writes the default config to disk, so keys read elsewhere, such as "prefix", exist after the
	 * first start.
	 */
	public void registerConfig(){
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * These run during construction, before onEnable; the command's reload recomputes both. "&"
	 * codes become colour codes and a space is appended to the prefix.
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("prefix") + " ");
	public String noPermission = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("no permission command"));

}
