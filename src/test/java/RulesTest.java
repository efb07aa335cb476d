/*
 * Checks the game's rules by calling GameScreen, GameScreen2 and EnemyBossAi directly, with no
 * game loop running. Once per class, device builds one GameScreen2, keeps its player, and gives it
 * a 176 by 220 off-screen Graphics and 1 by 1 images so draws can run. Before each test, inPlay
 * puts the shared statics back to play on level 0 with no keys, overlays or sound and a reset
 * player, because every test writes these statics and would otherwise leak into the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.mid.ui.DirectUtils;

/**
 * The rules that play rests on, called directly on the game's classes. MicroEmulator's headless
 * host runs only its launcher here, for the images and graphics the draws need.
 */
public class RulesTest {
    private static GameScreen2 screen;
    private static GameScreen player;

    @BeforeClass
    public static void device() {
        org.microemu.app.Headless.main(new String[0]);
        screen = new GameScreen2();
        player = screen.game;
        // g and dg are static, so every draw in these tests lands on this one image unless linesOn
        // swaps g.
        Graphics g = Image.createImage(176, 220).getGraphics();
        GameScreen2.g = g;
        GameScreen2.dg = DirectUtils.getDirectGraphics(g);
        // Every image slot is filled, so draws that index images find no null entry.
        for (int i = 0; i < GameScreen2.images.length; i++) {
            GameScreen2.images[i] = Image.createImage(1, 1);
        }
    }

    @Before
    public void inPlay() {
        GameScreen2.state = GameScreen2.GAME_PLAY;
        GameScreen2.keyState = 0;
        GameScreen2.pauseMenuOpen = 0;
        GameScreen2.showStory = false;
        GameScreen2.sound = 0;
        GameScreen2.playerIndex = 0;
        GameScreen2.levelId = 0;
        // Puts the player's fields back; later tests count on energy 71 and mode 0 after it.
        player.resetState();
        GameScreen.menuIndex = 0;
    }

    /**
     * keyCodeToMask is private, so it is found by name and invoked as a static method with a null
     * receiver.
     */
    private static int mask(int keyCode) throws Exception {
        Method m = GameScreen2.class.getDeclaredMethod("keyCodeToMask", int.class);
        m.setAccessible(true);
        return (Integer) m.invoke(null, keyCode);
    }

    @Test
    public void eachKeyHasItsOwnBitAndEachMaskReadsItsKeys() throws Exception {
        // The ten digit codes, five negative direction and fire codes, two soft keys, '*' and '#'
        // (42 and 35), and -10 and -11 must each map to one bit no other code uses; an unlisted
        // code such as 99 maps to 0.
        int[] codes = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, -1, -2, -3, -4, -5, -6, -7, 42, 35, -10, -11};
        int seen = 0;
        for (int code : codes) {
            int bit = mask(code);
            assertEquals(1, Integer.bitCount(bit));
            assertEquals(0, seen & bit);
            seen |= bit;
        }
        assertEquals(0, mask(99));
        // Each row is a mask and the two codes it must answer, a digit and its negative twin. Hex
        // and decimal rows repeat masks: 4112 is 0x1010, 2304 is 0x900, 8256 is 0x2040, 16416 is
        // 0x4020.
        int[][] masks = {
                {0x1010, Canvas.KEY_NUM4, -3}, {0x2040, Canvas.KEY_NUM6, -4}, {0x4020, Canvas.KEY_NUM5, -5},
                {0x900, Canvas.KEY_NUM8, -2}, {1028, Canvas.KEY_NUM2, -1}, {2304, Canvas.KEY_NUM8, -2},
                {4112, Canvas.KEY_NUM4, -3}, {8256, Canvas.KEY_NUM6, -4}, {16416, Canvas.KEY_NUM5, -5},
                {0x8000, -7, -7}, {0x10000, -6, -6}, {524288, 35, 35}};
        for (int[] m : masks) {
            for (int code : codes) {
                // The mask must light for a code if and only if the code is one of the row's two.
                boolean itsKey = code == m[1] || code == m[2];
                assertEquals("mask " + m[0] + " key " + code, itsKey, (m[0] & mask(code)) != 0);
            }
        }
    }

    @Test
    public void levelsEndAtTheRightEdgeAndArenasOnlyOnceTheBossIsDown() {
        // At x 1750 on level 0, updateScroll clamps the player to 1740 and, with no arena, moves
        // to level 1 through LOAD_GAME.
        GameScreen.playerX = 1750;
        GameScreen.updateScroll();
        assertEquals(1740, GameScreen.playerX);
        assertEquals(1, GameScreen2.levelId);
        assertEquals(GameScreen2.LOAD_GAME, GameScreen2.state);

        GameScreen2.state = GameScreen2.GAME_PLAY;
        // On level 1 with the arena started and the boss alive, the edge at 1744 changes nothing;
        // once bossDefeated is set, the same call loads level 2.
        GameScreen.arenaStarted = true;
        GameScreen.scrollX = 1580;
        GameScreen.playerX = 1744;
        GameScreen.updateScroll();
        assertEquals(1, GameScreen2.levelId);
        assertEquals(GameScreen2.GAME_PLAY, GameScreen2.state);
        GameScreen2.bossDefeated = true;
        GameScreen.updateScroll();
        assertEquals(2, GameScreen2.levelId);
        assertEquals(GameScreen2.LOAD_GAME, GameScreen2.state);

        GameScreen2.state = GameScreen2.GAME_PLAY;
        // On level 11 the edge with the boss down leads to ENDING and resets levelId to 0 rather
        // than going on to a level 12.
        GameScreen2.levelId = 11;
        GameScreen2.bossDefeated = false;
        GameScreen.updateScroll();
        assertEquals(11, GameScreen2.levelId);
        assertEquals(GameScreen2.GAME_PLAY, GameScreen2.state);
        GameScreen2.bossDefeated = true;
        GameScreen.updateScroll();
        assertEquals(0, GameScreen2.levelId);
        assertEquals(GameScreen2.ENDING, GameScreen2.state);
    }

    @Test
    public void arenaStopsTheCameraThenPansWithInputFrozen() {
        // On level 3 at x 1570 the camera follows to 1498, 72 behind, still in phase 0.
        GameScreen2.levelId = 3;
        GameScreen.scrollX = 1400;
        GameScreen.playerX = 1570;
        GameScreen.updateScroll();
        assertEquals(1498, GameScreen.scrollX);
        assertEquals(0, GameScreen.phase);
        // At x 1584 following would give 1512; instead phase 2 starts and adds 4 (1516), clearing
        // keyState and mode and setting messageActive, so input is frozen.
        GameScreen2.keyState = 0x2000;
        GameScreen.mode = 1;
        GameScreen.playerX = 1584;
        GameScreen.updateScroll();
        assertEquals(1512 + 4, GameScreen.scrollX);
        assertEquals(2, GameScreen.phase);
        assertEquals(1, GameScreen2.messageActive);
        assertEquals(0, GameScreen2.keyState);
        assertEquals(0, GameScreen.mode);
        // During the pan the player no longer drives the camera: each call adds 4, 1516 to 1520,
        // and fifteen more reach 1580, where it stops.
        GameScreen.playerX = 1620;
        GameScreen.updateScroll();
        assertEquals(1520, GameScreen.scrollX);
        for (int i = 0; i < 15; i++) {
            GameScreen.updateScroll();
        }
        assertEquals(1580, GameScreen.scrollX);
        assertEquals(2, GameScreen.phase);
        // The call after reaching 1580 ends the pan: phase 1, arenaStarted set, messageActive
        // cleared.
        GameScreen.updateScroll();
        assertEquals(1, GameScreen.phase);
        assertTrue(GameScreen.arenaStarted);
        assertEquals(0, GameScreen2.messageActive);
        // In the locked arena a player moved to 1500 is put back to 1576.
        GameScreen.playerX = 1500;
        GameScreen.updateScroll();
        assertEquals(1576, GameScreen.playerX);
    }

    @Test
    public void leftEdgeHoldsThePlayerAtFour() {
        // At x 0 the camera stays at 0 and the player is pushed to 4; the level is unchanged.
        GameScreen.playerX = 0;
        GameScreen.updateScroll();
        assertEquals(0, GameScreen.scrollX);
        assertEquals(4, GameScreen.playerX);
        assertEquals(0, GameScreen2.levelId);
    }

    @Test
    public void energyIsCappedAndRunningOutFellsThePlayer() {
        // Gains stop at 71 (70 + 5 gives 71). A loss that reaches 0 sets mode 4 and resets step to
        // 0.
        GameScreen.energy = 70;
        GameScreen.changeEnergy(5);
        assertEquals(71, GameScreen.energy);
        assertEquals(0, GameScreen.mode);
        GameScreen.step = 3;
        GameScreen.changeEnergy(-71);
        assertEquals(0, GameScreen.energy);
        assertEquals(4, GameScreen.mode);
        assertEquals(0, GameScreen.step);
    }

    @Test
    public void specialMoveNeedsMoreThanFiveEnergy() {
        // 0x80000 is the '#' mask from the table. At energy 5 the move is refused yet keyState is
        // still cleared; at 6 it runs in mode 5 and leaves 1, so it costs 5 and needs more than 5.
        GameScreen.energy = 5;
        GameScreen2.keyState = 0x80000;
        player.handleInput(0x80000);
        assertEquals(0, GameScreen.mode);
        assertEquals(5, GameScreen.energy);
        assertEquals(0, GameScreen2.keyState);
        GameScreen.energy = 6;
        player.handleInput(0x80000);
        assertEquals(5, GameScreen.mode);
        assertEquals(1, GameScreen.energy);
    }

    @Test
    public void pauseMenuLeavesForTheTitleMenuAndBackResetsTheHighlight() {
        // On pause page 1 with entry 1 highlighted, 16416 (the FIRE or 5 mask) sets loadmainmenu.
        // The SOFT2 mask 0x8000 then closes the menu and resets the highlight from 2 to 0.
        GameScreen2.pauseMenuOpen = 1;
        GameScreen2.pauseMenuPage = 1;
        GameScreen.menuIndex = 1;
        player.handleInput(16416);
        assertEquals(GameScreen2.loadmainmenu, GameScreen2.state);
        GameScreen.menuIndex = 2;
        player.handleInput(0x8000);
        assertEquals(0, GameScreen.menuIndex);
        assertEquals(0, GameScreen2.pauseMenuOpen);
    }

    /** Counts the lines a page draws. */
    private static final class Lines extends Graphics {
        int count;

        /**
         * Only drawString counts; the other overrides do nothing, so a page can be painted without
         * a real surface.
         */
        public void drawString(String s, int x, int y, int anchor) {
            count++;
        }

        public void setColor(int rgb) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void setFont(Font font) {
        }
    }

    private static int linesOn(int state, int page) {
        // The real g is saved and, with a fresh dg, restored after painting, so later draws don't
        // go into the counter.
        Graphics real = GameScreen2.g;
        Lines lines = new Lines();
        // state is a byte field, so the int is narrowed.
        GameScreen2.state = (byte) state;
        screen.pageIndex = page;
        screen.paint(lines);
        GameScreen2.g = real;
        GameScreen2.dg = DirectUtils.getDirectGraphics(real);
        return lines.count;
    }

    @Test
    public void helpHasThirteenThenTwelveLinesAndCreditsFiveAndBack() {
        assertEquals(13, linesOn(GameScreen2.MAIN_HELP, 0));
        assertEquals(12, linesOn(GameScreen2.MAIN_HELP, 1));
        // Credits must draw six lines: five plus one more.
        assertEquals(5 + 1, linesOn(GameScreen2.MAIN_CREDITS, 0));
        // pageIndex goes back to 0 because screen is shared by every test.
        screen.pageIndex = 0;
    }

    private static EnemyBossAi enemy(int type, int x, int y, int hp) {
        EnemyBossAi e = new EnemyBossAi();
        // init takes shorts; the last argument is 32 for every enemy built here.
        e.init((short) x, (short) y, (short) type, (short) hp, (short) 32);
        return e;
    }

    @Test
    public void enemyStrikeLandsOnceInReachAndCostsThree() {
        GameScreen.playerX = 400;
        GameScreen.playerY = 120;
        EnemyBossAi e = enemy(0, 300, 120, 12);
        // Substate 2 is the strike. At x 400, 100 away, twelve steps cost nothing; at 290, 10
        // away, the same run from subFrame 0 costs 3 and sets mode 3.
        e.substate = 2;
        for (int i = 0; i < 12; i++) {
            e.runStateMachine();
        }
        assertEquals(71, GameScreen.energy);
        GameScreen.playerX = 290;
        e.substate = 2;
        e.subFrame = 0;
        for (int i = 0; i < 12; i++) {
            e.runStateMachine();
        }
        assertEquals(68, GameScreen.energy);
        assertEquals(3, GameScreen.mode);
    }

    @Test
    public void playerHitsCostEnemiesThreeAndTheLastOneKills() {
        GameScreen.playerX = 300;
        GameScreen.playerY = 120;
        // Mode 2 at step 0 lets the player hit an enemy 30 away: 5 health becomes 2 with substate
        // 3, and the next check moves it to substate 4.
        GameScreen.mode = 2;
        GameScreen.step = 0;
        EnemyBossAi e = enemy(1, 330, 120, 5);
        e.checkPlayerCollision();
        assertEquals(2, e.health);
        assertEquals(3, e.substate);
        e.checkPlayerCollision();
        assertEquals(4, e.substate);
        GameScreen.mode = 0;
        // Within eight steps with the player standing, the enemy goes inactive; a further step
        // leaves posX unchanged, so an inactive enemy doesn't move.
        for (int i = 0; i < 8; i++) {
            assertTrue(e.active);
            e.runStateMachine();
        }
        assertFalse(e.active);
        int x = e.posX;
        e.runStateMachine();
        assertEquals(x, e.posX);
    }

    @Test
    public void bossHitsCostTwoAndDeathWaitsForTheHitAfterHealthIsGone() {
        // Each applyDamage(2) costs 2: 3 to 1, then -1 with substate still 0; only the next hit
        // starts death, substate 4 from subFrame 0.
        EnemyBossAi boss = enemy(4, 1640, 120, 3);
        boss.applyDamage(2);
        assertEquals(1, boss.health);
        boss.applyDamage(2);
        assertEquals(-1, boss.health);
        assertEquals(0, boss.substate);
        boss.applyDamage(2);
        assertEquals(4, boss.substate);
        assertEquals(0, boss.subFrame);
    }

    @Test
    public void bossDeathRaisesTheArrowAndEndsTheFight() {
        // Starting in death with phase 1, the boss goes inactive within 40 steps, sets
        // bossDefeated and returns phase to 0; bossDefeated is what lets the arena's right edge
        // load the next level.
        GameScreen.phase = 1;
        EnemyBossAi boss = enemy(4, 1640, 120, 0);
        boss.substate = 4;
        for (int i = 0; i < 40 && boss.active; i++) {
            boss.runStateMachine();
        }
        assertFalse(boss.active);
        assertTrue(GameScreen2.bossDefeated);
        assertEquals(0, GameScreen.phase);
    }
}
