/*
 * Drives the menus by firing inventory clicks at the player's open view and reading back its title
 * and slot items. In the main menu, slots 2, 4 and 6 open the walking, aura and mining menus, and
 * slot 9 of a category menu goes back. Tests change config keys through setConfig, which rewrites
 * config.yml and has the console reload it before the menu is opened, so each menu is built from
 * the new values.
 */
package com.brirarex.moreparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class MenuTest extends PluginTestBase {

    @Test
    void categoryButtonsOpenTheirMenusTheArrowGoesBackAndFillersDoNothing() {
        run(player, "mp open");
        for (int category : new int[] {2, 4, 6}) {
            // click returns whether the event was cancelled, so true means the plugin cancelled
            // the click on the button.
            assertTrue(click(category));
            // category / 2 - 1 maps slots 2, 4 and 6 to indexes 0, 1 and 2; for example, slot 4
            // gives 4 / 2 - 1 = 1, "Aura Particles".
            assertEquals(List.of("Walking particles", "Aura Particles", "Mining particles").get(category / 2 - 1), menu());
            click(9);
            assertEquals("Particles Menu", menu());
        }
        int received = player.getReceived().size();
        // Slot 0 holds filler, so the click is cancelled.
        assertTrue(click(0));
        // The count is unchanged, so no line of any kind reached the player for the filler click.
        assertEquals(received, player.getReceived().size());
    }

    @Test
    void anUnnamedItemOfThePlayersOwnIsIgnoredUnderEachMenu() {
        player.setOp(true);
        // Slot 0 is filler rather than a category, so clicking it leaves the main menu open; that
        // case covers the main menu itself.
        for (int category : new int[] {0, 2, 4, 6}) {
            run(player, "mp open");
            click(category);
            Material own = category == 0 ? Material.STAINED_GLASS_PANE : Material.EYE_OF_ENDER;
            // This constructor takes a clicked item instead of a slot. The bare ItemStack has no
            // display name, like an item from the player's own inventory.
            InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), new ItemStack(own));
            int received = player.getReceived().size();
            server.getPluginManager().callEvent(event);
            // The click is cancelled even though the item belongs to none of the menus' buttons.
            assertTrue(event.isCancelled());
            assertEquals(received, player.getReceived().size());
        }
        // Bukkit logs "Could not pass event" when a listener throws, so its absence means none of
        // the four clicks threw.
        assertFalse(log().contains("Could not pass event"));
        // None of the clicks chose a particle either.
        assertTrue(plugin.particles_walking.isEmpty() && plugin.particles_mining.isEmpty() && plugin.particles_afk.isEmpty());
    }

    @Test
    void aSwitchedOffOrWorldListedCategoryShowsAPaneThatOpensNothing() throws Exception {
        // Walking is switched off, and "world", the player's only world, is listed for mining, so
        // both buttons become panes while the aura web in slot 4 stays.
        setConfig("enable walking particles", "false");
        setConfig("disable mparticles in worlds", "[world]");
        run(player, "mp open");
        assertEquals(Material.STAINED_GLASS_PANE, slot(2).getType());
        // The pane's data value differs by reason: 14 for a switched-off category, 1 for a
        // world-listed one.
        assertEquals(14, slot(2).getDurability());
        assertEquals("§cMining particles are disabled in this world", slot(6).getItemMeta().getDisplayName());
        assertEquals(1, slot(6).getDurability());
        assertEquals(Material.WEB, slot(4).getType());
        click(2);
        click(6);
        // Clicking either pane leaves the main menu open.
        assertEquals("Particles Menu", menu());
    }

    @Test
    void itemsAreGreenWithTheirNodeAndRedWithNotEnoughPermissionsWithout() {
        // Each category gets one node, so the other items in its menu show as refused.
        player.addPermission("moreparticles.walk.happy_villager");
        player.addPermission("moreparticles.mine.small_smoke");
        player.addPermission("moreparticles.aura.purple_magic");
        List<String> noPermission = List.of("§cNot enough permissions");
        run(player, "mp open");
        click(2);
        assertEquals("§aHappy Villager", slot(5).getItemMeta().getDisplayName());
        // A permitted item has a green name and no lore at all, not an empty list.
        assertNull(slot(5).getItemMeta().getLore());
        assertEquals("§cEnchanting", slot(14).getItemMeta().getDisplayName());
        // A refused item has a red name and the single lore line.
        assertEquals(noPermission, slot(14).getItemMeta().getLore());
        click(9);
        click(6);
        assertEquals("§aSmall smoke", slot(3).getItemMeta().getDisplayName());
        // Slot 2 of the mining menu is refused, since only small_smoke is granted there.
        assertEquals(noPermission, slot(2).getItemMeta().getLore());
        click(9);
        click(4);
        assertEquals("§aPurple Magic", slot(11).getItemMeta().getDisplayName());
        // Slot 2 of the aura menu is Hell Angel; without its node it shows red with the refusal
        // lore.
        assertEquals("§cHell Angel", slot(2).getItemMeta().getDisplayName());
        assertEquals(noPermission, slot(2).getItemMeta().getLore());
    }

    @Test
    void enchantedItemsChoosesWhetherPermittedOrRefusedItemsGlow() throws Exception {
        player.addPermission("moreparticles.walk.redstone");
        // "permission" makes only permitted items glow, "no-permission" only refused ones, and
        // "none" neither. Passing the setting as the assertion message names the failing case.
        for (String setting : List.of("permission", "no-permission", "none")) {
            setConfig("enchanted items", setting);
            run(player, "mp open");
            click(2);
            // Slot 2 is redstone, which the node above permits; slot 3 has no node granted.
            ItemMeta permitted = slot(2).getItemMeta();
            ItemMeta refused = slot(3).getItemMeta();
            assertEquals(setting.equals("permission"), permitted.hasEnchants(), setting);
            assertEquals(setting.equals("no-permission"), refused.hasEnchants(), setting);
        }
    }

    @Test
    void fillPutsPanesOfTheFillIdInTheEmptySlots() throws Exception {
        // The fill id becomes the data value of every filler pane, both in the main menu (slot 0)
        // and in a category menu (slot 16).
        setConfig("fill id", "5");
        run(player, "mp open");
        assertEquals(Material.STAINED_GLASS_PANE, slot(0).getType());
        assertEquals(5, slot(0).getDurability());
        click(2);
        assertEquals(5, slot(16).getDurability());
        setConfig("fill", "false");
        run(player, "mp open");
        // With fill false, empty slots stay null rather than holding an air item.
        assertNull(slot(0));
        click(2);
        assertNull(slot(16));
    }
}
