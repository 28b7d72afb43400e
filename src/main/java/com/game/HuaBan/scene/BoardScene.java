/*
 * Runs one playable stage. Each update call steps whichever dialog is open, or the gameplay when
 * none is, and then draws the player, buttons, stage decorations, enemies, HUD and dialogs whether
 * or not anything was stepped. Gameplay runs in a fixed order each frame: slide the top "more
 * games" banner, update enemies near the view, turn touches into boost and jump presses, move the
 * player in 16.16 fixed point against the stage's tile table, test enemy boxes, then step the
 * player's animations. startLevel places the player, camera, checkpoint and background texture,
 * and starts a fade-in whose callbacks come back to this class. The banner fields (phase, holding,
 * timer, scrollY, pending) form a small state machine shared by update, onTap, onRelease,
 * onFinished and startLevel.
 */
package com.game.HuaBan.scene;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.game.HuaBan.GameController;
import com.game.HuaBan.dialog.BonusPrompt;
import com.game.HuaBan.dialog.GameBoard;
import com.game.HuaBan.dialog.HintPanel;
import com.game.HuaBan.dialog.HintPanel2;
import com.game.HuaBan.dialog.MenuScreen;
import com.game.HuaBan.dialog.StageResultScreen;
import com.game.HuaBan.enemy.Collision;
import com.game.HuaBan.enemy.Enemy;
import com.game.HuaBan.enemy.StageTables;
import com.game.HuaBan.screen.Screen;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.graphics.transition.TransitionListener;

import java.util.Calendar;

/**
 * Implements Screen so the screen manager can drive update and handleTouch, and TransitionListener
 * so the fades started in startLevel report back through onFadeInFinished and onFadeOutFinished.
 */
public final class BoardScene implements Screen, TransitionListener {
    /**
     * Banner slide speed in pixels per second, four times that call's result. It is static, so it
     * is computed once when the class loads. Phases 1 and 2 of the banner machine in update
     * multiply it by delta.
     */
    private static int speed = com.google.ads.b.a.b() * 4;
    /**
     * Stage number from the last startLevel, after clamping to 0..89. restart reads it and starts
     * level + 1.
     */
    public int level;
    /**
     * True while the banner is not sliding: it is waiting at the top in phase 1, it has finished
     * sliding out in phase 2, or the machine is idle after resetScroll.
     */
    private boolean holding;
    /**
     * Banner phase: 0 is idle or hidden, 1 is sliding in or held on screen, 2 is sliding out. Any
     * other value is sent back to idle by update.
     */
    private int phase;
    /**
     * Banner top margin in pixels. It runs from -height (just above the screen) up to 0 (fully
     * shown). resetScroll parks it at -1000, far off screen.
     */
    private float scrollY;
    /**
     * Seconds the banner has been held at scrollY 0 in phase 1. Once past 10 s, the slide-out may
     * begin.
     */
    private float timer;
    /**
     * Visible bottom edge of the banner in scaled pixels, never negative. hud.draw receives it
     * only on frames where gameplay was stepped.
     */
    private int scrollPixel;
    /**
     * One layout object, reused by every applyScroll call, whose top margin carries scrollY.
     */
    private RelativeLayout.LayoutParams layoutParams;
    public final MenuScreen panel;
    public final GameBoard hud;
    public final StageResultScreen overlay;
    public final HintPanel menu;
    public final BonusPrompt stats;
    public final HintPanel2 ticker;
    public final ScreenManager screen;
    public final Viewport map;
    public final Player game;
    /**
     * 0 lets update step gameplay and dialogs. startLevel sets 1 while it sets up and puts it back
     * to 0 before returning, and onFadeInFinished also writes 0. onFadeOutFinished acts only on
     * state 2.
     */
    private int state;
    /**
     * Index of the loaded background texture, equal to stage / 30. -1 matches no group, so the
     * next startLevel reloads the texture. load relies on this.
     */
    private int backgroundGroup;
    /**
     * Set the first time the player enters movement phase 0, and cleared by resetScroll. After its
     * 10 s hold the banner slides out only once this is true, so it stays up until play has
     * started.
     */
    private boolean pending;

    /**
     * Each dialog and the Player get this scene so they can reach back into it. The scene keeps
     * the manager only to read its fading flag during banner updates.
     */
    public BoardScene(ScreenManager screenmanager) {
        this.panel = new MenuScreen(this);
        this.hud = new GameBoard(this);
        this.overlay = new StageResultScreen(this);
        this.menu = new HintPanel(this);
        this.stats = new BonusPrompt(this);
        this.ticker = new HintPanel2(this);
        this.screen = screenmanager;
        this.map = new Viewport();
        this.game = new Player(this);
        this.state = 0;
        this.backgroundGroup = -1;
        // -1 and -2 are RelativeLayout MATCH_PARENT and WRAP_CONTENT. Rule 10 with -1 is
        // ALIGN_PARENT_TOP set to TRUE, so the banner is pinned to the top and only its top margin
        // moves it.
        this.layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        this.layoutParams.addRule(10, -1);

        // Starts the banner machine idle, with phase 0 and the banner far above the screen.
        resetScroll();
    }

    /**
     * Puts the banner fields back to idle and clears pending, so the next slide-out again waits
     * for play to start. It does not move the banner view; stopScroll also resets the view's
     * layout.
     */
    private void resetScroll() {
        this.holding = true;
        this.phase = 0;
        this.scrollY = -1000.0F;
        this.scrollPixel = 0;
        this.timer = 0.0F;
        this.pending = false;
    }

    // Moves the "more games" banner to the current scroll position.
    private void applyScroll() {
        // Nothing is applied while the banner is missing or not ready. In that case the fields may
        // change but the view stays where it was.
        if (GameController.moreGames != null && GameController.moreGames.isReady()) {
            this.layoutParams.setMargins(GameController.moreGames.marginLeft, (int) this.scrollY, 0, 0);
            GameController.moreGames.layoutParams = this.layoutParams;
            GameController.moreGames.refresh();
            // Worked example: with height 50, scale 1.5 and scrollY -20, the result is (-20 + 50)
            // * 1.5 = 45. At scrollY -50 it is 0, and a start value such as -1000 gives a negative
            // result that the clamp turns into 0.
            this.scrollPixel = (int) ((this.scrollY + GameController.moreGames.height) * GameController.moreGames.scale);
            if (this.scrollPixel < 0)
                this.scrollPixel = 0;
        }
    }

    /**
     * Resets the fields, then passes layout back to the banner's own setLayout with its
     * bannerMode, in place of the scroll margins built by applyScroll.
     */
    private void stopScroll() {
        resetScroll();
        if (GameController.moreGames != null) {
            // Re-applies the banner's stored bannerMode.
            GameController.moreGames.setLayout(GameController.moreGames.bannerMode);
        }
    }

    /**
     * Starts a slide-in from just above the top edge. Because holding is false, update moves the
     * banner down from the next frame. When the banner is not ready no field changes, and the
     * machine stays wherever it was.
     */
    private void startScroll() {
        if (GameController.moreGames != null && GameController.moreGames.isReady()) {
            this.holding = false;
            this.phase = 1;
            this.scrollY = -GameController.moreGames.height;
            this.scrollPixel = 0;
            this.timer = 0.0F;
        }
    }

    /**
     * Runs when this screen is left. With no panel, menu or overlay open, it returns phases 0, 1
     * and 2 to idle and commits the HUD. The player's sound is stopped in every case.
     */
    @Override
    public final void onFinished() {
        if (!panel.visible && !menu.active && !overlay.active) {
            switch (this.phase) {
                case 0:
                    this.resetScroll();
                    break;
                case 1:
                    this.resetScroll();
                    break;
                case 2:
                    this.resetScroll();
                    break;
                default:
                    break;
            }

            this.hud.commit();
        }
        game.sound.stop();
    }

    /**
     * Steps one frame, then draws it. The draw part after the state checks runs on every call,
     * even when state is not 0 or a dialog holds the frame.
     */
    @Override
    public final void update(float delta) {
        // True only when the gameplay branch ran. It decides whether hud.draw is offset by
        // scrollPixel or by 0.
        boolean handled;
        if (this.state == 0) {
            this.ticker.update();
            // While the ticker's overlay is shown, set by startLevel for stage 0, only the ticker
            // is stepped and gameplay stays frozen.
            if (!this.ticker.showOverlay) {
                // Only the first open dialog, in this order, is stepped. Gameplay, the banner and
                // enemies all pause until every one of them is closed.
                if (this.panel.visible) {
                    this.panel.update();
                    handled = false;
                } else if (this.menu.active) {
                    this.menu.update(delta);
                    handled = false;
                } else if (this.stats.active) {
                    this.stats.handleInput();
                    handled = false;
                } else if (this.overlay.active) {
                    this.overlay.update(delta);
                    handled = false;
                } else {
                    ScreenManager.keyInput.update();
                    // Slide the "more games" banner in, hold it, then slide it out.
                    if (GameController.moreGames != null && GameController.moreGames.isReady() && !screen.fading) {
                        switch (phase) {
                            case 1:
                                if (holding) {
                                    // At about 60 frames per second, the 10 s hold is roughly 600
                                    // frames. While pending is false, timer stays above 10 and the
                                    // check repeats every frame until the player starts moving.
                                    if (timer > 10.0F) {
                                        if (pending && GameController.moreGames != null && GameController.moreGames.isReady()) {
                                            holding = false;
                                            phase = 2;
                                            timer = 0.0F;
                                        }
                                        break;
                                    }
                                    timer += delta;
                                    break;
                                }
                                // Slide in. Example: with height 50 and speed 200, scrollY goes
                                // from -50 to 0 in 0.25 s, is clamped at 0, and then the 10 s hold
                                // starts.
                                scrollY += speed * delta;
                                if (scrollY >= 0.0F) {
                                    scrollY = 0.0F;
                                    holding = true;
                                    timer = 0.0F;
                                }
                                applyScroll();
                                break;
                            // Slide out at the same speed until the banner is fully above the top
                            // edge. holding then becomes true, and the next frame calls stopScroll
                            // to go idle.
                            case 2:
                                if (holding) {
                                    stopScroll();
                                    break;
                                }
                                scrollY -= speed * delta;
                                if (scrollY <= -GameController.moreGames.height) {
                                    holding = true;
                                    timer = 0.0F;
                                }
                                applyScroll();
                                break;
                            default:
                                // Phase 0 does nothing here. Any unexpected phase is put back to
                                // idle.
                                if (phase != 0) {
                                    stopScroll();
                                }
                                break;
                        }
                    }
                    SpriteBuffer enemies = map.enemies;
                    boolean foundFirst = false;
                    Enemy.advanceFrame();
                    // Enemies update from viewLeft - 200 to viewLeft + 558. enemies.head only moves
                    // forward, and the early exit needs items sorted by x.
                    for (int index = enemies.head; index < enemies.count
                            && enemies.pool[index].x <= enemies.owner.viewLeft + 534 + 24; index++) {
                        // Enemies already left behind the view are skipped. The first one inside
                        // the window becomes head, and both the draw loop and the player's
                        // enemy-hit scan also start at head, so a passed enemy is never updated,
                        // drawn or hit-tested again.
                        if (enemies.pool[index].x > enemies.owner.viewLeft - 200) {
                            if (!foundFirst) {
                                enemies.head = index;
                                foundFirst = true;
                            }
                            enemies.pool[index].update(delta, enemies.owner.viewLeft, enemies.owner.viewTop);
                        }
                    }
                    Player player = game;
                    // Time since the last jump or trick. A jump sets it to 0.3 so a trick is
                    // allowed at once, and each trick resets it to 0, so tricks are spaced at
                    // least 0.3 s apart.
                    player.pauseTimer += delta;
                    // Touch input and button actions are ignored while the player's banner
                    // animation plays.
                    if (!player.animator.banner.active) {
                        player.boostButton.update(delta);
                        player.jumpButton.update(delta);
                        ScreenManager.touch.update();
                        // Up to four pointers are read from the touch snapshot that was just
                        // updated. A new press on boost or jump arms that button and records the
                        // pointer, and the first press also moves the player from phase -1
                        // (waiting) to 0 (running). A jump press that starts the run goes straight
                        // to the next pointer, skipping handleDrag and the release check for it.
                        for (int pointer = 0; pointer < 4; pointer++) {
                            if (ScreenManager.touch.getDownId(pointer) != -1) {
                                int downX = ScreenManager.touch.getDownX(pointer);
                                int downY = ScreenManager.touch.getDownY(pointer);
                                if (player.boostButton.contains(downX, downY)) {
                                    player.boostButton.state = 1;
                                    player.boostButton.startBlink();
                                    player.boostButton.pointerId = pointer;
                                    if (player.phase == -1) {
                                        player.phase = 0;
                                    }
                                } else if (player.jumpButton.contains(downX, downY)) {
                                    player.jumpButton.state = 1;
                                    player.jumpButton.startBlink();
                                    player.jumpButton.pointerId = pointer;
                                    if (player.phase == -1) {
                                        player.phase = 0;
                                        continue;
                                    }
                                }
                                player.scene.hud.handleDrag(pointer, downX, downY);
                            } else if (ScreenManager.touch.downIds[pointer] != -1) {
                                int moveX = ScreenManager.touch.getMoveX(pointer);
                                int moveY = ScreenManager.touch.getMoveY(pointer);
                                if (pointer == player.boostButton.pointerId && !player.boostButton.contains(moveX, moveY)) {
                                    player.boostButton.state = 0;
                                }
                                if (!player.jumpButton.contains(moveX, moveY)) {
                                    if (pointer == player.jumpButton.pointerId) {
                                        player.jumpButton.state = 0;
                                    }
                                } else if (player.jumpButton.state != 1) {
                                    player.jumpButton.state = 1;
                                    player.jumpButton.startBlink();
                                    player.jumpButton.pointerId = pointer;
                                }
                                player.scene.hud.handleRelease(pointer, moveX, moveY);
                            }
                            if (ScreenManager.touch.getUpId(pointer) != -1) {
                                int upX = ScreenManager.touch.getUpX(pointer);
                                int upY = ScreenManager.touch.getUpY(pointer);
                                // Lifting over boost disarms it and forgets its pointer. Boost's
                                // pending flash is left alone.
                                if (player.boostButton.contains(upX, upY)) {
                                    player.boostButton.state = 0;
                                    player.boostButton.pointerId = -1;
                                }
                                // A release over jump runs state = 1 and startBlink() even if
                                // no press was seen, then clears the press.
                                if (player.jumpButton.contains(upX, upY)) {
                                    if (player.jumpButton.state != 1) {
                                        player.jumpButton.state = 1;
                                        player.jumpButton.startBlink();
                                    }
                                    player.jumpButton.state = 0;
                                    player.jumpButton.pointerId = -1;
                                }
                                player.scene.hud.handleTap(upX, upY);
                            }
                        }
                        // Boost acts only while alive, on the ground and in mode 1. stopBlink runs
                        // only when boost took effect; otherwise the button is left as it is.
                        if (player.boostButton.flashing) {
                            boolean fired;
                            if (!player.dead && !player.falling && player.mode == 1) {
                                if (player.scene.ticker.active) {
                                    player.scene.ticker.hideTopHint();
                                }
                                // In 16.16, 4587520 is 70.0 and 26214400 is 400.0. For example, a
                                // speed of 200.0 becomes 270.0, and anything above 400.0 is held
                                // at 400.0.
                                player.fallSpeed += 4587520;
                                if (player.fallSpeed >= 26214400) {
                                    player.fallSpeed = 26214400;
                                }
                                // Animation 0 moves to 6 and animation 1 moves to 2. Both are
                                // short timed states that return to 1 in the animation step
                                // further down.
                                if (player.animator.state == 0) {
                                    player.animator.setState(6);
                                } else if (player.animator.state == 1) {
                                    player.animator.setState(2);
                                }
                                fired = true;
                            } else {
                                fired = false;
                            }
                            if (fired) {
                                player.boostButton.stopBlink();
                            }
                        }
                        if (player.jumpButton.flashing) {
                            boolean fired;
                            if (!player.dead) {
                                // A jump is allowed on the ground, or in the air while not stunned
                                // but wasStunned. That flag is set when the player leaves the
                                // ground and cleared after 0.1 s, so it gives a short window after
                                // running off an edge. The jump sets stunned, which blocks a
                                // second jump until landing.
                                if (!player.falling || !player.stunned && player.wasStunned) {
                                    if (player.scene.ticker.active) {
                                        player.scene.ticker.hideBottomHint();
                                    }
                                    // -24903680 is -380.0 upward. Gravity below adds 1000.0 per
                                    // second, so the rise stops after about 0.38 s. Halving tilt
                                    // flattens the launch direction.
                                    player.riseSpeed = -24903680;
                                    player.falling = true;
                                    player.targetAngle = 0.0F;
                                    player.tilt >>= 1;
                                    player.justBounced = true;
                                    player.stunned = true;
                                    player.animator.setState(4);
                                    player.sound.stop();
                                    Engine.audio.playSound(1, 1);
                                    player.scene.hud.spawnPiece(player.animator.pose);
                                    player.pauseTimer = 0.3F;
                                    fired = true;
                                } else if (player.falling && player.mode == 2 && player.pauseTimer >= 0.3F) {
                                    int previous = player.animator.lastPose;
                                    player.pauseTimer = 0.0F;
                                    boolean changed = player.animator.state != 5;
                                    player.animator.state = 5;
                                    player.animator.setState(5);
                                    if (changed) {
                                        // The new pose differs from the previous one. On a match
                                        // the roll is bumped by one, and 4 wraps to 1: with a
                                        // previous pose of 3 and a roll of 3, the result is 4,
                                        // which becomes 1. lastPose is updated only when the state
                                        // actually changes into 5.
                                        player.animator.pose = FixedMath.random(3) + 1;
                                        if (player.animator.pose == previous) {
                                            player.animator.pose++;
                                        }
                                        if (player.animator.pose >= 4) {
                                            player.animator.pose = 1;
                                        }
                                        player.animator.lastPose = player.animator.pose;
                                    }
                                    if (player.scene.ticker.active) {
                                        player.scene.ticker.resetBonus();
                                    }
                                    player.scene.hud.spawnPieceOffset(player.animator.pose);
                                    fired = true;
                                } else {
                                    fired = false;
                                }
                            } else {
                                fired = false;
                            }
                            if (fired) {
                                player.jumpButton.stopBlink();
                            }
                        }
                    }
                    // Player movement pauses while the ticker is active and shows its bonus.
                    if (!player.scene.ticker.active || !player.scene.ticker.showBonus) {
                        // Player phases: -1 waits with the camera following, 0 runs, 1 is dying, 2
                        // is finishing the stage.
                        switch (player.phase) {
                            case -1:
                                player.map.scrollTo(player.x, player.y);
                                break;
                            case 0: {
                                BoardScene owner = player.scene;
                                // Tells the banner machine that play has started, so a held banner
                                // may now slide out.
                                if (!owner.pending) {
                                    owner.pending = true;
                                }
                                // Positions and speeds are 16.16 fixed point.
                                int velX = FixedMath.mul(player.fallSpeed, FixedMath.cosFixed(player.tilt));
                                int velY = FixedMath.mul(player.fallSpeed, FixedMath.sinFixed(player.tilt));
                                boolean wasFalling = player.falling;
                                // In the air, riseSpeed adds to the vertical speed and gains
                                // 1000.0 per second (6.5536E07 in 16.16). On the ground, speed
                                // drops by 28.0 per second in mode 2 or 40.0 otherwise, and gains
                                // 70.0 per second going downhill. The first grounded frame after a
                                // jump also loses 5%.
                                if (player.falling) {
                                    velY += player.riseSpeed;
                                    player.riseSpeed = (int) (player.riseSpeed + 6.5536E07F * delta);
                                } else {
                                    player.riseSpeed = 0;
                                    if (player.mode == 2) {
                                        player.fallSpeed = (int) (player.fallSpeed + -1.835008E06F * delta);
                                    } else {
                                        player.fallSpeed = (int) (player.fallSpeed + -2.62144E06F * delta);
                                    }
                                    if (player.tilt > 0) {
                                        player.fallSpeed = (int) (player.fallSpeed + 4.58752E06F * delta);
                                    }
                                    if (player.justBounced) {
                                        player.justBounced = false;
                                        player.fallSpeed = (int) (player.fallSpeed * 0.95F);
                                    }
                                }
                                // Minimum forward speed is 160.0 (10485760) and the fastest fall
                                // is 720.0 (47185920). Starting from a jump at -380.0, the fall
                                // limit is reached after 1.1 s.
                                if (player.fallSpeed < 10485760) {
                                    player.fallSpeed = 10485760;
                                }
                                if (player.riseSpeed > 47185920) {
                                    player.riseSpeed = 47185920;
                                }
                                player.lastX = player.x;
                                player.lastY = player.y;
                                // posX and posY keep the fraction between frames, and x and y are
                                // their whole-pixel parts. For example, a velX of 200.0 (13107200)
                                // with delta 0.016 adds 209715, about 3.2 pixels.
                                player.posX = (int) (velX * delta) + player.posX;
                                player.posY = (int) (velY * delta) + player.posY;
                                player.x = player.posX >> 16;
                                player.y = player.posY >> 16;
                                // The player is assumed airborne with no surface. The tile search
                                // below sets both back if ground is found.
                                player.collision.found = false;
                                player.falling = true;
                                // Tile entries are {collision type, x, y}, and
                                // Collision.sizes[type] gives {width, height}. The search starts
                                // at player.segment and stops at the first tile that begins right
                                // of the player, so tiles must be sorted by x.
                                int[][] tiles = StageTables.tileSets[player.map.stage];
                                int[] tile = tiles[player.segment];
                                int firstSegment = player.segment;
                                int segmentIndex = player.segment;
                                int tileCount = StageTables.tileCounts[player.map.stage];
                                Collision.hit.data = null;
                                // Starts larger than any real distance, so the first surface
                                // tested is always recorded.
                                int bestDistance = 65535;
                                boolean firstInRange = true;
                                // Find the ground under the player.
                                while (true) {
                                    int tileWidth = Collision.sizes[tile[0]][0];
                                    int tileHeight = Collision.sizes[tile[0]][1];
                                    int tileX = tile[1];
                                    int tileY = tile[2];
                                    // The first tile whose x-span covers the player is remembered
                                    // and stored as player.segment below, so the next frame's
                                    // search starts there.
                                    if (player.x >= tileX && player.x <= tileWidth + tileX) {
                                        if (firstInRange) {
                                            firstInRange = false;
                                            firstSegment = segmentIndex;
                                        }
                                        // Only tiles whose bottom, plus 64, is at or below the
                                        // player are tested, and negative collision types are
                                        // skipped.
                                        if (tile[0] >= 0 && player.y <= tileHeight + tileY + 64) {
                                            // hitTest returns the surface height in 16.16, or -1
                                            // when there is none. Collision.hit.data, cleared
                                            // before the loop, is read after each successful hit.
                                            int surface = Collision.hitTest(tile[0], tileX, tileY, player.x);
                                            if (surface != -1) {
                                                int surfaceY = surface >> 16;
                                                int[] data = Collision.hit.data;
                                                int depth = 64;
                                                // A surface counts as solid 64 pixels deep, or
                                                // data[7] pixels deep for type 2 data.
                                                if (data[0] == 2) {
                                                    depth = data[7];
                                                }
                                                int result;
                                                // Result 1 means landed, 2 means killed, 0 means no
                                                // contact. With a surface at 200, a player who is
                                                // not rising and whose y is 195..209 snaps onto it.
                                                // Between 210 and 200 + depth - 1, the player dies
                                                // unless still falling (riseSpeed > 0) and the last
                                                // y was above the surface, in which case the player
                                                // snaps onto it.
                                                if (player.riseSpeed >= 0 && player.y >= surfaceY - 5 && player.y < surfaceY + 10) {
                                                    player.y = surfaceY;
                                                    player.posY = player.y << 16;
                                                    player.falling = false;
                                                    result = 1;
                                                } else if (player.y >= surfaceY + 10 && player.y < depth + surfaceY) {
                                                    player.falling = false;
                                                    if (player.riseSpeed <= 0) {
                                                        player.die();
                                                        result = 2;
                                                    } else if (player.lastY < surfaceY) {
                                                        player.y = surfaceY;
                                                        player.posY = player.y << 16;
                                                        result = 1;
                                                    } else {
                                                        result = 0;
                                                    }
                                                } else {
                                                    result = 0;
                                                }
                                                // A surface whose data[1] is 1 kills on landing.
                                                if (data[1] == 1 && result == 1) {
                                                    result = 2;
                                                    player.die();
                                                }
                                                int distance = surfaceY - player.y;
                                                if (distance < 0) {
                                                    distance = -distance;
                                                }
                                                // The record keeps every landing, or else the
                                                // nearest surface seen. A kill ends the search at
                                                // once.
                                                if (result == 1 || bestDistance > distance) {
                                                    player.collision.found = true;
                                                    player.collision.data = Collision.hit.data;
                                                    player.collision.surfaceY = surfaceY;
                                                    player.collision.offset = surfaceY - player.y;
                                                    bestDistance = distance;
                                                }
                                                if (result == 2) {
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (player.x < tileX) {
                                        break;
                                    }
                                    segmentIndex++;
                                    // Running past the last tile of the stage ends it. Phase 2
                                    // plays animation 7 and then finishes the stage.
                                    if (segmentIndex < tileCount) {
                                        tile = tiles[segmentIndex];
                                        continue;
                                    }
                                    player.phase = 2;
                                    player.subState = 0;
                                    player.dead = true;
                                    player.animator.setState(7);
                                    player.sound.stopAll();
                                    break;
                                }
                                player.segment = firstSegment;
                                // Ground response, slope and stun handling are skipped once the
                                // player is dying (phase 1). They still run for phase 2.
                                if (player.phase != 1) {
                                    // mode 0 means no surface in range, 2 means the surface's
                                    // data[3] is 1, and 1 means any other surface. Only grounded
                                    // frames change the music, and wasFalling plays a landing
                                    // sound.
                                    if (!player.collision.found) {
                                        player.mode = 0;
                                    } else if (player.collision.data[3] == 1) {
                                        if (!player.falling) {
                                            SoundPlayer sound = player.sound;
                                            if (sound.track != 0) {
                                                Engine.audio.playMusic(0, 0, true, 1.0F);
                                                sound.track = 0;
                                            }
                                            if (wasFalling) {
                                                Engine.audio.playSound(1, 2);
                                            }
                                        }
                                        player.mode = 2;
                                    } else {
                                        if (!player.falling) {
                                            SoundPlayer sound = player.sound;
                                            if (sound.track != 4) {
                                                Engine.audio.playMusic(0, 4, true, 2.0F);
                                                sound.track = 4;
                                                sound.rate = 1.0F;
                                                sound.timer = 1.0F;
                                            }
                                            player.sound.timer += delta;
                                            if (player.sound.timer > 0.2F) {
                                                SoundPlayer rateSound = player.sound;
                                                // The music rate follows speed: 2 * speed / 400.0.
                                                // At the minimum 160.0 that gives 0.8, and at the
                                                // cap 400.0 it gives 2.0. The check waits until the
                                                // timer passes 0.2 s, and the timer is reset only
                                                // when the rate is applied.
                                                float rate = 2.0F * player.fallSpeed / 2.62144E07F;
                                                if (rateSound.track == 4 && rateSound.rate != rate) {
                                                    Engine.audio.setMusicRate(rate);
                                                    rateSound.timer = 0.0F;
                                                }
                                            }
                                            if (wasFalling) {
                                                Engine.audio.playSound(1, 3);
                                            }
                                        }
                                        player.mode = 1;
                                    }
                                    if (player.falling || player.phase != 0) {
                                        player.sound.stop();
                                    }
                                    // Animation 8 is never overridden here. On the ground, mode 2
                                    // shows state 5, and mode 1 leaves the jump or trick poses for
                                    // state 1.
                                    if (!player.falling && player.animator.state != 8) {
                                        if (player.mode == 2 && player.animator.state != 5) {
                                            player.animator.setState(5);
                                        } else if (player.mode == 1 && (player.animator.state == 4 || player.animator.state == 5)) {
                                            player.animator.setState(1);
                                        }
                                    }
                                    // Slope probing runs only with a recorded surface and while
                                    // the player is not rising. The probe point is 12 pixels ahead
                                    // along the current angle, for example x + 12 at angle 0.
                                    if (player.collision.found && (player.riseSpeed >= 0 || !player.falling)) {
                                        // Probe the ground a little ahead to work out the slope.
                                        int aheadSegment = player.segment;
                                        int[][] aheadTiles = StageTables.tileSets[player.map.stage];
                                        int[] aheadTile = aheadTiles[aheadSegment];
                                        int aheadCount = StageTables.tileCounts[player.map.stage];
                                        int probeX = player.x + (FixedMath.cos(player.angle) * 12 >> 16);
                                        int probeY = player.y + (FixedMath.sin(player.angle) * 12 >> 16);
                                        int closest = 65535;
                                        int groundY = -1;
                                        while (true) {
                                            int tileWidth = Collision.sizes[aheadTile[0]][0];
                                            int tileHeight = Collision.sizes[aheadTile[0]][1];
                                            int tileX = aheadTile[1];
                                            int tileY = aheadTile[2];
                                            // Same sorted scan as the ground search, with a window
                                            // from 24 pixels above the tile top to 64 below its
                                            // bottom. Killing surfaces (data[1] == 1) are ignored
                                            // for slope. A probe inside a surface's solid band is
                                            // taken at once; otherwise the nearest surface wins.
                                            if (probeX >= tileX && probeX <= tileWidth + tileX) {
                                                if (probeY >= tileY - 24 && probeY <= tileY + tileHeight + 64) {
                                                    int surface = Collision.hitTest(aheadTile[0], tileX, tileY, probeX);
                                                    if (surface != -1) {
                                                        int surfaceY = surface >> 16;
                                                        int[] data = Collision.hit.data;
                                                        int depth = 64;
                                                        int hit;
                                                        if (data[1] == 1) {
                                                            hit = 0;
                                                        } else {
                                                            if (data[0] == 2) {
                                                                depth = data[7];
                                                            }
                                                            if (probeY >= surfaceY && probeY < depth + surfaceY) {
                                                                hit = 2;
                                                            } else {
                                                                hit = 1;
                                                            }
                                                        }
                                                        if (hit == 2) {
                                                            groundY = surfaceY;
                                                            break;
                                                        }
                                                        if (hit == 1) {
                                                            int distance = surfaceY - probeY;
                                                            if (distance < 0) {
                                                                distance = -distance;
                                                            }
                                                            if (closest > distance) {
                                                                closest = distance;
                                                                groundY = surfaceY;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (probeX < tileX) {
                                                break;
                                            }
                                            aheadSegment++;
                                            if (aheadSegment >= aheadCount) {
                                                break;
                                            }
                                            aheadTile = aheadTiles[aheadSegment];
                                        }
                                        if (groundY != -1) {
                                            if (!player.falling) {
                                                // Slope in degrees: atan(dy / dx) times 180 / pi.
                                                // For example, ground at 206 ahead of a surface at
                                                // 200 over 12 pixels gives atan(0.5), about 26.6
                                                // degrees. On the ground, near-vertical slopes
                                                // between 70 and 110 degrees either way are ignored,
                                                // and tilt is taken from the current angle in 16.16,
                                                // not from the target.
                                                float slope = (float) (Math.atan((float) (groundY - player.collision.surfaceY)
                                                        / (probeX - player.x)) * 57.29577951308232);
                                                if (!(slope < -70.0F && slope > -110.0F || slope > 70.0F && slope < 110.0F)) {
                                                    player.targetAngle = slope;
                                                    player.tilt = (int) (player.angle * 65536.0F);
                                                }
                                            } else {
                                                // In the air, only slopes between -70 and -110
                                                // degrees are rejected, and tilt is left unchanged.
                                                float slope = (float) (Math.atan((float) (groundY - player.collision.surfaceY)
                                                        / (probeX - player.x)) * 57.29577951308232);
                                                if (!(slope < -70.0F && slope > -110.0F)) {
                                                    player.targetAngle = slope;
                                                }
                                            }
                                        }
                                    }
                                    // The angle eases toward the target at 480 degrees per second
                                    // without overshooting. A turn from 0 to 26.6 degrees takes
                                    // about 0.055 s.
                                    if (player.targetAngle > player.angle) {
                                        player.angle += 480.0F * delta;
                                        if (player.angle > player.targetAngle) {
                                            player.angle = player.targetAngle;
                                        }
                                    } else if (player.targetAngle < player.angle) {
                                        player.angle -= 480.0F * delta;
                                        if (player.angle < player.targetAngle) {
                                            player.angle = player.targetAngle;
                                        }
                                    }
                                    // doomed is set by an enemy of variant 4 and ends the run on the
                                    // next grounded step.
                                    if (player.doomed && !player.falling) {
                                        player.phase = 2;
                                        player.subState = 0;
                                        player.dead = true;
                                        player.animator.setState(7);
                                        player.sound.stopAll();
                                    }
                                    // Landing clears both stun flags. Leaving the ground opens the
                                    // 0.1 s window that lets the jump branch above still fire.
                                    if (!player.falling) {
                                        player.wasStunned = false;
                                        player.stunned = false;
                                    } else if (player.falling) {
                                        if (!wasFalling) {
                                            player.wasStunned = true;
                                            player.stunTimer = 0.0F;
                                        } else if (player.wasStunned) {
                                            player.stunTimer += delta;
                                            if (player.stunTimer > 0.1F) {
                                                player.stunTimer = 0.0F;
                                                player.wasStunned = false;
                                            }
                                        }
                                    }
                                }
                                // The enemy scan starts at the shared head index and stops at the
                                // first enemy more than 100 pixels ahead, so the pool must stay
                                // sorted by x. The player's box is 36 wide and 64 tall, centred on
                                // x with its bottom at y.
                                player.map.scrollTo(player.x, player.y);
                                int enemyCount = player.map.enemies.count;
                                Enemy[] items = player.map.enemies.pool;
                                int reachX = player.x + 100;
                                int boxX = player.x - 18;
                                int boxY = player.y - 64;
                                int index = player.map.enemies.head;
                                boolean stop = false;
                                for (; index < enemyCount; index++) {
                                    int hitKind = -1;
                                    Enemy enemy = items[index];
                                    if (enemy.x > reachX) {
                                        break;
                                    }
                                    switch (enemy.variant) {
                                        case 1:
                                        case 2: {
                                            // Variants 1 and 2 of kind 6, 7 or 12 are skipped
                                            // while their subState is 1.
                                            boolean collidable = true;
                                            switch (enemy.kind) {
                                                case 6:
                                                case 7:
                                                case 12:
                                                    if (enemy.subState == 1) {
                                                        collidable = false;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            if (collidable) {
                                                break;
                                            }
                                            continue;
                                        }
                                        default:
                                            break;
                                    }
                                    // The enemy's box spans x from x + hitWidth, with width
                                    // hitHeight, and y from y + hitOffsetX, with height
                                    // hitOffsetY.
                                    if (enemy.x + enemy.hitWidth + enemy.hitHeight > boxX && enemy.x + enemy.hitWidth < boxX + 36
                                            && enemy.y + enemy.hitOffsetX + enemy.hitOffsetY > boxY && enemy.y + enemy.hitOffsetX < boxY + 64) {
                                        hitKind = enemy.variant;
                                    }
                                    // Variants 1 and 2 are collected with a hud count and variant 3
                                    // is a checkpoint. Variant 4 dooms the player, variant 5 kills
                                    // and ends the scan, and variant 6 launches the player upward.
                                    switch (hitKind) {
                                        case 1:
                                            enemy.onInteract(0, 0);
                                            player.scene.hud.addBigHit();
                                            break;
                                        case 2:
                                            enemy.onInteract(player.map.viewLeft, player.map.viewTop);
                                            player.scene.hud.addSmallHit();
                                            break;
                                        case 3:
                                            // A checkpoint triggers once per enemy index. It
                                            // stores the respawn point, using enemy.subState as the
                                            // segment, and starts the popup.
                                            if (player.checkpoint.index != index) {
                                                player.checkpoint.segment = enemy.subState;
                                                player.checkpoint.index = index;
                                                player.checkpoint.x = enemy.x;
                                                player.checkpoint.y = enemy.y;
                                                player.scene.hud.finishRound();
                                                MoveParams popup = player.animator.popup;
                                                popup.active = true;
                                                popup.x = 70.0F;
                                                popup.y = 140.0F;
                                                popup.scale = 1.0F;
                                                popup.alpha = 1.0F;
                                                popup.step = 0;
                                                popup.phase = 0.0F;
                                                enemy.onInteract(0, 0);
                                            }
                                            break;
                                        case 4:
                                            player.doomed = true;
                                            player.dead = true;
                                            player.scene.hud.finishRound();
                                            break;
                                        case 5:
                                            player.die();
                                            stop = true;
                                            break;
                                        // The launch sets riseSpeed to -1000.0 upward and speed to
                                        // 200.0, with a flat tilt. stunned blocks a jump until the
                                        // player lands.
                                        case 6:
                                            player.falling = true;
                                            player.stunned = true;
                                            player.riseSpeed = -65536000;
                                            player.fallSpeed = 13107200;
                                            player.tilt = 0;
                                            player.targetAngle = 0.0F;
                                            player.animator.setState(4);
                                            enemy.onInteract(0, 0);
                                            break;
                                        default:
                                            break;
                                    }
                                    if (stop) {
                                        break;
                                    }
                                }
                                // sparkOn is cleared every frame and set again only while grounded
                                // in mode 2. In mode 1 on the ground, a dust cloud spawns every
                                // 0.3 s.
                                player.animator.sparkOn = 0;
                                if (!player.falling) {
                                    if (player.mode == 1 && player.phase == 0) {
                                        player.dustTimer += delta;
                                        if (player.dustTimer > 0.3F) {
                                            player.dustTimer = 0.0F;
                                            player.animator.effects.spawn(ResourceIds.CLOUD_FRAMES, player.x, player.y, 3, 6, 2);
                                        }
                                        break;
                                    }
                                    if (player.mode == 2) {
                                        player.animator.sparkOn = 1;
                                    }
                                }
                                break;
                            }
                            // Dying waits for the death animation to finish. Then it respawns
                            // while lives remain, or runs the flash and calls finish(false).
                            case 1:
                                player.dead = true;
                                switch (player.subState) {
                                    case 1:
                                        if (!player.animator.flash.active) {
                                            player.finish(false);
                                        }
                                        break;
                                    default:
                                        if (player.animator.finished) {
                                            if (player.lives > 0) {
                                                player.respawn();
                                            } else {
                                                player.subState = 1;
                                                player.animator.flash.start(false);
                                            }
                                        }
                                        break;
                                }
                                break;
                            // Finishing the stage also waits for its animation, then for the
                            // flash, before calling finish(true).
                            case 2:
                                player.dead = true;
                                switch (player.subState) {
                                    case 1:
                                        if (!player.animator.flash.active) {
                                            player.finish(true);
                                        }
                                        break;
                                    default:
                                        if (player.animator.finished) {
                                            player.subState = 1;
                                            player.animator.flash.start(true);
                                        }
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        PlayerState animator = player.animator;
                        // Animation step at 20 frames per second. State 2 runs 6 frames and state
                        // 6 runs 4 before returning to 1. State 4 uses a rate and length that
                        // depend on the pose. State 7 holds its last frame, 9, and sets finished,
                        // which phases 1 and 2 wait on.
                        switch (animator.state) {
                            case 0:
                                animator.frame = 0;
                                break;
                            case 1:
                                animator.frame = 0;
                                break;
                            case 2:
                                animator.frameTime += 20.0F * delta;
                                if (animator.frameTime >= 6.0F) {
                                    animator.setState(1);
                                }
                                animator.frame = (int) animator.frameTime;
                                break;
                            case 4:
                                animator.frameTime += ResourceIds.ENEMY_FRAMES[animator.pose] * delta;
                                if (animator.frameTime >= ResourceIds.COLUMN_COUNTS[animator.pose]) {
                                    animator.setState(1);
                                }
                                animator.frame = (int) animator.frameTime;
                                break;
                            case 5:
                                animator.frame = 0;
                                break;
                            case 6:
                                animator.frameTime += 20.0F * delta;
                                if (animator.frameTime >= 4.0F) {
                                    animator.setState(1);
                                }
                                animator.frame = (int) animator.frameTime;
                                break;
                            case 7:
                                animator.frameTime += 20.0F * delta;
                                if (animator.frameTime >= 10.0F) {
                                    animator.frameTime = 9.0F;
                                    animator.finished = true;
                                }
                                animator.frame = (int) animator.frameTime;
                                break;
                            case 8: {
                                // Death pieces spin and fly with 1000 pixels per second squared of
                                // gravity. finished is set once the head is 200 and the body 150
                                // pixels below the player.
                                animator.headAngle += 800.0F * delta;
                                animator.bodyAngle += -300.0F * delta;
                                animator.headX += animator.headVelX * delta;
                                animator.headY += animator.headVelY * delta;
                                animator.bodyX += animator.bodyVelX * delta;
                                animator.bodyY += animator.bodyVelY * delta;
                                float gravity = 1000.0F * delta;
                                animator.headVelY += gravity;
                                animator.bodyVelY = gravity + animator.bodyVelY;
                                if (animator.headY > animator.host.y + 200 && animator.bodyY > animator.host.y + 150) {
                                    animator.finished = true;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // The spark cycles through 5 frames at 16 frames per second.
                        if (animator.sparkOn == 1) {
                            if (animator.state == 8) {
                                animator.sparkOn = 0;
                            } else {
                                animator.sparkTime += 16.0F * delta;
                                if (animator.sparkTime >= 5.0F) {
                                    animator.sparkTime = 0.0F;
                                }
                                animator.sparkFrame = (int) animator.sparkTime;
                            }
                        }
                        MoveParams popup = animator.popup;
                        // The checkpoint popup rises at 60 pixels per second. Step 0 pulses its
                        // scale from 1 up to 2.5 and back over about 1 s (phase goes from 0 to
                        // 3.14 at 3.14 per second), then step 1 fades it out in 0.4 s.
                        if (popup.active) {
                            popup.y -= 60.0F * delta;
                            switch (popup.step) {
                                case 0:
                                    popup.phase += 3.14F * delta;
                                    if (popup.phase >= 3.14F) {
                                        popup.phase = 0.0F;
                                        popup.step++;
                                    }
                                    popup.scale = 1.0F + 1.5F * (float) Math.sin(popup.phase);
                                    break;
                                case 1:
                                    popup.alpha -= 2.5F * delta;
                                    if (popup.alpha <= 0.0F) {
                                        popup.alpha = 0.0F;
                                        popup.step++;
                                        popup.active = false;
                                    }
                                    break;
                                default:
                                    popup.active = false;
                                    break;
                            }
                        }
                        AnimState banner = animator.banner;
                        if (banner.active) {
                            bannerUpdate: switch (banner.kind) {
                                case 0:
                                    if (banner.active) {
                                        switch (banner.step) {
                                            case 0:
                                                // Kind 0 grows scale as sin(timer) up to 1.61
                                                // radians, about 0.36 s and just past the peak of
                                                // sin. It then snaps to 1, holds 0.5 s and fades at
                                                // 4 per second before reset().
                                                banner.timer += 4.5F * delta;
                                                if (banner.timer >= 1.61F) {
                                                    banner.scale = 1.0F;
                                                    banner.timer = 0.0F;
                                                    banner.step++;
                                                    break bannerUpdate;
                                                }
                                                banner.scale = 1.0F * (float) Math.sin(banner.timer);
                                                break bannerUpdate;
                                            case 1:
                                                banner.timer += delta;
                                                if (banner.timer > 0.5F) {
                                                    banner.timer = 0.0F;
                                                    banner.step++;
                                                }
                                                break bannerUpdate;
                                            case 2:
                                                banner.alpha -= 4.0F * delta;
                                                if (banner.alpha <= 0.0F) {
                                                    break;
                                                }
                                                break bannerUpdate;
                                            default:
                                                break;
                                        }
                                        banner.reset();
                                    }
                                    break;
                                // Kind 1 has the same timing as kind 0, but peaks at 1.2 times the
                                // scale, fades at 2.5 per second, and ends by clearing active
                                // instead of calling reset().
                                case 1:
                                    if (banner.active) {
                                        switch (banner.step) {
                                            case 0:
                                                banner.timer += 4.5F * delta;
                                                if (banner.timer >= 1.61F) {
                                                    banner.scale = 1.0F;
                                                    banner.timer = 0.0F;
                                                    banner.step++;
                                                    break bannerUpdate;
                                                }
                                                banner.scale = 1.2F * (float) Math.sin(banner.timer);
                                                break bannerUpdate;
                                            case 1:
                                                banner.timer += delta;
                                                if (banner.timer > 0.5F) {
                                                    banner.timer = 0.0F;
                                                    banner.step++;
                                                }
                                                break bannerUpdate;
                                            case 2:
                                                banner.alpha -= 2.5F * delta;
                                                if (banner.alpha <= 0.0F) {
                                                    banner.alpha = 0.0F;
                                                    banner.step++;
                                                    break;
                                                }
                                                break bannerUpdate;
                                            default:
                                                break;
                                        }
                                        banner.active = false;
                                    }
                                    break;
                                default:
                                    banner.active = false;
                                    break;
                            }
                        }
                        // The flash and effects keep running even while touch input is blocked by
                        // the banner.
                        animator.flash.update(delta);
                        animator.effects.update();
                    }
                    hud.update(delta);
                    // Key code 4 is the Android back key; it commits the HUD like onFinished does.
                    if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.lastCode == 4) {
                        hud.commit();
                    }
                    if (panel.visible) {
                        game.sound.stop();
                    }
                    handled = true;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        // Drawing uses world positions minus the camera's viewLeft and viewTop, whatever the state
        // or dialogs.
        Player player = game;
        int cameraX = map.viewLeft;
        int cameraY = map.viewTop;
        PlayerState animator = player.animator;
        switch (animator.state) {
            case 0:
                Engine.graphics.drawAnchored(ResourceIds.IDLE_FRAMES[0], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 1:
                Engine.graphics.drawAnchored(ResourceIds.LEVEL_TIERS[animator.frame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 2:
                Engine.graphics.drawAnchored(ResourceIds.LEVEL_TIERS[animator.frame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 4:
                Engine.graphics.drawAnchored(ResourceIds.TILE_ROWS[animator.pose][animator.frame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 5:
                Engine.graphics.drawAnchored(ResourceIds.BONUS_FRAMES[animator.pose], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 6:
                Engine.graphics.drawAnchored(ResourceIds.IDLE_FRAMES[animator.frame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 7:
                Engine.graphics.drawAnchored(ResourceIds.HIT_FRAMES[animator.frame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
                break;
            case 8:
                Engine.graphics.drawScaled(84, animator.headX - cameraX, animator.headY - cameraY, 1.0F, 1.0F, 1.0F, animator.headAngle);
                Engine.graphics.drawScaled(85, animator.bodyX - cameraX, animator.bodyY - cameraY, 1.0F, 1.0F, 1.0F, animator.bodyAngle);
                break;
            default:
                break;
        }
        if (animator.sparkOn == 1) {
            Engine.graphics.drawAnchored(ResourceIds.BUTTON_FRAMES[animator.sparkFrame], animator.host.x - cameraX, animator.host.y - cameraY, 3, 1.0F, 1.0F, 1.0F, animator.host.angle);
        }
        MoveParams popup = animator.popup;
        if (popup.active) {
            Engine.graphics.drawScaled(628, popup.x, popup.y, popup.alpha, popup.scale, popup.scale, 0.0F);
        }
        AnimState banner = animator.banner;
        if (banner.active) {
            switch (banner.kind) {
                case 0:
                    if (banner.active) {
                        Engine.graphics.drawAnchored(639, 267, 160, 3, banner.alpha, banner.scale, banner.scale, 0.0F);
                    }
                    break;
                case 1:
                    if (banner.active) {
                        Engine.graphics.drawAnchored(640, 267, 160, 3, banner.alpha, banner.scale, banner.scale, 0.0F);
                    }
                    break;
                default:
                    break;
            }
        }
        animator.flash.draw();
        animator.effects.draw(-cameraX, -cameraY);
        // The two buttons are hidden once the player is dying or finishing.
        if (player.phase != 1 && player.phase != 2) {
            player.boostButton.draw();
            player.jumpButton.draw();
        }
        Viewport view = map;
        // Decoration entries are {image, x, y, extra}, sorted by x. They are drawn from 160 pixels
        // left of the view to 534 right of viewLeft. firstTile advances like enemies.head, so
        // decorations left behind are not scanned again.
        int[][] decorations = StageTables.decorations[view.stage];
        int decorationCount = StageTables.decorationCounts[view.stage];
        int tileIndex = view.firstTile;
        boolean foundFirstTile = false;
        for (; tileIndex < decorationCount; tileIndex++) {
            int tileX = decorations[tileIndex][1];
            if (tileX + 160 >= view.viewLeft) {
                if (!foundFirstTile) {
                    foundFirstTile = true;
                    view.firstTile = tileIndex;
                }
                if (tileX > view.viewLeft + 534) {
                    break;
                }
                Engine.graphics.drawImage(decorations[tileIndex][0], tileX - view.viewLeft, decorations[tileIndex][2] - view.viewTop, decorations[tileIndex][3] + 0);
            }
        }
        SpriteBuffer enemies = view.enemies;
        // Same window and head as the enemy update loop, so only enemies that were updated this
        // frame are drawn.
        for (int index = enemies.head; index < enemies.count
                && enemies.pool[index].x <= enemies.owner.viewLeft + 534 + 24; index++) {
            enemies.pool[index].draw(enemies.owner.viewLeft, enemies.owner.viewTop);
        }
        // The HUD is not drawn while the overlay is active. It is shifted below the banner only on
        // frames where gameplay was stepped.
        if (!overlay.active) {
            if (handled)
                hud.draw(scrollPixel);
            else
                hud.draw(0);
        }
        // The panel's draw is always called; then only one of menu, stats or overlay is drawn.
        panel.draw();
        if (menu.active)
            menu.draw();
        else if (stats.active)
            stats.draw();
        else
            overlay.draw();
        ticker.render();
    }

    /**
     * Forgets the loaded background group, so startLevel always reloads the texture.
     */
    public final void load(int i) {
        backgroundGroup = -1;
        startLevel(i);
    }

    @Override
    public final boolean handleTouch(MotionEvent motionevent) {
        // Touches are handed to ScreenManager.touch, which the update loop reads pointers from.
        // false is returned in every case.
        ScreenManager.touch.onTouchEvent(motionevent);
        return false;
    }

    /**
     * Starts the next stage number, not the current one. It wraps to 0 at 90, so level 89 goes to
     * 0.
     */
    public final void restart() {
        int i = 1 + level;
        int next = i >= 90 || i < 0 ? 0 : i;

        this.resetScroll();
        this.startLevel(next);
    }

    public final void startLevel(int stageNumber) {
        // Stopping and then starting restarts the banner's slide-in from above the top edge for
        // every level, if the banner is ready.
        stopScroll();
        startScroll();

        BonusPrompt prompt = stats;
        // lastShownTime is stamped only on the first level started.
        if (prompt.lastShownTime == 0L) {
            prompt.lastShownTime = Calendar.getInstance().getTimeInMillis();
        }
        // FixedMath.stage receives the number before it is clamped below.
        FixedMath.stage = stageNumber;
        if (stageNumber == 0) {
            // Stage 0 shows the ticker's overlay, which freezes update until the ticker clears it.
            ticker.showOverlay = true;
            ticker.activate();
        } else {
            ticker.showOverlay = false;
            ticker.deactivate();
        }
        MusicPlayer.playTrack(1);
        if (stageNumber >= 90 || stageNumber < 0)
            stageNumber = 0;

        ScreenManager.touch.enabled = true;

        // Stages 0..29 use group 0, 30..59 group 1 and 60..89 group 2. For example, stage 45 loads
        // scr_back2.tex. The texture is loaded only when the group changes.
        int currentBackgroundGroup = stageNumber / 30;

        if (backgroundGroup != currentBackgroundGroup) {
            backgroundGroup = currentBackgroundGroup;

            switch (currentBackgroundGroup) {
                case 0:
                    Engine.graphics.loadTexture("scr_back1.tex");
                    break;
                case 1:
                    Engine.graphics.loadTexture("scr_back2.tex");
                    break;
                case 2:
                    Engine.graphics.loadTexture("scr_back3.tex");
                    break;
                default:
                    break;
            }
        }

        // This scene is the transition listener, so its onFadeInFinished follows the 0.5 s fade-in.
        Engine.graphics.setListener(this);
        Engine.graphics.startTransition(TransitionType.FadeInFromBlack, 0.5F);

        // state is 1 while the player and camera are rebuilt and back to 0 at the end, so gameplay
        // can step while the fade-in is still running.
        state = 1;
        panel.visible = false;
        hud.reset();
        hud.setLevel(stageNumber);
        this.level = stageNumber;
        Player player = game;
        // Every level start gives 5 lives and sets deathless.
        player.lives = 5;
        player.deathless = true;
        player.map.stage = stageNumber;
        ScreenManager.touch.update();
        player.resetState(0);
        player.checkpoint.reset();
        player.checkpoint.segment = player.segment;
        player.checkpoint.x = player.x;
        player.checkpoint.x = player.y;
        // The player starts at the first enemy pool entry's start point. findSurface, given a
        // point 64 pixels below that start, sets y.
        player.x = player.map.enemies.pool[0].startX;
        player.y = player.findSurface(player.x, player.map.enemies.pool[0].startY + 64, player.segment);
        player.posX = player.x << 16;
        player.posY = player.y << 16;
        // The first checkpoint is the start position, 64 pixels above the ground there.
        player.checkpoint.segment = player.segment;
        player.checkpoint.x = player.x;
        player.checkpoint.y = player.y - 64;
        player.map.scrollTo(player.x, player.y);
        ScoreBanner.pickTile(map.enemies);
        state = 0;
    }

    @Override
    public final void onFadeInFinished() {
        // The fade-in has finished: state goes to 0. onFadeOutFinished restarts the level
        // only from state 2.
        state = 0;
    }

    @Override
    public final void onFadeOutFinished() {
        switch (state) {
            case 2:
                // restart begins level + 1, so a finished fade-out from state 2 moves on to the
                // next stage.
                restart();
                break;

            default:
                break;
        }
    }

    /**
     * In phase 0, a tap starts a slide-in. In phase 2, it reverses the slide-out, so the banner
     * moves back down from its current scrollY and the 10 s hold restarts.
     */
    final void onTap() {
        switch (phase) {
            case 0:
                startScroll();
                break;

            case 2:
                if (GameController.moreGames == null || !GameController.moreGames.isReady())
                    break;
                holding = false;
                phase = 1;
                timer = 0.0F;
                break;

            default:
                break;
        }
    }

    /**
     * In phase 1, a release restarts the slide-in from just above the top edge. In phase 2, it
     * drops the banner to idle at once.
     */
    public final void onRelease() {
        switch (phase) {
            case 1:
                startScroll();
                break;

            case 2:
                stopScroll();
                break;

            default:
                break;
        }
    }
}
