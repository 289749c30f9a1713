/*
 * Plays rounds on the server's tick clock: the lobby countdown and its announcements, placing
 * players on pos1 to pos8, the thirty-second protection, kills and deaths with their coins, and
 * the win that leads to a restart. Announced numbers are read from chat with numbers, and stats
 * from the database through StatsAPI. Tick counts assume twenty ticks a second, as the countdown's
 * steps show.
 */
package Listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Main.ServerTestBase;
import Main.start;

import MySQL.StatsAPI;

import MyUtils.KillCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTestBase {

    @Test
    void theLobbyCountdownRunsFromSixtyAndStartsTheRound() {
        Player alice = server.join("alice");
        // With one player online no countdown is announced yet; the action bar is expected to
        // mention 2 Spieler.
        server.tick(1);
        assertTrue(alice.getActionBar().contains("2 Spieler"));

        Player bob = server.join("bob");
        // 1300 ticks cover the sixty seconds with room to spare; announcements come every ten
        // seconds and at each of the last five.
        server.tick(1300);
        assertEquals(Arrays.asList(60, 50, 40, 30, 20, 10, 5, 4, 3, 2, 1), numbers(alice, "Das Spiel starte in §9(\\d+)"));
        assertTrue(received(alice, "§9Das Spiel startet jetzt"));
        assertEquals(GameState.INGAME, GameManager.getGamestate());
        // Spieler keeps join order, and that order decides the positions: the first player gets
        // pos1, the second pos2.
        assertEquals(Arrays.asList(alice, bob), start.Spieler);
        assertAt(alice, "pos1");
        assertAt(bob, "pos2");
        // The trailing spaces keep the kills line and the player-count line apart when their
        // numbers match.
        assertTrue(bob.getScoreboard().getSidebar().containsAll(Arrays.asList("§9Kills", "§8»∙ §70 ", "§9Spieler", "§8»∙ §72  ")));
        server.tick(40);
        assertEquals(0, alice.getLevel());
    }

    @Test
    void theCountdownIsAbortedWhenAPlayerLeavesAndStartsAgainFromSixty() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // 202 ticks are a little over ten seconds, so the level has dropped from 60 to 50.
        server.tick(202);
        assertEquals(50, alice.getLevel());
        // Below two players the countdown aborts and resets to 60.
        server.quit(bob);
        server.tick(20);
        assertTrue(received(alice, "§cDer Countdown wurde abgebrochen"));
        assertEquals(60, alice.getLevel());
        assertEquals(GameState.LOBBY, GameManager.getGamestate());

        Player carl = server.join("carl");
        server.tick(2);
        // carl's arrival starts the countdown again at 60, not at 50.
        assertEquals(Arrays.asList(60), numbers(carl, "Das Spiel starte in §9(\\d+)"));
    }

    @Test
    void eightPlayersAreAllPlacedAndANinthStaysInTheLobby() {
        server.setMaxPlayers(9);
        List<Player> players = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            players.add(server.join("p" + i));
        }
        startRound();
        // Only the first eight joiners take pos1 to pos8; the ninth stays at the lobby spawn.
        assertEquals(players.subList(0, 8), start.Spieler);
        for (int i = 0; i < 8; i++) {
            assertAt(players.get(i), "pos" + (i + 1));
        }
        Player eighth = players.get(7);
        assertTrue(eighth.getScoreboard().getSidebar().contains("§8»∙ §78  "));
        // Slot 0 holds the Starter kit's first item.
        assertEquals(Material.STONE_PICKAXE, eighth.getInventory().getItem(0).getType());
        assertAt(players.get(8), "spawn");
    }

    @Test
    void protectionCancelsDamageBetweenPlayersForThirtySeconds() {
        Player alice = server.join("alice");
        server.join("bob");
        startRound();
        assertTrue(fire(new EntityDamageByEntityEvent()).isCancelled());
        // 581 ticks stop short of thirty seconds, so damage is still cancelled; 20 more end the
        // protection.
        server.tick(581);
        assertEquals(Arrays.asList(30, 15, 10, 5, 4, 3, 2, 1), numbers(alice, "Die Schutzzeit endet in §9(\\d+)"));
        assertTrue(fire(new EntityDamageByEntityEvent()).isCancelled());
        server.tick(20);
        assertTrue(received(alice, "§9Die Schutzzeit ist beendet"));
        assertFalse(fire(new EntityDamageByEntityEvent()).isCancelled());
    }

    @Test
    void withoutSchutzzeitPlayersFightAtOnce() {
        plugin.getConfig().set("Schutzzeit", false);
        Player alice = server.join("alice");
        server.join("bob");
        startRound();
        server.tick(40);
        assertFalse(fire(new EntityDamageByEntityEvent()).isCancelled());
        assertFalse(received(alice, "Schutzzeit"));
    }

    @Test
    void killsCountAndTheLastOneLeftWinsBeforeTheServerRestarts() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Player carl = server.join("carl");
        startRound();

        alice.setKiller(bob);
        fire(new PlayerDeathEvent(alice, "alice was slain by bob"));
        assertEquals(1, StatsAPI.getKills("bob", id(bob)));
        // A kill is worth 10 coins.
        assertEquals(10, StatsAPI.getCoins("bob", id(bob)));
        assertEquals(1, StatsAPI.getDeaths("alice", id(alice)));
        assertEquals(GameMode.SPECTATOR, alice.getGameMode());
        assertAt(alice, "spec");
        assertEquals(GameState.INGAME, GameManager.getGamestate());
        // A player with no kills counts 0 in KillCache.
        assertEquals(0, KillCache.getKills(new Player("dora", UUID.randomUUID(), Collections.emptySet(), null)));

        fire(new PlayerDeathEvent(carl, "carl fell"));
        assertEquals(1, StatsAPI.getDeaths("carl", id(carl)));
        assertEquals(1, StatsAPI.getKills("bob", id(bob)));
        assertEquals(1, StatsAPI.getWins("bob", id(bob)));
        // bob, the last one alive, adds 100 for the win to his 10 for the kill: 110.
        assertEquals(110, StatsAPI.getCoins("bob", id(bob)));
        assertEquals(GameState.RESTART, GameManager.getGamestate());
        assertTrue(received(carl, "§9bob §7hat das Spiel gewonnen"));
        for (Player p : Arrays.asList(alice, bob, carl)) {
            assertEquals("§9bob", p.getTitle());
            assertEquals("§7hat das Spiel gewonnen", p.getSubtitle());
            // At the win everyone is in survival at the spec point; one tick later all go to the
            // lobby spawn.
            assertEquals(GameMode.SURVIVAL, p.getGameMode());
            assertAt(p, "spec");
        }

        server.tick(1);
        for (Player p : Arrays.asList(alice, bob, carl)) {
            assertAt(p, "spawn");
        }
        server.tick(299);
        // The server stops 300 ticks after the win, not one tick earlier.
        assertTrue(server.isRunning());
        server.tick(1);
        assertTrue(received(bob, "Der Server wird in §4JETZT §7neugestartet"));
        assertFalse(server.isRunning());
    }

    @Test
    void quittingDuringTheRoundCountsAsADeathAndCanDecideTheWinner() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        Player carl = server.join("carl");
        startRound();
        fire(new PlayerDeathEvent(carl, "carl fell"));
        // Quitting after his death does not count a second death for carl.
        server.quit(carl);
        assertEquals(1, StatsAPI.getDeaths("carl", id(carl)));
        // alice quitting mid-round counts as her death and leaves bob alone, so he wins 100 coins
        // with no kill bonus.
        server.quit(alice);
        assertEquals(1, StatsAPI.getDeaths("alice", id(alice)));
        assertEquals(1, StatsAPI.getWins("bob", id(bob)));
        assertEquals(100, StatsAPI.getCoins("bob", id(bob)));
        assertEquals("§9bob", bob.getTitle());
        assertEquals(GameState.RESTART, GameManager.getGamestate());
    }
}
