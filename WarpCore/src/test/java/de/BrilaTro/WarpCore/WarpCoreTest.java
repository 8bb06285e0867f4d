/*
 * Drives the WarpCore plugin through a stub server. Each test starts a fresh server whose plugin
 * data folder sits in a JUnit temporary directory, joins players as ops or with chosen permission
 * nodes, types commands and checks the chat lines each player received. Warps are set by
 * teleporting a player and then typing /warp set, so the stored coordinates come from that
 * player's location. savedWarps reads the written config.yml back with SnakeYAML to check what
 * reached disk, and restart stops the server and loads it again on the same folder to check that
 * warps persist.
 */
package de.BrilaTro.WarpCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class WarpCoreTest {
    /**
     * This is the prefixed refusal that /warp remove and /warp set public send; /warp set private
     * refuses with a red line and no prefix instead.
     */
    private static final String REFUSAL = Main.main + "You don't have permission to do that.";
    private static final String WOOSH = Main.main + "Woosh!";
    private static final String LIST_HEADER = ChatColor.GREEN + "==== Warps ====";

    @TempDir
    File folder;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        server.load(getClass().getClassLoader(), folder);
    }

    private void restart() throws Exception {
        // Stopping only disables the plugin; each warp command has already saved the config file,
        // so nothing is lost.
        server.stop();
        start();
    }

    private Player join(String name, String... nodes) {
        // The join event fires inside server.join, so the returned player already holds the
        // greeting in its messages.
        return server.join(name, false, List.of(nodes));
    }

    private Player op(String name) {
        return server.join(name, true, List.of());
    }

    private Location at(String world, double x, double y, double z, float yaw, float pitch) {
        return new Location(server.getWorld(world), x, y, z, yaw, pitch);
    }

    /** Moves the player there and sets a warp of that name. */
    private void setWarp(Player player, String kind, String name, Location location) {
        player.teleport(location);
        type(player, "warp set " + kind + " " + name);
    }

    private List<String> type(Player player, String command) {
        // Clearing first leaves only this command's replies, but the returned list is the player's
        // own message list, so the next call empties it; callers that keep a result across calls
        // copy it.
        player.getMessages().clear();
        server.dispatchCommand(player, command);
        return player.getMessages();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> savedWarps() throws IOException {
        // The plugin folder is plugins/WarpCore under the TempDir, and config.yml is the file that
        // saveConfig writes.
        try (Reader reader = new FileReader(new File(folder, "plugins/WarpCore/config.yml"))) {
            return (Map<String, Object>) new Yaml().<Map<String, Object>>load(reader).get("warps");
        }
    }

    @Test
    void helpShowsOnlyTheLinesAPlayerMayUse() {
        // An op gets seven lines: header, /warp, /warp [name], remove, set, warplist and footer.
        List<String> all = List.copyOf(type(op("alice"), "warp"));
        assertEquals(7, all.size());
        assertEquals(ChatColor.GREEN + "==== WarpCore ====", all.get(0));
        assertEquals(List.of(all.get(0), all.get(1), all.get(2), all.get(6)), type(join("bob"), "warp"));
    }

    @Test
    void setStoresThePlayersPlaceAndWhetherTheWarpIsPublic() throws IOException {
        Player alice = op("alice");
        alice.teleport(at("world_nether", 10.5, 70, -20.5, 90, 10));
        assertEquals(List.of(Main.main + "Public Warp spawn created."), type(alice, "warp set public spawn"));
        type(alice, "warp set private mine");
        Map<String, Object> warps = savedWarps();
        // SnakeYAML reads the stored numbers back as doubles, so y 70 comes back as 70.0, and the
        // float yaw 90 and pitch 10 come back as 90.0 and 10.0.
        assertEquals(Map.of("public", true, "x", 10.5, "y", 70.0, "z", -20.5, "world", "world_nether",
                "yaw", 90.0, "pitch", 10.0), warps.get("spawn"));
        assertEquals(false, ((Map<?, ?>) warps.get("mine")).get("public"));

        // Bob holds only warpcore.set.private, so the public set is refused and no "other" entry
        // is written.
        assertEquals(List.of(REFUSAL), type(join("bob", "warpcore.set.private"), "warp set public other"));
        assertFalse(savedWarps().containsKey("other"));
    }

    @Test
    void warpTakesPlayersOnlyToTheWarpsTheyMayUse() {
        Player alice = op("alice");
        setWarp(alice, "private", "mine", at("world_nether", 100.5, 40, 7.25, 37.5f, -5));
        setWarp(alice, "public", "spawn", at("world", 10.5, 70, -20.5, 90, 10));
        // The x coordinate is exactly 0 here, which makes the op path of /warp treat this warp as
        // missing.
        setWarp(alice, "public", "edge", at("world", 0, 64, 5, 0, 0));
        Player bob = join("bob");

        assertEquals(List.of(WOOSH), type(alice, "warp mine"));
        // Fractional values such as yaw 37.5 and pitch -5 survive the round trip through the
        // config.
        assertEquals("world_nether 100.5 40.0 7.25 yaw 37.5 pitch -5.0", alice.getLocation().toString());
        assertTrue(alice.getLocation().getBlock().getChunk().isLoaded());
        assertEquals(List.of(WOOSH), type(bob, "warp spawn"));
        assertEquals("world 10.5 70.0 -20.5 yaw 90.0 pitch 10.0", bob.getLocation().toString());
        // A private warp gives a player without warpcore.warp the same reply as a warp that does
        // not exist.
        assertEquals(List.of(Main.main + "This warp does not exist."), type(bob, "warp mine"));
        assertEquals(List.of(Main.main + "No Warp Point with this name found."), type(alice, "warp nowhere"));
        // A warp with a coordinate of exactly 0 counts as missing for holders of warpcore.warp alone.
        assertEquals(List.of(Main.main + "No Warp Point with this name found."), type(alice, "warp edge"));
        // Without warpcore.warp, Bob is checked only for the warp's section and its public flag,
        // so the zero coordinate does not stop him.
        assertEquals(List.of(WOOSH), type(bob, "warp edge"));
    }

    @Test
    void warpsOutliveARestart() throws Exception {
        setWarp(op("alice"), "public", "spawn", at("world_the_end", 10.5, 70, -20.5, 90, 10));
        restart();
        Player bob = join("bob");
        assertEquals(List.of(WOOSH), type(bob, "warp spawn"));
        assertEquals("world_the_end 10.5 70.0 -20.5 yaw 90.0 pitch 10.0", bob.getLocation().toString());
    }

    @Test
    void removeDeletesAWarpForGood() throws Exception {
        Player alice = op("alice");
        setWarp(alice, "public", "spawn", at("world", 10.5, 70, -20.5, 0, 0));
        assertEquals(List.of(REFUSAL), type(join("bob"), "warp remove spawn"));
        assertEquals(List.of(ChatColor.GOLD + "You have successfully removed spawn."), type(alice, "warp remove spawn"));
        assertEquals(List.of(Main.main + "Can't find Warp Point : " + ChatColor.RED + "spawn"),
                type(alice, "warp remove spawn"));
        restart();
        // After the restart the warp stays gone; the op path reports it as not found because its
        // coordinates read as 0.
        assertEquals(List.of(Main.main + "No Warp Point with this name found."), type(op("alice"), "warp spawn"));
    }

    @Test
    void listShowsPrivateWarpsOnlyToHoldersOfWarpcoreWarp() {
        Player alice = op("alice");
        // Before any warp is set there is no warps section, so only the header is sent.
        assertEquals(List.of(LIST_HEADER), type(alice, "warplist"));
        type(alice, "warp set public spawn");
        type(alice, "warp set private mine");
        String spawn = ChatColor.GOLD + "spawn" + ChatColor.GREEN + " - " + ChatColor.GRAY + "Public";
        String mine = ChatColor.GOLD + "mine" + ChatColor.GREEN + " - " + ChatColor.GRAY + "Private";
        // The test expects the warps to be listed in the order they were set.
        assertEquals(List.of(LIST_HEADER, spawn, mine), type(alice, "warplist"));
        assertEquals(List.of(LIST_HEADER, spawn), type(join("bob"), "warplist"));
    }

    @Test
    void signTakesWhoeverMayUseItToTheWarp() {
        setWarp(op("alice"), "public", "far", at("world_nether", 100.5, 40, 7.25, 0, 0));
        Location warpSign = at("world", 5, 64, 5, 0, 0);
        Location plainSign = at("world", 6, 64, 6, 0, 0);
        // Only the maker holds warpcore.sign.create, so only the maker's sign is rewritten; Bob's
        // sign keeps the lines as typed.
        server.placeSign(join("maker", "warpcore.sign.create"), warpSign, "[WarpCore]", "far");
        server.placeSign(join("bob"), plainSign, "[WarpCore]", "far");
        Sign sign = (Sign) warpSign.getBlock().getState();
        assertEquals(List.of(ChatColor.GREEN + "[Warp]", ChatColor.RED + "~~~~~~~~~~~~", "far"),
                List.of(sign.getLine(0), sign.getLine(1), sign.getLine(2)));
        assertEquals("[WarpCore]", ((Sign) plainSign.getBlock().getState()).getLine(0));

        Player carol = join("carol", "warpcore.signwarp");
        // Carol holds only warpcore.signwarp, which is the only check made for a sign warp.
        server.rightClick(carol, warpSign);
        assertEquals("world_nether 100.5 40.0 7.25 yaw 0.0 pitch 0.0", carol.getLocation().toString());
        Player dave = join("dave");
        // This removes the greeting so that only the click's reply is left.
        dave.getMessages().clear();
        server.rightClick(dave, warpSign);
        assertEquals(List.of(Main.main + "You dont have Permissions to do this!"), dave.getMessages());
        // Dave is refused and stays in the world where he joined.
        assertEquals("world", dave.getLocation().getWorld().getName());
    }

    @Test
    void joiningPlayersAreGreeted() {
        // The greeting is the only message a new player gets, because the other join handler does
        // nothing.
        assertEquals(List.of(Main.main + "WarpCore made by PluginMaker(.example)"), join("bob").getMessages());
    }

    @Test
    void wrongFormsPointToTheHelp() {
        Player alice = op("alice");
        // Two words that do not start with remove, and set with neither public nor private, both
        // lead to the help hint.
        assertEquals(List.of(Main.main + "Use /warp for help."), type(alice, "warp foo bar"));
        assertEquals(List.of(Main.main + "Use /warp for help."), type(alice, "warp set hidden x"));
    }
}
