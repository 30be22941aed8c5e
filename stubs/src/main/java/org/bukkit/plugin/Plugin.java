// Stand-in for the Bukkit 1.12 API: a loaded plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    String getName();

    void onEnable();

    void onDisable();
}
