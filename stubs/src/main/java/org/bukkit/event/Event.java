// Stand-in for the Bukkit 1.12 API: the base of the events that PluginManager.callEvent hands out.
package org.bukkit.event;

/**
 * Bukkit events also need a static HandlerList; these need none.
 */
public abstract class Event {
}
