// Stand-in for the Bukkit 1.12 API: loads, enables and disables plug-ins, keeps their commands,
// and hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager {
    private record RegisteredHandler(Plugin plugin, Listener listener, Method method, Class<?> eventType) {
    }

    private final Server server;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<RegisteredHandler> handlers = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Loads the plug-in in a jar, as a server does with each jar in its plugins folder. */
    public Plugin loadPlugin(File jar) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        return loadPlugin(loader, loader::findResource);
    }

    /** Stand-in only: loads the plug-in whose plugin.yml is on this class path, as tests do. */
    public Plugin loadPlugin(ClassLoader loader) throws IOException {
        return loadPlugin(loader, loader::getResource);
    }

    private Plugin loadPlugin(ClassLoader loader, Function<String, URL> resources) throws IOException {
        Plugin plugin = JavaPluginLoader.load(server, loader, resources);
        plugins.add(plugin);
        return plugin;
    }

    /** Stand-in only: keeps a plug-in's command under its name and aliases, as the command map does. */
    public void registerCommand(PluginCommand command) {
        // No "plugin:name" form here; Bukkit also registers the command under its plug-in's
        // prefix.
        commands.put(command.getName().toLowerCase(), command);
        command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
    }

    /** Stand-in only: the command that a typed name or alias stands for, null if none. */
    public PluginCommand getCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getName());
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
        }
    }

    public void disablePlugin(Plugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getName());
        try {
            plugin.onDisable();
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the class itself; Bukkit also takes public inherited ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new RegisteredHandler(plugin, listener, method, method.getParameterTypes()[0]));
            }
        }
    }

    /** Runs each handler that takes this event; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        // Registration order here; Bukkit orders handlers by EventPriority.
        for (RegisteredHandler handler : handlers) {
            if (!handler.eventType().isInstance(event)) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                        + " to " + handler.plugin().getName(), cause);
            }
        }
    }
}
