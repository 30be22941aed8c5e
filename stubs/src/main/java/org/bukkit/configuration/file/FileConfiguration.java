// Stand-in for the Bukkit 1.12 API: a YAML config of top-level keys, read through SnakeYAML, whose
// getters fall back to the defaults when the file lacks a key or holds another type.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    private FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** Reads file, if it exists, with the YAML at defaults (if any) as defaults. */
    public static FileConfiguration load(File file, URL defaults) throws IOException {
        Map<String, Object> values = new LinkedHashMap<>();
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                read(new Yaml().load(reader), values);
            }
        }
        Map<String, Object> defaultValues = new LinkedHashMap<>();
        if (defaults != null) {
            try (InputStream in = defaults.openStream()) {
                read(new Yaml().load(in), defaultValues);
            }
        }
        return new FileConfiguration(values, defaultValues);
    }

    private static void read(Object yaml, Map<String, Object> into) {
        if (yaml instanceof Map<?, ?> map) {
            map.forEach((key, value) -> into.put(String.valueOf(key), value));
        }
    }

    public FileConfigurationOptions options() {
        return options;
    }

    private Object get(String path, Class<?> type) {
        Object value = values.get(path);
        return type.isInstance(value) ? value : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path, Object.class);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return get(path, Boolean.class) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path, Number.class) instanceof Number value ? value.intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path, List.class) instanceof List<?> value) {
            // Each item becomes a string, including null, lists and maps. Bukkit's getStringList
            // instead keeps only strings and primitive wrappers and skips the rest.
            value.forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    /** Writes the values, and with options().copyDefaults(true) the defaults of missing keys too. */
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        if (options.copyDefaults()) {
            out.putAll(defaults);
        }
        out.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(out, writer);
        }
    }
}
