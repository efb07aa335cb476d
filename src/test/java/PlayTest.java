/*
 * Plays GameMIDlet through Host, all tests sharing one running MIDlet and its statics within the
 * JVM. Each test reaches a known scene with toTitleMenu, openMenuEntry, load or play, then sends
 * keys or writes game fields, and asserts on fields read back by reflection. S names GameScreen2
 * and P names GameScreen. State values follow the awaits: 1 is the title menu, 3 play, 4 stage
 * load. Because statics carry over between tests, a test that turns sound off sets it back on
 * before it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/**
 * One test for each thing the game offers a player, played through GameMIDlet in MicroEmulator:
 * keys go in through the display, and the game's own state is read back.
 */
public class PlayTest {
    private static final String S = "GameScreen2", P = "GameScreen";

    private static int state() {
        return Host.num(S, "state");
    }

    private static Player music() {
        return (Player) Host.get(S, "musicPlayer");
    }

    /**
     * Sets the highlighted entry directly rather than stepping to it, then taps the key and waits
     * for the entry's state; re-entering the title menu first lets this follow any earlier screen.
     */
    private static void openMenuEntry(int index, int key, int expectedState) {
        Host.toTitleMenu();
        Host.set(Host.screen(), "mainMenuIndex", index);
        Host.tap(key);
        Host.await("menu entry " + index + " opens", () -> state() == expectedState);
    }

    @Test
    public void titleMenuCyclesItsFiveEntriesAndOpensThem() {
        Host.toTitleMenu();
        Object screen = Host.screen();
        Host.set(screen, "mainMenuIndex", 0);
        // LEFT from entry 0 wraps to 4 and RIGHT from 4 wraps to 0, so the menu has five entries.
        Host.tap(Host.LEFT);
        assertEquals(4, Host.num(screen, "mainMenuIndex"));
        Host.tap(Host.RIGHT);
        assertEquals(0, Host.num(screen, "mainMenuIndex"));
        Host.tap(Host.RIGHT);
        assertEquals(1, Host.num(screen, "mainMenuIndex"));
        // Entries 0 to 3 open states 12, 10, 8 and 9; FIRE is used on entries 0 and 2 and SOFT1 on
        // 1 and 3, so both keys confirm. Entry 4 ends the MIDlet and has its own test.
        int[] opened = {12, 10, 8, 9};
        for (int i = 0; i < opened.length; i++) {
            openMenuEntry(i, i % 2 == 0 ? Host.FIRE : Host.SOFT1, opened[i]);
        }
    }

    @Test
    public void soundScreenTogglesAndBackKeepsTheChoice() {
        openMenuEntry(1, Host.FIRE, 10);
        // Forced to 1 first, since an earlier test may have left sound off; LEFT turns it off and
        // RIGHT back on.
        Host.set(S, "sound", 1);
        Host.tap(Host.LEFT);
        assertEquals(0, Host.num(S, "sound"));
        Host.tap(Host.RIGHT);
        assertEquals(1, Host.num(S, "sound"));
        Host.tap(Host.LEFT);
        // After a third tap, LEFT, sound is 0 and the screen's soundLabel must be the label for
        // off.
        assertEquals("关闭", Host.get(Host.screen(), "soundLabel"));
        Host.tap(Host.SOFT2);
        Host.await("back to the menu", () -> state() == 1);
        // Leaving with SOFT2 keeps the choice at 0; sound is then put back to 1 for later tests
        // that expect music.
        assertEquals(0, Host.num(S, "sound"));
        Host.set(S, "sound", 1);
    }

    @Test
    public void helpScreenTurnsItsTwoPagesAndGoesBack() {
        openMenuEntry(2, Host.FIRE, 8);
        Object screen = Host.screen();
        // DOWN turns to page 1 and a second DOWN stays there, UP returns to 0: two pages, no wrap.
        Host.tap(Host.DOWN);
        assertEquals(1, Host.num(screen, "pageIndex"));
        Host.tap(Host.DOWN);
        assertEquals(1, Host.num(screen, "pageIndex"));
        Host.tap(Host.UP);
        assertEquals(0, Host.num(screen, "pageIndex"));
        Host.tap(Host.SOFT2);
        Host.await("back to the menu", () -> state() == 1);
    }

    @Test
    public void creditsScreenGoesBack() {
        openMenuEntry(3, Host.FIRE, 9);
        Host.tap(Host.SOFT2);
        Host.await("back to the menu", () -> state() == 1);
    }

    @Test
    public void characterSelectSwapsAndStartsLevelZero() {
        // Character select opens with playerIndex 0. LEFT toggles between the two characters, so
        // RIGHT after two LEFTs picks 1, and SOFT1 starts level 0 with it.
        openMenuEntry(0, Host.FIRE, 12);
        assertEquals(0, Host.num(S, "playerIndex"));
        Host.tap(Host.LEFT);
        assertEquals(1, Host.num(S, "playerIndex"));
        Host.tap(Host.LEFT);
        assertEquals(0, Host.num(S, "playerIndex"));
        Host.tap(Host.RIGHT);
        Host.tap(Host.SOFT1);
        Host.await("level 0 is in play", () -> state() == 3);
        assertEquals(1, Host.num(S, "playerIndex"));
        assertEquals(0, Host.num(S, "levelId"));
        // The enemies array holds enemyCount objects, each an EnemyBossAi.
        Object[] enemies = Host.enemies();
        assertEquals(Host.num(S, "enemyCount"), enemies.length);
        for (Object enemy : enemies) {
            assertEquals("EnemyBossAi", enemy.getClass().getName());
        }
    }

    @Test
    public void stageLoadResetsThePlayerAndLoadsTheLevel() {
        // Moves the player and drains energy in level 4, then sets state 4 by hand as a level
        // change does. The load must bring the player back to x 10, y 120 with energy 71, ceilingY
        // 102, an image in slot 17 and music started.
        Host.play(4);
        Host.placePlayer(900, 140);
        Host.set(P, "energy", 20);
        Host.set(S, "levelId", 5);
        Host.set(S, "state", 4);
        Host.await("level 5 is in play", () -> state() == 3);
        assertEquals(10, Host.num(P, "playerX"));
        assertEquals(120, Host.num(P, "playerY"));
        assertEquals(71, Host.num(P, "energy"));
        assertEquals(102, Host.num(P, "ceilingY"));
        assertNotNull(((Object[]) Host.get(S, "images"))[17]);
        Object[] enemies = Host.enemies();
        assertEquals(Host.num(S, "enemyCount"), enemies.length);
        // The last enemy of level 5 has type 6.
        assertEquals(6, Host.num(enemies[enemies.length - 1], "type"));
        assertEquals(Player.STARTED, music().getState());
    }

    @Test
    public void storyPagesHoldPlayUntilTheLastCloses() {
        // Uses load, not play, so the story stays open; RIGHT held for 400 ms must leave playerX
        // at its start of 10 while messageActive is set.
        Host.load(0);
        Host.await("the story shows", () -> Host.num(S, "messageActive") == 1);
        Host.press(Host.RIGHT);
        Host.sleep(400);
        Host.release(Host.RIGHT);
        assertEquals(10, Host.num(P, "playerX"));
        // FIRE turns pages 0 and 2 and DOWN turns page 1; after three taps the story still shows
        // and the fourth closes it, clearing messageActive.
        for (int page = 0; page < 3; page++) {
            Host.tap(page == 1 ? Host.DOWN : Host.FIRE);
            assertTrue((Boolean) Host.get(S, "showStory"));
        }
        Host.tap(Host.FIRE);
        assertFalse((Boolean) Host.get(S, "showStory"));
        assertEquals(0, Host.num(S, "messageActive"));
    }

    @Test
    public void movingWalksEightAcrossAndFourUpAndStopsOnRelease() {
        Host.play(1);
        // Holds RIGHT until the player has walked at least 40 from x 100, then releases and waits
        // for mode 0.
        Host.placePlayer(100, 120);
        Host.press(Host.RIGHT);
        Host.await("the player walks", () -> Host.num(P, "playerX") >= 140);
        Host.release(Host.RIGHT);
        Host.await("the walk stops", () -> Host.num(P, "mode") == 0);
        int x = Host.num(P, "playerX");
        // 300 ms later the player must not have moved. The distance is a multiple of 8, and the
        // camera sits 72 behind, so x 148 would give scrollX 76.
        Host.sleep(300);
        assertEquals(x, Host.num(P, "playerX"));
        assertEquals(0, (x - 100) % 8);
        assertEquals(x - 72, Host.num(P, "scrollX"));
        Host.press(Host.UP);
        Host.await("the player walks up", () -> Host.num(P, "playerY") < 120);
        Host.release(Host.UP);
        Host.await("the walk stops", () -> Host.num(P, "mode") == 0);
        // Walking up from y 120 moves in steps of 4.
        assertEquals(0, (120 - Host.num(P, "playerY")) % 4);
    }

    @Test
    public void attackHurtsAnEnemyInReachUntilItDies() {
        Host.play(1);
        Host.placePlayer(250, 120);
        // The first enemy is put 30 right of the player at the same height so one FIRE reaches it;
        // health must drop below 12.
        Object enemy = Host.enemies()[0];
        Host.set(enemy, "posX", 280);
        Host.set(enemy, "posY", 120);
        Host.tap(Host.FIRE);
        Host.await("the enemy is hurt", () -> Host.num(enemy, "health") < 12);
        // Up to ten more strikes, each once the player stands again and is put back at x 250, 800
        // ms apart; the enemy's active flag must then clear.
        for (int i = 0; i < 10 && Host.num(enemy, "active") == 1; i++) {
            Host.await("the player stands", () -> Host.num(P, "mode") == 0);
            Host.placePlayer(250, 120);
            Host.tap(Host.FIRE);
            Host.sleep(800);
        }
        Host.await("the enemy is gone", () -> Host.num(enemy, "active") == 0);
    }

    @Test
    public void specialMoveCostsFiveEnergy() {
        Host.play(1);
        // One POUND tap enters mode 5 and costs 5 of the 71 energy a level starts with, leaving
        // 66.
        Host.tap(Host.POUND);
        assertEquals(5, Host.num(P, "mode"));
        assertEquals(66, Host.num(P, "energy"));
        Host.await("the special move ends", () -> Host.num(P, "mode") == 0);
    }

    @Test
    public void enemiesApproachAndStrikeWhilePropsStandStill() {
        Host.play(2);
        // Enemy 0 is put 60 right of the player. Index 5 is a type 3 prop that must stay at 720,
        // 86 while the enemy moves and strikes.
        Object enemy = Host.enemies()[0];
        Object prop = Host.enemies()[5];
        assertEquals(3, Host.num(prop, "type"));
        Host.set(enemy, "posX", 760);
        Host.placePlayer(700, 130);
        Host.await("the enemy strikes", () -> Host.num(P, "energy") < 71);
        // Each strike costs 3, so the loss from 71 is a multiple of 3; the enemy must have left x
        // 760 or y 98.
        assertEquals(0, (71 - Host.num(P, "energy")) % 3);
        assertTrue(Host.num(enemy, "posX") != 760 || Host.num(enemy, "posY") != 98);
        assertEquals(720, Host.num(prop, "posX"));
        assertEquals(86, Host.num(prop, "posY"));
    }

    @Test
    public void rightEdgeOfAPlainLevelLoadsTheNext() {
        // Level 0 has no arena, so walking right from x 1730 past the edge moves levelId to 1 and
        // a new load follows.
        Host.play(0);
        Host.placePlayer(1730, 120);
        Host.press(Host.RIGHT);
        Host.await("level 1 loads", () -> Host.num(S, "levelId") == 1);
        Host.release(Host.RIGHT);
        Host.await("level 1 is in play", () -> state() == 3);
    }

    @Test
    public void bossArenaLocksUntilTheBossFalls() {
        // Walking right from x 1490, phase 2 is the camera pan with messageActive set; phase 1
        // begins with scrollX locked at 1580.
        Host.play(1);
        Host.placePlayer(1490, 120);
        Host.press(Host.RIGHT);
        Host.await("the camera pans", () -> Host.num(P, "phase") == 2);
        assertEquals(1, Host.num(S, "messageActive"));
        Host.await("the boss fight starts", () -> Host.num(P, "phase") == 1);
        assertEquals(1580, Host.num(P, "scrollX"));
        Host.release(Host.RIGHT);
        // With the boss alive, pushing right at the 1740 edge for 300 ms must leave level 1 in
        // play.
        Host.placePlayer(1736, 120);
        Host.press(Host.RIGHT);
        Host.await("the player is at the right edge", () -> Host.num(P, "playerX") == 1740);
        Host.sleep(300);
        Host.release(Host.RIGHT);
        assertEquals(1, Host.num(S, "levelId"));
        assertEquals(3, state());
        Object boss = Host.enemies()[Host.enemies().length - 1];
        assertEquals(4, Host.num(boss, "type"));
        // Two calls, since a boss starts dying only on a hit after its health is gone (see
        // RulesTest); then bossDefeated is set and the right edge leads to level 2.
        Host.call(boss, "applyDamage", 40);
        Host.call(boss, "applyDamage", 2);
        Host.await("the boss dies", () -> Host.num(boss, "active") == 0);
        assertTrue((Boolean) Host.get(S, "bossDefeated"));
        Host.placePlayer(1700, 120);
        Host.press(Host.RIGHT);
        Host.await("level 2 loads", () -> Host.num(S, "levelId") == 2);
        Host.release(Host.RIGHT);
    }

    @Test
    public void gameOverRestartsTheSameLevel() {
        // changeEnergy(-71) empties energy from 71, which sets mode 4 and gameOverFlag; SOFT2
        // reloads level 3 with energy back at 71.
        Host.play(3);
        Host.call(P, "changeEnergy", -71);
        Host.await("the game is over", () -> Host.num(S, "gameOverFlag") == 1);
        assertEquals(4, Host.num(P, "mode"));
        Host.tap(Host.SOFT2);
        Host.await("the level restarts", () -> state() == 3 && Host.num(P, "energy") == 71);
        assertEquals(0, Host.num(S, "gameOverFlag"));
        assertEquals(3, Host.num(S, "levelId"));
    }

    @Test
    public void endingFollowsTheLastLevelAndReturnsToTheMenu() {
        // Level 11 is the last: with bossDefeated forced true, the right edge leads to state 11
        // and resets levelId to 0, and SOFT2 then returns to the title menu.
        Host.play(11);
        Host.set(S, "bossDefeated", true);
        Host.placePlayer(1736, 120);
        Host.press(Host.RIGHT);
        Host.await("the ending shows", () -> state() == 11);
        Host.release(Host.RIGHT);
        assertEquals(0, Host.num(S, "levelId"));
        Host.tap(Host.SOFT2);
        Host.await("the title menu", () -> state() == 1);
    }

    @Test
    public void pauseMenuWrapsActsAndClosesWithItsMusic() {
        Host.play(1);
        // SOFT1 opens the pause menu on page 1 and stops the music.
        Host.tap(Host.SOFT1);
        assertEquals(1, Host.num(S, "pauseMenuOpen"));
        assertEquals(1, Host.num(S, "pauseMenuPage"));
        assertTrue(music().getState() != Player.STARTED);
        // UP from 0 wraps to 3 and DOWN from 3 to 0: four entries. FIRE on entry 0 closes the menu
        // and music starts again.
        Host.tap(Host.UP);
        assertEquals(3, Host.num(P, "menuIndex"));
        Host.tap(Host.DOWN);
        assertEquals(0, Host.num(P, "menuIndex"));
        Host.tap(Host.FIRE);
        assertEquals(0, Host.num(S, "pauseMenuOpen"));
        assertEquals(Player.STARTED, music().getState());
        // SOFT1 then SOFT2 opens the menu and backs out of it, again restarting the music.
        Host.tap(Host.SOFT1);
        Host.tap(Host.SOFT2);
        assertEquals(0, Host.num(S, "pauseMenuOpen"));
        assertEquals(Player.STARTED, music().getState());
    }

    @Test
    public void helpInPlayPagesAndReturnsToThePauseMenu() {
        Host.play(1);
        // The highlight is 0 when the menu opens, so UP wraps to entry 3, which opens help.
        Host.tap(Host.SOFT1);
        Host.tap(Host.UP);
        Host.tap(Host.FIRE);
        Host.await("help shows", () -> (Boolean) Host.get(S, "help"));
        Host.tap(Host.DOWN);
        assertEquals(1, Host.num(Host.screen(), "pageIndex"));
        // SOFT2 closes help back to the still-open pause menu and resets pageIndex to 0.
        Host.tap(Host.SOFT2);
        assertFalse((Boolean) Host.get(S, "help"));
        assertEquals(1, Host.num(S, "pauseMenuOpen"));
        assertEquals(0, Host.num(Host.screen(), "pageIndex"));
    }

    @Test
    public void musicPlaysOnlyWhileSoundIsOn() {
        Host.play(1);
        assertEquals(Player.STARTED, music().getState());
        Host.tap(Host.SOFT1);
        // Entry 2 toggles sound. Turned off, the music stays stopped after the menu closes and
        // across a new level load.
        Host.set(P, "menuIndex", 2);
        Host.tap(Host.FIRE);
        assertEquals(0, Host.num(S, "sound"));
        Host.tap(Host.SOFT2);
        assertTrue(music().getState() != Player.STARTED);
        Host.set(S, "levelId", 3);
        Host.set(S, "state", 4);
        Host.await("level 3 is in play", () -> state() == 3);
        assertTrue(music().getState() != Player.STARTED);
        Host.tap(Host.SOFT1);
        // A second toggle restores sound 1 and music plays after closing, leaving sound on for
        // later tests.
        Host.set(P, "menuIndex", 2);
        Host.tap(Host.FIRE);
        Host.tap(Host.SOFT2);
        assertEquals(1, Host.num(S, "sound"));
        assertEquals(Player.STARTED, music().getState());
    }

    @Test
    public void interruptionPausesAndShowNotifyLetsTheLoopRun() {
        Host.play(1);
        Object screen = Host.screen();
        Player before = music();
        // hideNotify opens the pause menu on page 1, sets threadPause and stops the current
        // player.
        Host.call(screen, "hideNotify");
        assertEquals(1, Host.num(S, "pauseMenuOpen"));
        assertEquals(1, Host.num(S, "pauseMenuPage"));
        assertEquals(1, Host.num(screen, "threadPause"));
        assertTrue(before.getState() != Player.STARTED);
        // showNotify clears threadPause and leaves a different Player in musicPlayer; closing the
        // menu with SOFT2 starts it.
        Host.call(screen, "showNotify");
        assertEquals(0, Host.num(screen, "threadPause"));
        assertNotSame(before, music());
        Host.tap(Host.SOFT2);
        assertEquals(0, Host.num(S, "pauseMenuOpen"));
        assertEquals(Player.STARTED, music().getState());
    }
}
