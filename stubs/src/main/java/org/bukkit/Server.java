// Stand-in for a Minecraft 1.12 server (Bukkit's Server interface, as a class): its log, version,
// plug-ins, scheduler, worlds, players and console, and the dispatch of typed commands.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final String version;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Thread primaryThread = Thread.currentThread();

    /** A server whose plug-ins keep their data in folder/plugins, printing to out. */
    public Server(File folder, String version, PrintStream out) {
        this.folder = folder;
        this.version = version;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    synchronized (out) {
                        record.getThrown().printStackTrace(out);
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public Logger getLogger() {
        return logger;
    }

    public String getVersion() {
        return version;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Whether the caller runs on the server's main thread: here the one that made the server and lets the ticks pass. */
    public boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    /** Stand-in only: the folder that holds plugins/. */
    public File getFolder() {
        return folder;
    }

    /** The named world; unlike Bukkit's, this one is made on first use. */
    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, n -> new World(this, n));
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /** Stand-in only: a player joins, standing in the middle of block 0,64,0 of "world". */
    public Player join(String name) {
        // No PlayerJoinEvent fires here, unlike on a server.
        Player player = new Player(this, name, new Location(getWorld("world"), 0.5, 64, 0.5));
        players.add(player);
        logger.info(name + " joined the game");
        return player;
    }

    /** Stand-in only: a player leaves; PlayerQuitEvent runs while they are still online. */
    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
        players.remove(player);
        logger.info(player.getName() + " left the game");
    }

    /** Runs a command line (without its "/") for the sender, found by name or alias. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (sender instanceof Player) {
            logger.info(sender.getName() + " issued server command: /" + commandLine.trim());
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + words[0] + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** Stand-in only: prints one line of the server's output. */
    public void print(String line) {
        synchronized (out) {
            out.println(line);
        }
    }
}
