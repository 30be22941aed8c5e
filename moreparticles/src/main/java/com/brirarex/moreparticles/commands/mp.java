/*
 * Handles the moreparticles command by its first argument: none or "help" prints usage, "open"
 * opens the particle menu for players only, and "reload" re-reads the config and refreshes the
 * plugin's prefix and noPermission strings. Reload needs the moreparticles.admin permission.
 * Unknown arguments send nothing back.
 */
package com.brirarex.moreparticles.commands;

import com.brirarex.moreparticles.MainParticles;
import com.brirarex.moreparticles.helpers.CustomeInventories;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mp implements CommandExecutor {

	private MainParticles plugin;
	
	public mp(MainParticles pl){
		plugin = pl;
	}
	
	private CustomeInventories ci = new CustomeInventories();
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		
		// With no arguments only the help is sent, because the args.length > 0 block below is
		// skipped.
		if(args.length == 0){
			this.sendHelp(sender);
		}
		
		if(args.length > 0){
			if(args[0].equalsIgnoreCase("open")){
				
				if(sender instanceof Player){
					
					Player player = (Player) sender;
					ci.openParticleMenu(player, plugin);
					player.sendMessage(plugin.prefix + ChatColor.GREEN + "Opened the menu.");				
				} else {
					sender.sendMessage(plugin.prefix + ChatColor.RED + "Only players can acces the particle menu...");
				}			
			
			} else if(args[0].equalsIgnoreCase("reload")){
				if (sender.hasPermission("moreparticles.admin")){
					plugin.reloadConfig();
					// reloadConfig alone leaves the prefix and noPermission strings as they were
					// built when the plugin was created, so both are rebuilt here and later
					// messages use the new values.
					plugin.prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prefix") + " ");
					plugin.noPermission = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no permission command"));
					
					if (sender instanceof Player){
						Player player = (Player) sender;
						// Title timings are in ticks: 3 to fade in, 60 to stay (about three
						// seconds), 3 to fade out.
						player.sendTitle(ChatColor.GREEN + "Config reloaded", ChatColor.DARK_AQUA + "Enjoy your new settings", 3, 60, 3);
					}
					
					sender.sendMessage(plugin.prefix + ChatColor.GREEN + "Succesfully reloaded the config.");		
				}else {
					sender.sendMessage(plugin.noPermission);
				}
			} else if (args[0].equalsIgnoreCase("help")){
				sendHelp(sender);
			}
			
		}
		
		
		// Returning true tells Bukkit the command was handled, so it never prints a usage line,
		// even for unknown arguments.
		return true;
	}
	
	private String formatCommand(String command, String Desc){
		// For example, formatCommand("/mp open", "Opens the particle menu.") gives "/mp open" in
		// yellow, then "- " in gray, then the description in white.
		return ChatColor.translateAlternateColorCodes('&',"&e" + command + " " + "&7- " + "&f" + Desc);
	}
	
	private void sendHelp(CommandSender sender){
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9>&8>&7>&6&l More Particles Help &7<&8<&9<"));
		sender.sendMessage(formatCommand("/mp", "Shows the help for more particles"));
		sender.sendMessage(formatCommand("/mp open", "Opens the particle menu."));
		sender.sendMessage(formatCommand("/mp help", "Shows this help menu."));
		
		// Uses the same permission that reload checks.
		if(sender.hasPermission("moreparticles.admin")){
			sender.sendMessage("");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9>&8>&7>&6 Admin Commands &7<&8<&9<"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eThese commands are only shown to admins. Only people with the particles.admin permission can use these commands."));
			sender.sendMessage(formatCommand("/mp reload", "Reloads the config."));
		}
		
	}
		
}
