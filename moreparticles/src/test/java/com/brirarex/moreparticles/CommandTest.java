/*
 * Checks the plugin's command as players and the console see it. Each test sends a command line
 * through run, which returns only the lines the sender received during that dispatch, and compares
 * them with the expected chat or title text. PluginTestBase builds a fresh server, enabled plugin
 * and player Steve before every test, so a permission added in one test never carries into
 * another.
 */
package com.brirarex.moreparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class CommandTest extends PluginTestBase {

    @Test
    void enablingWritesTheDefaultConfigAndBothNamesReachTheCommand() throws Exception {
        // Both sides are parsed by SnakeYAML and compared as maps, so the written file may differ
        // from the bundled resource in key order, quoting or layout as long as every value
        // matches.
        try (Reader written = new FileReader(configFile()); InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            // The cast fixes the assertEquals(Object, Object) overload, since Yaml.load infers its
            // return type from the call site.
            assertEquals((Object) new Yaml().load(defaults), new Yaml().load(written));
        }
        List<String> help = run(player, "moreparticles");
        assertTrue(help.get(0).contains("More Particles Help"));
        // "mp" is the alias, and identical output shows that both labels reach the same handler.
        assertEquals(help, run(player, "mp"));
    }

    @Test
    void helpShowsTheAdminPartOnlyToAdminsAndAnUnknownArgumentSendsNothing() {
        List<String> help = run(player, "mp help");
        assertEquals(help, run(player, "mp"));
        // A player without the admin node gets exactly four help lines.
        assertEquals(4, help.size());
        player.addPermission("moreparticles.admin");
        List<String> adminHelp = run(player, "mp help");
        // The admin help begins with the same four lines, and because it has an index 7 it must be
        // at least eight lines long; the reload entry is one of the added lines.
        assertEquals(help, adminHelp.subList(0, 4));
        assertEquals("chat: §e/mp reload §7- §fReloads the config.", adminHelp.get(7));
        // An unrecognised argument gives an empty list, so nothing at all is sent, not even an
        // error.
        assertEquals(List.of(), run(player, "mp colours"));
    }

    @Test
    void openGivesAPlayerTheMenuAndRefusesTheConsole() {
        List<String> said = run(player, "mp open");
        assertEquals("chat: §8[§6More Particles§8] §aOpened the menu.", said.get(said.size() - 1));
        assertEquals("Particles Menu", menu());
        // Slots 2, 4 and 6 hold the walking, aura and mining buttons, and slot 8 holds the
        // reset-all barrier.
        assertEquals(List.of(Material.IRON_BOOTS, Material.WEB, Material.IRON_PICKAXE, Material.BARRIER),
                Stream.of(2, 4, 6, 8).map(slot -> slot(slot).getType()).toList());
        // The console receives the prefixed refusal as its only line.
        assertEquals(List.of("chat: §8[§6More Particles§8] §cOnly players can acces the particle menu..."),
                run(server.getConsoleSender(), "mp open"));
    }

    @Test
    void reloadReadsTheEditedConfigForAdminsOnly() throws Exception {
        // The file is only edited here, and the reload comes later. The refusal on the next line
        // therefore happens before the new prefix is read.
        editConfig("prefix", "'&5[Edited]'");
        assertEquals(List.of("chat: §cYou do not have permission to use this command."), run(player, "mp reload"));
        player.addPermission("moreparticles.admin");
        List<String> reloaded = run(player, "mp reload");
        // Only the start of the title is checked, so whatever follows the subtitle text may vary.
        assertTrue(reloaded.get(0).startsWith("title: §aConfig reloaded | §3Enjoy your new settings"));
        // "§5[Edited]" comes from '&5[Edited]' with & turned into §, which proves the reload read
        // the edited file from disk.
        assertEquals("chat: §5[Edited] §aSuccesfully reloaded the config.", reloaded.get(1));
    }
}
