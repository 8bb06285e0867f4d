// Stand-in for the Bukkit API: a world that keeps its blocks by whole coordinates and its loaded chunks.
package org.bukkit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    final Set<List<Integer>> loadedChunks = new HashSet<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Chunk(this, x >> 4, z >> 4)));
    }
}
