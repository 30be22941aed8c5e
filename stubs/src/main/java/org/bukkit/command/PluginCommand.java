// Stand-in for the Bukkit 1.12 API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases) {
        super(name, aliases);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit also checks permission and sends usage on false.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
