// Stand-in for the Bukkit 1.12 API: whoever runs a command. Bukkit has an interface; here a class
// that keeps and prints, a line each, what reaches the sender.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;

public abstract class CommandSender {
    protected final Server server;
    private final String name;
    private final List<String> received = new CopyOnWriteArrayList<>();

    protected CommandSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean hasPermission(String name);

    public void sendMessage(String message) {
        receive("chat: " + message);
    }

    /** Stand-in only: keeps one line of what reached this sender and prints it. */
    public void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + line);
    }

    /** Stand-in only: every line that reached this sender, oldest first. */
    public List<String> getReceived() {
        return received;
    }
}
