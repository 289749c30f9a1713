/*
 * Checks who may log in and what joining does. Logins are refused once the game has left the
 * lobby; on a full server a player with skywars.premium gets in by having a random other player
 * kicked, unless that one is premium too. A joined player stands at the spawn in survival with
 * full health and food, the kit selector, the countdown's level and a coins-and-kit sidebar, and
 * leaving is announced to the others.
 */
package Listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.ServerTestBase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTestBase {

    private PlayerLoginEvent login(String name, String... permissions) {
        // Fires only the login event, so the player never joins; the test reads the result and the
        // kick message.
        return fire(new PlayerLoginEvent(new Player(name, UUID.randomUUID(), new HashSet<>(Arrays.asList(permissions)), null)));
    }

    @Test
    void loginsAreRefusedOutsideTheLobby() {
        GameManager.setGamestate(GameState.INGAME);
        // join gives null when the login is refused.
        assertNull(server.join("late"));
        PlayerLoginEvent login = login("late");
        assertEquals("§9SkyWars §8| §7Das Spiel läuft bereits", login.getKickMessage());
    }

    @Test
    void aFullServerLetsAPremiumPlayerInByKickingARandomOtherOne() {
        server.setMaxPlayers(2);
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        PlayerLoginEvent refused = login("carl");
        assertFalse(refused.getResult() == PlayerLoginEvent.Result.ALLOWED);
        // Config messages use & codes, so they are translated before comparing.
        assertEquals(color(plugin.getConfig().getString("BuyPremiumMessage")), refused.getKickMessage());

        assertEquals(PlayerLoginEvent.Result.ALLOWED, login("dora", "skywars.premium").getResult());
        assertEquals(1, Bukkit.getOnlinePlayers().size());
        // The kicked player is picked at random, so whichever one is no longer online is checked.
        Player kicked = Bukkit.getOnlinePlayers().contains(alice) ? bob : alice;
        assertTrue(kicked.getMessages().contains(color(plugin.getConfig().getString("KickMessage"))));
    }

    @Test
    void aPremiumPlayerIsRefusedWhenThePickIsPremiumToo() {
        // The only player who could make room is premium, so dora is refused and alice stays.
        server.setMaxPlayers(1);
        Player alice = server.join("alice", "skywars.premium");
        PlayerLoginEvent refused = login("dora", "skywars.premium");
        assertFalse(refused.getResult() == PlayerLoginEvent.Result.ALLOWED);
        assertEquals(color(plugin.getConfig().getString("VollPremium")), refused.getKickMessage());
        assertTrue(Bukkit.getOnlinePlayers().contains(alice));
    }

    @Test
    void joiningPutsThePlayerIntoTheLobbyAndLeavingIsAnnounced() {
        Player alice = server.join("alice");
        assertTrue(alice.getMessages().contains("§9alice §7hat das Spiel betreten"));
        // 60 is the lobby countdown's start value.
        assertEquals(60, alice.getLevel());
        assertEquals(Material.PRISMARINE_SHARD, alice.getInventory().getItem(4).getType());
        assertAt(alice, "spawn");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertEquals(20, alice.getHealth());
        assertEquals(20, alice.getFoodLevel());
        // The one- and two-space lines keep the blank sidebar entries distinct.
        assertEquals(Arrays.asList(" ", "§9Coins", "§8»∙ §70", "  ", "§9Kit", "§8»∙ §7Starter"), alice.getScoreboard().getSidebar());

        Player bob = server.join("bob");
        server.quit(alice);
        assertTrue(bob.getMessages().contains("§9SkyWars §8| §7§4alice §chat das Spiel verlassen"));
    }
}
