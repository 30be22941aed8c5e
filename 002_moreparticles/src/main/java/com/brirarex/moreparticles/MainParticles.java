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

public class MainParticles extends JavaPlugin
{
	
	/**
	 * Each value array is stored per player; onDisable casts index 1 of particles_afk entries to
	 * BukkitRunnable, so that slot must hold the running task.
	 */
	public HashMap<Player, Object[]> particles_walking = new HashMap<Player, Object[]>();
	public HashMap<Player, Object[]> particles_mining = new HashMap<Player, Object[]>();
	public HashMap<Player, Object[]> particles_afk = new HashMap<Player, Object[]>();
	
	Logger log = null;
	
	{
		// Instance initializer runs before the constructor body, so the logger is set before
		// onEnable or any field below uses it.
		log = getServer().getLogger();
	}
	
	public void logMessage(String message)
	{
		log.info("[More Particles] " + message);
	}
	
	@Override
	public void onEnable()
	{
		logMessage("Thanks for using More Particles!");
		logMessage("Starting to enable stuff:");
		
		//version check:
		if (getServer().getVersion().contains("1.9") || getServer().getVersion().contains("1.10"))
			logMessage("Removed totem aura to make sure other aura's can be used!");
		else
			logMessage("Supported minecraft version is being used.");
		
		new MetricsLite(this);
		
		registerCommands();
		registerEvents();
		registerConfig();
		
		logMessage("Done with loading. Plugin enable succesfully!");
	}
	
	@Override
	public void onDisable()
	{
		
		logMessage("Thanks for using More Particles!");
		logMessage("Starting to disable stuff:");
		
		// Cancels each afk task before clearing the map so no repeating task keeps running after
		// disable; a null or non-runnable slot 1 throws here.
		for (Object[] objects : particles_afk.values())
		{
			BukkitRunnable task = (BukkitRunnable)objects[1];
			task.cancel();
		}
		
		particles_afk.clear();
		
		logMessage("Done with disabling. Plugin disable succesfully!");
		logMessage("See you soon!");
	}
	
	public void registerCommands()
	{
		getCommand("moreparticles").setExecutor(new mp(this));
		
	}
	
	public void registerEvents()
	{
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new OnInventoryClickEvent(this), this);
		pm.registerEvents(new OnMoveEvent(this), this);
		pm.registerEvents(new OnBlockBreak(this), this);
		pm.registerEvents(new OnPlayerQuit(this), this);
	}
	
	public void registerConfig()
	{
		// Copies defaults into the loaded config, then saves, so missing keys get written to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Field initializers run at construction, before onEnable, so these read the config as loaded
	 * then; a missing prefix becomes "null ".
	 */
	public String prefix = ChatColor.translateAlternateColorCodes('&',
			getConfig().getString("prefix") + " ");
	public String noPermission = ChatColor.translateAlternateColorCodes('&',
			getConfig().getString("no permission command"));
	
}
