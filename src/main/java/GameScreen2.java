/*
 * Runs every screen of a side-scrolling game on one canvas: a thread calls repaint about every 100
 * ms, and paint() hands the frame to the method for the current state. Each screen method both
 * draws and reads keyState, which the key callbacks fill from keyCodeToMask. Screens clear
 * keyState after acting so that one press takes effect once. Moving between screens only means
 * assigning state, and the next frame then draws the new screen. Loading steps free and reload
 * slots of the shared images array, read enemy records into enemies, and set up story pages. A
 * gameplay frame draws scenery from sceneData, orders the player and enemies by y, and draws
 * sprites from spriteData through drawSprite and drawSceneSprite.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Full-screen canvas that runs the whole game. paint() dispatches on state, and run() repaints it
 * about every 100 ms. The 176x220 screen size is hard-coded throughout. The static g and dg
 * are set at the start of each paint(), so the static draw helpers only work when called from
 * inside it.
 */
public class GameScreen2 extends Canvas implements Runnable {
	static Random random = new Random();
	static Graphics g;
	static DirectGraphics dg;
	static Font font;
	/**
	 * Used as the line step in drawTextPage.
	 */
	static short fontHeight;
	/**
	 * State codes that paint() switches on. Their values do not follow the screen flow. exit (13)
	 * has no drawing case and only ends run()'s loop.
	 */
	public static final byte MAIN_LOGO = 2;
	public static final byte LOADING = 0;
	public static final byte MAIN_HELP = 8;
	public static final byte MAIN_CREDITS = 9;
	public static final byte GAME_PLAY = 3;
	public static final byte LOAD_GAME = 4;
	public static final byte GAME_MAP = 1;
	public static final byte PLAYER_SELECT = 12;
	public static final byte ENDING = 11;
	public static final byte SOUND_OPTIONS = 10;
	public static final byte exit = 13;
	/**
	 * Starts at LOADING (0), which paint() draws as the loading screen. Start-up then runs 0 →
	 * MAIN_LOGO → loadmainmenu (22) → GAME_MAP, and GAME_MAP is the title menu.
	 */
	static byte state = LOADING;
	/**
	 * Transient state. loadMenu runs for a single frame, reloads the menu art and moves on to
	 * GAME_MAP, so every return to the title goes through it.
	 */
	public static final byte loadmainmenu = 22;
	/**
	 * Frame counter shared by drawLoading, drawLogo and loadStage. Each of them sets it back to 0
	 * when it leaves its screen.
	 */
	byte loading;
	static boolean stopMusic = false;
	static Player musicPlayer;
	/**
	 * 1 means sound on and 0 means off. loadStage and showNotify only touch the player when it is
	 * 1.
	 */
	static int sound = 1;
	/**
	 * Vertical offset added to every scenery y in levels 8–11.
	 */
	static int backgroundStart = 0;
	static byte messageActive;
	/**
	 * While true, drawGameplay shows the help pages instead of the level. The back key in
	 * drawTextPage clears it and opens the pause menu.
	 */
	static boolean help = false;
	boolean shot = false;
	static boolean bossDefeated = false;
	/**
	 * While 1, run() only yields and does not repaint. hideNotify sets it and showNotify clears
	 * it.
	 */
	byte threadPause;
	/**
	 * Set by hideNotify so that the next showNotify rebuilds the music player.
	 */
	boolean waitSound;
	boolean bLoadFinish = true;
	int nCount = 0;
	/**
	 * Bit mask of the most recent key from keyCodeToMask. It holds only one key, because every
	 * press overwrites it, and each screen clears it to 0 once it has acted on it.
	 */
	static int keyState;
	/**
	 * Frames during which key presses are ignored. run() lowers it by one per frame.
	 */
	static int keyDelay;
	InputStream musicStream;
	/**
	 * Set just before each repaint. waitFrame measures the 100 ms frame from here, so drawing time
	 * counts toward the frame.
	 */
	long frameStart;
	long frameTime;
	/**
	 * Flat enemy records read by loadLevel, 6 shorts each.
	 */
	static short[] data;
	static byte levelId;
	static short length;
	/**
	 * Gives the size of enemies and also the index that sort() uses for the player's slot.
	 */
	static short enemyCount;
	static EnemyBossAi[] enemies;
	GameScreen game = new GameScreen();
	/**
	 * Shared image slots. The last field of a spriteData entry and the last field of a sceneData
	 * entry both index into this array.
	 */
	static Image[] images = new Image[23];
	static Image logoImage;
	static Image studioImage;
	static Image spareImage;
	static int frameCount;
	/**
	 * Selected character, 0 or 1. It picks the portrait, the description and the sprite sheets
	 * that loadStage loads.
	 */
	static byte playerIndex;
	static byte gameOverFlag;
	static byte pauseMenuOpen;
	static byte pauseMenuPage;
	
	/**
	 * Loads the images in slots 3, 4, 9, 10, 13, 19 and 22, none of which loadMenu or loadStage
	 * frees. It also prepares the music player without starting it.
	 */
	public GameScreen2() {
		// 初始化显示屏，全屏模式
		setFullScreenMode(true);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		fontHeight = (short) font.getHeight();

		game = new GameScreen();

		// 音乐部分的声音文件名字
		playMusic("/music.MID");
		bLoadFinish = false;

		// Room for 99 enemies plus the player. sort() writes up to index enemyCount, so a level with enemyCount of
		// 100 or more overflows these arrays.
		sortY = new int[100];
		drawOrder = new int[100];

		// An IOException stops the remaining loads and leaves those slots null.
		try {
			images[3] = Image.createImage("/tiao.png");
			images[4] = Image.createImage("/xuecao.png");
			images[9] = Image.createImage("/enemy.png");
			images[10] = Image.createImage("/BK_1_2.png");
			images[13] = Image.createImage("/dust.png");
			images[19] = Image.createImage("/stop_menu.png");
			images[22] = Image.createImage("/pointer.png");
		} catch (IOException ioexception) {
		}
	}

	/**
	 * Resets the clip to the whole 176x220 screen before intersecting. Without the reset, the
	 * result would be cut by whatever small clip an earlier draw left behind.
	 */
	public static void setClipRect(int x, int y, int width, int height) {
		g.setClip(0, 0, 176, 220);
		g.clipRect(x, y, width, height);
	}

	/**
	 * The clip is reset first because the draw helpers leave small clips behind, and fillRect
	 * would otherwise paint only inside them.
	 */
	public static void fillScreen(int color) {
		g.setColor(color);
		g.setClip(0, 0, 176, 220);
		g.fillRect(0, 0, 176, 220);
	}

	/**
	 * Draws the overlay that the flags select: the full ending text while state is ENDING,
	 * otherwise the pause overlay while pauseMenuOpen is set. The five parameters are not read.
	 */
	public void drawPauseDialog(int x, int y, int width, int height, int color) {
		if (state == ENDING) {
			g.setFont(font);
			
			g.setClip(0, 0, 176, 220);
			g.setColor(0x000000);
			g.fillRect(0, 0, 176, 220);
			// Ending lines are 20 pixels apart from y 8, so the six entries of ending end at y
			// 108. Anchor 20 is TOP|LEFT.
			for (int l1 = 0; l1 < ending.length; l1++) {

				g.setColor(0xffffff);
				g.drawString(ending[l1], 4, l1 * 20 + 8, 20);
			}

			g.drawString("返回", 150, 192, 20);
			// 0x8000 is key code -7. It resets levelId to 0 and returns through loadmainmenu so
			// the menu art is loaded again.
			if ((keyState & 0x8000) != 0) {
				levelId = 0;
				state = loadmainmenu;
				bossDefeated = false;
			}
			return;
		}
		// pauseMenuPage 0 draws the quit confirmation and 1 draws the pause menu. The highlight moves
		// 12 pixels per GameScreen.menuIndex, so index 2 puts it at y 93.
		if (pauseMenuOpen != 0) {
			switch (pauseMenuPage) {
			case 0:
				try {
					images[21] = Image.createImage("/exitgame.png");
				} catch (IOException ioexception) {
				}
				g.setClip(38, 78, 99, 37);
				g.setColor(0);
				g.fillRect(42, 80, 91, 33);
				g.drawImage(images[21], 38, 78, 20);
				// The two 22x12 clips at the bottom corners show different parts of images[19],
				// chosen by the draw offsets.
				g.setClip(2, 200, 22, 12);
				g.drawImage(images[19], -49, 170, 20);
				g.setClip(152, 200, 22, 12);
				g.drawImage(images[19], 101, 158, 20);
				break;

			case 1:
				g.setClip(63, 65, 52, 58);
				g.setColor(0x331a00);
				g.fillRect(63, 65, 52, 58);
				g.setColor(0x834400);
				g.setClip(65, 69 + GameScreen.menuIndex * 12, 48, 12);
				g.fillRect(65, 69 + GameScreen.menuIndex * 12, 48, 12);
				g.setClip(2, 194, 22, 12);
				drawSprite(60, 61, 1, 14);
				drawSprite(89, 61, -1, 14);
				drawSprite(66, 70, 1, 15);
				drawSprite(66, 82, 1, 19);
				drawSprite(66, 94, 1, 16);
				drawSprite(66, 106, 1, 22);
				// The sound row shows sprite 17 when sound is 0 and sprite 18 otherwise.
				if (sound == 0) {
					drawSprite(95, 94, 1, 17);
				} else {
					drawSprite(95, 94, 1, 18);
				}
				g.setClip(2, 200, 22, 12);
				g.drawImage(images[19], -49, 170, 20);
				g.setClip(152, 200, 22, 12);
				g.drawImage(images[19], 101, 158, 20);
				break;

			default:
				
				break;
			}
		}
	}

	protected void paint(Graphics g1) {
		g = g1;
		dg = DirectUtils.getDirectGraphics(g);
		// States without a case, exit among them, draw nothing.
		switch (state) {
		case LOAD_GAME:
			loadStage();
			return;

		case MAIN_LOGO:
			drawLogo();
			break;

		case LOADING:
			drawLoading(g1);
			return;

		case GAME_MAP:
			drawTitleMenu();
			break;

		case GAME_PLAY:
			drawGameplay();
			break;

		case ENDING:
			drawEndingScreen();
			break;

		case loadmainmenu:
			loadMenu();
			break;

		case SOUND_OPTIONS:
			drawSoundOptions();
			break;

		case MAIN_HELP:
			drawTextPage(gameplayhelp, 7, 4, 176, 220, 0xffffff, 20);
			break;

		case MAIN_CREDITS:
			drawTextPage(about, 4, 4, 176, 220, 0xffffff, 20);
			break;

		case PLAYER_SELECT:
			drawPlayerSelect();
			break;
		}
	}

	/**
	 * Draws the framed portrait and description for playerIndex, then reads keys. 0x1010 (code -3
	 * or NUM4) and 0x2040 (code -4 or NUM6) switch between the two players. 0x10000 (code -6) or
	 * 0x4020 (code -5 or NUM5) starts the game.
	 */
	public void drawPlayerSelect() {
		fillScreen(0);
		drawSprite(0, 0, 1, 3);
		g.setColor(0);
		g.setClip(40 + 5, 22 + 5, 86, 54);
		g.fillRect(40 + 5, 22 + 5, 86, 54);
		g.setClip(5, 109, 166, 73);
		g.fillRect(5, 109, 166, 73);
		// In DirectGraphics calls, 90/180/270 rotate by that many degrees. The frame edges are one
		// strip of images[6], rotated and clipped to 5-pixel bands.
		g.setClip(46 + 5, 76 + 5, 70, 5);
		g.drawImage(images[6], -125, -78, 20);
		g.setClip(62 + 5, 76 + 5, 62, 5);
		g.drawImage(images[6], -109, -78, 20);
		g.setClip(46 + 5, 17 + 5, 70, 5);
		dg.drawImage(images[6], 51, 22, 20, 180);
		g.setClip(62 + 5, 17 + 5, 62, 5);
		dg.drawImage(images[6], 67, 22, 20, 180);
		g.setClip(5 + 6, 100 + 5, 70, 5);
		dg.drawImage(images[6], 11, 105, 20, 180);
		g.setClip(75 + 6, 100 + 5, 70, 5);
		dg.drawImage(images[6], 81, 105, 20, 180);
		g.setClip(87 + 6, 100 + 5, 70, 5);
		dg.drawImage(images[6], 93, 105, 20, 180);
		g.setClip(5 + 6, 100 + 82, 70, 5);
		g.drawImage(images[6], -165, 23, 20);
		g.setClip(75 + 6, 100 + 82, 70, 5);
		g.drawImage(images[6], -95, 23, 20);
		g.setClip(87 + 10, 100 + 82, 70, 5);
		g.drawImage(images[6], -79, 23, 20);
		g.setClip(35 + 5, 27 + 5, 5, 44);
		dg.drawImage(images[6], 40, -144, 20, 270);
		g.setClip(126 + 5, 27 + 5, 5, 44);
		dg.drawImage(images[6], -28, 32, 20, 90);
		g.setClip(0, 114, 5, 66);
		dg.drawImage(images[6], 0, -62, 20, 270);
		g.setClip(171, 114, 5, 66);
		dg.drawImage(images[6], 12, 114, 20, 90);
		// drawSprite with dir -1 mirrors sprite 5 and sprite 11, so each pair of calls builds a
		// symmetric corner or edge from one piece.
		drawSprite(17 + 5, 39 + 5, 1, 5);
		drawSprite(53 + 88, 39 + 5, -1, 5);
		drawSprite(35 + 5, 17 + 5, 1, 11);
		drawSprite(43 + 5, 17 + 5, -1, 11);
		drawSprite(35 + 85, 17 + 5, 1, 11);
		drawSprite(43 + 85, 17 + 5, -1, 11);
		drawSprite(35 + 5, 65 + 5, 1, 11);
		drawSprite(43 + 5, 65 + 5, -1, 11);
		drawSprite(35 + 85, 65 + 5, 1, 11);
		drawSprite(43 + 85, 65 + 5, -1, 11);
		drawSprite(0, 104, 1, 11);
		drawSprite(8, 104, -1, 11);
		drawSprite(160, 104, 1, 11);
		drawSprite(168, 104, -1, 11);
		drawSprite(0, 171, 1, 11);
		drawSprite(8, 171, -1, 11);
		drawSprite(160, 171, 1, 11);
		drawSprite(168, 171, -1, 11);
		// Sprite 13 (images[12]) is player 0's portrait and sprite 12 (images[11]) is player 1's.
		// drawTitleMenu loads both slots before this screen opens.
		switch (playerIndex) {
		case 0: // '\0'
			drawSprite(73, 37, 1, 13);
			g.setClip(5 + 3, 107 + 3, 166 - 2, 73 - 1);
			g.setColor(0xffffff);
			g.drawString("自然的绿色是他的特", 21 - 5, 122 - 3, 20);
			g.drawString("征，象征生命的颜色，", 21 - 5, 142 - 3, 20);
			g.drawString("有着不为人知的力量", 21 - 5, 162 - 3, 20);
			break;

		case 1: // '\001'
			drawSprite(73, 35, 1, 12);
			g.setClip(5 + 3, 107 + 3, 166 - 2, 73 - 1);
			g.setColor(0xffffff);
			g.drawString("有着火一般的意志和", 21 - 5, 122 - 3, 20);
			g.drawString("力，量火红的的穿着", 21 - 5, 142 - 3, 20);
			g.drawString("是他最明显的特征。", 21 - 5, 162 - 3, 20);
			break;
		}
		// playerIndex is a byte. Going down from 0 gives -1, which wraps to 1, so the two entries
		// cycle in both directions.
		if ((keyState & 0x1010) != 0) {
			playerIndex--;
			if (playerIndex < 0) {
				playerIndex = 1;
			}
			keyState = 0;
		}
		if ((keyState & 0x2040) != 0) {
			playerIndex++;
			if (playerIndex > 1) {
				playerIndex = 0;
			}
			keyState = 0;
		}
		if ((keyState & 0x10000) != 0 || (keyState & 0x4020) != 0) {
			// game.init() runs before the state switch. loadStage then loads the sprite sheets for
			// the chosen playerIndex.
			game.init();
			state = LOAD_GAME;
			keyState = 0;
		}
	}

	/**
	 * Draws nothing. It frees gameplay and selection images, calls System.gc() so their memory can
	 * be reclaimed before the two menu images fill slots 6 and 7, resets GameScreen.menuIndex and
	 * levelId, and switches to GAME_MAP.
	 */
	public void loadMenu() {

		images[1] = null;
		images[2] = null;
		images[6] = null;
		images[7] = null;
		images[8] = null;
		images[11] = null;
		images[12] = null;
		images[14] = null;
		images[15] = null;
		images[16] = null;
		images[20] = null;
		System.gc();

		try {
			images[6] = Image.createImage("/menu.png");
			images[7] = Image.createImage("/menu_2.png");
		} catch (Exception exception) {
		}

		GameScreen.menuIndex = 0;
		state = GAME_MAP;
		levelId = 0;
	}

	/**
	 * Runs once per frame. With loading at 0 it loads both images. At loading 1–24 it shows the
	 * first image full screen and at 25–49 the second at (47,47). On the next frame it frees them
	 * and moves on. At 100 ms per frame that is about 2.4 s and 2.5 s.
	 */
	public void drawLogo() {
		if (loading == 0) {

			// Keys are ignored for the next six frames of run(), while the first logo is showing.
			keyDelay = 6;

			 try {
	                logoImage = Image.createImage("/logo0.png");
	                studioImage = Image.createImage("/2a.png");
	            } catch (Exception e) { }
			loading++;
		} else if (loading < 25) {

			fillScreen(0xffffff);
			g.setClip(0, 0, 176, 220);
			g.drawImage(logoImage, 0, 0, 20);
			loading++;
		} else if (loading < 50) {

			fillScreen(0xffffff);
			g.setClip(0, 0, 176, 220);
			g.drawImage(studioImage, 47, 47, 20);
			loading++;
		} else {
			loading = 0;
			logoImage = null;
			studioImage = null;
			System.gc();
			state = loadmainmenu;
		}
	}

	
	/**
	 * Since state is ENDING here, drawPauseDialog takes its ending branch and draws the text on
	 * top of the black fill.
	 */
	public void drawEndingScreen() {
		fillScreen(0);
		drawPauseDialog(0, 0, 0, 0, 0);
	}

	/**
	 * Shows the sound setting and reads keys. Either horizontal key mask toggles it at once, and
	 * back (0x8000, code -7) returns to the title through loadmainmenu. Changing sound here
	 * neither starts nor stops the player, because loadStage reads it later.
	 */
	public void drawSoundOptions() {

		fillScreen(0);
		g.setColor(0xffffff);
		g.drawString("声音:", 8, 8, 20);
		g.drawString("返回", 144, 202, 20);
		// soundSetting and soundLabel both mirror sound. soundSetting drives the toggle and
		// soundLabel is the label on screen.
		if (sound == 1) {
			soundLabel = "开启";
			soundSetting = "On";
		} else {
			soundSetting = "Off";
			soundLabel = "关闭";
		}
		g.drawString(soundLabel, 48, 8, 20);
		// Without a key the screen is only drawn, and the early return skips the key tests below.
		if (keyState == 0) {
			
			return;
		}
		if ((keyState & 0x1010) != 0 || (keyState & 0x2040) != 0) {

			if (soundSetting.equals("On")) {
				soundSetting = "Off";
				soundLabel = "关闭";
				sound = 0;
			} else {
				soundSetting = "On";
				soundLabel = "开启";
				sound = 1;
			}
			keyState = 0;
			return;
		}
		// Sets sound again from soundSetting, which holds the same value as sound because the
		// toggle above changed both together.
		if ((keyState & 0x8000) != 0) {

			if (soundSetting.equals("On")) {
				sound = 1;
			} else {
				sound = 0;
			}
			state = loadmainmenu;
			keyState = 0;
			return;
		}

	}

	

	/**
	 * Title menu with five entries, 0–4. Sprite 6 + mainMenuIndex draws the current one. For
	 * example, index 2 gives sprite 8, a 57x15 cut of images[6] starting at (176,64).
	 */
	public void drawTitleMenu() {

		fillScreen(0);
		drawSprite(0, 0, 1, 3);
		g.setClip(4, 31, 172, 57);
		g.drawImage(images[7], 4, 31, 20);
		dg.drawImage(images[7], 84, 31, 20, DirectGraphics.FLIP_HORIZONTAL);
		drawSprite(15, 20, 1, 4);
		drawSprite(132, 20, 1, 4);
		drawSprite(41, 25, 1, 2);
		drawSprite(12, 52, 1, 1);

		g.setClip(0, 153, 176, 23);
		g.setColor(0xffffff);
		g.fillRect(0, 153, 176, 23);

		drawSprite(42, 154, 1, 5);
		drawSprite(123, 154, -1, 5);
		drawSprite(61, 157, 1, 6 + mainMenuIndex);

		g.setClip(28, 193, 119, 11);
		// Rotating by 90 degrees turns the vertical strip of images[6] into the horizontal band
		// inside the 119x11 clip.
		dg.drawImage(images[6], -7, 192, 20, 90);

		if (keyState == 0) {

			return;
		}
		// Both directions wrap, so 0 goes to 4 and 4 goes to 0. Each branch clears keyState and
		// returns so one key press moves the cursor by one.
		if ((keyState & 0x1010) != 0) {
			mainMenuIndex--;
			if (mainMenuIndex < 0) {
				mainMenuIndex = 4;
			}
			keyState = 0;
			return;
		}
		if ((keyState & 0x2040) != 0) {
			mainMenuIndex++;
			if (mainMenuIndex > 4) {
				mainMenuIndex = 0;
			}
			keyState = 0;
			return;
		}
		// Confirm is 0x4020 (code -5 or NUM5) or 0x10000 (code -6). The index selects the next
		// state: 0 player select, 1 sound, 2 help, 3 credits, 4 exit.
		if ((keyState & 0x4020) != 0 || (keyState & 0x10000) != 0) {
			switch (mainMenuIndex) {
			case 0: // '\0'
				playerIndex = 0;
				try {
					// Slots 11 and 12 hold the images for sprites 12 and 13, the two portraits
					// that drawPlayerSelect shows.
					images[12] = Image.createImage("/player1superkill.png");
					images[11] = Image.createImage("/player_2.png");
				} catch (Exception exception1) {
				}

				state = PLAYER_SELECT;
				break;

			case 2: // '\002'
				state = MAIN_HELP;
				break;

			case 3: // '\003'
				state = MAIN_CREDITS;
				break;

			case 1: // '\001'
				state = SOUND_OPTIONS;
				break;

			case 4: // '\004'
				state = exit;
				break;
			}
			keyState = 0;
			return;
		}

	}

	
	/**
	 * Draws one play frame in layers: scenery for the level group, then the player and nearby
	 * enemies in y order, the HUD, an optional story box, the boss-cleared arrow, soft keys, the
	 * game-over box and finally the pause overlay. Later layers paint over earlier ones.
	 */
	public void drawGameplay() {
		if (help) {
			drawTextPage(gameplayhelp, 7, 4, 176, 220, 0xffffff, 20);
			return;
		}
		// critical is the largest x distance from the player at which an enemy is still run this
		// frame: 280 when GameScreen.phase is 1 and 160 otherwise.
		if (GameScreen.phase == 1) {
			critical = 280;
		} else {

			critical = 160;
		}
		int i;
		int j;
		// Levels 0–3, 4–7 and 8–11 use three scenery sets, matching the art loadStage loads for
		// each levelId.
		if (levelId == 0 || levelId == 1 || levelId == 2 || levelId == 3) {

			// Only tiles near the player are drawn. For example, with playerX 400 a 176-wide tile
			// passes when 400 - 176i lies between -110 and 345. That holds for i = 1 (224) and i =
			// 2 (48), but not for i = 0 (400) or i = 3 (-128).
			for (i = 0; i < 20; i++) {
				if (GameScreen.playerX - i * 176 > -110
						&& GameScreen.playerX - i * 176 < 345 && i < 10) {
					drawSceneSprite(i * 176, 0, 1, 0, 0);
				}
				if (GameScreen.playerX - i * 88 > -110
						&& GameScreen.playerX - i * 88 < 245) {
					drawSceneSprite(i * 88, 113, 1, 1, 0);
				}
			}

			for (j = 0; j < 5; j++) {
				// propX holds five prop x positions per level, so level 2 reads propX[10..14].
				if (GameScreen.playerX - propX[j
						+ levelId * 5] > -150
						&& GameScreen.playerX
								- propX[j + levelId * 5] < 300) {
					drawSceneSprite(propX[j + levelId * 5], 29, 1,
							110, 0);
				}
			}

		} else if (levelId == 4 || levelId == 5 || levelId == 6 || levelId == 7) {
			// Tiles come in pairs: the even tile is drawn as stored and the odd one mirrored (dir
			// -1). Each 176-pixel span is therefore symmetric, made from one 88-wide piece per row
			// at y 0, 131 and 144.
			for (i = 0; i < 20; i += 2) {
				if (GameScreen.playerX - i * 88 > -110
						&& GameScreen.playerX - i * 88 < 345) {
					drawSceneSprite(i * 88, 0, 1, 2, 0);
					drawSceneSprite(88 * (i + 1), 0, -1, 2, 0);
					drawSceneSprite(i * 88, 131, 1, 3, 0);
					drawSceneSprite(88 * (i + 1), 131, -1, 3, 0);
					drawSceneSprite(i * 88, 144, 1, 111, 0);
					drawSceneSprite(88 * (i + 1), 144, 1, 111, 0);
				}
			}

			for (j = 0; j < 7; j++) {
				// level4PropX to level7PropX each hold 7 entries. Only the table for the current level
				// is drawn.
				if (j < level4PropX.length) {
					if (levelId == 4 && GameScreen.playerX - level4PropX[j] > -110
							&& GameScreen.playerX - level4PropX[j] < 150) {
						drawSceneSprite(level4PropX[j], 16, 1, 4, 0);
					} else if (levelId == 5 && GameScreen.playerX - level5PropX[j] > -110
							&& GameScreen.playerX - level5PropX[j] < 150) {
						drawSceneSprite(level5PropX[j], 16, 1, 4, 0);
					} else if (levelId == 6 && GameScreen.playerX - level6PropX[j] > -110
							&& GameScreen.playerX - level6PropX[j] < 150) {
						drawSceneSprite(level6PropX[j], 16, 1, 4, 0);
					} else if (levelId == 7 && GameScreen.playerX - level7PropX[j] > -110
							&& GameScreen.playerX - level7PropX[j] < 150) {
						drawSceneSprite(level7PropX[j], 16, 1, 4, 0);
					}
				}
			}

		} else if (levelId == 8 || levelId == 9 || levelId == 10 || levelId == 11) {
			// Uses the same mirrored pairs as levels 4–7 but without the row at y 144. Every row
			// is moved down by backgroundStart.
			for (i = 0; i < 20; i += 2) {
				if (GameScreen.playerX - i * 88 > -110
						&& GameScreen.playerX - i * 88 < 345) {
					drawSceneSprite(i * 88, 0 + backgroundStart, 1, 2, 0);
					drawSceneSprite(88 * (i + 1), 0 + backgroundStart, -1, 2, 0);
					drawSceneSprite(i * 88, 131 + backgroundStart, 1, 3, 0);
					drawSceneSprite(88 * (i + 1), 131 + backgroundStart, -1, 3, 0);

				}
			}

			// Two copies of scene piece 112 go into each 176-pixel span, at offsets 41 and 105.
			for (j = 0; j < 10; j++) {
				if (GameScreen.playerX - j * 176 > -110
						&& GameScreen.playerX - j * 176 < 345) {
					drawSceneSprite(j * 176 + 41, 40 + backgroundStart, 1, 112,
							0);
					drawSceneSprite(j * 176 + 105, 40 + backgroundStart, 1, 112,
							0);
				}
			}

		}
		// Sorting runs every frame because enemy and player y positions change between frames.
		sort();

		// draw the player and nearby enemies in order of their y position
		for (j = 0; j < enemyCount + 1; j++) {
			// Slot enemyCount stands for the player (see sort()). Enemies farther than critical on x are
			// skipped. An exception from one enemy is swallowed, so the rest of the frame still
			// draws.
			if (drawOrder[j] == enemyCount) {
				game.update();
			} else if (GameScreen.playerX - enemies[drawOrder[j]].posX > -critical
					&& GameScreen.playerX - enemies[drawOrder[j]].posX < critical) {
				try {
					enemies[drawOrder[j]].runStateMachine();
				} catch (Exception _ex) {
				}
			}
		}

		// The bar track is 71 pixels wide. GameScreen.energy sets the red width, and the clip caps
		// it at 71.
		g.setClip(46, 23, 71, 4);
		g.setColor(0x5006e);
		g.fillRect(46, 23, 71, 4);
		g.setColor(0xff0100);
		g.fillRect(46, 23, GameScreen.energy, 4);
		// The portrait is cut from images[3]. The x offset -69 or -85 picks player 0's or player
		// 1's 17x17 face.
		g.setClip(13, 9, 108, 34);
		g.drawImage(images[4], 13, 9, 20);
		if (playerIndex == 0) {
			g.setClip(19, 18, 17, 17);
			g.drawImage(images[3], -69, 18, 20);
		} else if (playerIndex == 1) {
			g.setClip(20, 18, 17, 17);
			g.drawImage(images[3], -85, 18, 20);
		}
		// The view only scrolls when GameScreen.mode is 0, 1 or 6. In other modes scrollX keeps
		// its value.
		if (GameScreen.mode == 1 || GameScreen.mode == 6
				|| GameScreen.mode == 0) {
			GameScreen.updateScroll();
		}
		// Only an 88-wide part of images[3] is drawn, once as stored on the left and once mirrored
		// on the right, to make the full 176-wide bottom bar.
		g.setClip(0, 191, 88, 29);
		g.drawImage(images[3], 0, 191, 20);
		g.setClip(88, 191, 88, 29);
		dg.drawImage(images[3], 54, 191, 20, DirectGraphics.FLIP_HORIZONTAL);

		if (showStory) {
			drawStory();
		}
		// The arrow alternates between arrowX 0 and 2. tickCounterReached(1) is true every second
		// call, so it moves every other frame and holds still while a menu is open.
		if (bossDefeated) {
			drawSprite(146 + arrowX, 68, 1, 21);
			if (tickCounterReached(1) && pauseMenuOpen == 0) {
				arrowX += 2;
				if (arrowX > 3) {
					arrowX = 0;
				}
			}
		}
		// The normal soft-key labels are hidden while the pause menu is open and while game over
		// is showing, because those draw their own labels.
		if (pauseMenuOpen == 0 && gameOverFlag != 1) {

			g.setClip(2, 200, 22, 12);
			g.drawImage(images[19], -27, 170, 20);
			g.setClip(152, 200, 22, 12);
			g.drawImage(images[19], 123, 158, 20);
		}

		// On game over, the back key restarts the same level through LOAD_GAME, because levelId is
		// left unchanged.
		if (gameOverFlag == 1) {
			try {
				images[20] = Image.createImage("/over.png");
			} catch (IOException ioexception) {
			}
			// Sprite 20 is the 97x24 game-over box from images[20], which is loaded just above.
			messageActive = 1;
			drawSprite(40, 80, 1, 20);
			if (pauseMenuOpen == 0) {
				g.setClip(152, 200, 25, 13);
				g.drawImage(images[19], 101, 158, 20);
			}
			if ((keyState & 0x8000) != 0) {
				gameOverFlag = 0;
				state = LOAD_GAME;
				keyState = 0;
				return;
			}
		}
		// Called last so the pause overlay covers everything else. The arguments are not read.
		drawPauseDialog(-2, 68, 182, 55, 0xffe2ed);
	}

	/**
	 * Exchange sort of the enemyCount + 1 y values, ascending. drawOrder carries the original indices along, so
	 * drawOrder[j] names the j-th object to draw. For example, enemy y values 90 and 40 with player y 60
	 * (enemyCount = 2) give drawOrder = {1, 2, 0}.
	 */
	public void sort() {

		for (int i = 0; i < enemyCount; i++) {
			sortY[i] = enemies[i].posY;
		}

		// The player's y goes into the extra last slot so it sorts together with the enemies.
		sortY[enemyCount] = GameScreen.playerY;
		for (int j = 0; j < enemyCount + 1; j++) {
			drawOrder[j] = j;
		}

		for (int k = 0; k < enemyCount; k++) {
			for (int l = k + 1; l < enemyCount + 1; l++) {
				if (sortY[k] > sortY[l]) {
					swapY = sortY[k];
					sortY[k] = sortY[l];
					sortY[l] = swapY;
					swapIndex = drawOrder[k];
					drawOrder[k] = drawOrder[l];
					drawOrder[l] = swapIndex;
				}
			}

		}

	}

	/**
	 * Gives each key its own bit, so one mask can test several keys. NUMn maps to 1 << n, and
	 * codes -1 to -7, -10 and -11 get the bits from 1024 up. For example, 0x4020 matches code -5
	 * (16384) or NUM5 (32). Any other code gives 0, which every screen treats as no key.
	 */
	private static final int keyCodeToMask(int keyCode) {
		switch (keyCode) {
		case Canvas.KEY_NUM0: // '0'
			return 1;

		case Canvas.KEY_NUM1: // '1'
			return 2;

		case Canvas.KEY_NUM2: // '2'
			return 4;

		case Canvas.KEY_NUM3: // '3'
			return 8;

		case Canvas.KEY_NUM4: // '4'
			return 16;

		case Canvas.KEY_NUM5: // '5'
			return 32;

		case Canvas.KEY_NUM6: // '6'
			return 64;

		case Canvas.KEY_NUM7: // '7'
			return 128;

		case Canvas.KEY_NUM8: // '8'
			return 256;

		case Canvas.KEY_NUM9: // '9'
			return 512;

		case -1:
			return 1024;

		case -2:
			return 2048;

		case -3:
			return 4096;

		case -4:
			return 8192;

		case -5:
			return 16384;

		case -6:
			return 0x10000;

		case -7:
			return 32768;

		case Canvas.KEY_STAR:
			return 0x40000;

		case Canvas.KEY_POUND:
			return 0x80000;
			
		case -10:
			return 0x100000;

		case -11:
			return 0x200000;
		}
		return 0;
	}

	/**
	 * Overwrites keyState, so only the latest key is kept. During keyDelay a press is dropped
	 * completely.
	 */
	protected void keyPressed(int keyCode) {
		if (keyDelay > 0) {
			return;
		}
		

		keyState = keyCodeToMask(keyCode);
		

	}

	/**
	 * Sets keyState again on auto-repeat, so holding a key keeps acting on screens that clear it
	 * after use.
	 */
	protected void keyRepeated(int keyCode) {
		if (keyDelay > 0) {
			return;
		}
		
		keyState = keyCodeToMask(keyCode);

	}

	/**
	 * Only in GameScreen.mode 0, 1 or 9 does a release reset mode, step, game.timer and keyState.
	 * In other modes keyState keeps its bit after the key is released.
	 */
	protected void keyReleased(int keyCode) {

		if (GameScreen.mode == 1 || GameScreen.mode == 0 || GameScreen.mode == 9) {
			GameScreen.mode = 0;
			GameScreen.step = 0;
			game.timer = 0;
			keyState = 0;
		}
	}

	/**
	 * Does nothing unless hideNotify ran first. It always lets run() repaint again. With sound on
	 * it rebuilds the player and clears waitSound; with sound off waitSound stays set, so a later
	 * showNotify tries again.
	 */
	protected void showNotify() {
		if (!waitSound) {
			return;
		}
		this.threadPause = 0;
		if (sound == 1) {
			playMusic("/music.MID");
			waitSound = false;
		}
	}

	protected void hideNotify() {
		// bLoadFinish is set false in the constructor. While it stays false, an interruption opens
		// the pause menu (pauseMenuPage 1) and freezes run() through threadPause.
		if (!bLoadFinish) {
			pauseMenuOpen = 1;
			pauseMenuPage = 1;
			this.threadPause = 1;

			if (GameScreen.mode == 1) {
				GameScreen.mode = 0;
				keyState = 0;
			}
			stopMusic = true;
		}

		// Resetting loading makes loadStage redo its first frame, freeing images and drawing the
		// loading text, before it loads anything.
		if (state == LOAD_GAME) {
			loading = 0;
		}

		// Stops the player whatever sound is set to, since a hidden canvas should make no sound.
		controlMusic(0);

		waitSound = true;
	}

	/**
	 * Each record holds 6 shorts. The first five go to EnemyBossAi.init in order, and the sixth is the
	 * slot in enemies, which must be below enemyCount. A repeated slot replaces the earlier enemy, and slots no
	 * record names stay null.
	 */
	public static void loadEnemies() {

		for (int i = 0; i < length; i += 6) {
			short x = data[i];
			short y = data[i + 1];
			short type = data[i + 2];
			short hp = data[i + 3];
			short range = data[i + 4];
			short slot = data[i + 5];

			enemies[slot] = new EnemyBossAi();
			enemies[slot].init(x, y, type, hp, range);
		}
	}

	/**
	 * Resource layout: a short enemyCount, a short length (the number of shorts that follow,
	 * a multiple of 6), then those shorts. For example, length 12 means two records. Any failure
	 * is swallowed, including a missing resource or a length not divisible by 6, and may leave
	 * data or enemies partly filled.
	 */
	public static void loadLevel(String strMap) {
		DataInputStream dis = null;
		try {

			// strMap.getClass() is String.class. A name that starts with "/" is resolved from the
			// root of the application's resources, not from a package.
			dis = new DataInputStream(strMap.getClass()
					.getResourceAsStream(strMap));
			enemyCount = dis.readShort();
			length = dis.readShort();

			// The old array is dropped and collected before the new one is allocated, so both are
			// never held at once.
			data = null;
			System.gc();

			data = new short[length];
			enemies = new EnemyBossAi[enemyCount];

			for (int i = 0; i < length; i += 6) {
				data[i] = dis.readShort();
				data[i + 1] = dis.readShort();
				data[i + 2] = dis.readShort();
				data[i + 3] = dis.readShort();
				data[i + 4] = dis.readShort();
				data[i + 5] = dis.readShort();
			}

			loadEnemies();

		} catch (Exception e) {
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stops and closes the previous player and its stream before opening the next. The new player is
	 * realized and set to loop forever (-1) but not started; controlMusic(1) starts it. Errors are
	 * swallowed.
	 */
	public void playMusic(String strFileName) {
		try {
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.close();
				musicPlayer = null;
			}
			if (musicStream != null) {
				musicStream.close();
			}
			musicStream = strFileName.getClass().getResourceAsStream(
					strFileName);

			musicPlayer = Manager.createPlayer(musicStream, "audio/midi");
			musicPlayer.realize();
			musicPlayer.setLoopCount(-1);
		} catch (Exception e) {
		}
	}

	/**
	 * 1 starts playback and any other value stops it. A null musicPlayer throws, and that exception is
	 * swallowed.
	 */
	public static void controlMusic(int nCase) {
		try {
			if (nCase == 1) {
				musicPlayer.start();
			} else {
				musicPlayer.stop();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Works over two frames while state stays LOAD_GAME. The first frees the level and menu images
	 * and draws the loading text. The second loads images for playerIndex and levelId, sets story
	 * paging, places the player and switches to GAME_PLAY. Music is stopped on both frames when
	 * sound is 1.
	 */
	public void loadStage() {

		if (sound == 1) {
			controlMusic(0);
		}
		if (loading == 0) {
			images[0] = null;
			images[1] = null;
			images[2] = null;
			images[5] = null;
			images[6] = null;
			images[7] = null;
			images[8] = null;
			images[11] = null;
			images[12] = null;
			images[14] = null;
			images[15] = null;
			images[16] = null;
			images[20] = null;
			System.gc();

			g.setFont(font);
			g.setColor(0);
			g.setClip(0, 0, 176, 220);
			g.fillRect(0, 0, 176, 220);
			g.setColor(0xffffff);
			// Anchor 40 is BOTTOM|RIGHT, so the text ends at the bottom-right corner of the
			// screen.
			g.drawString("装载中......", 176, 220, 40);
			loading = 1;
		} else {

			try {
				if (playerIndex == 0) {
					images[11] = Image.createImage("/player_1.png");
					images[12] = Image.createImage("/player1superkill.png");
				} else {

					images[11] = Image.createImage("/player_2.png");
					images[12] = Image.createImage("/player2superkill.png");
				}
				// Levels come in groups of four that share a ceilingY and a scenery set. Some
				// levels also load boss images into slots 17 and 18. For example, levelId 5 gets
				// ceilingY 102, BK_2_1 to BK_2_3 in slots 5, 8 and 15, and boss3 with boss_sky.
				if (levelId == 0 || levelId == 1 || levelId == 3 || levelId == 2) {
					GameScreen.ceilingY = 86;
					images[0] = Image.createImage("/BK_1_1.png");
					images[1] = Image.createImage("/BK_1_2.png");
					images[2] = Image.createImage("/BK_1_3.png");
					images[14] = Image.createImage("/BK_1_4.png");
					if (levelId == 1) {
						images[17] = Image.createImage("/boss1.png");
						images[18] = Image.createImage("/boss_terra.png");
					} else if (levelId == 3) {
						images[17] = Image.createImage("/boss2.png");
						images[18] = Image.createImage("/boss_terra.png");
					}
				} else if (levelId == 4 || levelId == 5 || levelId == 6 || levelId == 7) {
					GameScreen.ceilingY = 102;
					images[5] = Image.createImage("/BK_2_1.png");
					images[8] = Image.createImage("/BK_2_2.png");
					images[15] = Image.createImage("/BK_2_3.png");
					if (levelId == 5) {
						images[17] = Image.createImage("/boss3.png");
						images[18] = Image.createImage("/boss_sky.png");
					}
				} else if (levelId == 8 || levelId == 9 || levelId == 10 || levelId == 11) {
					GameScreen.ceilingY = 102;
					images[5] = Image.createImage("/BK_2_1.png");
					images[16] = Image.createImage("/BK_3_1.png");
					if (levelId == 8) {
						images[17] = Image.createImage("/boss5.png");
						images[18] = Image.createImage("/boss_sky.png");
					} else if (levelId == 11) {
						images[17] = Image.createImage("/boss4.png");
						images[18] = Image.createImage("/boss_sky.png");
					}
				}
			} catch (IOException ioexception) {
			}
			
			  // Levels with a story page load the menu art for its frame and turn showStory on, which
			  // makes drawGameplay call drawStory.
			  if (levelId == 0 || levelId == 2 || levelId == 4 || levelId == 6 || levelId == 7
			  || levelId == 9 || levelId == 10) { 
				  try { images[6] = Image.createImage("/menu.png"); } catch (Exception exception) { } showStory = true; }
			 
			if (levelId == 0) {
				storyLine = 0;
				extraPages = 3;
			} else if (levelId == 2) {
				storyLine = 12;
				extraPages = 1;
			} else if (levelId == 4) {
				storyLine = 18;
				extraPages = 2;
			} else if (levelId == 6) {
				storyLine = 27;
				extraPages = 2;
			} else if (levelId == 7) {
				storyLine = 36;
				extraPages = 1;
			} else if (levelId == 9) {
				storyLine = 42;
				extraPages = 1;
			} else if (levelId == 10) {
				storyLine = 48;
				extraPages = 2;
			}
			// The player is placed at (10,120) and updateScroll is called before the first play
			// frame, so that frame already scrolls to the new position.
			GameScreen.loadScene(levelId);
			GameScreen.playerX = 10;
			GameScreen.playerY = 120;
			game.resetState();
			loading = 0;
			pageCount = 0;
			state = GAME_PLAY;

			GameScreen.updateScroll();

			if (sound == 1) {
				controlMusic(1);
			}
		}
	}

	/**
	 * First frame draws the loading text, and the second moves on to MAIN_LOGO. The parameter is
	 * the same Graphics that paint() has just stored in the static g.
	 */
	public void drawLoading(Graphics g) {
		if (loading == 0) {

			g.setFont(font);
			g.setColor(0);
			g.setClip(0, 0, 176, 220);
			g.fillRect(0, 0, 176, 220);
			g.setColor(0xffffff);
			g.drawString("装载中......", 176, 220, 40);
			loading++;
		} else {
			loading = 0;
			state = MAIN_LOGO;
		}
	}

	/**
	 * Each pass lowers keyDelay, repaints, waits with serviceRepaints until paint() has finished,
	 * then pads the frame to 100 ms. A frame that takes longer than 100 ms gets no wait. Once
	 * state becomes exit the loop ends, music stops and the application is destroyed.
	 */
	public void run() {

		state = LOADING;
		loading = 0;
	
		while (state != exit) {
			// While paused the loop keeps spinning with Thread.yield() instead of sleeping, and
			// keyDelay is not lowered.
			if (this.threadPause == 1) {
				Thread.yield();

			} else {
				
				
				if (keyDelay > 0) {
					keyDelay--;
				}
				
				frameStart = System.currentTimeMillis();

				repaint();
				serviceRepaints();

				waitFrame(100);
			}
		}
		controlMusic(0);
		GameMIDlet.instance.destroyApp(true);
	}

	/**
	 * Busy-waits with yields until ms have passed since frameStart. Because frameStart is taken
	 * before the repaint, time spent drawing counts toward the wait.
	 */
	private void waitFrame(long ms) {
	
		while (System.currentTimeMillis() - frameStart < ms) {

			Thread.yield();
		}
	}

	// spriteData holds 6 values per sprite: x, mirrored x, y, width, height, image index
	public static void drawSprite(int screenX, int screenY, int dir, int id) {
		// & 0xff limits each field to 0–255, and every current entry fits in that range. For
		// example, drawSprite(61,157,1,8) clips to (61,157,57,15) and draws images[6] at (61-176,
		// 157-64) = (-115,93), so source pixel (176,64) lands at (61,157).
		int base = id * 6;
		int x = spriteData[base] & 0xff;
		int y = spriteData[base + 2] & 0xff;
		int w = spriteData[base + 3] & 0xff;
		int h = spriteData[base + 4] & 0xff;
		short imgNo = spriteData[base + 5];
		int transform = 0;
		// A flipped image puts the sprite at a different x in the source, so the mirrored x is
		// stored separately in the second field.
		if (dir == -1) {
			x = spriteData[base + 1] & 0xff;
			transform |= DirectGraphics.FLIP_HORIZONTAL;
		}

		g.setClip(screenX, screenY, w, h);
		if (transform == 0) {
			g.drawImage(images[imgNo], screenX - x, screenY - y, 20);
		} else {
			dg.drawImage(images[imgNo], screenX - x, screenY - y, 20, transform);
		}
	}

	// sceneData holds 10 values per sprite; the frame offsets the source
	// rectangle horizontally, or vertically when the flag at index 6 is 1
	public static void drawSceneSprite(int worldX, int screenY, int dir, int id, int frame) {
		// Fields: 0 x, 1 y, 2 mirrored x, 3 width, 4 height, 5 last frame index, 6 vertical-strip
		// flag, 7 x shift, 8 mirrored x shift, 9 image slot.
		int base = id * 10;
		short x = sceneData[base];
		short y = sceneData[base + 1];
		short w = sceneData[base + 3];
		short h = sceneData[base + 4];
		short extraX = sceneData[base + 7];
		int transform = 0;
		int ioffsetX = 0;
		int ioffsetY = 0;

		if (sceneData[base + 6] == 1) {

			ioffsetY = frame * h;
		} else if (dir == 1) {
			ioffsetX = frame * w;
		} else {
			// Mirrored horizontal strips count frames from the far end. With field 5 at 2 and
			// width 30, frame 0 takes ioffsetX = (2 - 0) * 30 = 60, the rightmost cell.
			ioffsetX = (sceneData[base + 5] - frame) * w;
		}

		if (dir == -1) {
			x = sceneData[base + 2];
			extraX = sceneData[base + 8];
			transform |= DirectGraphics.FLIP_HORIZONTAL;
		}
		// Subtracting scrollX turns the world x into a screen x.
		int px = worldX + extraX - GameScreen.scrollX;

		g.setClip(px, screenY, w, h);
		if (transform == 0) {
			g.drawImage(images[sceneData[base + 9]], px - x - ioffsetX,
					screenY - y - ioffsetY, 20);
		} else {
			dg.drawImage(images[sceneData[base + 9]], px - x - ioffsetX,
					screenY - y - ioffsetY, 20, transform);

		}
	}

	/**
	 * Shows 13 lines per page. lastPage is the last page index and rest is the number of lines on
	 * it. gameplayhelp has 25 entries, giving page 0 with 13 lines and page 1 with 12. A length
	 * that is an exact multiple of 13 leaves the last page empty.
	 */
	public void drawTextPage(String strText[], int x, int y, int width,
			int height, int color, int offsetY) {
		fillScreen(0);
		g.setFont(font);
		g.setClip(x, y, width, height);
		// count always ends up equal to strText.length: pagesm is first raised to at least the
		// length and then count is capped at it, so offsetY does not change the result.
		int pagesm = offsetY;
		int pages = strText.length;
		int ypos = 0;
		if (pagesm < pages) {
			pagesm = pages;
		}
		int count = pagesm;
		if (count > pages) {
			count = pages;
		}
		int linesPerPage = 13;
		int lastPage = count / linesPerPage;
		int rest = count % linesPerPage;

		int lines = 0;
		if (pageIndex == lastPage) {
			lines = rest;
		} else {
			lines = linesPerPage;
		}
		g.setColor(color);
		for (int i = 0; i < lines; i++) {
			// Entry i of page pageIndex is strText[i + 13 * pageIndex]. For example, page 1 of
			// gameplayhelp draws entries 13–24.
			g.drawString(strText[i + pageIndex * linesPerPage], x, y + ypos, 20);
			ypos += fontHeight;
		}
		if (state == MAIN_CREDITS) {
			g.drawString("返回", 144, 202, 20);
		}
		// Back (code -7) returns to the title from help or credits. In GAME_PLAY it ends the help
		// view and opens the pause menu. Either way pageIndex goes back to 0 for the next text
		// page.
		if ((keyState & 0x8000) != 0) {
			if (state == MAIN_HELP || state == MAIN_CREDITS) {
				state = loadmainmenu;
				pageIndex = 0;
				keyState = 0;
				return;
			} else if (state == GAME_PLAY) {
				help = false;
				pauseMenuOpen = 1;
				pageIndex = 0;
				keyState = 0;
				return;
			}

		}
		
		// 0x800 (code -2) moves to the next page and 0x400 (code -1) to the previous one, within 0
		// to lastPage. Credits do not page, but the key is still cleared.
		if ((keyState & 0x800) != 0) {
			
			if (state == MAIN_HELP || state == GAME_PLAY) {
				if (pageIndex < lastPage) {
					pageIndex++;
				}
			}
			keyState = 0;
		}
		
		if ((keyState & 0x400) != 0) {
			
			if (state == MAIN_HELP || state == GAME_PLAY) {
				if (pageIndex > 0) {
					pageIndex--;
				}
			}
			keyState = 0;
		}
		

	}

	/**
	 * Returns true on every (nTickEvent + 1)-th call and false otherwise. For example, with 1 the
	 * counter goes 1 (false), then 2 (true, reset to 0). tickCounter is shared by every caller.
	 */
	public boolean tickCounterReached(int nTickEvent) {
		tickCounter++;
		if (tickCounter > nTickEvent) {
			tickCounter = 0;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows three story lines per page, starting at line storyLine.
	 */
	public void drawStory() {
		messageActive = 1;
		int ypos = 0;
		g.setColor(0);
		g.setClip(5, 42, 166, 73);
		g.fillRect(5, 42, 166, 73);
		// The box frame uses the same rotated and clipped strips of images[6] as the player-select
		// screen, so loadStage has to load menu.png before this runs.
		g.setClip(11, 38, 70, 5);
		dg.drawImage(images[6], 11, 38, 20, 180);
		g.setClip(81, 38, 70, 5);
		dg.drawImage(images[6], 81, 38, 20, 180);
		g.setClip(93, 38, 70, 5);
		dg.drawImage(images[6], 93, 38, 20, 180);
		g.setClip(11, 115, 70, 5);
		g.drawImage(images[6], -165, -44, 20);
		g.setClip(81, 115, 70, 5);
		g.drawImage(images[6], -95, -44, 20);
		g.setClip(97, 115, 70, 5);
		g.drawImage(images[6], -79, -44, 20);
		g.setClip(0, 47, 5, 66);
		dg.drawImage(images[6], 0, -129, 20, 270);
		g.setClip(171, 47, 5, 66);
		dg.drawImage(images[6], 12, 47, 20, 90);
		drawSprite(0, 37, 1, 11);
		drawSprite(8, 37, -1, 11);
		drawSprite(160, 37, 1, 11);
		drawSprite(168, 37, -1, 11);
		drawSprite(0, 104, 1, 11);
		drawSprite(8, 104, -1, 11);
		drawSprite(160, 104, 1, 11);
		drawSprite(168, 104, -1, 11);
		drawSprite(141, 111, 1, 0);
		g.setColor(0xffffff);
		g.setClip(5, 42, 166, 73);
		// Reads story[storyLine] to story[storyLine + 2]. The empty entries in story pad pages so
		// that each level's text starts on a new page.
		for (int i = 0; i < 3; i++) {
			g.drawString(story[storyLine + i], 16, 52 + ypos, 20);
			ypos += 20;
		}
		// While the pause menu is open, keys are left for the menu and the page does not turn.
		if (pauseMenuOpen != 0) {
			return;
		}
		// Confirm, code -2 or NUM8 (0x900) turns the page. After extraPages further pages the frame
		// closes and images[6] is freed.
		if ((keyState & 0x4020) != 0 || (keyState & 0x900) != 0) {
			storyLine += 3;
			if (pageCount < extraPages) {
				pageCount++;
			} else {
				images[6] = null;
				System.gc();
				showStory = false;
				pageCount = 0;
				messageActive = 0;
			}
			keyState = 0;
		}

	}
	
	/**
	 * Credits lines, drawn by drawTextPage at (4,4).
	 */
	private String about[] = { "发行公司：示例工作室", "客服电话:(000)55501000",
			"客服联系人：张三", "客服邮箱：", "support@publisher.example", };
	private String gameplayhelp[] = { "          游戏故事梗概", "人们渴望得到力量，当","得到力量后又会寻求更","强的力量！为了取得更","大的能量，女王将目标","转移到世界能量的源泉","“最终核心”，着巨大","而恐怖的力量足够让她","控制整个世界，陷入危","机之中的我们又能做些","什么.....", "1/2                                    返回", "",
			"                按键操作", "方向键上/数字键2:上移", "方向键上/数字键8:下移", "方向键左/数字键4:左移", "方向键右/数字键6:右移", "数字键5:攻击", "#键:可放必杀技",
			"左软键/确定","右软键/返回", "", "", "2/2                                    返回", };
	/**
	 * Six lines drawn by the ENDING branch of drawPauseDialog.
	 */
	private String ending[] = { "女王倒下的一瞬间，世", "界也从危机中被解救出", "来！突然之间“最终核", "心”发出奇异的光芒，", "绚丽极了！这一切让你", "我深深陶醉...... ", };
	/**
	 * Story text in groups of three lines per page. loadStage sets each level's start index
	 * through storyLine.
	 */
	private String story[] = {"\u8fd9\u91cc\u96be\u9053\u5c31\u662f\u88c5\u6709\u4e16",
			"\u754c\u80fd\u91cf\u7684\u6e90\u6cc9\u201c\u6700\u7ec8",
			"\u6838\u5fc3\u201d\u7684\u795e\u6bbf\uff1f\u5c45\u7136",
			"\u906d\u5230\u8fd9\u4e48\u4e25\u91cd\u7684\u7834\u574f",
			"\uff0c\u5b88\u62a4\u8005\u90fd\u5df2\u7ecf\u6b7b\u4e86",
			"\uff01\u770b\u6765\u654c\u4eba\u5df2\u7ecf\u8fdb\u5165",
			"\u5230\u91cc\u8fb9\uff0c\u6211\u8981\u6293\u7d27\u65f6",
			"\u95f4\u4e86\uff0c\u201c\u6700\u7ec8\u6838\u5fc3\u201d",
			"\u7684\u80fd\u91cf\u7edd\u5bf9\u4e0d\u80fd\u8ba9\u4ed6", "\u4eec\u593a\u53bb", "", "",
			"\u6211\u53c8\u665a\u4e86\u4e00\u6b65\uff0c\u771f\u662f",
			"\u592a\u72e1\u733e\u4e86\uff0c\u4e0d\u8fc7\u4ed6\u4eec",
			"\u5e94\u8be5\u8fd8\u6ca1\u5f97\u5230\u201c\u6700\u7ec8",
			"\u6838\u5fc3\u201d\u7684\u80fd\u91cf\uff0c\u73b0\u5728",
			"\u8fd8\u4e0d\u7b97\u592a\u665a\uff0c\u51b3\u4e0d\u80fd", "\u8ba9\u4ed6\u4eec\u62a2\u8d70\u80fd\u91cf",
			"\u6211\u80fd\u611f\u89c9\u5230\u201c\u6700\u7ec8\u6838",
			"\u5fc3\u201d\u7684\u529b\u91cf\u5c31\u5728\u9644\u8fd1",
			"\u3002\u600e\u4e48\u56de\u4e8b\uff01\uff1f\u80fd\u91cf",
			"\u5f02\u5e38\u7684\u5f3a\u5927\uff0c\u600e\u4e48\u4f1a",
			"\u8fd9\u6837\uff1f\u80fd\u91cf\u600e\u4e48\u5f00\u59cb",
			"\u6cc4\u9732\u4e86\uff1f\u6211\u6709\u79cd\u4e0d\u597d", "\u7684\u9884\u611f......", "", "",
			"\u600e\u4e48\u8fd8\u662f\u627e\u4e0d\u5230\u4ed6\u4eec",
			"\uff0c\u7a76\u7adf\u8eb2\u5230\u90a3\u91cc\u53bb\u4e86",
			"\uff1f\u201c\u6700\u7ec8\u6838\u5fc3\u201d\u7684\u80fd",
			"\u91cf\u518d\u8fd9\u4e48\u6301\u7eed\u6cc4\u9732\u4e0b",
			"\u53bb\uff0c\u6050\u6015\u6574\u4e2a\u795e\u5e99\u90fd",
			"\u4f1a\u88ab\u6838\u5fc3\u7684\u529b\u91cf\u6bc1\u6389", "\uff01", "", "",
			"\u600e\u4e48\u641e\u7684\uff01\uff1f\u8d70\u4e86\u534a",
			"\u5929\u8fd8\u662f\u5728\u8fd9\u91cc\uff01\u7b49\u7b49",
			"\uff0c\u6211\u611f\u89c9\u5230\u6838\u5fc3\u7684\u529b",
			"\u91cf\u5728\u5f15\u5bfc\u6211\uff1f\u4e0d\u77e5\u9053",
			"\u662f\u4e0d\u662f\u771f\u7684\uff0c\u53ea\u6709\u76f8",
			"\u4fe1\u81ea\u5df1\u7684\u611f\u89c9\u4e86\uff01",
			"\u679c\u7136\u6ca1\u9519\uff0c\u5c31\u662f\u8fd9\u91cc",
			"\uff0c\u53ea\u8981\u5f80\u524d\u5c31\u4e00\u5b9a\u80fd",
			"\u627e\u5230\u4ed6\u4eec\uff0c\u4e0d\u8fc7\u8fd9\u91cc",
			"\u662f\u5fc5\u7ecf\u4e4b\u8def\uff0c\u4e00\u5b9a\u4f1a",
			"\u6709\u654c\u4eba\u4e25\u5bc6\u628a\u5b88\uff0c\u6211", "\u8981\u5c0f\u5fc3\u4e86\uff01",
			"\u53ef\u6076\u7684\u5973\u738b\uff0c\u5c45\u7136\u628a",
			"\u201c\u6700\u7ec8\u6838\u5fc3\u201d\u7684\u80fd\u91cf",
			"\u5438\u6536\u4e86\uff0c\u602a\u4e0d\u5f97\u4f1a\u6709",
			"\u90a3\u4e48\u591a\u7684\u80fd\u91cf\u6cc4\u9732\u51fa",
			"\u6765\uff0c\u6050\u6015\u4e8b\u60c5\u4e0d\u4f1a\u8fd9",
			"\u4e48\u7b80\u5355\u4e86\uff0c\u5de8\u5927\u7684\u80fd",
			"\u91cf\u5df2\u7ecf\u8ba9\u6211\u6709\u4e9b\u60e7\u6015", "\u4e86.......", ""};
	/**
	 * Set by loadStage for levels that have a story and cleared by drawStory after the last page.
	 * While set, drawGameplay draws the story box.
	 */
	static boolean showStory = false;

	static int skipPageCount = 0;

	int[] level4PropX = {32, 384, 560, 912, 1088, 1440, 1616};
	int[] level5PropX = {208, 384, 560, 912, 1088, 1264, 1616};
	int[] level6PropX = {32, 384, 560, 736, 1088, 1264, 1440};
	int[] level7PropX = {32, 384, 560, 736, 1088, 1440, 1616};
	/**
	 * 20 entries cover levels 0–3, which are the only levels that read this table.
	 */
	int[] propX = {34, 472, 666, 1006, 1335, 175, 355, 524, 935, 1236, 133, 524, 935, 1119, 1689, 34, 419, 580, 935, 1492};

	byte tickCounter;
	int sortY[];
	int swapY;
	int drawOrder[];
	int swapIndex;
	/**
	 * Title cursor from 0 to 4. It wraps in drawTitleMenu and selects sprite 6 + mainMenuIndex.
	 */
	int mainMenuIndex;

	String soundSetting = "On";
	String soundLabel = "开启";
	int critical;
	/**
	 * Moves the boss-cleared arrow between x offsets 0 and 2.
	 */
	int arrowX = 0;

	/**
	 * Current page of drawTextPage. It is shared by help and credits and reset only when back is
	 * pressed.
	 */
	int pageIndex = 0;
	/**
	 * Counts the story pages turned for the current level and is compared against extraPages.
	 */
	byte pageCount = 0;
	byte extraPages = 0;
	int storyLine = 0;

	/**
	 * 23 sprites of 6 shorts each. The last field is the images slot, so sprites 0–11 come from
	 * images[6] (menu.png) and sprites 14–19 and 22 come from images[19].
	 */
	public static short[] spriteData = {176, 0, 136, 16, 16, 6, 0, 0, 0, 152, 34, 6, 152, 0, 0, 94, 34, 6, 0, 0, 34, 176,
			130, 6, 176, 0, 109, 30, 27, 6, 221, 13, 109, 12, 20, 6, 176, 0, 34, 57, 15, 6, 176, 0, 49, 57, 15, 6, 176,
			0, 64, 57, 15, 6, 176, 0, 79, 57, 15, 6, 176, 0, 94, 57, 15, 6, 193, 45, 136, 8, 16, 6, 0, 0, 171, 31, 41,
			11, 0, 0, 135, 34, 39, 12, 0, 46, 0, 29, 64, 19, 29, 0, 0, 46, 10, 19, 29, 10, 10, 22, 10, 19, 52, 10, 10,
			11, 10, 19, 64, 10, 10, 11, 10, 19, 29, 10, 20, 46, 10, 19, 0, 0, 0, 97, 24, 20, 0, 0, 0, 21, 24, 22, 29,
			54, 54, 46, 10, 19};
	/**
	 * Scenery and animation pieces of 10 shorts each, read by drawSceneSprite. Field 9 is the
	 * images slot, and fields 7 and 8 shift the drawn x for normal and mirrored drawing.
	 */
	public static short[] sceneData = {0, 0, 0, 176, 113, 0, 0, 0, 0, 0, 0, 0, 0, 88, 78, 0, 0, 0, 0, 2, 0, 60, 0, 88, 131, 0,
			0, 0, 0, 5, 0, 0, 0, 88, 60, 0, 0, 0, 0, 5, 0, 0, 0, 48, 80, 0, 0, 0, 0, 8, 0, 0, 158, 30, 37, 0, 0, 0, 0,
			9, 30, 0, 129, 29, 38, 0, 0, 1, 0, 9, 59, 0, 96, 33, 38, 0, 0, -2, -1, 9, 149, 0, 19, 20, 26, 0, 0, 4, 6, 9,
			92, 75, 69, 27, 38, 0, 0, 1, 2, 9, 114, 137, 29, 45, 17, 0, 0, -15, 0, 9, 92, 0, 69, 27, 37, 0, 0, 1, 2, 9,
			0, 37, 155, 33, 37, 0, 0, -3, 0, 9, 33, 38, 125, 30, 37, 0, 0, 0, 0, 9, 63, 76, 96, 30, 39, 0, 0, 0, 0, 9,
			33, 75, 126, 29, 40, 0, 0, 0, 0, 9, 0, 74, 155, 33, 40, 0, 0, -4, 0, 9, 92, 113, 74, 22, 41, 0, 0, 2, 6, 9,
			119, 75, 42, 27, 38, 0, 0, 2, 0, 9, 146, 98, 0, 42, 17, 0, 0, -15, 0, 9, 0, 115, 160, 28, 39, 0, 0, -1, 2,
			9, 28, 115, 127, 33, 39, 0, 0, -4, 0, 9, 61, 115, 97, 30, 39, 0, 0, -1, 0, 9, 92, 37, 67, 29, 38, 0, 0, 0,
			0, 9, 63, 38, 96, 29, 38, 0, 0, 0, 0, 9, 121, 37, 33, 34, 38, 0, 0, -3, -2, 9, 169, 0, 0, 19, 40, 0, 0, 4,
			6, 9, 155, 40, 4, 29, 36, 0, 0, 1, -1, 9, 146, 76, 1, 40, 22, 0, 0, -15, 0, 9, 119, 0, 39, 30, 37, 0, 0, -1,
			0, 9, 145, 115, 8, 35, 19, 0, 0, -14, 8, 9, 159, 134, 0, 29, 17, 0, 0, 0, 0, 9, 121, 113, 53, 14, 14, 0, 0,
			7, 9, 9, 0, 0, 0, 23, 34, 0, 0, 0, 0, 10, 162, 42, 4, 30, 39, 0, 0, 0, 4, 11, 0, 0, 161, 35, 39, 0, 0, -2,
			1, 11, 35, 0, 130, 31, 39, 0, 0, -1, 4, 11, 135, 0, 37, 24, 41, 0, 0, 4, 6, 11, 104, 0, 61, 31, 37, 0, 0,
			-3, 6, 11, 66, 0, 92, 38, 39, 0, 0, -5, 1, 11, 0, 143, 165, 31, 46, 0, 0, 1, 1, 11, 129, 41, 34, 33, 46, 0,
			0, 1, 0, 11, 78, 88, 46, 72, 42, 0, 0, -14, -24, 11, 159, 85, 0, 37, 36, 0, 0, -7, 4, 11, 150, 87, 38, 8, 8,
			0, 0, -12, 38, 11, 0, 39, 130, 66, 48, 0, 0, -7, -25, 11, 158, 121, 2, 36, 35, 0, 0, -8, 6, 11, 165, 0, 0,
			31, 42, 0, 0, -8, 14, 11, 77, 130, 38, 81, 59, 0, 0, -18, -28, 11, 31, 140, 118, 47, 30, 0, 0, -4, -8, 11,
			40, 0, 89, 44, 63, 0, 0, -2, 0, 17, 31, 170, 119, 46, 17, 0, 0, -16, 0, 11, 158, 156, 7, 31, 33, 0, 0, 4,
			-1, 11, 70, 39, 68, 58, 22, 0, 0, -3, -20, 11, 98, 61, 67, 31, 27, 0, 0, 26, -22, 11, 67, 61, 98, 31, 24, 0,
			0, 25, -22, 11, 41, 87, 118, 37, 53, 0, 0, -5, 2, 11, 0, 87, 155, 41, 56, 0, 0, 0, -7, 11, 0, 171, 175, 31,
			41, 0, 0, 0, 0, 11, 84, 143, 90, 32, 40, 0, 0, -1, 0, 11, 116, 165, 42, 48, 18, 0, 0, 0, 0, 11, 165, 28, 3,
			38, 49, 0, 0, 0, 4, 11, 90, 82, 80, 36, 61, 0, 0, -2, -3, 11, 0, 130, 164, 42, 41, 0, 0, -12, 1, 11, 166,
			154, 2, 38, 26, 0, 0, -14, 7, 11, 180, 182, 2, 24, 17, 0, 0, -3, 7, 11, 42, 130, 122, 42, 41, 0, 0, -13, 2,
			11, 66, 183, 101, 39, 41, 0, 0, -9, 1, 11, 126, 82, 40, 40, 43, 0, 0, -13, 3, 11, 126, 125, 40, 40, 40, 0,
			0, -14, 4, 11, 31, 171, 140, 35, 39, 0, 0, -1, -3, 11, 115, 0, 21, 70, 28, 0, 0, -10, -29, 11, 48, 56, 144,
			14, 8, 0, 0, 6, 11, 11, 166, 77, 0, 40, 40, 0, 0, 0, -9, 11, 115, 29, 41, 50, 28, 0, 0, 21, -40, 11, 73, 57,
			41, 92, 25, 0, 0, -21, -40, 11, 53, 82, 128, 25, 14, 0, 0, -21, 28, 11, 147, 185, 26, 33, 45, 0, 0, 1, -5,
			11, 0, 70, 155, 51, 60, 0, 0, 28, -50, 11, 0, 212, 134, 72, 18, 0, 0, -43, 0, 11, 62, 56, 133, 11, 24, 0, 0,
			28, -6, 11, 166, 117, 1, 39, 37, 0, 0, -10, 2, 11, 0, 0, 158, 48, 70, 0, 0, 18, -35, 11, 48, 0, 91, 67, 56,
			0, 0, -35, -1, 11, 0, 110, 273, 46, 24, 0, 0, -4, -8, 12, 0, 60, 241, 78, 50, 0, 0, -19, -23, 12, 0, 0, 226,
			93, 60, 0, 0, -29, -31, 12, 93, 0, 119, 107, 82, 0, 0, -39, -34, 12, 200, 0, 0, 119, 82, 0, 0, -41, -44, 12,
			78, 82, 114, 127, 92, 0, 0, -50, -43, 12, 205, 82, 15, 99, 92, 0, 0, -31, -34, 12, 0, 135, 285, 34, 39, 0,
			0, 0, 0, 12, 0, 0, 286, 49, 71, 0, 0, -8, -10, 12, 49, 0, 247, 39, 71, 0, 0, -7, -1, 12, 88, 0, 178, 69, 71,
			0, 0, -21, -17, 12, 157, 0, 93, 85, 71, 0, 0, -26, -28, 12, 242, 0, 0, 93, 71, 0, 0, -31, -31, 12, 97, 57,
			1, 46, 44, 0, 0, 3, -17, 13, 0, 0, 86, 58, 56, 0, 0, -10, -17, 13, 0, 56, 82, 62, 63, 0, 0, -9, -24, 13,
			101, 34, 19, 24, 23, 0, 0, 10, -6, 13, 62, 61, 55, 27, 27, 0, 0, 12, -6, 13, 62, 0, 43, 39, 26, 0, 0, -31,
			26, 13, 62, 90, 38, 44, 29, 0, 0, -36, 26, 13, 101, 0, 5, 38, 27, 0, 0, -41, 37, 13, 126, 28, 0, 18, 12, 0,
			0, -35, 52, 13, 62, 26, 49, 33, 35, 0, 0, -43, 44, 13, 106, 101, 0, 38, 17, 0, 0, -38, 34, 13, 151, 96, 37,
			8, 18, 0, 0, -16, 45, 11, 51, 96, 116, 39, 34, 0, 0, -2, -6, 11, 0, 0, 0, 142, 87, 0, 0, 0, 0, 14, 0, 0, 0,
			88, 37, 0, 0, 0, 0, 15, 0, 0, 0, 32, 72, 0, 0, 0, 0, 16, 0, 0, 385, 35, 34, 0, 0, -13, 49, 17, 0, 34, 349,
			71, 35, 0, 0, 0, 0, 17, 71, 0, 263, 86, 57, 0, 0, -14, -1, 17, 158, 0, 175, 87, 59, 0, 0, -14, -1, 17, 246,
			0, 87, 87, 62, 0, 0, -14, -1, 17, 333, 0, 0, 87, 53, 0, 0, -14, -1, 17, 35, 0, 351, 34, 33, 0, 0, -12, 49,
			17, 361, 63, 27, 32, 31, 0, 0, -29, 67, 17, 393, 63, 0, 27, 31, 0, 0, -33, 76, 17, 366, 96, 22, 32, 32, 0,
			0, -41, 79, 17, 399, 96, 0, 21, 32, 0, 0, -38, 87, 17, 167, 63, 209, 44, 52, 0, 0, 10, 20, 17, 211, 63, 152,
			57, 54, 0, 0, -1, 14, 17, 268, 63, 92, 60, 58, 0, 0, -2, 13, 17, 328, 63, 76, 16, 62, 0, 0, 17, 38, 17, 344,
			60, 70, 6, 79, 0, 0, 23, 42, 17, 0, 71, 334, 86, 59, 0, 0, -13, -1, 17, 89, 66, 253, 78, 67, 0, 0, -7, 1,
			17, 169, 120, 185, 66, 4, 0, 0, -5, 11, 17, 0, 0, 312, 37, 55, 0, 0, 12, 22, 18, 37, 0, 256, 56, 55, 0, 0,
			3, 13, 18, 93, 0, 193, 63, 55, 0, 0, -1, 9, 18, 156, 0, 125, 68, 55, 0, 0, -7, 10, 18, 224, 0, 57, 68, 55,
			0, 0, -7, 10, 18, 292, 0, 0, 57, 55, 0, 0, -1, 15, 18, 0, 0, 172, 29, 68, 0, 0, 10, 39, 17, 29, 0, 140, 32,
			72, 0, 0, 6, 38, 17, 61, 0, 108, 32, 63, 0, 0, 6, 38, 17, 93, 0, 78, 30, 56, 0, 0, 7, 37, 17, 123, 0, 49,
			29, 42, 0, 0, 7, 36, 17, 152, 0, 30, 19, 43, 0, 0, 18, 37, 17, 171, 0, 0, 30, 39, 0, 0, 6, 36, 17, 126, 43,
			26, 49, 31, 0, 0, 0, 25, 17, 175, 39, 1, 25, 26, 0, 0, 46, 0, 17, 175, 65, 1, 25, 24, 0, 0, 46, 0, 17, 175,
			89, 2, 24, 21, 0, 0, 46, 1, 17, 155, 75, 26, 20, 21, 0, 0, 29, 22, 17, 123, 74, 47, 31, 41, 0, 0, 24, 20,
			17, 0, 68, 173, 28, 70, 0, 0, 30, 18, 17, 0, 138, 177, 24, 21, 0, 0, 6, 46, 17, 29, 72, 136, 36, 68, 0, 0,
			34, 8, 17, 29, 140, 148, 24, 16, 0, 0, 10, 44, 17, 128, 122, 3, 70, 37, 0, 0, 44, -38, 17, 157, 98, 29, 15,
			24, 0, 0, 70, -13, 17, 65, 63, 82, 54, 76, 0, 0, 66, -50, 17, 0, 0, 133, 40, 59, 0, 0, 0, 0, 17, 84, 0, 53,
			36, 68, 0, 0, 3, 1, 17, 132, 79, 3, 38, 71, 0, 0, 2, 0, 17, 126, 0, 0, 47, 79, 0, 0, -6, -4, 17, 0, 68, 144,
			29, 143, 0, 0, -51, 61, 17, 29, 68, 103, 41, 143, 0, 0, -59, 59, 17, 70, 68, 71, 32, 143, 0, 0, -51, 55, 17,
			102, 68, 42, 29, 143, 0, 0, -59, 69, 17, 196, 4, 24, 24, 59, 0, 0, 6, 10, 17, 220, 4, 3, 21, 28, 0, 0, 9,
			10, 17, 220, 107, 0, 24, 29, 0, 0, 9, 7, 17, 220, 136, 1, 23, 29, 0, 0, 9, 8, 17, 220, 33, 12, 12, 22, 0, 0,
			1, 27, 17, 0, 0, 212, 32, 67, 0, 0, 0, 8, 17, 32, 0, 184, 28, 63, 0, 0, 1, 10, 17, 220, 55, 3, 21, 18, 0, 0,
			-4, 24, 17, 60, 0, 143, 41, 67, 0, 0, -7, 6, 17, 220, 73, 0, 24, 6, 0, 0, -11, 27, 17, 101, 0, 95, 48, 67,
			0, 0, -13, 5, 17, 149, 0, 48, 47, 67, 0, 0, -13, 6, 17, 0, 67, 138, 106, 98, 0, 0, 0, 0, 17, 106, 67, 24,
			114, 98, 0, 0, 0, 0, 17, 68, 84, 85, 63, 71, 0, 0, -10, -15, 17, 0, 0, 142, 74, 71, 0, 0, -15, -21, 17, 95,
			155, 28, 93, 74, 0, 0, -25, -30, 17, 74, 0, 77, 65, 73, 0, 0, -11, -16, 17, 139, 0, 0, 77, 73, 0, 0, -16,
			-22, 17, 0, 155, 121, 95, 74, 0, 0, -26, -31, 17, 0, 72, 148, 68, 83, 0, 0, -11, -19, 17, 170, 94, 27, 19,
			22, 0, 0, -76, 96, 17, 131, 73, 46, 39, 24, 0, 0, -80, 80, 17, 131, 99, 53, 32, 28, 0, 0, -76, 80, 17, 131,
			127, 46, 39, 21, 0, 0, -78, 76, 17, 170, 73, 15, 31, 18, 0, 0, -80, 84, 17, 0, 12, 286, 70, 72, 0, 0, -10,
			-19, 18, 70, 0, 210, 76, 77, 0, 0, -21, -16, 18, 146, 0, 125, 85, 84, 0, 0, -25, -19, 18, 231, 0, 59, 66,
			77, 0, 0, -15, -9, 18, 297, 0, 0, 59, 84, 0, 0, -14, 6, 18, 0, 0, 332, 24, 11, 0, 0, 7, 9, 18, 24, 0, 311,
			21, 9, 0, 0, 9, 11, 18, 46, 0, 294, 16, 6, 0, 0, 11, 13, 18, 24, 0, 311, 21, 9, 0, 0, -55, 71, 18, 24, 0,
			311, 21, 9, 0, 0, -78, 94, 18, 170, 94, 27, 19, 22, 0, 0, -54, 73, 17};
}
