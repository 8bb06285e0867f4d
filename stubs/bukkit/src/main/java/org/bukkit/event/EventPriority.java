// Stand-in for the Bukkit API: the priority of an event handler; the stand-in server calls all alike.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
