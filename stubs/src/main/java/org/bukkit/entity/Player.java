// Stand-in for the Bukkit 1.12 API: an online player. Bukkit has an interface; here a class that
// keeps and prints what the player sees and hears.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private volatile Location location;
    private volatile boolean online = true;
    private volatile boolean op;
    private volatile Inventory openInventory;

    public Player(Server server, String name, Location location) {
        super(server, name);
        this.location = location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** A copy, as on a server, so that callers may move it. */
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        // No PlayerTeleportEvent fires here, unlike Bukkit.
        this.location = location.clone();
        return true;
    }

    public boolean isOnline() {
        return online;
    }

    /** Stand-in only: the server marks a player offline once they have quit. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Stand-in only: grants a permission node, as a permissions plug-in would. */
    public synchronized void addPermission(String node) {
        permissions.add(node.toLowerCase());
    }

    @Override
    public synchronized boolean hasPermission(String name) {
        // Ops hold every node here; Bukkit withholds those whose default is false.
        return op || permissions.contains(name.toLowerCase());
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title: " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + " ticks)");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound: " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {
        spawnParticle(particle, x, y, z, count, offsetX, offsetY, offsetZ, 0);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        seeParticle(particle, new Location(getWorld(), x, y, z), count, offsetX, offsetY, offsetZ, extra, true);
    }

    /** Stand-in only: a particle reaches this player, drawn for them alone or for the whole world. */
    public void seeParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra, boolean onlyThisPlayer) {
        receive("particle: " + particle + " at " + at + " count " + count + " offsets " + offsetX + "," + offsetY + "," + offsetZ
                + " extra " + extra + (onlyThisPlayer ? " (only " + getName() + ")" : " (whole world)")
                + (server.isPrimaryThread() ? "" : " off the main thread"));
    }

    /** Opens a menu on the player's screen; Bukkit returns its view, which the plug-in never reads. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        receive("menu: " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                receive("  slot " + slot + ": " + item);
            }
        }
    }

    /** Stand-in only: the menu on the player's screen, null if none. Bukkit returns a view here. */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
