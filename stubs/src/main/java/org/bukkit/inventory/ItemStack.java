// Stand-in for the Bukkit 1.12 API: an item; its meta goes in and out as a copy, as on a server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public ItemMeta getItemMeta() {
        // Never null here; Bukkit gives null for AIR.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }

    /** Material with data value, name, lore and glint, as the stand-in server prints a slot. */
    @Override
    public String toString() {
        return type + ":" + durability + (amount == 1 ? "" : " x" + amount) + " " + meta;
    }
}
