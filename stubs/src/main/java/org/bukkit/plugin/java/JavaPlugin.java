// Stand-in for the Bukkit 1.12 API: the base of a plug-in's main class. As on a server, it has its
// server, description and data folder (plugins/<name>/) from the moment the loader constructs it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** What the loader hands the plug-in being constructed; set just before its constructor runs. */
    record Init(Server server, PluginDescriptionFile description, Function<String, URL> resources) {
    }

    static Init next;

    private final Server server;
    private final PluginDescriptionFile description;
    private final Function<String, URL> resources;
    private final File dataFolder;
    final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        server = next.server();
        description = next.description();
        resources = next.resources();
        dataFolder = new File(new File(server.getFolder(), "plugins"), description.getName());
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    /**
     * An alias, or the plug-in's name and a colon before the command, gives null in this stub,
     * unlike Bukkit, which finds the command by either.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The config from plugins/<name>/config.yml, read on first use, with the jar's config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = FileConfiguration.load(new File(dataFolder, "config.yml"), resources.apply("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.getLogger().severe("Could not save config to " + new File(dataFolder, "config.yml") + ": " + e);
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
