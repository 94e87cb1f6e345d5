// Stand-in for the Bukkit API: a configuration kept as YAML.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
