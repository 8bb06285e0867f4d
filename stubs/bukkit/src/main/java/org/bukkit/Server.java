// Stand-in for a Bukkit Minecraft server: it loads one plug-in and plays its players' actions, typed as lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;
    private Map<String, Object> commands;

    public Server() {
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new World(name));
        }
        // Each new stub server replaces the one that Bukkit.getServer returns, whereas Bukkit
        // refuses to redefine its server once it is set.
        Bukkit.setServer(this);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in that plugin.yml names, with its data folder under folder/plugins, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        commands = (Map<String, Object>) description.get("commands");
        plugin.setDataFolder(new File(folder, "plugins/" + description.get("name")));
        // This stub enables the plugin directly, unlike Bukkit, which calls onLoad before
        // onEnable.
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        if (!commands.containsKey(words[0])) {
            sender.sendMessage("Unknown command");
            return false;
        }
        // Command names are matched case-sensitively and without aliases here. The plugin's result
        // is returned as it is, unlike Bukkit, which sends the command's usage text when onCommand
        // returns false.
        return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A player joins at the spawn of world, an op or with the given permission nodes. */
    public Player join(String name, boolean op, List<String> permissions) {
        Player player = new Player(name, op, permissions, new Location(getWorld("world"), 0.5, 64, 0.5, 0, 0));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The player places a sign there with these lines, as the sign handlers leave them. */
    public void placeSign(Player player, Location at, String... lines) {
        SignChangeEvent event = new SignChangeEvent(player, Arrays.copyOf(lines, 4));
        pluginManager.callEvent(event);
        String[] written = new String[4];
        for (int i = 0; i < 4; i++) {
            written[i] = event.getLine(i) == null ? "" : event.getLine(i);
        }
        at.getBlock().setState(new Sign(written));
        System.out.println("sign: " + String.join(" | ", written));
    }

    public void rightClick(Player player, Location at) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at.getBlock()));
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " has joined");
        }
        return player;
    }

    /** The block at X Y Z (words 2 to 4) in the world of the player named by word 1. */
    private Location at(String[] words) {
        return new Location(player(words[1]).getLocation().getWorld(), Double.parseDouble(words[2]),
                Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "join" -> {
                boolean op = words.length > 2 && words[2].equals("op");
                join(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
            }
            case "tp" -> player(words[1]).teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]),
                    Float.parseFloat(words[7])));
            case "sign" -> placeSign(player(words[1]), at(words), Arrays.copyOfRange(words, 5, words.length));
            case "click" -> rightClick(player(words[1]), at(words));
            default -> {
                if (words.length > 1 && words[1].startsWith("/")) {
                    String typed = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
                    dispatchCommand(player(words[0]), typed.substring(1));
                } else {
                    System.out.println("Unknown line: " + String.join(" ", words));
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.run(line.trim().split(" +"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }
}
