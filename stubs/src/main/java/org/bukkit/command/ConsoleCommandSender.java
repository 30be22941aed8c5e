// Stand-in for the Bukkit 1.12 API: the server console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender(Server server) {
        super(server, "console");
    }

    @Override
    public boolean hasPermission(String name) {
        // Bukkit denies the console nodes whose default is false.
        return true;
    }
}
