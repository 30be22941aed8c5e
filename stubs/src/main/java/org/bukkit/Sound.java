// Stand-in for the Bukkit 1.12 API: only the sounds the plug-in names.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_LOCKED, ENTITY_ARROW_HIT_PLAYER, ENTITY_BLAZE_HURT, ENTITY_ENDERMEN_TELEPORT
}
