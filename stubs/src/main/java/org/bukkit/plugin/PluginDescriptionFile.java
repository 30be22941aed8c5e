// Stand-in for the Bukkit 1.12 API: a plug-in's plugin.yml, with its name, version, main class
// and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, List<String>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing name, version or main becomes the text null here, where Bukkit throws
        // InvalidDescriptionException.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        Object declared = yaml.get("commands");
        if (declared instanceof Map<?, ?> map) {
            map.forEach((command, settings) -> {
                List<String> aliases = new ArrayList<>();
                Object given = settings instanceof Map<?, ?> s ? s.get("aliases") : null;
                if (given instanceof List<?> list) {
                    list.forEach(alias -> aliases.add(String.valueOf(alias)));
                } else if (given != null) {
                    aliases.add(String.valueOf(given));
                }
                commands.put(String.valueOf(command), aliases);
            });
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Each command's name with its aliases. */
    public Map<String, List<String>> getCommands() {
        // Bukkit maps each command to all of its plugin.yml settings, not only to its aliases.
        return commands;
    }
}
