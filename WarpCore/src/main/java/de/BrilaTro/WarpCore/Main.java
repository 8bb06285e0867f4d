/*
 * A Bukkit plugin that saves named teleport points ("warps") in the plugin config and moves
 * players to them. Each warp lives under warps.<name> with x, y, z, a world name, yaw, pitch and a
 * public flag. onEnable loads the config and registers this same object as the event listener, so
 * the command handler and the sign and join handlers all read one config held by the plugin. /warp
 * sets, removes and uses warps, /warplist prints them, and signs are turned into clickable warps
 * that read the warp name from their third line. Setting and removing a warp each call saveConfig
 * right after changing the config.
 */
package de.BrilaTro.WarpCore;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	String pluginVersion;
	boolean newVersion = false;
	boolean check;
	

	/**
	 * Messages go to the shared "Minecraft" logger rather than the plugin's own getLogger().
	 */
	Logger log = Logger.getLogger("Minecraft");

	/**
	 * Chat prefix put in front of most plugin messages.
	 * Chat prefix placed before most player messages.
	 */
	public static String main = ChatColor.DARK_RED + "[WarpCore] " + ChatColor.GOLD;

	/**
	 * copyDefaults must be switched on before saveConfig so that default values bundled with the
	 * plugin are written into config.yml along with any keys already set.
	 */
	public void loadConfig()
	  {
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	  }

	 public void onEnable()
	  {
	    // The config is loaded before the listeners are registered, so the file exists on disk
	    // before any command or event reads it.
	    loadConfig();
	    getServer().getPluginManager().registerEvents(this, this);
	    this.log.info("[WarpCore] Plugin enabled | www.plugin-maker.example");

	  }
	
	public void onDisable()
	  {
	    this.log.info("[WarpCore] Plugin disabled | www.plugin-maker.example");
	  }
	
	/**
	 * Handles both commands by name. /warp branches on argument count: 0 shows help, 1 teleports,
	 * 2 removes and 3 sets, while /warplist acts only with no arguments. Example: /warp set
	 * private home stores warps.home.public=false plus the player's position, and afterwards /warp
	 * home works only for players with warpcore.warp or op status.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	  {
	    if (command.getName().equalsIgnoreCase("warp"))
	    {
	      // Only a player can use /warp; any other sender, such as the console, is told so.
	      if (!(sender instanceof Player))
	      {
	        sender.sendMessage(main + "Only players can use this command.");
	        return true;
	      }
	      Player player = (Player)sender;

	      // The help lists only the subcommands the player is permitted to use; ops see every
	      // line.
	      if (args.length == 0)
	      {
	        player.sendMessage(ChatColor.GREEN + "==== WarpCore ====");
	        player.sendMessage(ChatColor.GOLD + "/warp " + ChatColor.GRAY + "- This Menu");
	        player.sendMessage(ChatColor.GOLD + "/warp [name] " + ChatColor.GRAY + "- Teleports you to [name]");
	        if (player.hasPermission("warpcore.remove") || player.isOp())
	        {
	          player.sendMessage(ChatColor.GOLD + "/warp remove [name] " + ChatColor.GRAY + "- Removes [name]");
	        }
	        if ((player.hasPermission("warpcore.set.private")) || (player.hasPermission("warpcore.set.public")) || player.isOp())
	        {
	          player.sendMessage(ChatColor.GOLD + "/warp set [public/private] [name] " + ChatColor.GRAY + "- Sets the Warp [name]");
	        }
	        if (player.hasPermission("warpcore.warplist") || player.isOp())
	        {
	          player.sendMessage(ChatColor.GOLD + "/warplist " + ChatColor.GRAY + "- Lists all Warps");
	        }
	        player.sendMessage(ChatColor.GREEN + "================");
	        return true;
	      }
	      // Players with warpcore.warp or op status may use any warp, public or private; everyone
	      // else falls through to the existence and public-flag checks further down.
	      if (args.length == 1)
	      {
	        if ((player.hasPermission("warpcore.warp")) || player.isOp())
	        {
	          // The player's own current Location serves as the container, and every field of it,
	          // including world, yaw and pitch, is overwritten from the config.
	          Location loc = player.getLocation();
	          // a warp is treated as missing if any stored coordinate is 0
	          // A warp counts as found only when its x, y and z are all non-zero, so one saved
	          // with any coordinate exactly 0 is reported as not found.
	          if ((getConfig().getDouble("warps." + args[0] + ".x") != 0.0D) && (getConfig().getDouble("warps." + args[0] + ".y") != 0.0D) && (getConfig().getDouble("warps." + args[0] + ".z") != 0.0D))
	          {
	            loc.setX(getConfig().getDouble("warps." + args[0] + ".x"));
	            loc.setY(getConfig().getDouble("warps." + args[0] + ".y"));
	            loc.setZ(getConfig().getDouble("warps." + args[0] + ".z"));
	            // Resolves the world by the name saved when the warp was set.
	            // The world is looked up by the name saved when the warp was set.
	            World world = Bukkit.getServer().getWorld(getConfig().getString("warps." + args[0] + ".world"));
	            loc.setWorld(world);
	            // Yaw and pitch are read back as saved, fractions included.
	            loc.setYaw((float)getConfig().getDouble("warps." + args[0] + ".yaw"));
	            loc.setPitch((float)getConfig().getDouble("warps." + args[0] + ".pitch"));
	            // Loads the target chunk before teleporting if it is not already loaded.
	            // The chunk at the target is loaded before the teleport.
	            if (!loc.getBlock().getChunk().isLoaded())
	            {
	              loc.getBlock().getChunk().load();
	            }
	            player.teleport(loc);
	            player.sendMessage(main + "Woosh!");
	          }
	          else
	          {
	            player.sendMessage(main + "No Warp Point with this name found.");
	          }
	        }
	        else if (getConfig().get("warps." + args[0]) == null)
	        {
	          player.sendMessage(main + "This warp does not exist.");
	        }
	        else if (getConfig().getBoolean("warps." + args[0] + ".public"))
	        {
	          // This path does not apply the non-zero coordinate test, so a public warp saved at
	          // x=0 still teleports players who lack warpcore.warp.
	          Location loc = player.getLocation();
	          loc.setX(getConfig().getDouble("warps." + args[0] + ".x"));
	          loc.setY(getConfig().getDouble("warps." + args[0] + ".y"));
	          loc.setZ(getConfig().getDouble("warps." + args[0] + ".z"));
	          World world = Bukkit.getServer().getWorld(getConfig().getString("warps." + args[0] + ".world"));
	          loc.setWorld(world);
	          loc.setYaw((float)getConfig().getDouble("warps." + args[0] + ".yaw"));
	          loc.setPitch((float)getConfig().getDouble("warps." + args[0] + ".pitch"));
	          if (!loc.getBlock().getChunk().isLoaded())
	          {
	            loc.getBlock().getChunk().load();
	          }
	          player.teleport(loc);
	          player.sendMessage(main + "Woosh!");
	        }
	        else
	        {
	          // A player without warpcore.warp gets the same text for a private warp as for a
	          // missing one, so private warp names are not revealed to them.
	          player.sendMessage(main + "This warp does not exist.");
	        }
	      }
	      else if (args.length == 2)
	      {
	        // "remove" is the only two-word form accepted; any other first word prints the help
	        // hint.
	        if (args[0].equalsIgnoreCase("remove"))
	        {
	          if ((player.hasPermission("warpcore.remove")) || player.isOp())
	          {
	            if (getConfig().get("warps." + args[1]) != null)
	            {
	              // Setting the path to null drops the whole warp section. saveConfig
	              // then persists the removal.
	              // Setting the section to null deletes the whole warp entry.
	              getConfig().set("warps." + args[1], null);
	              player.sendMessage(ChatColor.GOLD + "You have successfully removed " + args[1] + ".");
	              saveConfig();
	            }
	            else
	            {
	              player.sendMessage(main + "Can't find Warp Point : " + ChatColor.RED + args[1]);
	            }
	          }
	          else
	          {
	            player.sendMessage(main + "You don't have permission to do that.");
	          }
	        }
	        else {
	          player.sendMessage(main + "Use /warp for help.");
	        }
	      }
	      // This is a separate if rather than an else-if, but because args.length has a single
	      // value, at most one of the count branches can match. More than three arguments match
	      // none of them and produce no reply.
	      if (args.length == 3)
	      {
	        if (args[0].equalsIgnoreCase("set"))
	        {
	          if (args[1].equalsIgnoreCase("private"))
	          {
	            if ((player.hasPermission("warpcore.set.private")) || player.isOp())
	            {
	              Location loc = player.getLocation();
	              // Private and public warps write the same seven keys and differ only in the flag
	              // and the permission needed. An existing warp with the same name is overwritten
	              // without any prompt.
	              getConfig().set("warps." + args[2] + ".public", false);
	              getConfig().set("warps." + args[2] + ".x", loc.getX());
	              getConfig().set("warps." + args[2] + ".y", loc.getY());
	              getConfig().set("warps." + args[2] + ".z", loc.getZ());
	              getConfig().set("warps." + args[2] + ".world", loc.getWorld().getName());
	              getConfig().set("warps." + args[2] + ".yaw", loc.getYaw());
	              getConfig().set("warps." + args[2] + ".pitch", loc.getPitch());

	              player.sendMessage(ChatColor.GOLD + "Private Warp: " + args[2] + " created.");
	              saveConfig();
	            }
	            else
	            {
	              player.sendMessage(ChatColor.RED + "You don't have permission to do that.");
	            }
	          }
	          else if (args[1].equalsIgnoreCase("public"))
	          {
	            if ((player.hasPermission("warpcore.set.public")) || player.isOp())
	            {
	              Location loc = player.getLocation();
	              // Example: /warp set public spawn at x=10.5, y=64, z=-3 writes
	              // warps.spawn.public=true, warps.spawn.x=10.5, warps.spawn.y=64.0,
	              // warps.spawn.z=-3.0, and the world name, yaw and pitch as well.
	              getConfig().set("warps." + args[2] + ".public", true);
	              getConfig().set("warps." + args[2] + ".x", loc.getX());
	              getConfig().set("warps." + args[2] + ".y", loc.getY());
	              getConfig().set("warps." + args[2] + ".z", loc.getZ());
	              getConfig().set("warps." + args[2] + ".world", loc.getWorld().getName());
	              getConfig().set("warps." + args[2] + ".yaw", loc.getYaw());
	              getConfig().set("warps." + args[2] + ".pitch", loc.getPitch());

	              player.sendMessage(main + "Public Warp " + args[2] + " created.");
	              saveConfig();
	            }
	            else
	            {
	              player.sendMessage(main + "You don't have permission to do that.");
	            }
	          }
	          else
	          {
	            player.sendMessage(main + "Use /warp for help.");
	          }
	        }
	        else
	        {
	          player.sendMessage(main + "Use /warp for help.");
	        }
	      }
	    }
	    // /warplist followed by any arguments skips this block and still returns true, so nothing
	    // is printed.
	    if ((command.getName().equalsIgnoreCase("warplist")) && 
	      (args.length == 0))
	    {
	      if (!(sender instanceof Player))
	      {
	        sender.sendMessage(main + "Only players can use this command.");
	        return true;
	      }
	      Player player = (Player)sender;
	      // getKeys(false) gives only the top-level warp names, not their x/y/z children.
	      ConfigurationSection cs = getConfig().getConfigurationSection("warps");
	      player.sendMessage(ChatColor.GREEN + "==== Warps ====");
	      // When there is no warps section, the player sees only the header line.
	      if (cs == null)
	      {
	        return true;
	      }
	      for (String node : cs.getKeys(false)) {
	        if (getConfig().get("warps." + node) != null)
	          if (getConfig().getBoolean("warps." + node + ".public"))
	          {
	            player.sendMessage(ChatColor.GOLD + node + ChatColor.GREEN + " - " + ChatColor.GRAY + "Public");
	          } else {
	            // Private warps appear only to holders of warpcore.warp.
	            // Private warps are listed only to players holding warpcore.warp; public ones are
	            // listed to everyone.
	            if (!player.hasPermission("warpcore.warp"))
	              continue;
	            player.sendMessage(ChatColor.GOLD + node + ChatColor.GREEN + " - " + ChatColor.GRAY + "Private");
	          }
	      }
	    }
	    // Always returns true, so Bukkit never prints the command's usage text.
	    // Always reporting success keeps the server from printing the command's usage text.
	    return true;
	  }

	/**
	 * The check uses contains, so "[WarpCore]" anywhere on the first line counts, and either
	 * warpcore.sign.create or warpcore.admin allows it. Example: a sign with the lines
	 * "[WarpCore]", "spawn", "a", "b" becomes green "[Warp]", a red tilde line, "spawn" and "b".
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	  public void BankAutomatenSchilder(SignChangeEvent event)
	  {
	    Player player = event.getPlayer();
	    if (((player.hasPermission("warpcore.sign.create") || (player.hasPermission("warpcore.admin")))) && ((event.getLine(0).contains("[WarpCore]"))))
	    {
	      String linee = event.getLine(1);
	      event.setLine(0, ChatColor.GREEN + "[Warp]");
	      event.setLine(1, ChatColor.RED + "~~~~~~~~~~~~");
	      event.setLine(2, linee);

	      player.sendMessage(main + "You successfully created a Warp Sign!");
	    }
	  }

	/**
	 * Teleports on a right-click of a sign whose first line equals the green "[Warp]" text written
	 * by BankAutomatenSchilder. A sign typed by hand with plain "[Warp]" lacks the colour code and
	 * does not match. The warp name comes from the third sign line, and the warpcore.signwarp
	 * permission is required; the warp's public flag is not consulted.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	  public void onPlayerInteract(PlayerInteractEvent e)
	  {
	    Player p = e.getPlayer();
	    // The action test comes first, so getClickedBlock is called only for block clicks, where a
	    // clicked block exists.
	    if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && ((e.getClickedBlock().getState() instanceof Sign)))
	    {
	      Sign s = (Sign)e.getClickedBlock().getState();
	      if (s.getLine(0).equalsIgnoreCase(ChatColor.GREEN + "[Warp]"))
	      {
	        if (p.hasPermission("warpcore.signwarp"))
	        {
	          // Only the presence of the warp section is tested here, unlike the /warp path for
	          // players with warpcore.warp, so a warp with a zero coordinate still works from a
	          // sign.
	          if (getConfig().get("warps." + s.getLine(2)) == null)
	          {
	            p.sendMessage(main + "This warp does not exist.");
	            return;
	          }
	          Location loc = p.getLocation();
	          loc.setX(getConfig().getDouble("warps." + s.getLine(2) + ".x"));
	          loc.setY(getConfig().getDouble("warps." + s.getLine(2) + ".y"));
	          loc.setZ(getConfig().getDouble("warps." + s.getLine(2) + ".z"));
	          World world = Bukkit.getServer().getWorld(getConfig().getString("warps." + s.getLine(2) + ".world"));
	          loc.setWorld(world);
	          loc.setYaw((float)getConfig().getDouble("warps." + s.getLine(2) + ".yaw"));
	          loc.setPitch((float)getConfig().getDouble("warps." + s.getLine(2) + ".pitch"));
	          if (!loc.getBlock().getChunk().isLoaded())
	          {
	            loc.getBlock().getChunk().load();
	          }
	          p.teleport(loc);
	          p.sendMessage(main + "Woosh!");
	        }
	        else
	        {
	          p.sendMessage(main + "You dont have Permissions to do this!");
	        }
	      }
	    }
	  }
	/**
	 * Registered but empty; the join message is sent by the next handler.
	 */
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event)
	{
	}
	/**
	 * Sends the prefixed credit line to each player every time they join.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerIdsdnteract(PlayerJoinEvent e)
	{
		Player p=e.getPlayer();
		p.sendMessage(main+"WarpCore made by PluginMaker(.example)");
	}
	    
}
