// Stand-in for bStats' MetricsLite, the usage-statistics class that plug-ins copy into their own
// package. Its statistics server cannot be reached from here, so this one sends nothing.
package com.brirarex.moreparticles.helpers;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    public MetricsLite(JavaPlugin plugin) {
    }
}
