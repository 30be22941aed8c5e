// Stand-in for the Bukkit 1.12 API: the owner of an inventory (menus here have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
