/*
 * Builds and opens chest-style particle menus for a player: a nine-slot main menu and three
 * eighteen-slot pickers for walking, mining and aura particles. Each method reads the plugin
 * config for optional filler panes, feature toggles and per-world disables. It colours each choice
 * green or red by whether the player holds the permission derived from its display name, may add
 * an enchantment glow, then opens the finished inventory. The class keeps no state; each call
 * builds fresh items, so a menu reflects the config and permissions at the moment it is opened.
 */
package com.brirarex.moreparticles.helpers;

import com.brirarex.moreparticles.MainParticles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomeInventories {

    /**
     * Main menu layout: walking at slot 2, aura at 4, mining at 6 and a reset barrier at 8. A
     * feature that is switched off, or off in the player's current world, shows a pane with a red
     * explanation in place of its icon.
     */
    public void openParticleMenu(Player player, MainParticles plugin) {
        // A null holder ties the inventory to no block or entity; Bukkit requires the size to be a
        // multiple of nine.
        Inventory inv = Bukkit.createInventory(null, 9, "Particles Menu");
        // When "fill" is true, every slot first gets a pane whose data value comes from "fill id",
        // and the feature items placed later overwrite their slots. The byte cast keeps only the
        // low eight bits, so a configured 256 becomes 0.
        if (plugin.getConfig().getBoolean("fill")) {
            ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) plugin.getConfig().getInt("fill id"));
            ItemMeta fillerMeta = filler.getItemMeta();
            fillerMeta.setDisplayName(ChatColor.RED + "<>");
            filler.setItemMeta(fillerMeta);
            for (int i = 0; i < 9; i++) {
                inv.setItem(i, filler);
            }
        }
        ItemStack boots = new ItemStack(Material.IRON_BOOTS);
        ItemMeta itemMeta = boots.getItemMeta();
        itemMeta.setDisplayName(ChatColor.GREEN + "Walking particles");
        boots.setItemMeta(itemMeta);

        // The global toggle is tested first, so a feature that is both disabled and listed for
        // this world shows the plain "disabled" text, not the per-world one. Each world list is
        // matched against the exact world name.
        if (!plugin.getConfig().getBoolean("enable walking particles")) {
            // The globally disabled case uses data value 14 and the per-world case uses 1, so the
            // two states look different in the menu.
            boots = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            itemMeta = boots.getItemMeta();
            itemMeta.setDisplayName(ChatColor.RED + "Walking particles are disabled");
            boots.setItemMeta(itemMeta);
        } else if (plugin.getConfig().getStringList("disable wparticles in worlds").contains(player.getWorld().getName())) {
            boots = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
            itemMeta = boots.getItemMeta();
            itemMeta.setDisplayName(ChatColor.RED + "Walking particles are disabled in this world");
            boots.setItemMeta(itemMeta);
        }

        ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
        ItemMeta pickaxemeta = pickaxe.getItemMeta();
        pickaxemeta.setDisplayName(ChatColor.GREEN + "Mining particles");
        pickaxe.setItemMeta(pickaxemeta);
        if (!plugin.getConfig().getBoolean("enable mining particles")) {
            pickaxe = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            pickaxemeta = pickaxe.getItemMeta();
            pickaxemeta.setDisplayName(ChatColor.RED + "Mining particles are disabled");
            pickaxe.setItemMeta(pickaxemeta);
        } else if (plugin.getConfig().getStringList("disable mparticles in worlds").contains(player.getWorld().getName())) {
            pickaxe = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
            pickaxemeta = pickaxe.getItemMeta();
            pickaxemeta.setDisplayName(ChatColor.RED + "Mining particles are disabled in this world");
            pickaxe.setItemMeta(pickaxemeta);
        }
        ItemStack cobweb = new ItemStack(Material.WEB);
        ItemMeta cobmeta = cobweb.getItemMeta();
        cobmeta.setDisplayName(ChatColor.GREEN + "Aura particles");
        cobweb.setItemMeta(cobmeta);
        if (!plugin.getConfig().getBoolean("enable aura particles")) {
            cobweb = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
            cobmeta = cobweb.getItemMeta();
            cobmeta.setDisplayName(ChatColor.RED + "Aura particles are disabled");
            cobweb.setItemMeta(cobmeta);
        } else if (plugin.getConfig().getStringList("disable aparticles in worlds").contains(player.getWorld().getName())) {
            cobweb = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
            cobmeta = cobweb.getItemMeta();
            cobmeta.setDisplayName(ChatColor.RED + "Aura particles are disabled in this world");
            cobweb.setItemMeta(cobmeta);
        }

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barriermeta = barrier.getItemMeta();
        barriermeta.setDisplayName(ChatColor.GOLD + "Reset all particles.");
        barrier.setItemMeta(barriermeta);

        inv.setItem(2,boots);
        inv.setItem(4,cobweb);
        inv.setItem(6,pickaxe);
        inv.setItem(8,barrier);
        // Opening comes last so the player sees the finished contents.
        player.openInventory(inv);
    }

    /**
     * Walking picker: ten particle icons in slots 2 to 6 and 11 to 15, a back arrow at 9 and a
     * reset barrier at 17.
     */
    public void openWalkingPariclesMenu(Player player, MainParticles plugin) {
        Inventory inv = Bukkit.createInventory(null, 18, "Walking particles");
        if (plugin.getConfig().getBoolean("fill")) {
            ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) plugin.getConfig().getInt("fill id"));
            ItemMeta fillerMeta = filler.getItemMeta();
            fillerMeta.setDisplayName(ChatColor.RED + "<>");
            filler.setItemMeta(fillerMeta);
            for (int i = 0; i < 18; i++) {
                inv.setItem(i, filler);
            }
        }
        // Names are set without colour here because the permission loop below builds permission
        // nodes from them before adding a colour prefix.
        ItemStack p1 = new ItemStack(Material.REDSTONE);
        ItemMeta m1 = p1.getItemMeta();
        m1.setDisplayName("Redstone");
        ItemStack p2 = new ItemStack(Material.WATER_BUCKET);
        ItemMeta m2 = p2.getItemMeta();
        m2.setDisplayName("Water");
        ItemStack p3 = new ItemStack(Material.COAL);
        ItemMeta m3 = p3.getItemMeta();
        m3.setDisplayName("Smoke");
        ItemStack p4 = new ItemStack(Material.EMERALD);
        ItemMeta m4 = p4.getItemMeta();
        m4.setDisplayName("Happy Villager");
        ItemStack p5 = new ItemStack(Material.JUKEBOX);
        ItemMeta m5 = p5.getItemMeta();
        m5.setDisplayName("Notes");

        ItemStack p6 = new ItemStack(Material.LAVA_BUCKET);
        ItemMeta m6 = p6.getItemMeta();
        m6.setDisplayName("Lava");

        ItemStack p7 = new ItemStack(Material.STAINED_GLASS);
        ItemMeta m7 = p7.getItemMeta();
        m7.setDisplayName("White Smoke");

        ItemStack p8  = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta m8  = p8.getItemMeta();
        m8.setDisplayName("Ender");

        ItemStack p9  = new ItemStack(Material.ENCHANTMENT_TABLE);
        ItemMeta m9  = p9.getItemMeta();
        m9.setLore(Arrays.asList(ChatColor.DARK_GRAY + "Walk enchantment"));
        m9.setDisplayName("Enchanting");

        ItemStack p10 = new ItemStack(Material.FLINT_AND_STEEL);
        ItemMeta m10 = p10.getItemMeta();
        m10.setDisplayName("Fire");

        // One shared lore list is given to every locked item.
        List<String> lores = new ArrayList<String>();
        lores.add(ChatColor.RED + "Not enough permissions");
        List<ItemMeta> metas = new ArrayList<ItemMeta>();
        metas.add(m1);
        metas.add(m2);
        metas.add(m3);
        metas.add(m4);
        metas.add(m5);
        metas.add(m6);
        metas.add(m7);
        metas.add(m8);
        metas.add(m9);
        metas.add(m10);
        // Each node is "moreparticles.walk." plus the name lowercased with spaces turned into
        // underscores, so "Happy Villager" needs moreparticles.walk.happy_villager. A missing
        // permission turns the name red and adds the lore; holding it turns the name green. The
        // "enchanted items" value picks which group glows: "no-permission" for locked items,
        // "permission" for allowed ones, and any other value gives neither.
        for (ItemMeta m : metas) {
            if (!player.hasPermission("moreparticles.walk." + m.getDisplayName().replace(" ", "_").toLowerCase())) {
                m.setDisplayName(ChatColor.RED + m.getDisplayName());
                if (m.getDisplayName().startsWith(ChatColor.RED + "")) {
                    m.setLore(lores);
                }
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("no-permission")) {
                    // Infinity at level 1 is added only for the enchantment glint. The false flag
                    // keeps the normal level limits in force.
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            } else {
                m.setDisplayName(ChatColor.GREEN + m.getDisplayName());
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("permission")) {
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            }
        }

        // The metas were edited after being taken from the stacks, so the changes reach the items
        // only when set back here, after the loop.
        p1.setItemMeta(m1);
        p2.setItemMeta(m2);
        p3.setItemMeta(m3);
        p4.setItemMeta(m4);
        p5.setItemMeta(m5);
        p6.setItemMeta(m6);
        p7.setItemMeta(m7);
        p8.setItemMeta(m8);
        p9.setItemMeta(m9);
        p10.setItemMeta(m10);

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barriermeta = barrier.getItemMeta();
        barriermeta.setDisplayName(ChatColor.GOLD + "Reset walking particles.");
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowmeta = barrier.getItemMeta();
        arrowmeta.setDisplayName(ChatColor.GOLD + "Go back");
        barrier.setItemMeta(barriermeta);
        arrow.setItemMeta(arrowmeta);

        inv.setItem(2, p1);
        inv.setItem(3, p2);
        inv.setItem(4, p3);
        inv.setItem(5, p4);
        inv.setItem(6, p5);
        // The slot order swaps the list order here: White Smoke (p7) goes to 11 and Lava (p6) to
        // 12.
        inv.setItem(11, p7);
        inv.setItem(12, p6);
        inv.setItem(13, p8);
        inv.setItem(14, p9);
        inv.setItem(15, p10);
        inv.setItem(17, barrier);
        inv.setItem(9,arrow);
        player.openInventory(inv);
    }
    /**
     * Mining picker with the same layout as the walking one; nodes use the prefix
     * "moreparticles.mine.", so "Small smoke" needs moreparticles.mine.small_smoke.
     */
    public void openMiningParticleMenu(Player player, MainParticles plugin) {
        Inventory inv = Bukkit.createInventory(null, 18, "Mining particles");
        if (plugin.getConfig().getBoolean("fill")) {
            ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) plugin.getConfig().getInt("fill id"));
            ItemMeta fillerMeta = filler.getItemMeta();
            fillerMeta.setDisplayName(ChatColor.RED + "<>");
            filler.setItemMeta(fillerMeta);
            for (int i = 0; i < 18; i++) {
                inv.setItem(i, filler);
            }
        }
        List<ItemMeta> metas = new ArrayList<>();


        ItemStack p1 = new ItemStack(Material.TNT);
        ItemMeta m1 = p1.getItemMeta();
        m1.setDisplayName("Explosion");
        ItemStack p2 = new ItemStack(Material.COAL);
        ItemMeta m2 = p2.getItemMeta();
        m2.setDisplayName("Small smoke");
        ItemStack p3 = new ItemStack(Material.SLIME_BALL);
        ItemMeta m3 = p3.getItemMeta();
        m3.setDisplayName("Slime");
        ItemStack p4 = new ItemStack(Material.STAINED_GLASS);
        ItemMeta m4 = p4.getItemMeta();
        m4.setDisplayName("White Smoke");
        ItemStack p5 = new ItemStack(Material.EMERALD);
        ItemMeta m5 = p5.getItemMeta();
        m5.setDisplayName("Happy Villager");
        ItemStack p6 = new ItemStack(Material.WOOD_HOE);
        ItemMeta m6 = p6.getItemMeta();
        m6.setDisplayName("Angry Villager");
        ItemStack p7 = new ItemStack(Material.LAVA_BUCKET);
        ItemMeta m7 = p7.getItemMeta();
        m7.setDisplayName("Lava");
        ItemStack p8  = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta m8  = p8.getItemMeta();
        m8.setDisplayName("Ender");
        ItemStack p9  = new ItemStack(Material.ENCHANTMENT_TABLE);
        ItemMeta m9  = p9.getItemMeta();
        m9.setLore(Arrays.asList(ChatColor.DARK_GRAY + "Mining enchantment"));
        m9.setDisplayName("Enchanting");
        ItemStack p10 = new ItemStack(Material.FLINT_AND_STEEL);
        ItemMeta m10 = p10.getItemMeta();
        m10.setDisplayName("Fire");

        metas.add(m1);
        metas.add(m2);
        metas.add(m3);
        metas.add(m4);
        metas.add(m5);
        metas.add(m6);
        metas.add(m7);
        metas.add(m8);
        metas.add(m9);
        metas.add(m10);
        List<String> lores = new ArrayList<>();
        lores.add(ChatColor.RED + "Not enough permissions");
        for (ItemMeta m : metas) {
            if (!player.hasPermission("moreparticles.mine." + m.getDisplayName().replace(" ", "_").toLowerCase())) {
                m.setDisplayName(ChatColor.RED + m.getDisplayName());
                m.setLore(lores);
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("no-permission")) {
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            } else {
                m.setDisplayName(ChatColor.GREEN + m.getDisplayName());
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("permission")) {
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            }
        }
        p1.setItemMeta(m1);
        p2.setItemMeta(m2);
        p3.setItemMeta(m3);
        p4.setItemMeta(m4);
        p5.setItemMeta(m5);
        p6.setItemMeta(m6);
        p7.setItemMeta(m7);
        p8.setItemMeta(m8);
        p9.setItemMeta(m9);
        p10.setItemMeta(m10);

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barriermeta = barrier.getItemMeta();
        barriermeta.setDisplayName(ChatColor.GOLD + "Reset mining particles.");
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowmeta = barrier.getItemMeta();
        arrowmeta.setDisplayName(ChatColor.GOLD + "Go back");
        barrier.setItemMeta(barriermeta);
        arrow.setItemMeta(arrowmeta);

        inv.setItem(2, p1);
        inv.setItem(3, p2);
        inv.setItem(4, p3);
        inv.setItem(5, p4);
        inv.setItem(6, p5);
        // Here the items go to slots in list order, p6 at 11 through p10 at 15.
        inv.setItem(11, p6);
        inv.setItem(12, p7);
        inv.setItem(13, p8);
        inv.setItem(14, p9);
        inv.setItem(15, p10);
        inv.setItem(17, barrier);
        inv.setItem(9,arrow);

        player.openInventory(inv);
    }

    /**
     * Aura picker with the same layout; nodes use the prefix "moreparticles.aura.", so "Spell
     * Bender" needs moreparticles.aura.spell_bender.
     */
    public void openAuraParticleMenu(Player player, MainParticles plugin) {
        Inventory inv = Bukkit.createInventory(null, 18, "Aura Particles");
        if (plugin.getConfig().getBoolean("fill")) {
            ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) plugin.getConfig().getInt("fill id"));
            ItemMeta fillerMeta = filler.getItemMeta();
            fillerMeta.setDisplayName(ChatColor.RED + "<>");
            filler.setItemMeta(fillerMeta);
            for (int i = 0; i < 18; i++) {
                inv.setItem(i, filler);
            }
        }

        List<ItemMeta> metas = new ArrayList<>();


        ItemStack p1 = new ItemStack(Material.FIREBALL);
        ItemMeta m1 = p1.getItemMeta();
        m1.setDisplayName("Hell Angel");
        ItemStack p2 = new ItemStack(Material.RED_ROSE);
        ItemMeta m2 = p2.getItemMeta();
        m2.setDisplayName("Hearts");
        ItemStack p3 = new ItemStack(Material.NOTE_BLOCK);
        ItemMeta m3 = p3.getItemMeta();
        m3.setDisplayName("Notes");
        ItemStack p4 = new ItemStack(Material.NETHER_STAR);
        ItemMeta m4 = p4.getItemMeta();
        m4.setDisplayName("Caged");
        ItemStack p5 = new ItemStack(Material.WATER_BUCKET);
        ItemMeta m5 = p5.getItemMeta();
        m5.setDisplayName("Rain");
        ItemStack p6 = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta m6 = p6.getItemMeta();
        m6.setDisplayName("Purple Magic");
        ItemStack p7 = new ItemStack(Material.BEACON);
        ItemMeta m7 = p7.getItemMeta();
        m7.setDisplayName("Shiny");
        ItemStack p8 = new ItemStack(Material.COAL_BLOCK);
        ItemMeta m8 = p8.getItemMeta();
        m8.setDisplayName("Trapped");
        ItemStack p9 = new ItemStack(Material.BOOK);
        ItemMeta m9 = p9.getItemMeta();
        m9.setDisplayName("Spell Bender");
        // Both start null, and exactly one branch below assigns them before use.
        ItemStack p10 = null;
        ItemMeta m10 = null;
        // The totem item does not exist on 1.9 and 1.10 servers, so a filler pane takes its slot there
        if (!plugin.getServer().getVersion().contains("1.9") && !plugin.getServer().getVersion().contains("1.10")) {
            p10 = new ItemStack(Material.TOTEM);
            m10 = p10.getItemMeta();
            m10.setDisplayName("Totem");
        } else{
            // The fallback pane takes its data value from "fill id" and has the filler name. It
            // therefore matches the other panes even when "fill" is false.
            p10 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) plugin.getConfig().getInt("fill id"));
            m10 = p10.getItemMeta();
            m10.setDisplayName(ChatColor.RED + "<>");
            p10.setItemMeta(m10);
        }

        metas.add(m1);
        metas.add(m2);
        metas.add(m3);
        metas.add(m4);
        metas.add(m5);
        metas.add(m6);
        metas.add(m7);
        metas.add(m8);
        metas.add(m9);
        // The same version test keeps the fallback pane out of the permission loop, so it gets no
        // colour, lore or glint.
        if (!plugin.getServer().getVersion().contains("1.9") && !plugin.getServer().getVersion().contains("1.10")) {
            metas.add(m10);
        }
        List<String> lores = new ArrayList<>();
        lores.add(ChatColor.RED + "Not enough permissions");
        for (ItemMeta m : metas) {
            if (!player.hasPermission("moreparticles.aura." + m.getDisplayName().replace(" ", "_").toLowerCase())) {
                m.setDisplayName(ChatColor.RED + m.getDisplayName());
                m.setLore(lores);
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("no-permission")) {
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            } else {
                m.setDisplayName(ChatColor.GREEN + m.getDisplayName());
                if (plugin.getConfig().getString("enchanted items").equalsIgnoreCase("permission")) {
                    m.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
                }
            }
        }
        p1.setItemMeta(m1);
        p2.setItemMeta(m2);
        p3.setItemMeta(m3);
        p4.setItemMeta(m4);
        p5.setItemMeta(m5);
        p6.setItemMeta(m6);
        p7.setItemMeta(m7);
        p8.setItemMeta(m8);
        p9.setItemMeta(m9);
        if (!plugin.getServer().getVersion().contains("1.9") || !(plugin.getServer().getVersion().contains("1.10"))) {
            p10.setItemMeta(m10);
        }

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barriermeta = barrier.getItemMeta();
        barriermeta.setDisplayName(ChatColor.GOLD + "Reset aura particles.");
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowmeta = barrier.getItemMeta();
        arrowmeta.setDisplayName(ChatColor.GOLD + "Go back");
        barrier.setItemMeta(barriermeta);
        arrow.setItemMeta(arrowmeta);

        inv.setItem(2, p1);
        inv.setItem(3, p2);
        inv.setItem(4, p3);
        inv.setItem(5, p4);
        inv.setItem(6, p5);
        inv.setItem(11, p6);
        inv.setItem(12, p7);
        inv.setItem(13, p8);
        inv.setItem(14, p9);
        // Slot 15 gets whichever item the version test produced, either the Totem icon or the
        // fallback pane.
        inv.setItem(15, p10);
        inv.setItem(17, barrier);
        inv.setItem(9,arrow);
        player.openInventory(inv);
    }

}
