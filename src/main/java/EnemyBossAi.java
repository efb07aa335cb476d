// IA dos chefes: movimento, animação, ataques e colisão com o jogador
public class EnemyBossAi {
    /**
     * Horizontal position. Every range test in this class uses posX - GameScreen.playerX, so a
     * positive gap means the boss has the larger x. The patrols of bosses 4, 6, 7 and 8 keep posX
     * inside 1500..1760 through clampX. Boss 5 is placed at 1700 or 1568 whenever it teleports.
     */
    int posX;
    /**
     * Vertical position, compared with GameScreen.playerY. Almost every attack and hit test needs
     * the two within 6 of each other. The chase steps move 3 at a time and stop once the gap is 4
     * or less, so a boss that has finished lining up sits inside that 6 window.
     */
    int posY;
    /**
     * Facing sign, 1 or -1, passed to every draw call. In all the movement code, direction 1 goes
     * with steps that lower posX and -1 with steps that raise it. The patrol sign is therefore dx
     * = -3 or -6 for direction 1. flipDirection negates it, so it stays in {1, -1} as long as it
     * starts there.
     */
    int direction = 1;
    /**
     * The four canMove flags gate the chase steps in followPlayer and alignWithPlayer. Every
     * assignment in this class sets a flag to true, and each step re-enables the other three
     * directions. canMoveRight and canMoveLeft guard the steps that lower and raise posX
     * respectively.
     */
    boolean canMoveUp = true;
    boolean canMoveDown = true;
    boolean canMoveRight = true;
    boolean canMoveLeft = true;
    /**
     * Hit points, held as a short. applyDamage subtracts the amount only while health is above
     * zero, and adjustHealth takes amount + 1 off. Health can therefore fall below zero before
     * death substate 4 starts, so tests here use <= 0 or > 0 rather than == 0.
     */
    short health;
    short attackRange;
    short type;         // tipo de boss (0..8)
    byte subFrame;      // quadro de animação do substate atual
    /**
     * Counter behind counterExceeds, shared by every substate of this boss. A count left by one
     * substate carries into the next. It returns to 0 each time it passes the limit, and limits
     * here are at most 2, so it stays far below the byte range.
     */
    byte tickCounter;
    byte reserved;
    /**
     * Last posX - GameScreen.playerX written by the state machine for its range tests. Each branch
     * that tests it assigns it first on the same tick, so a value from an earlier tick is not what
     * decides an attack.
     */
    int deltaX;
    /**
     * Set by init and cleared by deactivate. While it is false, runStateMachine neither draws nor
     * runs checkPlayerCollision, so the boss drops out of both drawing and collision.
     */
    boolean active;
    /**
     * Feeds the phaseTimer count at the top of runStateMachine. Boss 0's hit reaction renews it on
     * every tick of that reaction, and boss 4's death sequence clears it when the boss
     * deactivates.
     */
    boolean chargeFlag = false;
    /**
     * Sub-phase of boss 4's substate 1: 0 raises cycleCount, 1 chases, 2 lowers cycleCount back to
     * 0, 3 patrols. randomizeCooldown writes 2 into it, which is how a boss 4 patrol ends once its
     * cooldown or an x bound triggers a reload.
     */
    byte attackState = 0;
    /**
     * Holds a different count per boss. For boss 4, the value 1 marks a player too close to
     * attack. Boss 5 counts charge steps 0..33. Bosses 6 to 8 count approach ticks and follow the
     * player while it is below 16. randomizeCooldown resets it to 0.
     */
    int stepCounter = 0;
    /**
     * Boss 5's side after a teleport. Value 0 pairs with the spot (1700, 130) and direction 1,
     * value 1 with (1568, 86) and direction -1. It selects which mirror image of the three-leg
     * charge runs in substate 2.
     */
    byte turnFlag = 0;
    /**
     * Phase inside the selected boss's behaviour; the cases of runStateMachine define what each
     * value means per type. applyDamage and adjustHealth can overwrite it from
     * checkPlayerCollision at the end of a tick, after the state machine has already run.
     */
    byte substate = 0;
    /**
     * Bosses 0 to 2 count death blink loops here; the sixth completed loop deactivates them. Boss
     * 4 uses it in substate 1 as the drawing index 0..8 while it rises and sinks. Death and reset
     * paths put it back to 0.
     */
    byte cycleCount = 0;
    /**
     * Ticks counted while chargeFlag is set; the count and its reset happen at the very start of
     * runStateMachine.
     */
    byte phaseTimer = 0;
    /**
     * Patrol length in ticks. It starts at 7, and each time tickCooldown takes it to 0 or below,
     * randomizeCooldown reloads it.
     */
    byte cooldown = 7;
    /**
     * Countdown used by updateAttackTimer. It starts at 18, and when a subtraction lands exactly
     * on 0 it reloads to 18 and moves the boss to substate 1.
     */
    byte attackTimer = 18;
    /**
     * Raised to 1 by tickCooldown when a patrol's cooldown runs out. The next time
     * updateAttackTimer fires, the nonzero flag is cleared and the boss turns around before
     * entering substate 1.
     */
    byte resetFlag;
    boolean flipped = false;
    int spare;
    /**
     * Second tick counter, read through auxCounterExceeds. Keeping it apart from tickCounter lets
     * an attack delay run in the same substate where counterExceeds paces the animation, without
     * the two counts resetting each other.
     */
    int auxCounter;

    /**
     * Puts the boss in play: position, type and health come from the arguments, and active is set.
     * Everything else keeps its field initialiser on first use: substate 0, attackTimer 18,
     * cooldown 7. A second call does not reset substate, subFrame or the counters; the death paths
     * zero those themselves before deactivating.
     */
    public void init(short sx, short sy, short type, short hp, short range) {
        posX = sx;
        posY = sy;
        this.type = type;
        health = hp;
        attackRange = range;
        active = true;
    }

    /**
     * Negation keeps the value in {1, -1}. flipAndRandomize, clampX and updateAttackTimer (through
     * resetDir) all turn the boss this way.
     */
    public void flipDirection() {
        direction = -direction;
    }

    /**
     * Called once per patrol tick by bosses 4, 6, 7 and 8. The value is checked with <= 0, so a
     * cooldown already at or below zero still triggers a reload. Example: from the initial 7, the
     * seventh call reaches 0, sets resetFlag and reloads through randomizeCooldown. That reload
     * also zeroes stepCounter and sets attackState 2.
     */
    public void tickCooldown() {
        cooldown--;
        if (cooldown <= 0) {
            resetFlag = 1;
            randomizeCooldown();
        }
    }

    /**
     * Every caller passes resetFlag as resetDir. When the timer fires, a pending resetFlag is
     * therefore cleared and the boss turns round before moving. Example: boss 0 on level 4
     * subtracts 2, so from 18 the ninth call lands on 0. It resets the timer to 18, zeroes
     * subFrame and sets substate 1.
     */
    public void updateAttackTimer(byte resetDir) {
        // Every step used here (1, 2, 3, 6) divides the reset value 18, so the timer lands exactly
        // on 0 and the equality test fires. A step that does not divide 18 would pass over 0 and
        // not fire until the byte wraps. Bosses 4 to 8 always use step 6 whatever the level.
        // Bosses 0 to 3 on an levelId outside 0..11 leave the timer as it is, so this method never
        // sends them to substate 1.
        if (type == 4 || type == 5 || type == 6 || type == 7 || type == 8) {
            attackTimer -= 6;
        } else if (GameScreen2.levelId == 0 || GameScreen2.levelId == 1 || GameScreen2.levelId == 2) {
            attackTimer--;
        } else if (GameScreen2.levelId == 3 || GameScreen2.levelId == 4 || GameScreen2.levelId == 5) {
            attackTimer -= 2;
        } else if (GameScreen2.levelId == 6 || GameScreen2.levelId == 7 || GameScreen2.levelId == 8) {
            attackTimer -= 3;
        } else if (GameScreen2.levelId == 9 || GameScreen2.levelId == 10 || GameScreen2.levelId == 11) {
            attackTimer -= 6;
        }
        if (attackTimer == 0) {
            attackTimer = 18;
            if (resetDir == 0) {
                subFrame = 0;
            } else {
                resetFlag = 0;
                subFrame = 0;
                flipDirection();
            }
            substate = 1;
        }
    }

    /**
     * Chase step used by boss 4's attackState 1 and by the approach of bosses 6 to 8. It makes a
     * vertical step of 3 toward playerY while the gap exceeds 4, then a horizontal step of 4 that
     * also sets direction toward the player. Example: posY 100, playerY 106 gives deltaY -6, so
     * posY becomes 103; the gap of 3 stops further vertical steps.
     */
    public void followPlayer() {
        int deltaY = posY - GameScreen.playerY;
        int deltaXP = posX - GameScreen.playerX;
        // A negative deltaY means posY is the smaller value, so the step adds 3. A deltaY of 0
        // falls to the else branch, where the gap test of more than 4 blocks any move.
        if (deltaY < 0) {
            if (Math.abs(posY - GameScreen.playerY) > 4 && canMoveDown) {
                posY += 3;
                canMoveUp = true;
                canMoveRight = true;
                canMoveLeft = true;
            }
        } else if (Math.abs(posY - GameScreen.playerY) > 4 && canMoveUp) {
            posY -= 3;
            canMoveDown = true;
            canMoveRight = true;
            canMoveLeft = true;
        }
        // The horizontal step uses deltaY taken before this call's vertical step. It is skipped
        // when posY - playerY is -8 or lower, so a boss far on that side first closes the vertical
        // gap.
        if (deltaY > -8) {
            // Player more than 8 toward lower x: face direction 1 and step posX down by 4. Each
            // step also re-enables the up, down and left flags.
            if (deltaXP > 8) {
                direction = 1;
                if (Math.abs(posX - GameScreen.playerX) > 8 && canMoveRight) {
                    posX -= 4;
                    canMoveUp = true;
                    canMoveDown = true;
                    canMoveLeft = true;
                }
            } else if (deltaXP < -8) {
                direction = -1;
                // This side measures from posX + 38. The step stops once playerX - posX is between
                // 30 and 46. Example: playerX 100, posX 50 gives |88 - 100| = 12, so posX moves to
                // 54; then |92 - 100| = 8 stops it.
                if (Math.abs((posX + 38) - GameScreen.playerX) > 8 && canMoveLeft) {
                    posX += 4;
                    canMoveUp = true;
                    canMoveRight = true;
                    canMoveDown = true;
                }
            }
        }
    }

    // Aproxima o boss do player: ajusta Y quando perto na horizontal, senão anda em X
    public void alignWithPlayer() {
        // The gaps are recomputed on each call. The first test below splits the work: within 31 in
        // x only y moves, otherwise only x moves, so a distant boss first lines up horizontally.
        int deltaY = posY - GameScreen.playerY;
        int deltaXP = posX - GameScreen.playerX;
        if (deltaXP < 32 && deltaXP > -32) {
            // Perto na horizontal: move em Y em direção ao player
            if (deltaY < 0) {
                // Same vertical rule as followPlayer: steps of 3 toward playerY until the gap is 4
                // or less. That is inside the 6 window the attack tests use.
                if (Math.abs(posY - GameScreen.playerY) > 4 && canMoveDown) {
                    posY += 3;
                    canMoveUp = true;
                    canMoveRight = true;
                    canMoveLeft = true;
                }
            } else if (Math.abs(posY - GameScreen.playerY) > 4 && canMoveUp) {
                posY -= 3;
                canMoveDown = true;
                canMoveRight = true;
                canMoveLeft = true;
            }
        } else if (deltaXP >= 16) {
            direction = 1;
            if (Math.abs(posX - GameScreen.playerX) > 2 && canMoveRight) {
                posX -= 4;
                canMoveUp = true;
                canMoveDown = true;
                canMoveLeft = true;
            }
        } else if (deltaXP <= -16) {
            direction = -1;
            // Example: posX 40, playerX 100 gives deltaXP -60, so direction becomes -1 and posX
            // becomes 44. Calls continue until the gap falls within 31, and from then on only y
            // moves.
            if (Math.abs((posX + 20) - GameScreen.playerX) > 2 && canMoveLeft) {
                posX += 4;
                canMoveUp = true;
                canMoveRight = true;
                canMoveDown = true;
            }
        }
    }

    // Sorteia o próximo cooldown (14 ou 28) e zera o contador de passos
    public void randomizeCooldown() {
        // nextInt() & 1 is already 0 or 1, and each value selects one of the two lengths. Setting
        // attackState 2 here is what ends boss 4's patrol, because that state lowers cycleCount
        // back to 0 and returns boss 4 to idle.
        if (Math.abs(GameScreen2.random.nextInt() & 1) == 0) {
            cooldown = 14;
        } else {
            cooldown = 28;
        }
        stepCounter = 0;
        attackState = 2;
    }

    /**
     * Used when a patrol crosses an x bound. The boss turns round and a fresh cooldown is drawn,
     * so hitting a bound also ends boss 4's patrol through attackState 2.
     */
    public void flipAndRandomize() {
        flipDirection();
        randomizeCooldown();
    }

    /**
     * Called by the patrols with 1500..1760 before the tick's move. An out-of-range posX is
     * snapped to the bound and the boss turns. Example: posX 1763 with direction -1 becomes 1760,
     * direction flips to 1, and the patrol step of -3 gives 1757.
     */
    public void clampX(int minX, int maxX) {
        if (posX < minX) {
            posX = minX;
            flipAndRandomize();
        } else if (posX > maxX) {
            posX = maxX;
            flipAndRandomize();
        }
    }

    /**
     * One call per boss: draw, then update. type picks the boss (0..8). Within a boss, substate 0
     * waits and picks an attack, 1 approaches or patrols, 2 strikes, 3 is the hit reaction and 4
     * is death; boss 5 adds 5 and 6. Nothing runs once deactivate has cleared active.
     */
    public void runStateMachine() {
        // Nothing runs for an inactive boss, not even drawing. When a death sequence calls
        // deactivate mid-tick, the collision check after the switch still runs once on that same
        // tick.
        if (active) {
            // Once chargeFlag is set, phaseTimer counts 1..20 over the next ticks, and on the tick
            // after it reaches 20 both are cleared. Example: flag set on tick T and not renewed
            // gives phaseTimer 1 on T+1, 20 on T+20, and both cleared on T+21.
            if (chargeFlag && phaseTimer < 20) {
                phaseTimer++;
            } else {
                chargeFlag = false;
                phaseTimer = 0;
            }
            // Each case draws before it updates, so a tick shows the frame and position left by
            // the previous tick's update. Returns inside a case skip checkPlayerCollision at the
            // bottom; breaks still reach it.
            switch (type) {
                case 0:
                    switch (substate) {
                        // Boss 0 idle. It draws one sprite, then stops while the pause menu, a
                        // message or the story is up. Those returns also skip the collision check
                        // for the tick.
                        case 0:
                            GameScreen2.drawSceneSprite(posX, posY, direction, 5, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen2.showStory) return;
                            // In mode 4 the boss only counts toward substate 1 and returns. No
                            // attack starts and no collision test runs while the player is in that
                            // mode.
                            if (GameScreen.mode == 4) {
                                updateAttackTimer(resetFlag);
                                return;
                            }
                            int absY1 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // More than 6 apart vertically, the boss cannot strike and feeds the
                            // attack timer instead. When that timer fires, the boss moves to
                            // substate 1 to close in.
                            if (absY1 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            // Facing is fixed before the x range test, so a strike that follows
                            // faces the player. A gap of exactly 0 counts as direction 1.
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            if (deltaX > 32 || deltaX < -32) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            // Inside the box, the strike starts when tickCounter passes 2, that is
                            // every third eligible call. The counter is shared with other
                            // substates, so a count left over from them can shorten the first
                            // wait.
                            if (counterExceeds(2)) substate = 2;
                            break;

                        // Boss 0 approach. A four-frame walk, in which frames 0 and 2 draw an
                        // extra sprite 26 lower, moves on every second tick.
                        case 1:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 2, direction, 8, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 24, direction, 32, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 7, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 2, direction, 8, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 24, direction, 32, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 6, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            // The frame advances only when counterExceeds(1) fires, which is every
                            // other unpaused call. The pause returns above also stop
                            // alignWithPlayer.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            int absY2 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // Re-entering the 6 by 32 box (outside mode 4) returns the boss to
                            // idle with subFrame 0. alignWithPlayer still runs once more on this
                            // tick, because the case does not leave here.
                            if (absY2 <= 6 && deltaX <= 32 && deltaX >= -32 && GameScreen.mode != 4) {
                                substate = 0;
                                subFrame = 0;
                            }
                            // In mode 4 the walk keeps animating but the boss does not move.
                            if (GameScreen.mode != 4) alignWithPlayer();
                            // Whenever canMoveRight is set, the other three flags are re-enabled.
                            // The second test does the same through canMoveLeft for a boss facing
                            // -1.
                            if (canMoveRight) { canMoveUp = true; canMoveDown = true; canMoveLeft = true; }
                            if (direction == -1 && canMoveLeft) { canMoveUp = true; canMoveDown = true; canMoveRight = true; }
                            break;

                        // Boss 0 strike. The frame moves on every third tick, and the hit test
                        // runs right after the move, so it sees the new frame. Frame 3 is never
                        // drawn, because reaching it returns the boss to idle on the same tick. No
                        // pause return is needed: both helpers stand still while paused.
                        case 2:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 11, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 12, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 13, 0);
                                    break;
                            }
                            int absY3 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (counterExceeds(2)) {
                                advanceSubFrame(4);
                                // Frame 1 is the only damaging frame. It needs the same 6 by 32
                                // box as the idle test and a player in mode 0, 1 or 2. Setting
                                // mode 3 with step 0 is what checkPlayerCollision then reacts to
                                // by drawing sprite 100 or 101 on the player.
                                if (absY3 <= 6 && deltaX <= 32 && deltaX >= -32 && subFrame == 1) {
                                    if (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2) {
                                        GameScreen.mode = 3;
                                        GameScreen.changeEnergy(-3);
                                        GameScreen.step = 0;
                                    }
                                }
                                if (subFrame == 3) { substate = 0; subFrame = 0; }
                            }
                            break;

                        // Boss 0 hit reaction, entered through adjustHealth with subFrame 0. It
                        // holds one sprite for three ticks (subFrame 0→1→2→3) and renews
                        // chargeFlag each tick. While the player is in mode 2, spawnEffect also
                        // draws sprite 97, 98 or 99 chosen by subFrame. At the end, positive
                        // health returns the boss to idle and anything else starts death.
                        case 3:
                            GameScreen2.drawSceneSprite(posX, posY - 1, direction, 9, 0);
                            chargeFlag = true;
                            if (GameScreen.mode == 2) spawnEffect(direction, -20, 15, -8, subFrame);
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                subFrame = 0;
                                if (health > 0) substate = 0; else substate = 4;
                            }
                            break;

                        // Death. Frames 0 and 1 draw at 42 and 55 along direction, then the boss
                        // loops frames 2 and 3, drawing frame 2 only on an even cycleCount. Traced
                        // from subFrame 0: ticks 1 and 2 show frames 0 and 1. Ticks 3, 5 and 7
                        // draw frame 2. On tick 8, cycleCount reaches 6 and deactivate runs.
                        case 4:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite((posX + 42 * direction), posY - 2, direction, 10, 0); break;
                                case 1: GameScreen2.drawSceneSprite((posX + 55 * direction), posY + 7, direction, 10, 0); break;
                                case 2:
                                    if (cycleCount % 2 == 0) GameScreen2.drawSceneSprite((posX + 68 * direction), posY + 22, direction, 10, 0);
                                    break;
                            }
                            // The frame advances on every unpaused tick, with no counter gating.
                            // While paused, subFrame stays at 2, so cycleCount stops too.
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                cycleCount++;
                                if (cycleCount >= 6) {
                                    // deactivate only clears active. The counters and substate are
                                    // zeroed here so that a later init starts the boss from idle.
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                } else {
                                    subFrame = 2;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 1 repeats boss 0's flow with its own sprites and the same 6 by 32 box. Its
                // strike also accepts a player in mode 9, under the facing rule below. Its hit
                // reaction does not renew chargeFlag.
                case 1:
                    switch (substate) {
                        case 0:
                            GameScreen2.drawSceneSprite(posX, posY, direction, 14, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen2.showStory) return;
                            if (GameScreen.mode == 4) {
                                updateAttackTimer(resetFlag);
                                return;
                            }
                            int absY1 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY1 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            if (deltaX > 32 || deltaX < -32) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            // Same pacing as boss 0: a strike begins when the shared tickCounter
                            // passes 2.
                            if (counterExceeds(2)) substate = 2;
                            break;

                        case 1:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 2, direction, 17, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 16, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 2, direction, 17, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 15, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            // The walk frame moves every other unpaused tick; the box test and
                            // alignWithPlayer follow just as for boss 0.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            int absY2 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY2 <= 6 && deltaX <= 32 && deltaX >= -32 && GameScreen.mode != 4) {
                                substate = 0;
                                subFrame = 0;
                            }
                            if (GameScreen.mode != 4) alignWithPlayer();
                            if (canMoveRight) { canMoveUp = true; canMoveDown = true; canMoveLeft = true; }
                            if (direction == -1 && canMoveLeft) { canMoveUp = true; canMoveDown = true; canMoveRight = true; }
                            break;

                        case 2:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 20, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 21, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 22, 0);
                                    break;
                            }
                            int absY3 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (counterExceeds(2)) {
                                advanceSubFrame(4);
                                // The frame test comes after advanceSubFrame(4), whose frames run
                                // 0..3. Frame 3 ends the strike below on the same tick.
                                if (absY3 <= 6 && deltaX <= 32 && deltaX >= -32 && (subFrame == 2 || subFrame == 4)) {
                                    if (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2 || GameScreen.mode == 9) {
                                        // Mode 9 counts only while GameScreen.facing differs from
                                        // the boss's direction. With both values in {1, -1},
                                        // facing must have the opposite sign. Modes 0 to 2 are
                                        // always hittable here.
                                        if (GameScreen.mode != 9 || GameScreen.facing != direction) {
                                            GameScreen.mode = 3;
                                            GameScreen.changeEnergy(-3);
                                            GameScreen.step = 0;
                                        }
                                    }
                                }
                                if (subFrame == 3) { substate = 0; subFrame = 0; }
                            }
                            break;

                        // Boss 1 hit reaction: one sprite held for three ticks, with the mode 2
                        // effect drawn as for boss 0. It ends in idle or death depending on
                        // health.
                        case 3:
                            GameScreen2.drawSceneSprite(posX, posY + 1, direction, 18, 0);
                            if (GameScreen.mode == 2) spawnEffect(direction, -20, 15, -8, subFrame);
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                subFrame = 0;
                                if (health > 0) substate = 0; else substate = 4;
                            }
                            break;

                        // Boss 1 death: the same eight-tick blink sequence as boss 0, with frame 2
                        // drawn on even cycleCount values only.
                        case 4:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite((posX + 42 * direction), posY - 2, direction, 19, 0); break;
                                case 1: GameScreen2.drawSceneSprite((posX + 55 * direction), posY + 7, direction, 19, 0); break;
                                case 2:
                                    if (cycleCount % 2 == 0) GameScreen2.drawSceneSprite((posX + 68 * direction), posY + 22, direction, 19, 0);
                                    break;
                            }
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                cycleCount++;
                                if (cycleCount >= 6) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                } else {
                                    subFrame = 2;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 2 follows boss 0's pattern with a wider x box of 40 instead of 32, in idle,
                // approach and strike alike. Its strike has only two drawn frames.
                case 2:
                    switch (substate) {
                        case 0:
                            GameScreen2.drawSceneSprite(posX, posY, direction, 23, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen2.showStory) return;
                            if (GameScreen.mode == 4) {
                                updateAttackTimer(resetFlag);
                                return;
                            }
                            int absY4 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY4 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            // A gap of exactly 40 on either side still counts as in range. From 41
                            // out, the attack timer runs instead.
                            if (deltaX > 40 || deltaX < -40) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (counterExceeds(2)) substate = 2;
                            break;

                        case 1:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite(posX, posY - 2, direction, 26, 0); break;
                                case 1: GameScreen2.drawSceneSprite(posX, posY, direction, 24, 0); break;
                                case 2: GameScreen2.drawSceneSprite(posX, posY - 2, direction, 26, 0); break;
                                case 3: GameScreen2.drawSceneSprite(posX, posY, direction, 25, 0); break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (counterExceeds(1)) advanceSubFrame(4);
                            int absY5 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // The exit from the approach uses the same 40 box as the idle test, so
                            // a boss that leaves here starts its strike countdown right away.
                            if (absY5 <= 6 && deltaX <= 40 && deltaX >= -40 && GameScreen.mode != 4) {
                                substate = 0;
                                subFrame = 0;
                            }
                            if (GameScreen.mode != 4) alignWithPlayer();
                            if (canMoveRight) { canMoveUp = true; canMoveDown = true; canMoveLeft = true; }
                            if (direction == -1 && canMoveLeft) { canMoveUp = true; canMoveDown = true; canMoveRight = true; }
                            break;

                        case 2:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite(posX, posY + 1, direction, 29, 0); break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY + 2, direction, 30, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 21, direction, 31, 0);
                                    break;
                            }
                            int absY6 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // The strike frame wraps at 3. Frame 2 is both the damaging frame and
                            // the exit, and the hit test runs before the exit check on the same
                            // tick. A hit can therefore land just as the boss returns to idle, and
                            // frame 2 is never drawn.
                            if (counterExceeds(2)) {
                                advanceSubFrame(3);
                                if (absY6 <= 6 && deltaX <= 40 && deltaX >= -40 && (subFrame == 2 || subFrame == 4)) {
                                    if (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2 || GameScreen.mode == 9) {
                                        // As for boss 1, a player in mode 9 is hit only when its
                                        // facing differs from the boss's direction.
                                        if (GameScreen.mode != 9 || GameScreen.facing != direction) {
                                            GameScreen.mode = 3;
                                            GameScreen.changeEnergy(-3);
                                            GameScreen.step = 0;
                                        }
                                    }
                                }
                                if (subFrame == 2) { substate = 0; subFrame = 0; }
                            }
                            break;

                        // Boss 2 hit reaction, drawn 2 lower than boss 0's. It runs the same
                        // three-tick hold and ends by health.
                        case 3:
                            GameScreen2.drawSceneSprite(posX, posY + 2, direction, 27, 0);
                            if (GameScreen.mode == 2) spawnEffect(direction, -20, 15, -8, subFrame);
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                subFrame = 0;
                                if (health > 0) substate = 0; else substate = 4;
                            }
                            break;

                        // Boss 2 death: the same blink loop as bosses 0 and 1, with this boss's
                        // sprite.
                        case 4:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite((posX + 42 * direction), posY - 2, direction, 28, 0); break;
                                case 1: GameScreen2.drawSceneSprite((posX + 55 * direction), posY + 7, direction, 28, 0); break;
                                case 2:
                                    if (cycleCount % 2 == 0) GameScreen2.drawSceneSprite((posX + 68 * direction), posY + 22, direction, 28, 0);
                                    break;
                            }
                            advanceSubFrame(4);
                            if (subFrame == 3) {
                                cycleCount++;
                                if (cycleCount >= 6) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                } else {
                                    subFrame = 2;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 3 has no behaviour of its own here. It is drawn at posX with a fixed y
                // chosen by levelId: 84 below level 4, 100 from level 4 up. Afterwards only the
                // collision check acts on it, through the branches for bosses other than 4 to 8.
                case 3:
                    if (GameScreen2.levelId < 4) GameScreen2.drawSceneSprite(posX, 84, direction, 33, 0);
                    else GameScreen2.drawSceneSprite(posX, 100, direction, 33, 0);
                    break;

                // Boss 4 idle. A fixed base of three sprites is topped by one of four frames. It
                // acts only while GameScreen.phase is 1; with any other phase it is drawn and the
                // tick ends without the collision check.
                case 4:
                    switch (substate) {
                        case 0:
                            GameScreen2.drawSceneSprite(posX, posY + 36, direction, 131, 0);
                            GameScreen2.drawSceneSprite(posX, posY - 12, direction, 113, 0);
                            GameScreen2.drawSceneSprite(posX, posY + 3, direction, 114, 0);
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite(posX, posY - 20, direction, 115, 0); break;
                                case 1: GameScreen2.drawSceneSprite(posX, posY - 21, direction, 116, 0); break;
                                case 2: GameScreen2.drawSceneSprite(posX, posY - 25, direction, 117, 0); break;
                                case 3: GameScreen2.drawSceneSprite(posX, posY - 22, direction, 118, 0); break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen.phase != 1) return;
                            int absY7 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // The idle loop advances every other tick. Frame 3, the only frame
                            // that can start an attack, comes round once every 8 unpaused ticks,
                            // so a player in the band can wait up to that long.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            // Within 6 vertically, the x gap decides one of three cases: 8..64 or
                            // -104..-41 is the attack band, -39..7 is too close, and anything else
                            // (including -40) is too far. Facing is set first, whichever case
                            // follows.
                            if (absY7 <= 6) {
                                if (deltaX >= 0) direction = 1; else direction = -1;
                                if ((deltaX <= 64 && deltaX >= 8) || (deltaX < -40 && deltaX >= -104)) {
                                    // Mode 4 blocks only the attack start. The too-close and
                                    // too-far branches below still feed the timer in mode 4.
                                    if (GameScreen.mode == 4) return;
                                    if (subFrame == 3) { subFrame = 0; substate = 2; }
                                } else if (deltaX < 8 && deltaX > -40) {
                                    // Marking stepCounter 1 makes substate 1 go straight to the
                                    // patrol instead of chasing. The timer steps only on every
                                    // fifth call through auxCounterExceeds(4). Boss 4 subtracts 6,
                                    // so from 18 the timer fires after 15 such calls.
                                    stepCounter = 1;
                                    if (auxCounterExceeds(4)) updateAttackTimer(resetFlag);
                                } else {
                                    if (auxCounterExceeds(4)) updateAttackTimer(resetFlag);
                                }
                            } else {
                                if (auxCounterExceeds(4)) updateAttackTimer(resetFlag);
                            }
                            break;

                        // Boss 4 move phase, driven by attackState rather than subFrame.
                        // cycleCount picks one of eight drawings over the base sprite. At
                        // cycleCount 8 no drawing matches and only the base is shown, which is the
                        // state during chase and patrol.
                        case 1:
                            GameScreen2.drawSceneSprite(posX, posY + 36, direction, 131, 0);
                            switch (cycleCount) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 12, direction, 113, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 3, direction, 114, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 22, direction, 118, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY - 17) - 0, direction, 124, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 22) - 0, direction, 129, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY - 17) - 0, direction, 124, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 30) - 0, direction, 130, 0);
                                    break;
                                case 3: GameScreen2.drawSceneSprite(posX, (posY - 11) - 5, direction, 125, 0); break;
                                case 4: GameScreen2.drawSceneSprite(posX, (posY - 13) - 5, direction, 126, 0); break;
                                case 5: GameScreen2.drawSceneSprite(posX, (posY - 43) - 5, direction, 127, 0); break;
                                case 6: GameScreen2.drawSceneSprite(posX, (posY - 147) - 5, direction, 128, 0); break;
                                case 7: GameScreen2.drawSceneSprite(posX, (posY - 179) - 5, direction, 128, 0); break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            switch (attackState) {
                                case 0:
                                    // Rising takes one drawing every other tick, so 16 unpaused
                                    // ticks pass before the boss starts chasing.
                                    if (cycleCount < 8) {
                                        if (counterExceeds(1)) cycleCount++;
                                    } else {
                                        attackState = 1;
                                    }
                                    break;
                                case 1:
                                    // stepCounter 1 comes from the too-close case in idle. It
                                    // sends the boss to patrol rather than chasing a player it
                                    // cannot reach with its attack band.
                                    if (stepCounter == 1) { attackState = 3; break; }
                                    int absY8 = Math.abs(posY - GameScreen.playerY);
                                    deltaX = posX - GameScreen.playerX;
                                    // This range, -104..64 in x, is wider than the attack band, so
                                    // the boss can start sinking while the player is still too
                                    // close to be struck. followPlayer runs on this tick either
                                    // way.
                                    if (absY8 <= 6 && deltaX <= 64 && deltaX >= -104 && GameScreen.mode != 4) {
                                        attackState = 2;
                                    }
                                    if (GameScreen.mode != 4) followPlayer();
                                    break;
                                case 2:
                                    // Sinking takes one drawing every other tick. At 0 every
                                    // sub-phase field is cleared, including the stepCounter mark,
                                    // and the boss returns to idle.
                                    if (cycleCount > 0) {
                                        if (counterExceeds(1)) cycleCount--;
                                    } else {
                                        substate = 0; subFrame = 0; attackState = 0; stepCounter = 0;
                                    }
                                    break;
                                case 3:
                                    // clampX runs before this tick's move, so posX can end a tick
                                    // up to 6 past a bound and is pulled back on the next tick.
                                    // tickCooldown ending the cooldown sets attackState 2, so the
                                    // boss sinks next tick.
                                    clampX(1500, 1760);
                                    tickCooldown();
                                    // Direction 1 moves posX down by 6 and direction -1 up by 6,
                                    // twice the patrol speed of bosses 6 to 8.
                                    int dx = -6;
                                    if (direction == -1) dx = 6;
                                    posX += dx;
                                    break;
                            }
                            break;

                        // Boss 4 strike. Five drawn frames move on every tick with no counter
                        // gating.
                        case 2:
                            GameScreen2.drawSceneSprite(posX, posY + 36, direction, 131, 0);
                            GameScreen2.drawSceneSprite(posX, posY - 11, direction, 119, 0);
                            GameScreen2.drawSceneSprite(posX, posY + 3, direction, 114, 0);
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 20, direction, 115, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 5, direction, 120, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY - 21, direction, 116, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 4, direction, 121, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 25, direction, 117, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 5, direction, 122, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY - 22, direction, 118, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 5, direction, 123, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, posY - 20, direction, 115, 0);
                                    break;
                            }
                            // The frame moves on every unpaused tick. Frame 3 is the damaging one,
                            // and frame 5 ends the strike without being drawn.
                            advanceSubFrame(6);
                            int hitDeltaX = posX - GameScreen.playerX;
                            int absY9 = Math.abs(posY - GameScreen.playerY);
                            // The band is the same one that started the attack and does not depend
                            // on direction. A player in modes 0 to 2 on either side inside it
                            // loses 4 when frame 3 comes up.
                            if (absY9 <= 6 && ((hitDeltaX <= 64 && hitDeltaX >= 8) || (hitDeltaX < -40 && hitDeltaX >= -104))) {
                                if (subFrame == 3 && (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2)) {
                                    GameScreen.mode = 3;
                                    GameScreen.step = 0;
                                    GameScreen.changeEnergy(-4);
                                }
                            }
                            if (subFrame == 5) { subFrame = 0; substate = 0; }
                            break;

                        // Holds two sprites, 10 higher than the idle base, until counterExceeds(2)
                        // next fires, then returns to idle with subFrame 0.
                        case 3:
                            GameScreen2.drawSceneSprite(posX, (posY + 2) - 10, direction, 119, 0);
                            GameScreen2.drawSceneSprite(posX, (posY - 13) - 10, direction, 120, 0);
                            if (counterExceeds(2)) { subFrame = 0; substate = 0; }
                            break;

                        // Boss 4 death: 17 frames over the base sprite. Frames 9 and 15 match no
                        // case and show only the base.
                        case 4:
                            GameScreen2.drawSceneSprite(posX, posY + 36, direction, 131, 0);
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 12, direction, 113, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 3, direction, 114, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 22, direction, 118, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY - 17, direction, 124, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 22, direction, 129, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 17, direction, 124, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 30, direction, 130, 0);
                                    break;
                                case 3: GameScreen2.drawSceneSprite(posX, (posY - 10) - 5, direction, 132, 0); break;
                                case 4: GameScreen2.drawSceneSprite(posX, (posY - 10) - 5, direction, 133, 0); break;
                                case 5: GameScreen2.drawSceneSprite(posX, (posY - 10) - 5, direction, 134, 0); break;
                                case 6: GameScreen2.drawSceneSprite(posX, (posY - 12) - 5, direction, 135, 0); break;
                                case 7: GameScreen2.drawSceneSprite(posX, (posY - 10) - 5, direction, 136, 0); break;
                                case 8: GameScreen2.drawSceneSprite(posX, (posY - 10) - 5, direction, 137, 0); break;
                                case 10: GameScreen2.drawSceneSprite(posX, (posY - 11) - 5, direction, 125, 0); break;
                                case 11: GameScreen2.drawSceneSprite(posX, (posY - 13) - 5, direction, 126, 0); break;
                                case 12: GameScreen2.drawSceneSprite(posX, (posY - 43) - 5, direction, 127, 0); break;
                                case 13: GameScreen2.drawSceneSprite(posX, (posY - 147) - 5, direction, 128, 0); break;
                                case 14: GameScreen2.drawSceneSprite(posX, (posY - 179) - 5, direction, 128, 0); break;
                            }
                            // The frame moves only when counterExceeds(1) fires. The 16 advances
                            // to the end therefore take about 32 unpaused ticks, starting from
                            // tickCounter 0.
                            if (counterExceeds(1)) {
                                advanceSubFrame(17);
                                if (subFrame == 16) {
                                    // chargeFlag is cleared with the deactivation, so phaseTimer
                                    // restarts from 0 on any later use.
                                    chargeFlag = false;
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                    // Ending bosses 4 to 8 also sets GameScreen.phase to 0 and
                                    // bossDefeated; bosses 0 to 2 only deactivate.
                                    GameScreen.phase = 0;
                                    GameScreen2.bossDefeated = true;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 5 idle: four poses, two of them with a sprite mirrored through -direction.
                // After the pause, phase and mode checks, the player's position plays no part. The
                // boss leaves for substate 6 on every 19th counted call through
                // auxCounterExceeds(18).
                case 5:
                    switch (substate) {
                        case 0:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 2) + 1, direction, 145, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 19) + 1, direction, 149, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 2) + 1, direction, 146, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, direction, 142, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, -direction, 142, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY + 2, direction, 145, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 19, direction, 149, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 3, direction, 148, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, direction, 144, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, -direction, 144, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 2) + 1, direction, 145, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 19) + 1, direction, 149, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 3) + 1, direction, 147, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, direction, 142, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, -direction, 142, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY + 2, direction, 145, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 19, direction, 149, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 3, direction, 148, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, direction, 144, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, -direction, 144, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen.phase != 1) return;
                            // In mode 4, boss 5 only feeds the attack timer, whose firing moves it
                            // to substate 1 and from there into the reappearance.
                            if (GameScreen.mode == 4) { updateAttackTimer(resetFlag); return; }
                            if (counterExceeds(1)) advanceSubFrame(4);
                            Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (auxCounterExceeds(18)) { substate = 6; subFrame = 0; }
                            break;

                        // Nothing is drawn between teleport and reappearance. After ten calls of
                        // auxCounterExceeds(9), starting from the 0 it was reset to on the way
                        // here, the boss plays the appearance frames in substate 5.
                        case 1:
                            if (auxCounterExceeds(9)) { substate = 5; subFrame = 0; }
                            break;

                        // Charge in three legs of 11 steps of 12 units each. For turnFlag 0, from
                        // (1700, 130) the boss runs to x 1568, comes back to 1700 while posY drops
                        // by 44 to 86, then runs to 1568 again. turnFlag 1 is the mirror, from
                        // (1568, 86) with posY rising to 130.
                        case 2:
                            GameScreen2.drawSceneSprite(posX, posY, direction, 150, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (turnFlag == 0) {
                                if (stepCounter < 11) {
                                    posX -= 12; stepCounter++;
                                } else if (stepCounter < 22) {
                                    // The direction changes keep the rule that 1 goes with falling
                                    // posX and -1 with rising posX on each leg.
                                    direction = -1; posY -= 4; posX += 12; stepCounter++;
                                } else if (stepCounter < 33) {
                                    direction = 1; posX -= 12; stepCounter++;
                                } else {
                                    // The 34th call ends the charge in substate 3. The return
                                    // skips the collision check on that tick.
                                    stepCounter = 0; subFrame = 0;
                                    direction = 1; substate = 3;
                                    return;
                                }
                            } else {
                                if (stepCounter < 11) {
                                    posX += 12; stepCounter++;
                                } else if (stepCounter < 22) {
                                    direction = 1; posY += 4; posX -= 12; stepCounter++;
                                } else if (stepCounter < 33) {
                                    direction = -1; posX += 12; stepCounter++;
                                } else {
                                    stepCounter = 0; subFrame = 0;
                                    direction = -1; substate = 3;
                                    return;
                                }
                            }
                            int hitDeltaX = posX - GameScreen.playerX;
                            int absY10 = Math.abs(posY - GameScreen.playerY);
                            // The charge hurts only a player whose x is 2 to 50 more than posX,
                            // whichever way the boss is moving. It needs a vertical gap of 6 or
                            // less and a player in modes 0 to 2.
                            if (absY10 <= 6 && hitDeltaX <= -2 && hitDeltaX >= -50) {
                                if (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2) {
                                    GameScreen.mode = 3;
                                    GameScreen.step = 0;
                                    GameScreen.changeEnergy(-6);
                                    // A landed hit cuts the charge short. stepCounter goes back to
                                    // 0 so the next charge starts its first leg from the
                                    // beginning.
                                    substate = 3; subFrame = 0; stepCounter = 0;
                                }
                            }
                            break;

                        // Vanish. Frames 0 to 5 draw, with frames 3 to 5 shifted 60 along
                        // direction; frames 6 to 11 draw nothing. Frames move every other tick.
                        // Frame 12 teleports the boss to one of the two fixed spots and starts the
                        // reappearance.
                        case 3:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 66, direction, 151, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 38, direction, 152, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 29, direction, 138, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 29, -direction, 138, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY - 32, direction, 139, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 32, -direction, 139, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 94, direction, 153, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 69, direction, 154, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 63, direction, 157, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 15, direction, 141, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 15, -direction, 141, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 29, direction, 139, 0);
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 29, -direction, 139, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 12, direction, 141, 0);
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 12, -direction, 141, 0);
                                    break;
                                case 5:
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 5, direction, 143, 0);
                                    GameScreen2.drawSceneSprite((posX + 60 * direction), posY - 5, -direction, 143, 0);
                                    break;
                            }
                            if (counterExceeds(1)) advanceSubFrame(13);
                            if (subFrame == 12) {
                                // nextInt() % 2 is -1, 0 or 1. After Math.abs, 0 picks the first
                                // spot and either odd result picks the second.
                                if (Math.abs(GameScreen2.random.nextInt() % 2) == 0) {
                                    turnFlag = 0; direction = 1; posX = 1700; posY = 130;
                                } else {
                                    turnFlag = 1; direction = -1; posX = 1568; posY = 86;
                                }
                                subFrame = 0; substate = 5;
                            }
                            break;

                        // Boss 5 death. Six frames, one every other tick. The advance to frame 6
                        // deactivates the boss, clears GameScreen.phase and sets bossDefeated.
                        case 4:
                            switch (subFrame) {
                                case 0: GameScreen2.drawSceneSprite(posX, posY - 6, direction, 132, 0); break;
                                case 1: GameScreen2.drawSceneSprite(posX, posY - 6, direction, 133, 0); break;
                                case 2: GameScreen2.drawSceneSprite(posX, posY - 6, direction, 134, 0); break;
                                case 3: GameScreen2.drawSceneSprite(posX, posY - 8, direction, 135, 0); break;
                                case 4: GameScreen2.drawSceneSprite(posX, posY - 6, direction, 136, 0); break;
                                case 5: GameScreen2.drawSceneSprite(posX, posY - 6, direction, 137, 0); break;
                            }
                            if (counterExceeds(1)) {
                                advanceSubFrame(7);
                                if (subFrame == 6) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                    GameScreen.phase = 0;
                                    GameScreen2.bossDefeated = true;
                                }
                            }
                            break;

                        // Reappearance at the spot chosen by the teleport. Five frames, one every
                        // other tick, then idle once frame 5 is reached.
                        case 5:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 15, direction, 139, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 15, -direction, 139, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY + 8) - 15, direction, 140, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 8) - 15, -direction, 140, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 150, 0);
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 141, 0);
                                    GameScreen2.drawSceneSprite(posX, posY, -direction, 141, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY - 8, direction, 150, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, direction, 142, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 10, -direction, 142, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, posY + 2, direction, 145, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 19, direction, 149, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 3, direction, 148, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, direction, 144, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 13, -direction, 144, 0);
                                    break;
                            }
                            if (counterExceeds(1)) {
                                // Frame 5 is never drawn: reaching it returns the boss to idle on
                                // the same tick.
                                advanceSubFrame(6);
                                if (subFrame == 5) { subFrame = 0; substate = 0; }
                            }
                            break;

                        // Choice point reached from idle. Two drawn frames, then at frame 3 a coin
                        // flip either charges straight from the current spot with the current
                        // turnFlag, or teleports and waits in substate 1. Frame 2 draws nothing.
                        case 6:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 4, direction, 150, 0);
                                    GameScreen2.drawSceneSprite(posX, posY, direction, 141, 0);
                                    GameScreen2.drawSceneSprite(posX, posY, -direction, 141, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY + 9, direction, 143, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 9, -direction, 143, 0);
                                    break;
                            }
                            // The frame moves every other tick, but the frame 3 test runs on every
                            // call. The choice is made on the tick the frame reaches 3.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            if (subFrame == 3) {
                                if (Math.abs(GameScreen2.random.nextInt() % 2) == 0) {
                                    subFrame = 0; substate = 2;
                                } else {
                                    if (Math.abs(GameScreen2.random.nextInt() % 2) == 0) {
                                        turnFlag = 0; direction = 1; posX = 1700; posY = 130;
                                    } else {
                                        turnFlag = 1; direction = -1; posX = 1568; posY = 86;
                                    }
                                    subFrame = 0; substate = 1;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 6 idle: five frames that raise and lower the upper sprite by 2 and 4. The
                // attack box is 6 in y and -96..88 in x.
                case 6:
                    switch (substate) {
                        case 0:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 2, direction, 158, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 4, direction, 158, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 2, direction, 158, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen.phase != 1) return;
                            // In mode 4 only the attack timer runs, as for bosses 5, 7 and 8.
                            if (GameScreen.mode == 4) { updateAttackTimer(resetFlag); return; }
                            if (counterExceeds(1)) advanceSubFrame(5);
                            int absY11 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY11 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            // Outside the box the attack timer feeds substate 1. Inside it the
                            // boss waits for the delay below before striking.
                            if (deltaX > 88 || deltaX < -96) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            // The delay counts only calls made with the player inside the box, and
                            // the count is kept while the player is outside. After 15 counted
                            // calls of auxCounterExceeds(14), the strike starts at frame 0.
                            if (auxCounterExceeds(14)) { subFrame = 0; substate = 2; }
                            break;

                        // Boss 6 approach, a single pose. Returning to the box (outside mode 4)
                        // sets idle, yet the chase or patrol below still runs once on this tick.
                        case 1:
                            GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                            GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            int absY12 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY12 <= 6 && deltaX <= 88 && deltaX >= -96 && GameScreen.mode != 4) {
                                substate = 0; subFrame = 0;
                            }
                            // The first 16 ticks of stepCounter (0..15) follow the player. After
                            // that the boss patrols 3 units a tick inside 1500..1760 until
                            // tickCooldown reloads through randomizeCooldown. That reload puts
                            // stepCounter back to 0 and starts the next 16-tick chase. Mode 4
                            // forces the patrol branch.
                            if (stepCounter < 16 && GameScreen.mode != 4) {
                                followPlayer(); stepCounter++;
                            } else {
                                // Bound check first, then cooldown, then the step. A boss that
                                // leaves the range is snapped back and turned, and then takes its
                                // first step back inside.
                                clampX(1500, 1760);
                                tickCooldown();
                                int dx = -3;
                                if (direction == -1) dx = 3;
                                posX += dx;
                                stepCounter++;
                            }
                            break;

                        // Boss 6 strike. Nine drawn frames keep a second copy of sprite 197 at 59
                        // along -direction, with the attack sprites growing from frame 3 to 6.
                        case 2:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 10, direction, 160, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 28) - 9) - 5, direction, 161, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 83, direction, 162, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 10, direction, 160, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 83, direction, 163, 0);
                                    break;
                                case 5:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 28) - 9) - 5, direction, 161, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 83, direction, 164, 0);
                                    break;
                                case 6:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 10, direction, 160, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 83, direction, 165, 0);
                                    break;
                                case 7:
                                    GameScreen2.drawSceneSprite(posX - direction, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 159, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    break;
                                case 8:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                                    GameScreen2.drawSceneSprite(posX - (59 * direction), (posY + 57) - 28, direction, 197, 0);
                                    break;
                            }
                            // The frame moves every other tick, and the hit test runs inside the
                            // same branch right after the move. Frames 3 to 6 each get one test,
                            // and a player in modes 0 to 2 within the -96..88 box loses 1.
                            if (counterExceeds(1)) {
                                advanceSubFrame(10);
                                int hitDeltaX = posX - GameScreen.playerX;
                                absY11 = Math.abs(posY - GameScreen.playerY);
                                if (absY11 <= 6 && hitDeltaX <= 88 && hitDeltaX >= -96 && subFrame >= 3 && subFrame <= 6 &&
                                        (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2)) {
                                    GameScreen.mode = 3;
                                    GameScreen.step = 0;
                                    GameScreen.changeEnergy(-1);
                                }
                                // Frame 9 has no drawing; reaching it returns the boss to idle on
                                // the same tick.
                                if (subFrame == 9) { subFrame = 0; substate = 0; }
                            }
                            break;

                        // Boss 6 death. Frames 0 to 8 every other tick, with frame 3 drawing
                        // nothing. The advance to frame 9 deactivates the boss and ends the fight
                        // through phase and bossDefeated.
                        case 4:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 2, direction, 50, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 28, direction, 158, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 2, direction, 50, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 2, direction, 50, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 8, direction, 192, 0);
                                    break;
                                case 5: GameScreen2.drawSceneSprite(posX, (posY - 28) - 9, direction, 193, 0); break;
                                case 6: GameScreen2.drawSceneSprite(posX, (posY - 28) - 12, direction, 194, 0); break;
                                case 7: GameScreen2.drawSceneSprite(posX, ((posY - 28) - 2) - 11, direction, 195, 0); break;
                                case 8: GameScreen2.drawSceneSprite(posX, ((posY - 28) - 8) - 11, direction, 196, 0); break;
                            }
                            if (counterExceeds(1)) {
                                advanceSubFrame(10);
                                if (subFrame == 9) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                    GameScreen.phase = 0;
                                    GameScreen2.bossDefeated = true;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 7 idle: a four-frame body over the base sprite. Its box is 6 in y and ±120
                // in x, the widest of the bosses.
                case 7:
                    switch (substate) {
                        case 0:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, posY - 33, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 4, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) + 9, direction, 170, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 1, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 1, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 1, direction, 170, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 2, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 2, direction, 168, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 2, direction, 170, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 1, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 1, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 1, direction, 170, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen.phase != 1) return;
                            if (GameScreen.mode == 4) { updateAttackTimer(resetFlag); return; }
                            // The idle frame moves every other tick whatever the player's
                            // position. Only the attack choice below depends on the box.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            int absY13 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY13 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            if (deltaX > 120 || deltaX < -120) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            // Nine counted calls of auxCounterExceeds(8), made while the player is
                            // inside the box, start the strike.
                            if (auxCounterExceeds(8)) { subFrame = 0; substate = 2; }
                            break;

                        // Boss 7 approach: the same 16-tick chase then patrol as boss 6, using the
                        // ±120 box for the return to idle.
                        case 1:
                            GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                            GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                            GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                            GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            int absY14 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY14 <= 6 && deltaX <= 120 && deltaX >= -120 && GameScreen.mode != 4) {
                                substate = 0; subFrame = 0;
                            }
                            // stepCounter is not cleared when the boss returns to idle. A later
                            // approach resumes from the stored count, so it patrols at once if the
                            // count already reached 16.
                            if (stepCounter < 16 && GameScreen.mode != 4) {
                                followPlayer(); stepCounter++;
                            } else {
                                clampX(1500, 1760);
                                tickCooldown();
                                int dx = -3;
                                if (direction == -1) dx = 3;
                                posX += dx;
                                stepCounter++;
                            }
                            break;

                        // Boss 7 strike: eighteen frames, one per unpaused tick. Frames 9 to 14
                        // draw a thrown sprite at posX + frameOffset, and frame 18 ends the strike
                        // without being drawn.
                        case 2:
                            int frameOffset = 0;
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 6, direction, 171, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 5, direction, 172, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 6, direction, 171, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 5, direction, 172, 0);
                                    break;
                                case 5:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 6, direction, 171, 0);
                                    break;
                                case 6:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 7) - 0, direction, 173, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 174, 0);
                                    break;
                                case 7:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 1, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 1, direction, 168, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) + 7, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 8, direction, 176, 0);
                                    break;
                                case 8:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 9:
                                    // frameOffset moves the thrown sprite each frame. For
                                    // direction 1 it runs 16, -17, -43, -93, -152, -192, toward
                                    // lower x. For direction -1 it runs -96, -63, -45, 5, 64, 103,
                                    // toward higher x.
                                    frameOffset = 16;
                                    if (direction != 1) frameOffset = -96;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, ((posY - 33) - 23) - 0, direction, 178, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 10:
                                    frameOffset = -17;
                                    if (direction != 1) frameOffset = -63;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, ((posY - 33) - 23) - 0, direction, 178, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 11:
                                    frameOffset = -43;
                                    if (direction != 1) frameOffset = -45;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, (posY - 33) - 30, direction, 179, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 12:
                                    frameOffset = -93;
                                    if (direction != 1) frameOffset = 5;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, (posY - 33) - 30, direction, 179, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 13:
                                    frameOffset = -152;
                                    if (direction != 1) frameOffset = 64;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, (posY - 33) - 30, direction, 179, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 14:
                                    frameOffset = -192;
                                    if (direction != 1) frameOffset = 103;
                                    GameScreen2.drawSceneSprite(posX + frameOffset, (posY - 33) - 30, direction, 179, 0);
                                // Frame 14 has no break. After drawing its thrown sprite it falls
                                // into frame 15 and draws the same body.
                                case 15:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 8) - 0, direction, 175, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 177, 0);
                                    break;
                                case 16:
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 5) - 0, direction, 169, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 7) - 0, direction, 173, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 174, 0);
                                    break;
                                case 17:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 6, direction, 171, 0);
                                    break;
                            }
                            // The frame moves on every unpaused tick. The hit test below therefore
                            // sees each frame from 9 to 13 exactly once per strike.
                            advanceSubFrame(19);
                            int hitDeltaX = posX - GameScreen.playerX;
                            absY14 = Math.abs(posY - GameScreen.playerY);
                            // Each frame from 9 to 13 has its own x window per direction, moving
                            // outward with the thrown sprite. A player in modes 0 to 2 inside the
                            // window for the current direction loses 5. Example: frame 12 needs
                            // hitDeltaX 16..120 with direction 1 and -118..-6 with direction -1;
                            // frame 13 shifts these to 64..176 and -174..-62.
                            if (absY14 <= 6 && (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2)) {
                                switch (subFrame) {
                                    case 9:
                                        // Each test reads: skip unless the gap is inside the
                                        // direction 1 window with direction 1, or inside the
                                        // direction -1 window with direction -1.
                                        if ((hitDeltaX > 18 || hitDeltaX < -70 || direction != 1) && (hitDeltaX > 74 || hitDeltaX < -6 || direction != -1)) break;
                                        GameScreen.mode = 3;
                                        GameScreen.step = 0;
                                        GameScreen.changeEnergy(-5);
                                        break;
                                    case 10:
                                        if ((hitDeltaX > 50 || hitDeltaX < -38 || direction != 1) && (hitDeltaX > 42 || hitDeltaX < -42 || direction != -1)) break;
                                        GameScreen.mode = 3;
                                        GameScreen.step = 0;
                                        GameScreen.changeEnergy(-5);
                                        break;
                                    case 11:
                                        if ((hitDeltaX > 74 || hitDeltaX < -38 || direction != 1) && (hitDeltaX > 42 || hitDeltaX < -78 || direction != -1)) break;
                                        GameScreen.mode = 3;
                                        GameScreen.step = 0;
                                        GameScreen.changeEnergy(-5);
                                        break;
                                    case 12:
                                        if ((hitDeltaX > 120 || hitDeltaX < 16 || direction != 1) && (hitDeltaX > -6 || hitDeltaX < -118 || direction != -1)) break;
                                        GameScreen.mode = 3;
                                        GameScreen.step = 0;
                                        GameScreen.changeEnergy(-5);
                                        break;
                                    case 13:
                                        if ((hitDeltaX > 176 || hitDeltaX < 64 || direction != 1) && (hitDeltaX > -62 || hitDeltaX < -174 || direction != -1)) break;
                                        GameScreen.mode = 3;
                                        GameScreen.step = 0;
                                        GameScreen.changeEnergy(-5);
                                        break;
                                }
                            }
                            // Frame 18 matches no drawing and returns the boss to idle on the tick
                            // it is reached.
                            if (subFrame == 18) { subFrame = 0; substate = 0; }
                            break;

                        // Boss 7 death. frameOffset2 shifts sprite 172 one unit for direction 1
                        // only. Frames 0 to 10 play every other tick, and frame 4 draws nothing.
                        // The advance to frame 11 deactivates the boss and ends the fight.
                        case 4:
                            int frameOffset2 = 0;
                            if (direction == 1) frameOffset2 = 1;
                            switch (subFrame) {
                                case 0:
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 0, direction, 166, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) - 4) - 0, direction, 167, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 33) + 9) - 0, direction, 170, 0);
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                    GameScreen2.drawSceneSprite(posX + frameOffset2, (posY - 33) - 5, direction, 172, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 171, 0);
                                    break;
                                case 6:
                                    GameScreen2.drawSceneSprite(posX + frameOffset2, (posY - 33) - 5, direction, 172, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 33) - 7, direction, 171, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 18, direction, 192, 0);
                                    break;
                                case 7: GameScreen2.drawSceneSprite(posX, (posY - 28) - 19, direction, 193, 0); break;
                                case 8: GameScreen2.drawSceneSprite(posX, (posY - 28) - 22, direction, 194, 0); break;
                                case 9: GameScreen2.drawSceneSprite(posX, (posY - 28) - 23, direction, 195, 0); break;
                                case 10: GameScreen2.drawSceneSprite(posX, (posY - 28) - 29, direction, 196, 0); break;
                            }
                            if (counterExceeds(1)) {
                                advanceSubFrame(12);
                                if (subFrame == 11) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                    GameScreen.phase = 0;
                                    GameScreen2.bossDefeated = true;
                                }
                            }
                            break;
                    }
                    break;

                // Boss 8 idle. Four frames of the upper sprite over alternating base sprites.
                case 8:
                    switch (substate) {
                        case 0:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 50, direction, 180, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    break;
                            }
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            if (GameScreen.phase != 1) return;
                            if (GameScreen.mode == 4) { updateAttackTimer(resetFlag); return; }
                            // The frame moves every other tick before the range logic, so the idle
                            // animation runs whether or not the player is close.
                            if (counterExceeds(1)) advanceSubFrame(4);
                            int absY15 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            if (absY15 > 6) {
                                updateAttackTimer(resetFlag);
                                break;
                            }
                            if (deltaX >= 0) direction = 1; else direction = -1;
                            // A gap below 36 either way is too close for the strike. stepCounter
                            // 17 is past the 16 chase ticks, so a move into substate 1 patrols at
                            // once instead of walking toward the player. The return skips the
                            // collision check for the tick.
                            if (deltaX < 36 && deltaX > -36) {
                                stepCounter = 17;
                                updateAttackTimer(resetFlag);
                                return;
                            }
                            // direction was just set from the sign of deltaX, so the direction
                            // terms always agree here. The bands are 37..107 and -115..-37. Eleven
                            // counted calls of auxCounterExceeds(10) start the strike; otherwise
                            // the timer runs.
                            if ((deltaX < 108 && deltaX > 36 && direction == 1) || (deltaX < -36 && deltaX > -116 && direction == -1)) {
                                if (auxCounterExceeds(10)) { subFrame = 0; substate = 2; }
                            } else {
                                updateAttackTimer(resetFlag);
                            }
                            break;

                        // Boss 8 approach, drawn with the idle frames. Here the animation advances
                        // before the pause returns; both helpers stand still while paused anyway.
                        case 1:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, posY - 50, direction, 180, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    break;
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    break;
                            }
                            if (counterExceeds(1)) advanceSubFrame(4);
                            if (GameScreen2.pauseMenuOpen != 0) return;
                            if (GameScreen2.messageActive == 1) return;
                            int absY16 = Math.abs(posY - GameScreen.playerY);
                            deltaX = posX - GameScreen.playerX;
                            // Reaching a band (outside mode 4) resets stepCounter to 0 as well as
                            // the substate. The next approach therefore starts with the 16-tick
                            // chase.
                            if (absY16 <= 6 && ((deltaX < 108 && deltaX > 36 && direction == 1) || (deltaX < -36 && deltaX > -116 && direction == -1)) && GameScreen.mode != 4) {
                                stepCounter = 0; substate = 0; subFrame = 0;
                            }
                            // The chase and patrol run even on the tick the boss returns to idle:
                            // followPlayer below stepCounter 16, otherwise a 3-unit patrol inside
                            // 1500..1760.
                            if (stepCounter < 16 && GameScreen.mode != 4) {
                                followPlayer(); stepCounter++;
                            } else {
                                clampX(1500, 1760);
                                tickCooldown();
                                int dx = -3;
                                if (direction == -1) dx = 3;
                                posX += dx;
                                stepCounter++;
                            }
                            break;

                        // Boss 8 strike: sixteen frames, one per unpaused tick. Frames 6 to 9
                        // switch GameScreen2.backgroundStart, and frame 16 ends the strike
                        // undrawn.
                        case 2:
                            switch (subFrame) {
                                case 0:
                                case 2:
                                    GameScreen2.drawSceneSprite(posX, posY - 50, direction, 180, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) - 1, direction, 183, 0);
                                    break;
                                case 1:
                                    GameScreen2.drawSceneSprite(posX, posY - 50, direction, 180, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) - 10, direction, 186, 0);
                                    break;
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, posY - 50, direction, 180, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 60) - 28, direction, 199, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) - 10, direction, 186, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    break;
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 1, direction, 184, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    break;
                                case 5:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) - 56, direction, 187, 0);
                                    break;
                                case 6:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 43) - 56, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 115) + 4, direction, 202, 0);
                                    // backgroundStart alternates 1, 0, 1, 0 over frames 6 to 9 and is
                                    // left at 0 after frame 9.
                                    GameScreen2.backgroundStart = 1;
                                    break;
                                case 7:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 28) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 55) + 4, direction, 202, 0);
                                    GameScreen2.backgroundStart = 0;
                                    break;
                                case 8:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 64) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 56) + 4, direction, 202, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 18, direction, 188, 0);
                                    GameScreen2.backgroundStart = 1;
                                    break;
                                case 9:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 64) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 6) + 4, direction, 202, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 18, direction, 189, 0);
                                    GameScreen2.backgroundStart = 0;
                                    break;
                                case 10:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 64) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 56) + 4, direction, 202, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 24, direction, 190, 0);
                                    break;
                                case 11:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 64) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 56) + 4, direction, 202, 0);
                                    GameScreen2.drawSceneSprite(posX, posY + 24, direction, 191, 0);
                                    break;
                                case 12:
                                case 14:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    break;
                                case 13:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY + 57) - 24) - 8, direction, 200, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 24, direction, 201, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 64) + 4, direction, 187, 0);
                                    GameScreen2.drawSceneSprite(posX, ((posY - 50) + 56) + 4, direction, 202, 0);
                                    break;
                                case 15:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    break;
                            }
                            // The frame moves on every unpaused tick, so each damaging frame from
                            // 7 to 11 is tested once per strike.
                            advanceSubFrame(17);
                            int hitDeltaX = posX - GameScreen.playerX;
                            absY16 = Math.abs(posY - GameScreen.playerY);
                            if (absY16 <= 6 && (GameScreen.mode == 0 || GameScreen.mode == 1 || GameScreen.mode == 2)) {
                                // The same direction-tied bands as the idle test. A player in
                                // modes 0 to 2 inside one on a damaging frame loses 2 and is put
                                // in mode 3.
                                if (subFrame >= 7 && subFrame <= 11 && (
                                        (hitDeltaX < 108 && hitDeltaX > 36 && direction == 1) ||
                                        (hitDeltaX < -36 && hitDeltaX > -116 && direction == -1))) {
                                    GameScreen.mode = 3;
                                    GameScreen.step = 0;
                                    GameScreen.changeEnergy(-2);
                                }
                            }
                            if (subFrame == 16) { subFrame = 0; substate = 0; }
                            break;

                        // Boss 8 death. Frames 0 to 9 draw, with frames 1 and 3 and frames 2 and 4
                        // sharing drawings; frame 10 draws nothing. The advance to frame 11
                        // deactivates the boss and ends the fight.
                        case 4:
                            switch (subFrame) {
                                case 0:
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 181, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 1, direction, 184, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY + 59) - 28, direction, 198, 0);
                                    break;
                                case 1:
                                case 3:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    break;
                                case 2:
                                case 4:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    break;
                                case 5:
                                    GameScreen2.drawSceneSprite(posX, (posY + 57) - 28, direction, 197, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 3, direction, 182, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 50) + 2, direction, 185, 0);
                                    GameScreen2.drawSceneSprite(posX, (posY - 28) - 18, direction, 192, 0);
                                    break;
                                case 6: GameScreen2.drawSceneSprite(posX, (posY - 28) - 19, direction, 193, 0); break;
                                case 7: GameScreen2.drawSceneSprite(posX, (posY - 28) - 22, direction, 194, 0); break;
                                case 8: GameScreen2.drawSceneSprite(posX, (posY - 28) - 23, direction, 195, 0); break;
                                case 9: GameScreen2.drawSceneSprite(posX, (posY - 28) - 29, direction, 196, 0); break;
                            }
                            // Frames move every other tick, so the sequence takes about 22
                            // unpaused ticks from tickCounter 0.
                            if (counterExceeds(1)) {
                                advanceSubFrame(12);
                                if (subFrame == 11) {
                                    deactivate();
                                    cycleCount = 0; subFrame = 0; substate = 0;
                                    GameScreen.phase = 0;
                                    GameScreen2.bossDefeated = true;
                                }
                            }
                            break;
                    }
                    break;
            }
            // Verifica colisão com jogador a cada tick
            checkPlayerCollision();
        }
    }

    // Avança o quadro de animação; reinicia ao atingir o limite
    public void advanceSubFrame(int limit) {
        // Frozen while the pause menu or a message is up. Frames run 0..limit-1: for limit 4 the
        // sequence is 0, 1, 2, 3, 0. Callers test limit-1 right after the call to end a sequence
        // before that frame is drawn. The wrap needs subFrame below limit on entry, because only
        // equality resets it.
        if (GameScreen2.pauseMenuOpen == 0 && GameScreen2.messageActive == 0) {
            subFrame++;
            if (subFrame == limit) subFrame = 0;
        }
    }

    // Incrementa tickCounter e retorna true/reseta quando excede limit
    public boolean counterExceeds(int limit) {
        // Returns true once every limit + 1 unpaused calls. With limit 1 it goes false, true; with
        // limit 2, false, false, true. While paused the count stands still, but the comparison
        // still runs.
        if (GameScreen2.pauseMenuOpen == 0 && GameScreen2.messageActive == 0) tickCounter++;
        if (tickCounter > limit) { tickCounter = 0; return true; }
        return false;
    }

    // Incrementa auxCounter e retorna true/reseta ao ultrapassar limit
    public boolean auxCounterExceeds(int limit) {
        // Same pacing as counterExceeds on its own counter. Example: limit 18 returns true on
        // every 19th unpaused call.
        if (GameScreen2.pauseMenuOpen == 0 && GameScreen2.messageActive == 0) auxCounter++;
        if (auxCounter > limit) { auxCounter = 0; return true; }
        return false;
    }

    // Desativa o boss
    public void deactivate() {
        // Only active changes. Every caller here zeroes subFrame, substate and cycleCount itself,
        // and bosses 4 to 8 also clear GameScreen.phase and set bossDefeated.
        active = false;
    }

    // Verifica colisão entre o boss e o player para aplicar dano
    public void checkPlayerCollision() {
        // deltaY is signed (posY - playerY); the tests bound it on both sides, sometimes unevenly
        // (e.g. -10..6). deltaX is a local that hides the field.
        int deltaY = posY - GameScreen.playerY;
        // playerIndex picks one of two sets of windows, and any other value skips the check.
        // Within each set, GameScreen.mode 2 and 5 test whether the boss takes damage, and mode 3
        // draws sprite 100 or 101 on the player. Other modes do nothing here.
        int deltaX = posX - GameScreen.playerX;
        if (GameScreen2.playerIndex == 0) {
            switch (GameScreen.mode) {
                // Mode 2 for playerIndex 0 counts on steps 0, 2 and 5 only. For bosses 4 to 8 the
                // effect is drawn whenever the box holds, while the damage also needs one of those
                // steps. The x window depends on GameScreen.facing. Bosses 4 to 6 are hittable
                // only in substate 0, boss 7 also in 2, and boss 8 in 0 to 2.
                case 2:
                    if (type == 4) {
                        if (deltaY <= 6 && deltaY >= -6 &&
                                ((deltaX <= 66 && deltaX > -88 && GameScreen.facing == 1) ||
                                        (deltaX >= -104 && deltaX < 56 && GameScreen.facing == -1)) && substate == 0) {
                            // The effect passes the boss's own subFrame as slot. Only when the
                            // boss is on frame 0, 1 or 2 does spawnEffect draw anything.
                            spawnEffect(direction, -20, 60, -8, subFrame);
                            if (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5) {
                                applyDamage(2);
                            }
                        }
                    } else if (type == 5) {
                        if (deltaY <= 6 && deltaY >= -10 &&
                                ((deltaX <= 72 && deltaX >= -78 && GameScreen.facing == 1) ||
                                        (deltaX >= -102 && deltaX <= 34 && GameScreen.facing == -1)) && substate == 0) {
                            spawnEffect(direction, -20, 60, -8, subFrame);
                            if (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5) {
                                applyDamage(2);
                            }
                        }
                    } else if (type == 6) {
                        if (deltaY <= 6 && deltaY >= -10 &&
                                ((deltaX <= 50 && deltaX >= -54 && GameScreen.facing == 1) ||
                                        (deltaX >= -62 && deltaX <= 42 && GameScreen.facing == -1)) && substate == 0) {
                            spawnEffect(direction, -20, 20, -18, subFrame);
                            if (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5) {
                                applyDamage(2);
                            }
                        }
                    } else if (type == 7) {
                        if (deltaY <= 6 && deltaY >= -6 &&
                                ((deltaX <= 58 && deltaX >= -46 && GameScreen.facing == 1) ||
                                        (deltaX >= -54 && deltaX <= 50 && GameScreen.facing == -1)) &&
                                (substate == 0 || substate == 2)) {
                            // Bosses 7 and 8 draw the effect 12 units along x and 30 up instead of
                            // -20/60 and 8 up, through the same spawnEffect call.
                            spawnEffect(direction, -12, 20, -30, subFrame);
                            if (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5) {
                                applyDamage(2);
                            }
                        }
                    } else if (type == 8) {
                        if (deltaY <= 6 && deltaY >= -6 &&
                                ((deltaX <= 60 && deltaX >= -52 && GameScreen.facing == 1) ||
                                        (deltaX >= -64 && deltaX <= 52 && GameScreen.facing == -1)) &&
                                (substate == 0 || substate == 1 || substate == 2)) {
                            spawnEffect(direction, -12, 20, -30, subFrame);
                            if (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5) {
                                applyDamage(2);
                            }
                        }
                    } else {
                        // Every type other than 4 to 8, including bosses 0 to 3, goes through
                        // adjustHealth with no effect drawn. The window is -15..56 for facing 1
                        // and -48..15 for facing -1. Substate 3 is not excluded, so a new hit
                        // restarts the hit reaction at frame 0.
                        if (deltaY <= 6 && deltaY >= -6 &&
                                ((deltaX <= 56 && deltaX > -16 && GameScreen.facing == 1) ||
                                        (deltaX >= -48 && deltaX < 16 && GameScreen.facing == -1)) &&
                                substate != 4 && (GameScreen.step == 0 || GameScreen.step == 2 || GameScreen.step == 5)) {
                            adjustHealth(2);
                        }
                    }
                    break;

                // Mode 3 is the mode the boss strikes set. Here the boss only draws sprite 100 on
                // step 0 or 101 on step 1 at the player's position, while the x gap is inside the
                // band that boss's strike uses.
                case 3:
                    switch (type) {
                        case 0:
                        case 1:
                            // Bosses 0 and 1 use their 32-wide strike box, narrowed to 30 here.
                            if (deltaX <= 30 && deltaX >= -30) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 2:
                            if (deltaX <= 40 && deltaX >= -40) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 4:
                            // Boss 4 uses its two-sided attack band, 8..64 or -104..-41, with no y
                            // test.
                            if ((deltaX <= 64 && deltaX >= 8) || (deltaX < -40 && deltaX >= -104)) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 5:
                            // Boss 5 uses its charge band, -50..-2, on the side of larger player
                            // x.
                            if (deltaX <= -2 && deltaX >= -50) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 6:
                            if (deltaX <= 88 && deltaX >= -96) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 7:
                            // Boss 7 has no band, so the sprite follows the player anywhere in
                            // mode 3. Boss 3 has no case and draws nothing.
                            if (GameScreen.step == 0) {
                                GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                            } else if (GameScreen.step == 1) {
                                GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                            }
                            break;
                        case 8:
                            // Boss 8's band is tied to its direction, as in its strike.
                            if ((deltaX < 108 && deltaX > 36 && direction == 1) ||
                                    (deltaX < -36 && deltaX > -116 && direction == -1)) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                    }
                    break;

                // Mode 5 for playerIndex 0 counts on steps 2 to 8 with one x window regardless of
                // facing. Any substate except death 4 can be hit. Bosses 4 to 8 lose 2 through
                // applyDamage.
                case 5:
                    if (type == 4) {
                        // Example: boss 4 is hit for gaps -112..64 in x and -6..6 in y.
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 64 && deltaX >= -112 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            applyDamage(2);
                        }
                    } else if (type == 5) {
                        if (deltaY <= 6 && deltaY >= -10 && deltaX <= 58 && deltaX >= -94 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            applyDamage(2);
                        }
                    } else if (type == 6) {
                        if (deltaY <= 6 && deltaY >= -10 && deltaX <= 50 && deltaX >= -62 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            applyDamage(2);
                        }
                    } else if (type == 7) {
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 58 && deltaX >= -62 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            applyDamage(2);
                        }
                    } else if (type == 8) {
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 60 && deltaX >= -68 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            applyDamage(2);
                        }
                    } else {
                        // The other bosses use -48..56 in x and adjustHealth, which takes 3 for
                        // amount 2.
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 56 && deltaX >= -48 &&
                                substate != 4 && GameScreen.step >= 2 && GameScreen.step <= 8) {
                            adjustHealth(2);
                        }
                    }
                    break;
            }
        } else if (GameScreen2.playerIndex == 1) {
            // For playerIndex 1, mode 2 uses windows that depend on both step (0, 2 or 4) and
            // facing; other steps never hit. The effect and the damage are applied together once
            // the window holds.
            switch (GameScreen.mode) {
                case 2:
                    if (type == 4) {
                        // Boss 4 needs deltaY -10..2 here, tighter than the other bosses.
                        if (substate != 4 && deltaY <= 2 && deltaY >= -10 && substate == 0) {
                            if (GameScreen.step == 0) {
                                if ((deltaX < 72 && deltaX > -72 && GameScreen.facing == 1) ||
                                        (deltaX >= -48 && deltaX < 40 && GameScreen.facing == -1)) {
                                    applyDamage(2);
                                    // For boss 4 the effect is drawn after applyDamage. A hit that
                                    // starts death has already set subFrame 0, so slot 0 is drawn.
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                }
                            } else if (GameScreen.step == 2) {
                                if ((deltaX < 80 && deltaX > -88 && GameScreen.facing == 1) ||
                                        (deltaX >= -112 && deltaX < 48 && GameScreen.facing == -1)) {
                                    applyDamage(2);
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                }
                            } else if (GameScreen.step == 4) {
                                if ((deltaX <= 88 && deltaX > -64 && GameScreen.facing == 1) ||
                                        (deltaX >= -120 && deltaX < 24 && GameScreen.facing == -1)) {
                                    applyDamage(2);
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                }
                            }
                        }
                    } else if (type == 5) {
                        if (substate != 4 && deltaY <= 6 && deltaY >= -10 && substate == 0) {
                            if (GameScreen.step == 0) {
                                if ((deltaX <= 56 && deltaX > -72 && GameScreen.facing == 1) ||
                                        (deltaX >= -104 && deltaX < 32 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 2) {
                                if ((deltaX < 72 && deltaX > -88 && GameScreen.facing == 1) ||
                                        (deltaX >= -112 && deltaX < 48 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 4) {
                                if ((deltaX <= 72 && deltaX > -64 && GameScreen.facing == 1) ||
                                        (deltaX >= -120 && deltaX < 24 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            }
                        }
                    } else if (type == 6) {
                        if (substate != 4 && deltaY <= 6 && deltaY >= -10 && substate == 0) {
                            if (GameScreen.step == 0) {
                                if ((deltaX <= 50 && deltaX > -38 && GameScreen.facing == 1) ||
                                        (deltaX >= -62 && deltaX < 34 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 2) {
                                if ((deltaX < 66 && deltaX > -54 && GameScreen.facing == 1) ||
                                        (deltaX >= -78 && deltaX < 42 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 4) {
                                if ((deltaX <= 74 && deltaX > -38 && GameScreen.facing == 1) ||
                                        (deltaX >= -94 && deltaX < 20 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -20, 60, -8, subFrame);
                                    applyDamage(2);
                                }
                            }
                        }
                    } else if (type == 7) {
                        if (substate != 4 && deltaY <= 6 && deltaY >= -6 && substate == 0) {
                            if (GameScreen.step == 0) {
                                if ((deltaX <= 58 && deltaX > -46 && GameScreen.facing == 1) ||
                                        (deltaX >= -68 && deltaX <= 34 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 2) {
                                if ((deltaX < 66 && deltaX > -62 && GameScreen.facing == 1) ||
                                        (deltaX > -78 && deltaX < 50 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 4) {
                                if ((deltaX <= 74 && deltaX > -34 && GameScreen.facing == 1) ||
                                        (deltaX >= -86 && deltaX < 26 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            }
                        }
                    } else if (type == 8) {
                        // Boss 8 can be hit in substates 0 to 2 here, matching its playerIndex 0
                        // rule.
                        if (substate != 4 && deltaY <= 6 && deltaY >= -6 &&
                                (substate == 0 || substate == 1 || substate == 2)) {
                            if (GameScreen.step == 0) {
                                if ((deltaX <= 62 && deltaX > -46 && GameScreen.facing == 1) ||
                                        (deltaX >= -68 && deltaX <= 38 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 2) {
                                if ((deltaX < 74 && deltaX > -58 && GameScreen.facing == 1) ||
                                        (deltaX > -76 && deltaX < 56 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            } else if (GameScreen.step == 4) {
                                if ((deltaX <= 80 && deltaX > -34 && GameScreen.facing == 1) ||
                                        (deltaX >= -88 && deltaX < 32 && GameScreen.facing == -1)) {
                                    spawnEffect(direction, -12, 20, -30, subFrame);
                                    applyDamage(2);
                                }
                            }
                        }
                    } else if (deltaY <= 6 && deltaY >= -6 && substate != 4) {
                        if (GameScreen.step == 0) {
                            if ((deltaX <= 56 && deltaX > -32 && GameScreen.facing == 1) ||
                                    (deltaX >= -56 && deltaX < 32 && GameScreen.facing == -1)) {
                                adjustHealth(2);
                            }
                        } else if (GameScreen.step == 2) {
                            if ((deltaX <= 64 && deltaX > -40 && GameScreen.facing == 1) ||
                                    (deltaX >= -64 && deltaX < 40 && GameScreen.facing == -1)) {
                                adjustHealth(2);
                            }
                        } else if (GameScreen.step == 4) {
                            if ((deltaX <= 72 && deltaX > -24 && GameScreen.facing == 1) ||
                                    (deltaX >= -72 && deltaX < 24 && GameScreen.facing == -1)) {
                                adjustHealth(2);
                            }
                        }
                    }
                    break;

                // Mode 3 for playerIndex 1 draws exactly as for playerIndex 0, with the same
                // per-boss bands.
                case 3:
                    switch (type) {
                        case 0:
                        case 1:
                            if (deltaX <= 30 && deltaX >= -30) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 2:
                            if (deltaX <= 40 && deltaX >= -40) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 4:
                            if ((deltaX <= 64 && deltaX >= 8) || (deltaX < -40 && deltaX >= -104)) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 5:
                            if (deltaX <= -2 && deltaX >= -50) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 6:
                            if (deltaX <= 88 && deltaX >= -96) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                        case 7:
                            if (GameScreen.step == 0) {
                                GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                            } else if (GameScreen.step == 1) {
                                GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                            }
                            break;
                        case 8:
                            if ((deltaX < 108 && deltaX > 36 && direction == 1) ||
                                    (deltaX < -36 && deltaX > -116 && direction == -1)) {
                                if (GameScreen.step == 0) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 5, direction, 100, 0);
                                } else if (GameScreen.step == 1) {
                                    GameScreen2.drawSceneSprite(GameScreen.playerX, GameScreen.playerY + 3, direction, 101, 0);
                                }
                            }
                            break;
                    }
                    break;

                // Mode 5 for playerIndex 1 counts on steps 1 to 5. Bosses 4 to 8 lose 3 here
                // instead of 2, while the other bosses still go through adjustHealth(2).
                case 5:
                    if (type == 4) {
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 56 && deltaX >= -96 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            applyDamage(3);
                        }
                    } else if (type == 5) {
                        if (deltaY <= 6 && deltaY >= -10 && deltaX <= 48 && deltaX >= -88 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            applyDamage(3);
                        }
                    } else if (type == 6) {
                        if (deltaY <= 6 && deltaY >= -10 && deltaX <= 50 && deltaX >= -62 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            applyDamage(3);
                        }
                    } else if (type == 7) {
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 50 && deltaX >= -62 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            applyDamage(3);
                        }
                    } else if (type == 8) {
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 62 && deltaX >= -64 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            applyDamage(3);
                        }
                    } else {
                        // A window of ±48 in x and ±6 in y for the bosses other than 4 to 8.
                        if (deltaY <= 6 && deltaY >= -6 && deltaX <= 48 && deltaX >= -48 &&
                                substate != 4 && GameScreen.step >= 1 && GameScreen.step <= 5) {
                            adjustHealth(2);
                        }
                    }
                    break;
            }
        }
    }

    // Aplica dano ao boss (reduz health; muda para o substate 4 se já estiver sem vida)
    public void applyDamage(int amount) {
        // While health is above zero, a hit only lowers it and leaves the substate alone, so these
        // bosses show no hit reaction. Example: health 3 takes 2 and drops to 1. The next hit
        // takes it to -1, and the third hit sets subFrame 0 and substate 4.
        if (health > 0) health -= amount; else { subFrame = 0; substate = 4; }
    }

    // Reduz HP e passa ao substate 3 (atingido) ou 4 (sem vida)
    public void adjustHealth(int amount) {
        // ~amount equals -(amount + 1), so amount 2 takes 3 off. Example: health 5 becomes 2 and
        // the boss enters substate 3. The next such hit gives -1 and substate 4.
        health += ~amount;
        if (health <= 0) { subFrame = 0; substate = 4; }
        else { subFrame = 0; substate = 3; }
    }

    // Desenha o sprite de efeito (97..99) na posição relativa ao boss
    public void spawnEffect(int dir, int xOffsetLeft, int xOffsetRight, int yRel, int slot) {
        // dir -1 selects the second offset, and any other value the first. The sprite is drawn
        // with the field direction, not dir. slot 0, 1 or 2 picks sprite 97, 98 or 99, lifted by
        // 0, 9 or 10 more. Any other slot draws nothing.
        int spawnX = (dir == -1) ? xOffsetRight : xOffsetLeft;
        if (slot == 0)      GameScreen2.drawSceneSprite(posX + spawnX, posY + yRel, direction, 97, 0);
        else if (slot == 1) GameScreen2.drawSceneSprite(posX + spawnX, (posY - 9) + yRel, direction, 98, 0);
        else if (slot == 2) GameScreen2.drawSceneSprite(posX + spawnX, (posY - 10) + yRel, direction, 99, 0);
    }
}
