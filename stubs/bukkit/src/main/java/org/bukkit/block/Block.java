// Stand-in for the Bukkit API: one block of a world and its state (a Sign once a sign is placed there).
package org.bukkit.block;

import org.bukkit.Chunk;

public class Block {
    private final Chunk chunk;
    private BlockState state = new BlockState();

    public Block(Chunk chunk) {
        this.chunk = chunk;
    }

    public Chunk getChunk() {
        return chunk;
    }

    public BlockState getState() {
        return state;
    }

    public void setState(BlockState state) {
        this.state = state;
    }
}
