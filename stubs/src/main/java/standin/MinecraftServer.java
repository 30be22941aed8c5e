// Stand-in for a Minecraft 1.12 server program: loads the plug-in jars named on its command line
// from plugins/<name>/ under the working directory, joins one player to the world "world", and
// plays that player from lines typed on standard input. Time passes only on "wait".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public final class MinecraftServer {
    private static final String USAGE = "usage: java -jar server.jar [--player <name>] [--op] [--version <version string>] <plug-in jar>...";

    private MinecraftServer() {
    }

    public static void main(String[] args) throws Exception {
        String name = "Steve";
        String version = "git-Spigot-stand-in (MC: 1.12.2)";
        boolean op = false;
        List<File> jars = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--player" -> name = args[++i];
                case "--version" -> version = args[++i];
                case "--op" -> op = true;
                default -> jars.add(new File(args[i]));
            }
        }
        if (jars.isEmpty()) {
            System.err.println(USAGE);
            System.exit(2);
        }
        Server server = new Server(new File("."), version, System.out);
        server.getLogger().info("Starting minecraft server version " + version);
        server.getWorld("world");
        // A jar that fails to load stops the program here, while a real server logs the error and
        // loads the rest.
        for (File jar : jars) {
            server.getPluginManager().loadPlugin(jar);
        }
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().enablePlugin(plugin);
        }
        Player player = server.join(name);
        player.setOp(op);
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (echo && !line.isBlank()) {
                server.print("> " + line);
            }
            try {
                play(server, player, line.trim());
            } catch (RuntimeException e) {
                server.print("Cannot do that: " + e);
            }
        }
        server.getLogger().info("Stopping server");
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().disablePlugin(plugin);
        }
        System.exit(0);
    }

    private static void play(Server server, Player player, String line) throws InterruptedException {
        String[] words = line.split(" +");
        if (line.isEmpty()) {
            return;
        }
        if (words[0].equals("console")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring("console".length()));
            return;
        }
        if (words[0].equals("wait")) {
            server.getScheduler().runTicks(Integer.parseInt(words[1]));
            return;
        }
        if (!player.isOnline()) {
            server.print(player.getName() + " is offline");
            return;
        }
        if (line.startsWith("/")) {
            server.dispatchCommand(player, line.substring(1));
            return;
        }
        switch (words[0]) {
            case "op" -> {
                player.setOp(true);
                server.getLogger().info("Made " + player.getName() + " a server operator");
            }
            case "perm" -> {
                player.addPermission(words[1]);
                server.getLogger().info("Granted " + words[1] + " to " + player.getName());
            }
            case "click" -> {
                Inventory menu = player.getOpenInventory();
                if (menu == null) {
                    server.print("No menu is open");
                    return;
                }
                // "click own <material>": an unnamed item of the player's own inventory, below the menu.
                boolean own = words[1].equals("own");
                InventoryClickEvent event = own
                        ? new InventoryClickEvent(player, menu, new ItemStack(Material.valueOf(words[2].toUpperCase())))
                        : new InventoryClickEvent(player, menu, Integer.parseInt(words[1]));
                server.getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    String clicked = own ? "own " + words[2] + " under " : "slot " + words[1] + " of ";
                    server.print("Click on " + clicked + menu.getName() + " cancelled");
                }
            }
            case "move" -> {
                Location to = new Location(words.length > 4 ? server.getWorld(words[4]) : player.getWorld(),
                        Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    player.teleport(to);
                }
            }
            // This only fires the event, while a real server also breaks the block unless a
            // handler cancels the event.
            case "break" -> server.getPluginManager().callEvent(new BlockBreakEvent(new Block(new Location(player.getWorld(),
                    Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))), player));
            case "quit" -> server.quit(player);
            default -> server.print("Unknown line; type /<command>, console <command>, op, perm <node>, click <slot>, "
                    + "click own <material>, move <x> <y> <z> [world], break <x> <y> <z>, wait <ticks>, quit or stop");
        }
    }
}
