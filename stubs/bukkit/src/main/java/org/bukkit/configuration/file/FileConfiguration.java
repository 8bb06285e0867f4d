// Stand-in for the Bukkit API: a config that is read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public Options options() {
        return options;
    }

    public void load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> map = new Yaml().load(reader);
            if (map != null) {
                putAll(map);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(dumper).dump(toMap(), writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Options {
        /** The plug-in ships no config.yml, so there are no default values to copy. */
        public Options copyDefaults(boolean value) {
            return this;
        }
    }
}
