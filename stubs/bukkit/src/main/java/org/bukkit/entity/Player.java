// Stand-in for the Bukkit API: a player on the stand-in server, who keeps the messages it got.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private Location location;

    public Player(String name, boolean op, Collection<String> permissions, Location location) {
        this.name = name;
        this.op = op;
        this.permissions = Set.copyOf(permissions);
        this.location = location;
    }

    public boolean isOp() {
        return op;
    }

    /** As on a server where plugin.yml declares no permissions: ops hold every node. */
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        location = to.clone();
        System.out.println(name + " -> " + location);
        return true;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
