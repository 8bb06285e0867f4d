// Stand-in for the Bukkit API: a 16 x 16 column of a world, loaded or not.
package org.bukkit;

import java.util.List;

public class Chunk {
    private final World world;
    private final List<Integer> key;

    public Chunk(World world, int chunkX, int chunkZ) {
        this.world = world;
        this.key = List.of(chunkX, chunkZ);
    }

    public boolean isLoaded() {
        return world.loadedChunks.contains(key);
    }

    public boolean load() {
        world.loadedChunks.add(key);
        return true;
    }
}
