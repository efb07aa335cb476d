/*
 * Controls the stage's player as a state machine on mode. Each update passes GameScreen2.keyState
 * to handleInput, which may change mode, action, facing or the pause menu, and then calls the
 * drawing routine for the current mode; those routines draw poses through
 * GameScreen2.drawSceneSprite, advance step and return to mode 0 when their animation ends.
 * updateScroll turns playerX into scrollX and the tile range to draw, pans the camera into the
 * boss arena, and moves GameScreen2.state on to the next level or the ending. nextStep and
 * tickTimer stop advancing while GameScreen2.pauseMenuOpen or messageActive is nonzero.
 */
import com.nokia.mid.ui.DirectGraphics;

/**
 * Player state and animation for the side-scrolling stage. Most fields are static, so every
 * instance and GameScreen2 share one player, camera and energy value.
 */
public class GameScreen {


    /**
     * Starts at 71 and is capped there by changeEnergy. A special move costs 5. At 0 or below, the
     * player switches to mode 4.
     */
    static int energy;
    static byte
            mode;      //0 站立 1移动 2普通攻击 4倒下 5绝招
    static int ceilingY; //天花板
    static int step;   //动画步数
    static int scrollX;   //屏幕滚动坐标
    static int scrollLimit;
    static int tileIndex;      // 横向绘制的起始格子
    static int visibleTiles;   // 横向绘制的结束格子
    static int playerX, playerY, facing = 1; //人物X坐标，人物Y坐标，朝向
    /**
     * Pixel distance per move used by moveAndAnimate, in full sideways and halved up or down. init
     * sets 8, which gives 8 px sideways and 4 px vertically, and setDirection replaces it with 6,
     * -6 or 0 when that side is blocked.
     */
    byte speed;
    /**
     * Per-instance counter for tickTimer; handleInput zeroes it when a new action starts, so the
     * first pose gets its full hold time.
     */
    int timer;
    /**
     * menuIndex is the cursor on pause page 1 and stays within 0 to 3. phase is 0 in normal play,
     * 2 while the camera pans into the arena and 1 once the arena has started; handleInput accepts
     * movement only in phase 0 or 1.
     */
    static int menuIndex = 0, phase = 0;


    static boolean grounded = false;
    boolean killed = false;

    //移动
    static boolean
            canMoveUp = true,
            canMoveDown = true,
            canMoveLeft = true,
            canMoveRight = true;
    /**
     * Set by updateScroll when the arena pan finishes; from then on playerX is held at 1576 or
     * more until resetState clears it.
     */
    static boolean
            arenaStarted = false;
    /**
     * Direction moveAndAnimate applies while mode is 1: 1 moves up, 2 down, 3 left, 4 right, and 0
     * moves nothing.
     */
    byte action = 0;
    /**
     * Counts how many times drawFall has replayed its last pose; its parity makes that pose blink,
     * and reaching 6 ends the fall.
     */
    int animFrame;


    /**
     * Construction runs the full init, so creating an instance loads a scene and resets the shared
     * static state.
     */
    public GameScreen() {
        init();
    }

    /**
     * Puts the player back to standing with full energy and every direction unblocked. scrollX is
     * only a first guess here, because updateScroll recomputes it from playerX.
     */
    public void resetState() {
        // 71 equals the cap in changeEnergy, so a reset gives a full bar.
        energy = 71;
        step = 0;
        facing = 1;
        mode = 0;
        canMoveDown = true;
        canMoveLeft = true;
        canMoveUp = true;
        canMoveRight = true;
        killed = false;
        arenaStarted = false;
        phase = 0;
        GameScreen2.messageActive = 0;
        scrollX = playerX - 68;
        // With bossDefeated cleared, an arena level must be won again before updateScroll lets the
        // player leave it at the right edge.
        GameScreen2.bossDefeated = false;
        GameScreen2.keyState &= 0;

    }

    /**
     * Order matters: resetState and the flag clears come first, loadScene reads
     * GameScreen2.levelId before that field is zeroed, and updateScroll then places the camera
     * against the current playerX.
     */
    public void init() {

        resetState();

        GameScreen2.keyState = 0;
        GameScreen2.gameOverFlag = 0;
        GameScreen2.pauseMenuOpen = 0;
        speed = 8;

        loadScene(GameScreen2.levelId);
        updateScroll();

        GameScreen2.levelId = 0;
    }


    /**
     * While scrollX has not passed its limit it follows the player as playerX - 72, and the clamp
     * below caps it at 1580. For example, playerX 1000 gives scrollX 928, tileIndex (928 >> 5) - 2
     * = 27 and visibleTiles (1176 >> 5) + 1 = 37. Arena levels 1, 3, 5, 8 and 11 stop following at
     * 1504, which leaves the last stretch to the pan further down.
     */
    public static void updateScroll() {
        // 大关结束
        if (GameScreen2.levelId == 1 || GameScreen2.levelId == 3 || GameScreen2.levelId == 5 || GameScreen2.levelId == 8 || GameScreen2.levelId == 11) {
            if (scrollX <= 1504)
                scrollX = playerX - 72;
        } else {
            //滚动
            if (scrollX <= 1580)
                scrollX = playerX - 72;
        }

        //全地图共1756个像素点
        if (scrollX >= 1580)
            scrollX = 1580;

        //向后预留2格平滑
        tileIndex = (scrollX >> 5) - 2;
        //开头到原点
        if (tileIndex < 0)
            tileIndex = 0;

        // Addition binds tighter than >>, so this is (playerX + 176) >> 5 plus one, the tile after
        // the one under playerX + 176.
        visibleTiles = (playerX + 176 >> 5) + 1;

        // At the left end the camera is pinned at 0 and playerX at 4 or more. The early return
        // skips the arena and level-end checks, which only act near the right edge. For example,
        // playerX 50 gives scrollX -22 and tileIndex (-22 >> 5) - 2 = -3, raised to 0, and then
        // scrollX 0.
        if (scrollX <= 0) {
            scrollX = 0;
            if (playerX <= 4)
                playerX = 4;
            return;
        } else {
            // 大关结束
            if (GameScreen2.levelId == 1 || GameScreen2.levelId == 3 || GameScreen2.levelId == 5 || GameScreen2.levelId == 8 || GameScreen2.levelId == 11) {
                // While the arena has not started (arenaStarted false), input is cleared and a message
                // is raised each call. phase 2 marks that the pan is in progress.
                if (playerX >= 1576) {

                    if (!arenaStarted) {
                        step = 0;
                        mode = 0;
                        GameScreen2.messageActive = 1;
                        phase = 2;
                        GameScreen2.keyState &= 0;
                    }

                    // The pan moves the camera 4 px per call. A camera left at 1508, which is
                    // playerX 1580 minus 72, needs 18 calls to reach 1580.
                    if (scrollX < 1580) {
                        scrollX += 4;
                    } else {
                        // 滚动停住
                        scrollX = 1580;
                        // The first call that finds the camera settled ends the pan. It sets
                        // arenaStarted, clears the message and returns phase to 1, so normal
                        // input resumes.
                        if (phase == 2) {
                            phase = 1;
                            arenaStarted = true;
                            GameScreen2.messageActive = 0;
                        }
                    }
                }
                // Once the arena has started, the player cannot walk back out of it past 1576 to
                // the left.
                if (arenaStarted && playerX <= 1576) {
                    playerX = 1576;
                }
            }
        }

        // 1740 is the right edge of the map. Arena levels advance only when bossDefeated is set.
        // Other levels below 11 advance as soon as the edge is reached.
        if (playerX >= 1740) {
            playerX = 1740;
            if (GameScreen2.levelId < 11) {
                if (GameScreen2.levelId == 1 || GameScreen2.levelId == 3 || GameScreen2.levelId == 5 || GameScreen2.levelId == 8) {
                    if (GameScreen2.bossDefeated) {
                        GameScreen2.levelId++;
                        GameScreen2.state = GameScreen2.LOAD_GAME;
                    }
                } else {
                    GameScreen2.levelId++;
                    GameScreen2.state = GameScreen2.LOAD_GAME;
                }
            } else {
                // Level 11 is last. Finishing it goes to ENDING and resets levelId to 0 instead
                // of incrementing.
                playerX = 1740;
                if (GameScreen2.bossDefeated) {
                    GameScreen2.state = GameScreen2.ENDING;
                    GameScreen2.levelId = 0;
                }
            }

        }

    }

    /**
     * Builds the resource name from the index, so 3 gives /sc/sc3.scr, and hands it to
     * GameScreen2.loadLevel. Any exception is caught, and both paths return true.
     */
    public static boolean loadScene(int index) {
        try {
            GameScreen2.loadLevel("/sc/sc" + index + ".scr");
            return true;
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Turns the player to dir, where 1 is right and any other value left. It picks a signed speed
     * of 6, or 0 when that side is blocked, and enters mode 1. action is left unchanged.
     */
    public void setDirection(int dir) {
        facing = dir;
        if (dir == 1) {
            if (canMoveRight)
                speed = 6;
            else
                speed = 0;
        } else {
            if (canMoveLeft)
                speed = -6;
            else
                speed = 0;
        }
        // Mode 1 is set even when speed is 0, so a blocked turn plays the walk cycle with no
        // change of position.
        mode = 1;
    }


    /**
     * Reads one snapshot of key bits. With no pause menu open, the two menu bits are checked first
     * and win over movement; movement and attacks are read only under the condition below, and the
     * first matching mask wins. With the menu open, the same bits move the cursor and confirm.
     * Several branches clear GameScreen2.keyState so that one press acts only once.
     */
    public void handleInput(int input) {
        if (GameScreen2.pauseMenuOpen == 0) {
            if (input == 0)
                return;
            // Game over blocks both menu keys. Music is stopped through controlMusic(0) only when
            // sound is on. keyState is cleared so the menu branch does not read the same bits
            // again on the next update and close the menu at once.
            if ((input & 32768) != 0 && GameScreen2.gameOverFlag != 1) {
                if (GameScreen2.sound == 1) {
                    GameMIDlet.game.controlMusic(0);
                }
                GameScreen2.pauseMenuOpen = 1;
                GameScreen2.pauseMenuPage = 0;
                GameScreen2.keyState &= 0;
                return;
            }
            // The second menu key opens page 1, the page with the four-item cursor, instead of
            // page 0.
            if ((input & 65536) != 0 && GameScreen2.gameOverFlag != 1) {
                if (GameScreen2.sound == 1) {
                    GameMIDlet.game.controlMusic(0);
                }
                GameScreen2.pauseMenuOpen = 1;
                GameScreen2.pauseMenuPage = 1;
                GameScreen2.keyState &= 0;
                return;
            }

            // Only a standing player takes new commands, so an attack or special has to finish its
            // animation and return to mode 0 before the next key counts.
            if (this.mode == 0 && (this.phase == 0 || this.phase == 1) && GameScreen2.messageActive == 0 && !GameScreen2.showStory) {
                // Zeroing step and timer starts the new animation at its first pose with a full
                // hold.
                this.step = 0;
                this.timer = 0;
                // Each movement mask joins two key bits, so either key of the pair starts the
                // move. Unlike the attack and special branches below, movement leaves keyState as
                // it is.
                if ((input & 1028) != 0) {
                    this.action = 1;
                    this.mode = 1;
                    return;
                }
                if ((input & 2304) != 0) {
                    this.action = 2;
                    this.mode = 1;
                    return;
                }
                if ((input & 4112) != 0) {
                    this.facing = -1;
                    this.action = 3;
                    this.mode = 1;
                    return;
                }
                if ((input & 8256) != 0) {
                    this.facing = 1;
                    this.action = 4;
                    this.mode = 1;
                    return;
                }
                // Bits 32 and 16384 together form the 16416 mask that confirms in the pause menu.
                // Clearing keyState means the press starts one attack.
                if ((input & 32) != 0 || (input & 16384) != 0) {
                    this.mode = 2;
                    GameScreen2.keyState &= 0;
                    return;
                }
                // The special needs more than 5 energy points, so it can never take energy to 0 by
                // itself. The key is cleared even when the cost cannot be paid.
                if ((input & 524288) != 0) {
                    if (this.energy > 5) {
                        this.mode = 5;
                        this.energy -= 5;
                    }
                    GameScreen2.keyState &= 0;
                    return;
                }
            }
        } else {
            // On either menu page this bit closes the menu and, when sound is on, restarts
            // /music.MID. images[21] is set to null and System.gc is called so the image can be
            // collected.
            if ((input & 32768) != 0) {
                this.menuIndex = 0;
                if (GameScreen2.sound == 1) {
                    GameMIDlet.game.playMusic("/music.MID");
                    GameScreen2.controlMusic(1);
                }
                GameScreen2.pauseMenuOpen = 0;
                GameScreen2.messageActive = 0;
                GameScreen2.keyState &= 0;
                GameScreen2.images[21] = null;
                System.gc();
                return;
            }
            switch (GameScreen2.pauseMenuPage) {
                case 1:
                    // Confirm acts on the highlighted item: 0 resumes, 1 sets state to
                    // loadmainmenu, 2 toggles sound between 0 and 1, and 3 sets help. The break
                    // that follows skips the cursor keys for this input.
                    if (((input & 65536) != 0) || (input & 16416) != 0) {
                        switch (this.menuIndex) {
                            case 0:
                                if (GameScreen2.sound == 1) {
                                    GameMIDlet.game.playMusic("/music.MID");
                                    GameScreen2.controlMusic(1);
                                }
                                GameScreen2.pauseMenuOpen = 0;
                                GameScreen2.messageActive = 0;
                                this.menuIndex = 0;
                                break;
                            case 1:
                                GameScreen2.state = GameScreen2.loadmainmenu;
                                break;
                            case 2:
                                if (GameScreen2.sound == 0)
                                    GameScreen2.sound = 1;
                                else
                                    GameScreen2.sound = 0;
                                break;
                            case 3:
                                GameScreen2.help = true;
                                break;
                        }
                        GameScreen2.keyState &= 0;
                        break;
                    }
                    // The cursor wraps downward: from 0 it goes to -1, Java's % keeps -1, and the
                    // check turns it into 3. Bit 1024 is also one half of the first movement mask.
                    if ((input & 1024) != 0) {
                        this.menuIndex--;
                        this.menuIndex %= 4;
                        if (this.menuIndex < 0)
                            this.menuIndex = 3;
                        GameScreen2.keyState &= 0;
                    }
                    // Upward wrap comes from % alone: 3 goes to 4, and 4 % 4 is 0, so menuIndex
                    // stays within 0 to 3.
                    if ((input & 2048) != 0) {
                        this.menuIndex++;
                        this.menuIndex %= 4;
                        if (this.menuIndex > 4)
                            this.menuIndex = 0;
                        GameScreen2.keyState &= 0;
                    }
                    break;
                case 0:
                    // Page 0 has no cursor. Confirming leaves to exit.
                    if (((input & 65536) != 0) || ((input & 16416) != 0))
                        GameScreen2.state = GameScreen2.exit;
                    break;
            }
        }
    }

    /**
     * handleInput runs before the drawing switch, so a key read on this update already picks the
     * pose drawn on it. Modes outside 0 to 5 draw nothing.
     */
    public void update() {
        handleInput(GameScreen2.keyState);

        switch (mode) {
            case 0:
                drawStand();
                break;
            case 1:
                moveAndAnimate();
                break;
            case 2:
                drawAttack();
                break;
            case 3:
                drawHurt();
                break;
            case 4:
                drawFall();
                break;
            case 5:
                drawSpecial();
                break;
            default:
                break;
        }

    }


    /**
     * Draws one pose for playerIndex 0, 1 or 2. Starting from a zeroed timer, tickTimer(2) fires
     * on the third counted call, and the player then returns to standing with the keys cleared.
     */
    public void drawIdle() {
        switch (GameScreen2.playerIndex) {
            case 0:
                GameScreen2.drawSceneSprite(playerX, playerY + 16, facing, 51, 0);
                break;
            case 1:
                GameScreen2.drawSceneSprite(playerX, playerY + 11, facing, 39, 0);
                break;
            case 2:
                GameScreen2.drawSceneSprite(playerX, playerY + 7, facing, 6, 0);
                break;
        }


        if (tickTimer(2)) {
            this.step = 0;
            this.mode = 0;
            GameScreen2.keyState &= 0;
        }
    }

    /**
     * The special move does not use tickTimer, so it advances one pose per unpaused update.
     * playerIndex 0 has 11 poses, steps 0 to 10, and playerIndex 1 has 7, steps 0 to 6. Each
     * returns to mode 0 before nextStep's own wrap is reached. Every playerIndex 1 offset carries
     * an extra -5, the same lift its stand pose has in drawStand.
     */
    public void drawSpecial() {
        switch (GameScreen2.playerIndex) {
            case 0:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY - 35, facing, 40, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX, playerY - 46, facing, 40, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY - 58, facing, 52, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 71, facing, 53, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 49, facing, 54, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY - 62, facing, 52, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 50, facing, 55, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 14, facing, 84, 0);
                        break;
                    case 4:
                        GameScreen2.drawSceneSprite(playerX, playerY - 71, facing, 56, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 12, facing, 85, 0);

                        // Sprite 102 is drawn once with facing and once with -facing at the same
                        // spot, giving the frame and its opposite-facing copy together.
                        GameScreen2.drawSceneSprite(playerX, playerY + 16, facing, 102, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 16, -facing, 102, 0);
                        break;
                    case 5:
                        if (facing == 1) {
                            // setClip limits drawing to a window in screen space, world x minus
                            // scrollX, so only the part of images[11] inside it shows. Anchor 20
                            // is TOP | LEFT, and the last argument is a DirectGraphics rotation,
                            // here 270. Facing left uses a 90 rotation plus FLIP_VERTICAL with
                            // different offsets to get the mirrored view.
                            GameScreen2.g.setClip(playerX - scrollX + 2, playerY - 62, 56, 41);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 46 + 2 - scrollX, playerY - 62, 20, 270);
                        } else {
                            GameScreen2.g.setClip(playerX - scrollX - 24, playerY - 62, 56, 41);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 24 - 87 - scrollX, playerY - 62, 20, 90 + DirectGraphics.FLIP_VERTICAL);
                        }
                        GameScreen2.drawSceneSprite(playerX, playerY - 22, facing, 86, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 9, facing, 103, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 9, -facing, 103, 0);
                        break;
                    // The same cropping again, with a 41 by 56 window, rotated 180 when facing
                    // right and only flipped when facing left.
                    case 6:
                        if (facing == 1) {
                            GameScreen2.g.setClip(playerX - scrollX - 4, playerY - 64, 41, 56);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 155 - 4 - scrollX, playerY - 46 - 64, 20, 180);
                        } else {
                            GameScreen2.g.setClip(playerX - scrollX - 3, playerY - 64, 41, 56);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 3 - scrollX, playerY - 46 - 64, 20, DirectGraphics.FLIP_VERTICAL);
                        }
                        GameScreen2.drawSceneSprite(playerX, playerY - 44, facing, 87, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 1, facing, 104, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 1, -facing, 104, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26, facing, 105, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26, -facing, 105, 0);
                        break;
                    case 7:
                        GameScreen2.drawSceneSprite(playerX, playerY - 77, facing, 57, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 44, facing, 88, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 3, facing, 106, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 3, -facing, 106, 0);
                        break;
                    case 8:
                        GameScreen2.drawSceneSprite(playerX, playerY - 58, facing, 52, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 46, facing, 55, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 54, facing, 89, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 15, facing, 107, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 15, -facing, 107, 0);
                        break;
                    case 9:
                        GameScreen2.drawSceneSprite(playerX, playerY - 38, facing, 41, 0);
                        break;
                    case 10:
                        GameScreen2.drawSceneSprite(playerX, playerY - 17, facing, 41, 0);
                        break;
                }
                // nextStep(12) would wrap at 12, but the step == 11 test ends the move first,
                // right after pose 10 has been drawn.
                nextStep(12);
                if (step == 11) {
                    step = 0;
                    this.mode = 0;
                }
                break;
            case 1:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY - 37 - 5, facing, 61, 0);
                        break;
                    case 1:
                        // Two crops of images[11] are drawn, each under its own clip rectangle;
                        // pose 4 repeats the same pair.
                        if (facing == 1) {
                            GameScreen2.g.setClip(playerX - scrollX - 33 - 4, (playerY - 5) - 83, 56, 67);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 33 - 174 - scrollX - 4, (playerY - 5) - 48 - 83, 20, 270);
                            GameScreen2.g.setClip(playerX - scrollX - 4, (playerY - 5) - 49, 34, 39);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 100 - scrollX - 4, (playerY - 5) - 51 - 49, 20, 270);
                        } else {
                            GameScreen2.g.setClip(playerX - scrollX + 12, (playerY - 5) - 83, 56, 67);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - scrollX + 12, (playerY - 5) - 48 - 83, 20, 90 + DirectGraphics.FLIP_VERTICAL);
                            GameScreen2.g.setClip(playerX - scrollX, (playerY - 5) - 49, 34, 39);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 96 - scrollX, (playerY - 5) - 51 - 49, 20, 90 + DirectGraphics.FLIP_VERTICAL);
                        }
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 92, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 16 - 5, facing, 102, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 16 - 5, -facing, 102, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY - 81 - 5, facing, 82, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 57 - 5, facing, 81, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 93, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 9 - 5, facing, 103, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 9 - 5, -facing, 103, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY + 12 - 51 - 5, facing, 83, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 51 - 5, facing, 109, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 94, 0);

                        GameScreen2.drawSceneSprite(playerX, playerY - 1 - 5, facing, 104, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 1 - 5, -facing, 104, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26 - 5, facing, 105, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26 - 5, -facing, 105, 0);
                        break;
                    case 4:
                        if (facing == 1) {
                            GameScreen2.g.setClip(playerX - scrollX - 33 - 4, (playerY - 5) - 83, 56, 67);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 33 - 174 - scrollX - 4, (playerY - 5) - 48 - 83, 20, 270);
                            GameScreen2.g.setClip(playerX - scrollX - 4, (playerY - 5) - 49, 34, 39);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 100 - scrollX - 4, (playerY - 5) - 51 - 49, 20, 270);
                        } else {
                            GameScreen2.g.setClip(playerX - scrollX + 12, (playerY - 5) - 83, 56, 67);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - scrollX + 12, (playerY - 5) - 48 - 83, 20, 90 + DirectGraphics.FLIP_VERTICAL);
                            GameScreen2.g.setClip(playerX - scrollX, (playerY - 5) - 49, 34, 39);
                            GameScreen2.dg.drawImage(GameScreen2.images[11], playerX - 96 - scrollX, (playerY - 5) - 51 - 49, 20, 90 + DirectGraphics.FLIP_VERTICAL);
                        }
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 95, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 3 - 5, facing, 106, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 3 - 5, -facing, 106, 0);
                        break;
                    case 5:
                        GameScreen2.drawSceneSprite(playerX, playerY - 53 - 5, facing, 62, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 96, 0);
                        break;
                    case 6:
                        GameScreen2.drawSceneSprite(playerX + 2 * facing, playerY - 29 - 5, facing, 62, 0);
                        break;
                }
                // Step 7 is reached right after pose 6 is drawn, so the move ends before
                // nextStep(8) could wrap.
                nextStep(8);
                if (step == 7) {
                    step = 0;
                    mode = 0;
                }
                break;
        }
    }

    /**
     * Only playerIndex 0 and 1 have a standing pose here, and other values draw nothing. Index 1
     * is drawn 5 px higher, the same lift its other poses use.
     */
    public void drawStand() {
        switch (GameScreen2.playerIndex) {
            case 0:
                GameScreen2.drawSceneSprite(playerX, playerY, facing, 91, 0);
                break;
            case 1:
                GameScreen2.drawSceneSprite(playerX, playerY - 5, facing, 58, 0);
                break;
        }
    }


    /**
     * Draws a six-pose walk cycle that loops through nextStep(6), with step 5 wrapping to 0, and
     * then moves by speed in the direction held in action. Drawing comes first, so the new
     * position shows on the next update. A move in one direction sets the other three canMove
     * flags back to true.
     */
    public void moveAndAnimate() {
        switch (GameScreen2.playerIndex) {
            case 0:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY, facing, 35, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1, facing, 36, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY - 1, facing, 37, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY, facing, 38, 0);
                        break;
                    case 4:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1, facing, 39, 0);
                        break;
                    case 5:
                        GameScreen2.drawSceneSprite(playerX, playerY - 1, facing, 37, 0);
                        break;
                }
                nextStep(6);
                break;
            case 1:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY - 5, facing, 63, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX, playerY - 2 - 5, facing, 64, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26 - 2 - 5, facing, 65, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 66, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY - 5, facing, 67, 0);
                        break;
                    case 4:
                        GameScreen2.drawSceneSprite(playerX, playerY - 2 - 5, facing, 68, 0);
                        break;
                    case 5:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 69, 0);
                        break;
                }
                nextStep(6);
                break;
        }

        //左移
        if (action == 3) {

            if (canMoveLeft) {
                playerX = playerX - speed;
                canMoveDown = true;
                canMoveUp = true;
                canMoveRight = true;
            }
        } else if (action == 4) {
            //右移
            if (canMoveRight) {
                playerX = playerX + speed;
                canMoveDown = true;
                canMoveLeft = true;
                canMoveUp = true;
            }
        } else if (action == 1) {
            // The test uses the position before the move: with ceilingY 100, speed 8 and playerY
            // 102, one more step gives 98, and after that the test fails.
            if (playerY >= ceilingY && canMoveUp) {
                playerY = playerY - speed / 2;
                canMoveDown = true;
                canMoveLeft = true;
                canMoveRight = true;
            }
        } else if (action == 2) {
            // 150 is the limit for moving down, and it too is tested before the move, so playerY
            // 148 with speed 8 reaches 152. The return also skips the canMove resets.
            if (playerY >= 150)
                return;
            if (canMoveDown) {
                playerY = playerY + speed / 2;
                canMoveUp = true;
                canMoveLeft = true;
                canMoveRight = true;
            }
        }

    }


    /**
     * Each pose is held for two updates because tickTimer(1) fires on every second counted call.
     * playerIndex 0 shows 7 poses and ends when step reaches 7, 14 updates in all; playerIndex 1
     * shows 6 poses and ends at step 6, 12 updates. Both end by returning to mode 0 with keyState
     * cleared.
     */
    public void drawAttack() {
        switch (GameScreen2.playerIndex) {
            case 0:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY - 2, facing, 42, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX, playerY + 4, facing, 43, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 2, facing, 44, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY - 5, facing, 45, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY + 8, facing, 46, 0);
                        break;
                    case 4:
                        GameScreen2.drawSceneSprite(playerX, playerY - 2, facing, 47, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 9, facing, 108, 0);
                        break;
                    case 5:
                        GameScreen2.drawSceneSprite(playerX, playerY - 19, facing, 48, 0);
                        break;
                    case 6:
                        GameScreen2.drawSceneSprite(playerX, playerY + 10, facing, 49, 0);
                        break;
                }

                if (tickTimer(1)) {
                    nextStep(8);
                }
                if (step == 7) {
                    step = 0;
                    this.mode = 0;
                    GameScreen2.keyState &= 0;
                }
                break;
            case 1:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX, playerY + 2 - 5, facing, 70, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 71, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX, playerY + 2 - 5, facing, 70, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 1 - 5, facing, 72, 0);
                        break;
                    case 2:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 73, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 11 - 5, facing, 74, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 17 - 5, facing, 75, 0);
                        break;
                    case 3:
                        GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 73, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 16 - 5, facing, 76, 0);
                        break;
                    case 4:
                        GameScreen2.drawSceneSprite(playerX, playerY - 4 - 5, facing, 77, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 34 - 5, facing, 78, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY + 26 - 5, -facing, 79, 0);
                        break;
                    case 5:
                        GameScreen2.drawSceneSprite(playerX, playerY - 4 - 5, facing, 77, 0);
                        GameScreen2.drawSceneSprite(playerX, playerY - 27 - 5, facing, 80, 0);
                        break;
                }
                if (tickTimer(1))
                    nextStep(7);
                if (step == 6) {
                    step = 0;
                    this.mode = 0;
                    GameScreen2.keyState &= 0;
                }
                break;
        }
    }

    /**
     * Mode 3. It shows one pose for two steps and then checks energy. If energy is used up, it goes
     * to mode 4 instead of standing.
     */
    public void drawHurt() {
        switch (GameScreen2.playerIndex) {
            case 0:
                GameScreen2.drawSceneSprite(playerX, playerY, facing, 34, 0);
                break;
            case 1:
                GameScreen2.drawSceneSprite(playerX, playerY + 1 - 5, facing, 59, 0);
                break;
        }
        nextStep(3);
        if (step == 2) {
            if (energy <= 0) {
                mode = 4;
                step = 0;
            } else {
                mode = 0;
                step = 0;
            }
            // keyState is cleared on both outcomes, so keys pressed during the hurt pose are not
            // acted on afterwards.
            GameScreen2.keyState &= 0;
        }
    }


    /**
     * The body slides back against facing over three poses, 12, 21 and 40 px back, and sinks lower
     * each time. Once pose 2 is drawn, step reaches 3 and is set back to 2 until animFrame hits 6.
     * So pose 2 is drawn six times but shows only when animFrame is 0, 2 or 4, which makes it
     * blink. The whole fall takes 8 unpaused updates and then sets gameOverFlag, which also stops
     * handleInput from opening the pause menu.
     */
    public void drawFall() {
        switch (GameScreen2.playerIndex) {
            case 0:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX - 12 * facing, playerY + 5, facing, 51, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX - 21 * facing, playerY + 14, facing, 51, 0);
                        break;
                    case 2:
                        if (animFrame % 2 == 0)
                            GameScreen2.drawSceneSprite(playerX - 40 * facing, playerY + 22, facing, 51, 0);
                        break;
                }
                break;
            case 1:
                switch (step) {
                    case 0:
                        GameScreen2.drawSceneSprite(playerX - 12 * facing, playerY + 7 - 5, facing, 60, 0);
                        break;
                    case 1:
                        GameScreen2.drawSceneSprite(playerX - 21 * facing, playerY + 16 - 5, facing, 60, 0);
                        break;
                    case 2:
                        if (animFrame % 2 == 0)
                            GameScreen2.drawSceneSprite(playerX - 40 * facing, playerY + 23 - 5, facing, 60, 0);
                        break;
                }
                break;
        }
        nextStep(4);
        if (step == 3) {
            animFrame++;
            // Resetting animFrame to 0 lets a later fall blink from the start again.
            if (animFrame >= 6) {
                animFrame = 0;
                GameScreen2.gameOverFlag = 1;
                GameScreen2.keyState &= 0;
            } else
                step = 2;
        }
    }

    /**
     * A negative delta drains energy. For example, 3 + (-5) = -2, which switches to mode 4 from
     * step 0. Gains are capped at 71.
     */
    public static void changeEnergy(int delta) {
        energy += delta;
        if (energy > 71) {
            energy = 71;
        } else if (energy <= 0) {
            // Below zero, energy keeps its value. Mode 4 starts directly at step 0, without the
            // hurt pose.
            mode = 4;
            step = 0;
        }
    }


    /**
     * Advances step by one and wraps it to 0 at maxFrame; for example, nextStep(6) takes 5 to 0.
     * Callers that end their animation at an earlier step test step right after the call.
     */
    public void nextStep(int maxFrame) {
        // While the pause menu or a message is up, step does not move, so every animation driven
        // by step holds its current pose.
        if (GameScreen2.pauseMenuOpen != 0 || GameScreen2.messageActive != 0)
            return;
        step++;
        if (step == maxFrame)
            step = 0;
    }


    /**
     * Returns true once every interval + 1 counted calls and then resets the counter: with
     * interval 1 it fires on every second call, and with 2 on every third. Calls made while paused
     * or during a message neither count nor fire.
     */
    public boolean tickTimer(int interval) {
        if (GameScreen2.pauseMenuOpen != 0 || GameScreen2.messageActive != 0)
            return false;
        timer++;
        if (timer > interval) {
            timer = 0;
            return true;
        }
        return false;
    }
}
