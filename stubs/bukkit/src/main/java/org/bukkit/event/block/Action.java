// Stand-in for the Bukkit API: what a player did to a block.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
