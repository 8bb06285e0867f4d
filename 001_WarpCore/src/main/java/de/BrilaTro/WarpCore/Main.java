package de.BrilaTro.WarpCore;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point handling /warp and /warplist. Each warp is stored in the plugin config under
 * "warps.<name>" with the keys public, x, y, z, world, yaw and pitch.
 */
public class Main extends JavaPlugin implements Listener {

    
    String pluginVersion;
    boolean newVersion = false;
    boolean check;
    Logger log = Logger.getLogger("Minecraft");
    /**
     * Chat prefix placed before most player messages.
     */
    public static String main = ChatColor.DARK_RED + "[WarpCore] " + ChatColor.GOLD;

    /**
     * Copies bundled default values into the loaded config for keys it lacks, then writes the
     * result to disk.
     */
    public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void onEnable() {
        loadConfig();
        log.info("[WarpCore] Plugin enabled | www.warpcore-plugin.example");
    }

    public void onDisable() {
        log.info("[WarpCore] Plugin disabled | www.warpcore-plugin.example");
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("warp")) {
            // Assumes the sender is a player; any other sender fails this cast.
            Player player = ((Player)sender);
            // With no arguments, shows help, listing only the subcommands the player may use.
            if (args.length == 0) {
                player.sendMessage(ChatColor.GREEN + "==== WarpCore ====");
                player.sendMessage(ChatColor.GOLD + "/warp " + ChatColor.GRAY + "- This Menu");
                player.sendMessage(ChatColor.GOLD + "/warp [name] " + ChatColor.GRAY + "- Teleports you to [name]");
                if (player.hasPermission("warpcore.remove") || player.isOp()) {
                    player.sendMessage(ChatColor.GOLD + "/warp remove [name] " + ChatColor.GRAY + "- Removes [name]");
                }
                if (player.hasPermission("warpcore.set.private") || player.hasPermission("warpcore.set.public") || player.isOp()) {
                    player.sendMessage(ChatColor.GOLD + "/warp set [public/private] [name] " + ChatColor.GRAY +"- Sets the Warp [name]");
                }
                if (player.hasPermission("warpcore.warplist") || player.isOp()) {
                    player.sendMessage(ChatColor.GOLD + "/warplist " + ChatColor.GRAY + "- Lists all Warps");
                }
                player.sendMessage(ChatColor.GREEN + "================");
                return true;

            }

            // One argument means teleport. Holders of warpcore.warp and ops may use any warp;
            // everyone else only warps whose public flag is true.
            if (args.length == 1) {

                if (player.hasPermission("warpcore.warp") || player.isOp()) {
                    Location loc = player.getLocation();

                    // a warp is treated as missing if any stored coordinate is 0
                    if (getConfig().getDouble("warps." + args[0] + ".x") != 0 && getConfig().getDouble("warps." +args[0] + ".y") != 0 && getConfig().getDouble("warps." +args[0] + ".z") != 0) {
                        loc.setX(getConfig().getDouble("warps." + args[0] + ".x"));
                        loc.setY(getConfig().getDouble("warps." + args[0] + ".y"));
                        loc.setZ(getConfig().getDouble("warps." + args[0] + ".z"));
                        // Resolves the world by the name saved when the warp was set.
                        World world = Bukkit.getServer().getWorld(getConfig().getString("warps." + args[0] + ".world"));
                        loc.setWorld(world);
                        loc.setYaw(getConfig().getLong("warps." + args[0] + ".yaw"));
                        loc.setPitch(getConfig().getLong("warps." + args[0] + ".pitch"));
                        // Loads the target chunk before teleporting if it is not already loaded.
                        if(!loc.getBlock().getChunk().isLoaded()) {
                            loc.getBlock().getChunk().load();
                        }
                        player.teleport(loc);
                        player.sendMessage(main + "Woosh!");
                    } else {
                        player.sendMessage(main + "No Warp Point with this name found.");

                    }

                    return true;
                } else {
                    // Here a warp exists when its config section is present, not when its
                    // coordinates are non-zero.
                    if (getConfig().get("warps."+args[0])!=null) {
                        if (getConfig().getBoolean("warps."+args[0]+".public")) {
                            Location loc = player.getLocation();
                            loc.setX(getConfig().getDouble("warps." + args[0] + ".x"));
                            loc.setY(getConfig().getDouble("warps." + args[0] + ".y"));
                            loc.setZ(getConfig().getDouble("warps." + args[0] + ".z"));
                            World world = Bukkit.getServer().getWorld(getConfig().getString("warps." + args[0] + ".world"));
                            loc.setWorld(world);
                            loc.setYaw(getConfig().getLong("warps." + args[0] + ".yaw"));
                            loc.setPitch(getConfig().getLong("warps." + args[0] + ".pitch"));
                            if(!loc.getBlock().getChunk().isLoaded()) {
                                loc.getBlock().getChunk().load();
                            }
                            player.teleport(loc);
                            player.sendMessage(main + "Woosh!");
                        }else {

                            player.sendMessage(main + "This warp does not exist.");
                            return true;
                        }
                  } else {

                        player.sendMessage(main + "This warp does not exist.");
                        return true;
                    }




                }



            }
            // Two arguments are accepted only as "remove <name>"; anything else gets the help
            // hint.
            if (args.length == 2) {
                if (args[0].equalsIgnoreCase("remove") ) {
                    if (player.hasPermission("warpcore.remove") || player.isOp()) {
                        if (getConfig().get("warps." + args[1]) != null) {
                            // Setting the path to null drops the whole warp section. saveConfig
                            // then persists the removal.
                            getConfig().set("warps." + args[1], null);
                            player.sendMessage(ChatColor.GOLD + "You have successfully removed " + args[1] + ".");
                            saveConfig();
                            return true;

                        } else {
                            // No return here; control reaches the final return true.
                            player.sendMessage(main + "Can't find Warp Point : " + ChatColor.RED + args[1]);
                        }
                    } else {
                        player.sendMessage(main + "You don't have permission to do that.");
                        return true;
                    }

                } else {
                    player.sendMessage(main+"Use /warp for help.");
                }
            }
            if (args.length == 3) {

                // Setting a warp overwrites any warp with the same name. All seven keys are
                // rewritten from the player's current location. For example, "/warp set public
                // spawn" stores warps.spawn.public = true and warps.spawn.x as the player's x. A
                // dot in the name nests the path further, so "a.b" lands under warps.a.b.
                if (args[0].equalsIgnoreCase("set")) {
                    if(args[1].equalsIgnoreCase("private")) {
                        if (player.hasPermission("warpcore.set.private") || player.isOp()) {
                            Location loc = player.getLocation();
                            getConfig().set("warps." + args[2] + ".public", false);
                            getConfig().set("warps." + args[2] + ".x", loc.getX());
                            getConfig().set("warps." + args[2] + ".y", loc.getY());
                            getConfig().set("warps." + args[2] + ".z", loc.getZ());
                            getConfig().set("warps." + args[2] + ".world", loc.getWorld().getName());
                            getConfig().set("warps." + args[2] + ".yaw", loc.getYaw());
                            getConfig().set("warps." + args[2] + ".pitch", loc.getPitch());

                            player.sendMessage(ChatColor.GOLD + "Private Warp: " + args[2] + " created.");
                            saveConfig();

                            return true;

                        } else {
                            player.sendMessage(ChatColor.RED + "You don't have permission to do that.");
                            return true;

                        }

                    }
                    if(args[1].equalsIgnoreCase("public")) {
                        if(player.hasPermission("warpcore.set.public") || player.isOp()) {
                            Location loc = player.getLocation();
                            getConfig().set("warps." + args[2] + ".public", true);

                            getConfig().set("warps." + args[2] + ".x", loc.getX());
                            getConfig().set("warps." + args[2] + ".y", loc.getY());
                            getConfig().set("warps." + args[2] + ".z", loc.getZ());
                            getConfig().set("warps." + args[2] + ".world", loc.getWorld().getName());
                            getConfig().set("warps." + args[2] + ".yaw", loc.getYaw());
                            getConfig().set("warps." + args[2] + ".pitch", loc.getPitch());
                            player.sendMessage(main + "Public Warp " + args[2] + " created.");
                            saveConfig();
                            return true;
                        } else {
                            player.sendMessage(main + "You don't have permission to do that.");
                            return true;

                        }
                   }

                }
                // Reached when the first argument is not "set" or the visibility is neither public
                // nor private.
                player.sendMessage(main+"Use /warp for help.");

            }

        }
        if(command.getName().equalsIgnoreCase("warplist")) {

            if (args.length == 0) {
                Player player = ((Player) sender);
                // getKeys(false) returns only direct children of "warps", which are the warp
                // names.
                ConfigurationSection cs = getConfig().getConfigurationSection("warps");
                player.sendMessage(ChatColor.GREEN + "==== Warps ====");
                // With no warps section yet, only the header is sent.
                if (cs == null) {
                    return true;
                }
                for (String node : cs.getKeys(false)) {
                    if (getConfig().get("warps." + node) != null) {
                        if (getConfig().getBoolean("warps." + node + ".public")) {
                            player.sendMessage(ChatColor.GOLD + node + ChatColor.GREEN + " - " + ChatColor.GRAY + "Public");
                        } else {
                            // Private warps appear only to holders of warpcore.warp.
                            if ( player.hasPermission("warpcore.warp")) {
                                player.sendMessage(ChatColor.GOLD + node + ChatColor.GREEN + " - " + ChatColor.GRAY + "Private");
                            }

                        }

                    }
                }
                return true;
            }

        }

        // Always returns true, so Bukkit never prints the command's usage text.
        return true;

    }
    @EventHandler
    public void PlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();








    }

}
