/*
 * Shows a level's outcome, writes its progress into Progress and routes to the next scene.
 * setupLevel must run first. It records score, stars, clears and world unlocks, picks which of the
 * four buttons appear, may arm BonusPrompt and resets the animation. update is called each frame
 * to advance phase, and draw reads the same fields to show the stars, the counted score and the
 * buttons. Choosing a button sets nextAction and starts a fade, and the fade's completion callback
 * saves progress and starts the chosen scene.
 */
package com.game.HuaBan.dialog;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.MoreGames.API.p;
import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.EffectPool;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.SaveManager;
import com.game.HuaBan.scene.ScoreBanner;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

import java.util.Calendar;

/**
 * Result screen shown after a level. setupLevel records progress and lays out buttons, and start
 * begins the sequence. update then moves through phase -1 (score count), 0-2 (star stamps), 3
 * (buttons scroll up) and 0xFF (waiting for a button). onFadeOutFinished() carries out nextAction.
 */
public final class StageResultScreen implements com.rabbit.gbd.graphics.transition.TransitionListener {
    private BoardScene host;
    public boolean active;
    private boolean cleared;
    private int levelNumber;
    private int worldNumber;
    /**
     * Stars won in this run, as passed to setupLevel.
     */
    private boolean star1Earned;
    private boolean star2Earned;
    private boolean star3Earned;
    /**
     * Stars stored in Progress by earlier runs. setupLevel reads them before writing this run's
     * stars, so draw shows them filled from the start while new ones are stamped in.
     */
    private boolean star1Saved;
    private boolean star2Saved;
    private boolean star3Saved;
    /**
     * Score of this run, which the counter animates up to.
     */
    private int targetScore;
    /**
     * Displayed best score, raised to targetScore when this run beats the stored best.
     */
    private int bestScore;

    // Digit sprite ids (index = digit 0-9)
    private static int[] digitIds = {
        561, 562, 563, 564, 565, 566, 567, 568, 569, 570
    };
    // 0=561, 1=562, 2=563, 3=564, 4=565, 5=566, 6=567, 7=568, 8=569, 9=570

    // Frames of the effect spawned when a star lands
    private static int[] bonusDigitIds = {
        578, 579, 580, 581, 582, 583, 584, 585, 586, 587
    };
    // 0=578, 1=579, 2=580, 3=581, 4=582, 5=583, 6=584, 7=585, 8=586, 9=587

    private int shownScore;
    /**
     * Counts up at 10000 points per second; shownScore holds its truncated value.
     */
    private float animatedScore;
    /**
     * During counting it restarts every 0.08 s to pace the tick sound. During a stamp it is set to
     * 100 so the stamp sound plays once.
     */
    private float tickTimer;
    private Sprite[] buttons;
    private int phase;
    /**
     * Scale of the star being stamped, falling from 3.2 toward 1.0 as stampSpeed grows.
     */
    private float stampScale;
    private float stampSpeed;
    /**
     * Scale of button 3, oscillating between 0.9 and 1.1.
     */
    private float pulseScale;
    private float pulsePhase;
    /**
     * Time spent after the score finished counting or after a star landed, before the next phase
     * begins.
     */
    private float waitTimer;
    /**
     * Vertical button velocity in pixels per second; it becomes more negative while phase is 3, so
     * the buttons accelerate upward.
     */
    private float scrollSpeed;

    /**
     * -1 while no button is chosen. Otherwise it holds the chosen action, which stops update and
     * tells onFadeOutFinished what to start.
     */
    private int nextAction;
    private boolean levelUnlocked;
    /**
     * Marks each star's phase as passed: set when its stamp lands, or at once for a star not won.
     */
    private boolean[] starEarned;
    /**
     * Set on the first clear of level 10 in world index 2.
     */
    private boolean bonusUnlocked;
    private int frameCount;
    private EffectPool bonusAnimator;
    /**
     * True when this run is the level's first clear; checked after the fade for the 72-clear call.
     */
    private boolean newLevelCleared;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 when the banner is shown, otherwise 42; every vertical position on this screen adds it.
     */
    private int yOffsetPx;

    public StageResultScreen(BoardScene host) {
        starEarned = new boolean[3];
        bonusAnimator = new EffectPool(5);
        buttons = new Sprite[4];
        this.host = host;
        active = false;
        for (int i = 0; i < 4; i++) {
            buttons[i] = new Sprite();
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 12 is ALIGN_PARENT_BOTTOM with value
        // RelativeLayout.TRUE. setupLevel hands these params to the banner when it is shown.
        layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(12, -1);
    }

    // reset star states, animation
    private void resetState() {
        for (int i = 0; i < 3; i++) {
            starEarned[i] = false;
        }
        phase = -1;
        bonusAnimator.reset();
        resetTimers();
        scrollSpeed = 0;
        shownScore = 0;
        animatedScore = 0;
        tickTimer = 0;
    }

    // reset stamp/wait/tick timers
    private void resetTimers() {
        // With stampSpeed growing by 80 per second, a scale starting at 3.2 reaches 1.0 in roughly
        // 0.23 s (from 3.2 - 40t² = 1), apart from frame steps.
        stampScale = 3.2f;
        stampSpeed = 0;
        waitTimer = 0;
        tickTimer = 0;
    }

    /**
     * nextAction must already be set, since onFadeOutFinished() reads it to choose what follows.
     */
    private void fadeOutAndExit() {
        Engine.graphics.setListener(this);
        Engine.graphics.startTransition(com.rabbit.gbd.graphics.transition.TransitionType.FadeOutToBlack, 0.3f);
    }

    /**
     * Call after setupLevel. Clearing nextAction lets update run again, and the loop below removes
     * highlights left from an earlier showing.
     */
    public final void start() {
        active = true;
        nextAction = -1;
        pulseScale = 1.0f;
        pulsePhase = 0;
        frameCount = 0;
        resetState();
        for (int i = 0; i < 4; i++) {
            buttons[i].highlighted = 0;
        }
    }

    // main update logic
    public final void update(float delta) {
        if (!active) {
            return;
        }
        // A choice is waiting for its fade. Returning here keeps a second press from restarting
        // the transition or changing nextAction.
        if (nextAction != -1) {
            return;
        }

        // Star-landing effects keep animating in every phase, including the wait for input.
        bonusAnimator.update();

        if (phase == 0xFF) {
            // Waiting for button press
            ScreenManager.keyInput.update();
            ScreenManager.touch.update();
            int touchX = -1, touchY = -1;
            int inputType = -1;
            int result = -1;

            // Same touch reading as BonusPrompt.handleInput: press 0, drag 1, release 2, with a
            // release in the same frame winning.
            if (ScreenManager.touch.getDownId(0) != -1) {
                touchX = ScreenManager.touch.getDownX(0);
                touchY = ScreenManager.touch.getDownY(0);
                inputType = 0;
            } else if (ScreenManager.touch.downIds[0] != -1) {
                touchX = ScreenManager.touch.getMoveX(0);
                touchY = ScreenManager.touch.getMoveY(0);
                inputType = 1;
            }
            if (ScreenManager.touch.getUpId(0) != -1) {
                touchX = ScreenManager.touch.getUpX(0);
                touchY = ScreenManager.touch.getUpY(0);
                inputType = 2;
            }

            for (int i = 0; i < 4; i++) {
                // state -1 hides a button and also makes it ignore touches.
                if (buttons[i].state != -1) {
                    if (inputType == 0 || inputType == 1) {
                        if (buttons[i].contains(touchX, touchY)) {
                            buttons[i].highlighted = 1;
                        } else {
                            buttons[i].highlighted = 0;
                        }
                    } else if (inputType == 2) {
                        if (buttons[i].contains(touchX, touchY)) {
                            buttons[i].highlighted = 0;
                            result = i;
                        }
                    }
                }
            }

            // Pulse button 3
            if (buttons[3].state != -1) {
                // 4.5 rad per second gives a period of about 1.4 s. At scale 1.1 a 128-wide button
                // gets offsetX -6, shifting it left by half its growth.
                pulsePhase += 4.5f * delta;
                pulseScale = 0.1f * (float)Math.sin(pulsePhase) + 1.0f;
                buttons[3].offsetX = (int)(-(pulseScale - 1.0f) * (float)(buttons[3].width >> 1));
                buttons[3].offsetY = (int)(-(pulseScale - 1.0f) * (float)(buttons[3].height >> 1));
            }

            // key code 4 is the back key
            if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode() == 4) {
                // The back key picks action 2 whether or not button 2 is shown.
                result = 2;
            }
            if (result >= 0) {
                Engine.audio.playSound(2, 1);
            }
            switch (result) {
                case 0: nextAction = 0; fadeOutAndExit(); break;
                case 1: nextAction = 1; fadeOutAndExit(); break;
                case 2: nextAction = 2; fadeOutAndExit(); break;
                // Button 3 lowers ScoreBanner.level and runs clampLevel on it before leaving;
                // onFadeOutFinished then respawns in place.
                case 3: ScoreBanner.level--; ScoreBanner.clampLevel(); nextAction = 3; fadeOutAndExit(); break;
            }
            return;
        }

        // Animation phases
        ScreenManager.keyInput.update();
        ScreenManager.touch.update();
        if (phase == -1) {
            // Phase -1: animate score counting
            if (ScreenManager.touch.getUpId(0) != -1) {
                animatedScore = (float)targetScore;
                if (waitTimer < 0.2f) {
                    waitTimer = 0.2f;
                }
            }
            if (animatedScore < (float)targetScore) {
                // At 10000 per second, a target of 25000 takes 2.5 s.
                animatedScore += 10000.0f * delta;
                // The tick plays whenever tickTimer is zero, which happens at the start and again
                // each time it passes 0.08 s and is reset.
                if (tickTimer <= 0) {
                    tickTimer = 0;
                    Engine.audio.playSound(0, 0x13);
                }
                tickTimer += delta;
                if (tickTimer >= 0.08f) {
                    tickTimer = 0;
                }
            }
            if (animatedScore >= (float)targetScore) {
                animatedScore = (float)targetScore;
                waitTimer += delta;
                if (waitTimer > 0.5f) {
                    phase = 0;
                    // Stops the tick sound's channel; resetTimers prepares star 1's stamp.
                    Engine.audio.stopSound(0);
                    resetTimers();
                }
            }
            shownScore = (int)animatedScore;
        } else {
            // Phases 0-2: star earning animations, 3: scroll buttons up
            switch (phase) {
                case 0: // star 1
                    // A star not won skips its stamp at once. starEarned still marks the phase as
                    // passed, but draw also needs star1Earned to show it filled.
                    if (!star1Earned) {
                        starEarned[0] = true;
                        resetTimers();
                        phase++;
                        return;
                    }
                    break;
                case 1: // star 2
                    if (!star2Earned) {
                        starEarned[1] = true;
                        resetTimers();
                        phase++;
                        return;
                    }
                    break;
                case 2: // star 3
                    if (!star3Earned) {
                        starEarned[2] = true;
                        resetTimers();
                        phase++;
                        return;
                    }
                    break;
                default: // scroll buttons up
                    // Pins phase at 3 so the stamp logic below, guarded by phase < 3, is skipped.
                    phase = 3;
                    // Under constant acceleration the buttons cover the 112 px from yOffsetPx +
                    // 330 to + 218 in about 0.37 s. Only button 0's position ends the scroll, and
                    // then all four snap to the same row.
                    scrollSpeed += -1600.0f * delta;
                    for (int i = 0; i < 4; i++) {
                        buttons[i].y = (int)(buttons[i].y + scrollSpeed * delta);
                    }
                    if (buttons[0].y <= yOffsetPx + 218) {
                        for (int i = 0; i < 4; i++) {
                            buttons[i].y = yOffsetPx + 218;
                        }
                        phase = 0xFF;
                    }
                    break;
            }
            // tickTimer is set to 100 here and only resetTimers sets it back to 0, so the stamp
            // sound plays once per star.
            if (phase < 3) {
                if (tickTimer <= 0) {
                    tickTimer = 100.0f;
                    Engine.audio.playSound(0, 0x12);
                }
                stampScale -= stampSpeed * delta;
                stampSpeed += 80.0f * delta;
                if (stampScale < 1.0f) {
                    stampScale = 1.0f;
                    starEarned[phase] = true;
                    // waitTimer is still 0 only on the first frame after landing, so the effect
                    // spawns once, at the star's x of 180, 270 or 360.
                    if (waitTimer <= 0) {
                        waitTimer = 0;
                        switch (phase) {
                            case 0:
                                bonusAnimator.spawn(bonusDigitIds, 180, yOffsetPx + 2 + 79, 3, 10, 4);
                                break;
                            case 1:
                                bonusAnimator.spawn(bonusDigitIds, 270, yOffsetPx + 2 + 79, 3, 10, 4);
                                break;
                            case 2:
                                bonusAnimator.spawn(bonusDigitIds, 360, yOffsetPx + 2 + 79, 3, 10, 4);
                                break;
                        }
                    }
                    waitTimer += delta;
                    // After 0.2 s at full size the next star's phase begins; after star 3, phase 3
                    // starts the scroll.
                    if (waitTimer > 0.2f) {
                        resetTimers();
                        phase++;
                    }
                }
            }
        }
    }

    public final void setupLevel(int rawLevel, boolean cleared, boolean star1, boolean star2, boolean star3, int target, int best) {
        if (GameController.moreGames != null && GameController.moreGames.isBannerShown()) {
            yOffsetPx = 0;
            if (GameController.moreGames != null) {
                layoutParams.setMargins(GameController.moreGames.marginLeft, 0, 0, 0);
                GameController.moreGames.setLayout(layoutParams);
            }
        } else {
            yOffsetPx = 42;
            if (GameController.moreGames != null) {
                GameController.moreGames.setLayout(GameController.moreGames.bannerMode);
            }
        }
        // Levels are numbered 30 per world: rawLevel 39 gives world index 1, level 10 and
        // worldNumber 2.
        int world = rawLevel / 30;
        int level = rawLevel % 30 + 1;
        this.cleared = cleared;
        this.star1Earned = star1;
        this.star2Earned = star2;
        this.star3Earned = star3;
        this.targetScore = target;
        this.bestScore = best; // best score param
        this.shownScore = 0;
        this.newLevelCleared = false;
        // Read before the writes below, so these hold only the stars saved by earlier runs.
        this.star1Saved = Progress.star1Flags[rawLevel];
        this.star2Saved = Progress.star2Flags[rawLevel];
        this.star3Saved = Progress.star3Flags[rawLevel];
        this.levelNumber = level;
        this.worldNumber = world + 1;
        // Buttons 0 to 2 share a row at x 55, 205 and 355. Button 3 takes the 205 slot and starts
        // hidden, and frame 574 is every button's highlight overlay.
        buttons[0].layer = 5;
        buttons[0].setFrames(571, 574, 571);
        buttons[0].setBounds(55, yOffsetPx + 330, 128, 40, 0, 0);
        buttons[1].layer = 5;
        buttons[1].setFrames(572, 574, 572);
        buttons[1].setBounds(205, yOffsetPx + 330, 128, 40, 0, 0);
        buttons[2].layer = 5;
        buttons[2].setFrames(573, 574, 573);
        buttons[2].setBounds(355, yOffsetPx + 330, 128, 40, 0, 0);
        buttons[3].layer = 5;
        buttons[3].setFrames(575, 574, 575);
        buttons[3].setBounds(205, yOffsetPx + 330, 128, 40, 0, 0);
        buttons[3].state = -1;
        this.levelUnlocked = false;
        this.bonusUnlocked = false;
        // On a failed run, button 1 moves into button 2's slot and button 2 is hidden. Button 3
        // appears only when ScoreBanner.level is above 0.
        if (!cleared) {
            buttons[1].setBounds(355, yOffsetPx + 330, 128, 40, 0, 0);
            buttons[2].state = -1;
            if (ScoreBanner.level > 0) {
                buttons[3].state = 0;
            }
        } else {
            if (level == 10 && !Progress.clearedFlags[rawLevel]) {
                // Together with the first-clear increment below, a first clear of level 10 adds 3
                // to unlocked[world].
                Progress.unlocked[world] += 2;
            }
            // Clearing level 10 or later in world index 0 or 1 opens the next world if it has no
            // points yet. Only button 2 remains, and onFadeOutFinished() then starts rawLevel worldNumber*30.
            if (level >= 10 && world + 1 < 3 && Progress.unlocked[world + 1] <= 0) {
                Progress.unlocked[world + 1] = 1;
                levelUnlocked = true;
                buttons[0].state = -1;
                buttons[1].state = -1;
                if (world + 1 == 1 || world + 1 == 2) {
                    host.menu.onWorldUnlocked(world);
                }
            } else if (level == 10 && world == 2) {
                buttons[0].state = -1;
                buttons[2].state = -1;
                if (!Progress.clearedFlags[rawLevel]) {
                    bonusUnlocked = true;
                    host.menu.onWorldUnlocked(world);
                }
            }
            if (!levelUnlocked && !bonusUnlocked) {
                BonusPrompt stats = host.stats;
                boolean showPrompt = false;
                // The prompt needs at least 15 cleared levels across the three worlds, counted
                // before this run's own first clear is added below. It is skipped once rated or
                // once the prompt has been declined.
                if (!FixedMath.rated && !stats.exitRequested) {
                    int total = 0;
                    for (int k = 0; k < 3; k++) {
                        total += Progress.clearedCounts[k];
                    }
                    if (total < 15) {
                        showPrompt = false;
                    } else {
                        if (total == 15) {
                            // At exactly 15 the stored time is pushed back by a full interval so
                            // the prompt shows at once. After that, it appears at most once every
                            // 360000 ms.
                            stats.lastShownTime = -360000L;
                        }
                        long now = Calendar.getInstance().getTimeInMillis();
                        if (now - stats.lastShownTime >= 360000L) {
                            stats.lastShownTime = now;
                            showPrompt = true;
                        } else {
                            showPrompt = false;
                        }
                    }
                }
                if (showPrompt) {
                    BonusPrompt stats2 = host.stats;
                    stats2.active = true;
                    if (GameController.moreGames != null && GameController.moreGames.isBannerShown()) {
                        stats2.yOffset = 0;
                    } else {
                        stats2.yOffset = 40;
                    }
                    stats2.entries[0].layer = 5;
                    stats2.entries[0].setFrames(626, 574, 626);
                    // Entries sit side by side at x 125 and 289 on row yOffset + 202, using the
                    // same highlight overlay frame as the buttons.
                    stats2.entries[0].setBounds(125, stats2.yOffset + 4 + 198, 128, 40, 0, 0);
                    stats2.entries[0].highlighted = 0;
                    stats2.entries[1].layer = 5;
                    stats2.entries[1].setFrames(627, 574, 627);
                    stats2.entries[1].setBounds(289, stats2.yOffset + 4 + 198, 128, 40, 0, 0);
                    stats2.entries[1].highlighted = 0;
                }
            }
        }
        // The best score is updated whether or not the level was cleared.
        if (this.targetScore > Progress.bestScores[rawLevel]) {
            Progress.bestScores[rawLevel] = this.targetScore;
            this.bestScore = this.targetScore;
        }
        if (cleared) {
            // Only the first clear adds to unlocked and clearedCounts; setting clearedFlags
            // stops repeats from counting.
            if (!Progress.clearedFlags[rawLevel]) {
                this.newLevelCleared = true;
                Progress.unlocked[world]++;
                Progress.clearedCounts[world]++;
            }
            Progress.clearedFlags[rawLevel] = true;
            // Stars are only ever set, never cleared, so the saved stars are the union of all
            // runs.
            if (this.star1Earned) {
                Progress.star1Flags[rawLevel] = this.star1Earned;
            }
            if (this.star2Earned) {
                Progress.star2Flags[rawLevel] = this.star2Earned;
            }
            if (this.star3Earned) {
                Progress.star3Flags[rawLevel] = this.star3Earned;
            }
        }
        // unlocked is capped at 31.
        if (Progress.unlocked[world] >= 31) {
            Progress.unlocked[world] = 31;
        }
        // Resets phase and counters so start begins at the score count.
        resetState();
    }

    public final void draw() {
        if (!active) {
            return;
        }
        // Draw background tiles
        for (int i = 0; i < 534; i += 32) {
            Engine.graphics.drawImage(518, i, 0, 4); // bg tiles
        }
        // Draw title
        Engine.graphics.drawImage(543, 120, yOffsetPx + 2, 4);
        if (cleared) {
            Engine.graphics.drawImage(544, 206, yOffsetPx + 2 + 4, 5);
        } else {
            Engine.graphics.drawImage(643, 267, yOffsetPx + 2 + 12, 5);
        }
        // Draw world and level numbers
        FixedMath.drawNumber(digitIds, levelNumber, 361, yOffsetPx + 2 + 5, 12, 2, 5, 0);
        Engine.graphics.drawImage(560, 370, yOffsetPx + 2 + 5, 5);
        FixedMath.drawNumber(digitIds, worldNumber, 382, yOffsetPx + 2 + 5, 12, 1, 5, 0);
        Engine.graphics.drawImage(545, 130, yOffsetPx + 2 + 36, 5);
        // Star 1
        if (star1Earned && starEarned[0] || star1Saved) {
            Engine.graphics.drawImage(549, 180, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(576, 134, yOffsetPx + 2 + 102, 5);
        } else {
            Engine.graphics.drawImage(552, 180, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(577, 134, yOffsetPx + 2 + 102, 5);
        }
        // Star 2
        if (star2Earned && starEarned[1] || star2Saved) {
            Engine.graphics.drawImage(548, 270, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(554, 239, yOffsetPx + 2 + 102, 5);
        } else {
            Engine.graphics.drawImage(551, 270, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(557, 239, yOffsetPx + 2 + 102, 5);
        }
        // Star 3
        if (star3Earned && starEarned[2] || star3Saved) {
            Engine.graphics.drawImage(550, 360, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(556, 326, yOffsetPx + 2 + 102, 5);
        } else {
            Engine.graphics.drawImage(553, 360, yOffsetPx + 2 + 79, 5);
            Engine.graphics.drawImage(559, 326, yOffsetPx + 2 + 102, 5);
        }
        // Score display
        Engine.graphics.drawImage(546, 131, yOffsetPx + 2 + 129, 5); // current score label
        FixedMath.drawNumber(digitIds, shownScore, 215, yOffsetPx + 2 + 156, 14, 6, 5, 1);
        Engine.graphics.drawImage(547, 272, yOffsetPx + 2 + 129, 5); // best score label
        FixedMath.drawNumber(digitIds, bestScore, 375, yOffsetPx + 2 + 156, 14, 6, 5, 1);
        // Draw 4 buttons
        for (int i = 0; i < 4; i++) {
            // Buttons 0 to 2 draw at fixed size with the highlight overlay on top. Button 3 draws
            // only while shown, scaled by pulseScale, using frames[state] as its base image.
            if (i != 3) {
                buttons[i].drawCurrentFrame();
                if (buttons[i].highlighted == 1) {
                    Engine.graphics.drawImage(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].layer);
                }
            } else if (buttons[i].state != -1) {
                // Pulse button
                if (buttons[i].frames[buttons[i].state] != -1) {
                    Engine.graphics.drawAnchored(buttons[i].frames[buttons[i].state], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].layer, 1.0f, pulseScale, pulseScale, 0.0f);
                }
                if (buttons[i].highlighted == 1) {
                    Engine.graphics.drawAnchored(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].layer, 1.0f, pulseScale, pulseScale, 0.0f);
                }
            }
        }
        // Bonus animation sprites
        bonusAnimator.draw(0, 0);
        // ScoreBanner appears only on a failed run after the buttons settle, placed higher when
        // button 3 is shown.
        if (phase == 0xFF) {
            if (!cleared) {
                if (buttons[3].state != -1) {
                    ScoreBanner.draw(235, yOffsetPx + 2 + 204);
                } else {
                    ScoreBanner.draw(235, yOffsetPx + 2 + 236);
                }
            }
        } else {
            // Stamp animation
            switch (phase) {
                case 0:
                    if (star1Earned) {
                        Engine.graphics.drawAnchored(549, 180, yOffsetPx + 2 + 79, 5, 1.0f, stampScale, stampScale, 0.0f);
                    }
                    break;
                case 1:
                    if (star2Earned) {
                        Engine.graphics.drawAnchored(548, 270, yOffsetPx + 2 + 79, 5, 1.0f, stampScale, stampScale, 0.0f);
                    }
                    break;
                case 2:
                    if (star3Earned) {
                        Engine.graphics.drawAnchored(550, 360, yOffsetPx + 2 + 79, 5, 1.0f, stampScale, stampScale, 0.0f);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onFadeInFinished() {
        // no cleanup needed
    }

    @Override
    public final void onFadeOutFinished() {
        // Persists the progress written in setupLevel before the next scene starts.
        SaveManager.save();
        // Runs only for a first clear that brings the combined cleared count to exactly 72. In the
        // shown code counts only grow, so this happens at most once.
        if (cleared && newLevelCleared) {
            int total = 0;
            for (int k = 0; k < 3; k++) {
                total += Progress.clearedCounts[k];
            }
            if (total == 72) {
                p.a(Engine.app, "http://www.studio.example/w/BasCount/cust1?pd=com.game.SkaterBoy");
            }
        }
        // Hides this screen before the chosen scene starts.
        active = false;
        switch (nextAction) {
            case 0:
                host.startLevel(host.level);
                break;
            case 1:
                // With bonusUnlocked the board opens with startLevel(0, 0), scrolling on and
                // holdTime 0. Otherwise it opens with startLevel(1, host.level).
                if (bonusUnlocked) {
                    host.screen.board.startLevel(0, 0);
                    host.screen.show(host.screen.board);
                    host.screen.board.playScene.scrolling = true;
                    host.screen.board.playScene.holdTime = 0;
                } else {
                    host.screen.board.startLevel(1, host.level);
                    host.screen.show(host.screen.board);
                }
                break;
            case 2:
                if (levelUnlocked) {
                    // rawLevel worldNumber * 30 is the first level of the next world, e.g. 30
                    // after world 1.
                    host.startLevel((worldNumber - 1 + 1) * 30);
                } else if (levelNumber == 30) {
                    host.screen.board.startLevel(0, host.level);
                    host.screen.show(host.screen.board);
                } else {
                    host.restart();
                }
                break;
            case 3:
                // Stays in the current level after update lowered ScoreBanner.level: it releases
                // the host, resets the HUD and respawns with 5 lives.
                host.onRelease();
                host.hud.reset();
                host.game.lives = 5;
                host.game.respawn();
                break;
        }
    }
}
