// Stand-in for the Bukkit 1.12 API: only the enchantment the plug-in names.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment ARROW_INFINITE = new Enchantment();

    private Enchantment() {
    }
}
