package com.brirarex.moreparticles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in through its plugin.yml on the stand-in server, with the player Steve online. */
abstract class PluginTestBase {
    /**
     * This is the default version. A test needing another one calls start(version) again.
     */
    static final String SPIGOT_1_12 = "git-Spigot-test (MC: 1.12.2)";

    @TempDir
    File folder;
    /**
     * Collects the server log so tests can search it for listener and task errors.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;
    MainParticles plugin;
    Player player;

    @BeforeEach
    void start() throws Exception {
        start(SPIGOT_1_12);
    }

    void start(String version) throws Exception {
        // Autoflush makes sure log() sees every line written so far.
        server = new Server(folder, version, new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (MainParticles) server.getPluginManager().loadPlugin(getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        player = server.join("Steve");
    }

    String log() {
        return output.toString(StandardCharsets.UTF_8);
    }

    File configFile() {
        return new File(folder, "plugins/MoreParticles/config.yml");
    }

    /** Replaces a key's line in plugins/MoreParticles/config.yml. */
    void editConfig(String key, String value) throws Exception {
        List<String> lines = Files.readAllLines(configFile().toPath());
        // Only a line starting with the exact key and a colon is replaced, and a missing key
        // leaves the file unchanged. The value is written as given, so YAML quoting is the
        // caller's job, as in "'&5[Edited]'".
        lines.replaceAll(line -> line.startsWith(key + ":") ? key + ": " + value : line);
        Files.write(configFile().toPath(), lines);
    }

    /** Edits the config, then has the console reload it. */
    void setConfig(String key, String value) throws Exception {
        editConfig(key, value);
        // The console reloads, so the edit applies without giving Steve the admin node.
        run(server.getConsoleSender(), "mp reload");
    }

    /** Runs a command line for the sender and returns what reached the sender meanwhile. */
    List<String> run(CommandSender sender, String commandLine) {
        // Counting first keeps out earlier messages. The copy no longer follows the sender's live
        // list.
        int before = sender.getReceived().size();
        server.dispatchCommand(sender, commandLine);
        return List.copyOf(sender.getReceived().subList(before, sender.getReceived().size()));
    }

    /** Clicks a slot of the menu open on the player's screen; true if the plug-in cancelled it. */
    boolean click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    ItemStack slot(int slot) {
        return player.getOpenInventory().getItem(slot);
    }

    String menu() {
        return player.getOpenInventory().getName();
    }

    /** Opens the main menu, then the category in that slot (2 walking, 4 aura, 6 mining), then clicks the item. */
    void choose(int category, int item) {
        run(player, "mp open");
        click(category);
        click(item);
    }

    void move(Location to) {
        // The event fires before the teleport, so the from location is where the player still
        // stands.
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        server.getPluginManager().callEvent(event);
        player.teleport(to);
    }

    Location at(double x, double y, double z) {
        return new Location(player.getWorld(), x, y, z);
    }

    List<String> particles(Player seenBy) {
        return seenBy.getReceived().stream().filter(line -> line.startsWith("particle: ")).toList();
    }

    void ticks(int ticks) throws InterruptedException {
        server.getScheduler().runTicks(ticks);
    }

    /** Lets ticks pass until the player sees a particle that the test accepts, for at most 100 ticks. */
    boolean waitForParticle(Predicate<String> wanted) throws InterruptedException {
        // This waits at most 100 ticks. Lines received before the call also count, since nothing
        // is cleared here.
        for (int i = 0; i < 100; i++) {
            if (particles(player).stream().anyMatch(wanted)) {
                return true;
            }
            ticks(1);
        }
        return false;
    }
}
