/*
 * Runs a two-entry modal prompt that waits until StageResultScreen.setupLevel places the entries,
 * sets yOffset and lastShownTime and raises active; until then handleInput and draw do nothing.
 * handleInput turns a touch press or drag into a highlight, and turns a release over an entry or
 * the back key into a single choice that lowers active again.
 */
package com.game.HuaBan.dialog;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.SaveManager;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

/**
 * Two-choice prompt shown over the stage result of its owner BoardScene. Choosing entry 0 sets
 * FixedMath.rated, and entry 1 or the back key sets exitRequested; either flag stops
 * StageResultScreen.setupLevel from showing it again.
 */
public final class BonusPrompt {
    /**
     * Raised only by StageResultScreen.setupLevel and lowered by any choice, so each showing
     * yields at most one selection.
     */
    public boolean active;
    /**
     * 0 when the banner is shown and 40 otherwise; set before the entries' bounds are computed.
     */
    int yOffset;
    /**
     * Milliseconds of the last showing; StageResultScreen shows the prompt again only after 360000
     * ms (six minutes) have passed.
     */
    public long lastShownTime;
    boolean exitRequested;
    private BoardScene owner;
    final Sprite[] entries = new Sprite[2];

    public BonusPrompt(BoardScene owner) {
        this.owner = owner;
        active = false;
        exitRequested = false;
        lastShownTime = 0;
        for (int i = 0; i < 2; i++) {
            entries[i] = new Sprite();
        }
    }

    public final void handleInput() {
        if (!active) {
            return;
        }
        ScreenManager.keyInput.update();
        ScreenManager.touch.update();
        int touchX = -1, touchY = -1;
        int inputType = -1;
        int result = -1;

        if (ScreenManager.touch.getDownId(0) != -1) {
            touchX = ScreenManager.touch.getDownX(0);
            touchY = ScreenManager.touch.getDownY(0);
            inputType = 0;
        } else if (ScreenManager.touch.downIds[0] != -1) {
            touchX = ScreenManager.touch.getMoveX(0);
            touchY = ScreenManager.touch.getMoveY(0);
            inputType = 1;
        }
        // Touch kinds are 0 press, 1 held drag and 2 release. The release check runs last, so a
        // press and release in the same frame count as a release.
        if (ScreenManager.touch.getUpId(0) != -1) {
            touchX = ScreenManager.touch.getUpX(0);
            touchY = ScreenManager.touch.getUpY(0);
            inputType = 2;
        }

        // While pressed or dragged, each entry is highlighted only under the finger. A release
        // over an entry clears its highlight and picks it.
        for (int i = 0; i < 2; i++) {
            if (inputType == 0 || inputType == 1) {
                if (entries[i].contains(touchX, touchY)) {
                    entries[i].highlighted = 1;
                } else {
                    entries[i].highlighted = 0;
                }
            } else if (inputType == 2) {
                if (entries[i].contains(touchX, touchY)) {
                    entries[i].highlighted = 0;
                    result = i;
                }
            }
        }

        // key code 4 is the back key
        if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode() == 4) {
            // The back key overrides any touch choice and acts like entry 1.
            result = 1;
        }

        if (result >= 0) {
            Engine.audio.playSound(2, 1);
            active = false;
            switch (result) {
                case 0:
                    GameController.rateApp();
                    FixedMath.rated = true;
                    SaveManager.save();
                    break;
                case 1:
                    exitRequested = true;
                    break;
            }
        }
    }

    public final void draw() {
        if (!active) {
            return;
        }
        // Images sit relative to yOffset + 4, the same base setupLevel uses for the entries' row
        // at yOffset + 202.
        Engine.graphics.drawImage(543, 120, yOffset + 4, 4);
        Engine.graphics.drawImage(624, 135, yOffset + 4 + 42, 5);
        Engine.graphics.drawImage(623, 342, yOffset + 4 + 20, 5);
        Engine.graphics.drawImage(625, 143, yOffset + 4 + 106, 5);
        for (int i = 0; i < 2; i++) {
            entries[i].drawCurrentFrame();
            if (entries[i].highlighted == 1) {
                Engine.graphics.drawImage(entries[i].frames[1], entries[i].x, entries[i].y, entries[i].layer);
            }
        }
    }
}
