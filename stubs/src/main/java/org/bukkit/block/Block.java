// Stand-in for the Bukkit 1.12 API: a block, known here by its corner's location.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }
}
