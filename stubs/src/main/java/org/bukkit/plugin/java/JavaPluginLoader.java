// Stand-in for the Bukkit 1.12 API: reads a plug-in's plugin.yml, constructs its main class and
// gives it the commands that plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Function;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    public static synchronized JavaPlugin load(Server server, ClassLoader loader, Function<String, URL> resources) throws IOException {
        URL yml = resources.apply("plugin.yml");
        if (yml == null) {
            throw new FileNotFoundException("Jar does not contain plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        server.getLogger().info("[" + description.getName() + "] Loading " + description.getName() + " v" + description.getVersion());
        JavaPlugin plugin;
        // JavaPlugin's constructor reads this field, while Bukkit hands these over through the
        // plug-in's class loader instead.
        JavaPlugin.next = new JavaPlugin.Init(server, description, resources);
        try {
            plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("Cannot construct " + description.getMain(), e);
        } finally {
            JavaPlugin.next = null;
        }
        // Commands are registered at load here, while Bukkit registers plugin.yml commands when it
        // enables the plug-in.
        description.getCommands().forEach((name, aliases) -> {
            PluginCommand command = new PluginCommand(name, aliases);
            plugin.commands.put(name.toLowerCase(), command);
            server.getPluginManager().registerCommand(command);
        });
        return plugin;
    }
}
