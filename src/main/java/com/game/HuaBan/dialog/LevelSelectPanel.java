/*
 * Runs a horizontally paged chooser of four 320-pixel-wide panels, of which only the first three
 * can ever be picked, since the fourth is always locked. enter lays out the panels, reads per-page
 * progress and jumps to the page holding a given position. update turns touch and key input into
 * dragging, a flick-aware snap to a page, and a final result code. draw renders every panel
 * shifted by the shared scrollX, then the button sprite and page dots. update does nothing while
 * finished is true; once it sets finished it leaves 1 (button or key code 4) or 256 plus a panel
 * index in result.
 */
package com.game.HuaBan.dialog;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

/**
 * 关卡选择界面
 */
public final class LevelSelectPanel {
    public static final int[] rowIds = new int[]{
            455, 456, 457, 458, 459, 460, 461, 462, 463, 464
    };
    /**
     * Ten digit images handed to FixedMath.drawNumber for every number shown on the panels.
     */
    private static int[] digitIds = new int[]{
            491, 492, 493, 494, 495, 496, 497,
            498, 499, 500
    };
    /**
     * Panel frame per page, set as the slot sprite's frames in enter.
     */
    static final int[] tabIds = new int[]{
            445, 466, 467, 469
    };
    /**
     * One icon per page, drawn at the iconOffsetX/iconOffsetY offset from that panel's scrolled
     * corner.
     */
    static final int[] iconIds = new int[]{
            465, 488, 489, 470
    };
    /**
     * Icon offset per panel index, added to the panel's left edge in draw; every entry holds the
     * same value.
     */
    private static int[] iconOffsetX = new int[]{
            92, 92, 92, 92, 92, 92, 92, 92, 92
    };

    private static int[] iconOffsetY = new int[]{
            -28, -28, -28, -28, -28, -28, -28, -28, -28
    };
    /**
     * Code left by update when it finishes: 1 for the button sprite or key code 4, 256 | i for a
     * tap on panel i, and 256 when the hold timer expires, which matches a tap on panel 0.
     */
    int result;
    /**
     * While true update returns at once; enter sets it, and update sets it again when it stores
     * result.
     */
    boolean finished;
    /**
     * When true update skips all input and counts holdTime up; after more than 2 time units it
     * clears itself and finishes with code 256.
     */
    boolean scrolling;
    float holdTime;
    /**
     * One sprite per page panel; state -1 marks a locked panel that draw overlays and update never
     * hit-tests.
     */
    private Sprite[] slots;
    /**
     * Button sprite placed at 420,280 by enter; a completed press finishes with code 1.
     */
    private Sprite pointer;
    /**
     * Horizontal shift of every panel: page p rests at -p*320, so 0 to -960 for the four pages,
     * and it goes positive when dragged right past page 0.
     */
    private float scrollX;
    private int page;
    /**
     * Snap speed in pixels per time unit; negative while sliding left (scrollState 1), positive
     * while sliding right (scrollState 2), 0 when idle.
     */
    private float velocity;
    /**
     * 0 idle and draggable, 1 sliding left toward -page*320, 2 sliding right toward it.
     */
    private int scrollState;
    /**
     * Cleared count per page, clamped to 0..30 and drawn beside the fixed 30.
     */
    private int[] pageCounts;
    /**
     * Percentage per page, 0..100, of star flags set out of the 90 a page can hold.
     */
    private int[] gemCounts;
    /**
     * Points of the current gesture, stamped with elapsed; on release the last three give the
     * flick speed.
     */
    private TouchHistory swipeTracker;
    private int lastIndex;
    /**
     * Time since the latest press; reset on each press so the tracker's timestamps start at 0.
     */
    private float elapsed;

    /**
     * 构造方法
     */
    public LevelSelectPanel() {
        // All four arrays are sized for the four pages used by every loop below; sprite frames and
        // positions are assigned only in enter.
        slots = new Sprite[4];
        pointer = new Sprite();
        pageCounts = new int[4];
        gemCounts = new int[4];
        swipeTracker = new TouchHistory();
        for (int i = 0; i < 4; i++) {
            slots[i] = new Sprite();
            pageCounts[i] = 0;
            gemCounts[i] = 0;
        }
    }

    /**
     * 绘制
     */
    public final void draw() {
        for (int i = 0; i < 4; i++) {
            // Locked panels get image 468 laid over them 54 right and 40 down, except page 3,
            // which shows only its frame.
            if (slots[i].state == -1) {
                Engine.graphics.drawImage(slots[i].frames[0], (int) (scrollX + slots[i].x + slots[i].offsetX), slots[i].y + slots[i].offsetY, 0);
                if (i != 3) {
                    Engine.graphics.drawImage(468, (int) (scrollX + slots[i].x + slots[i].offsetX) + 54, slots[i].y + slots[i].offsetY + 40, 0);
                }
            } else {
                Engine.graphics.drawImage(slots[i].frames[0], (int) (scrollX + slots[i].x + slots[i].offsetX), slots[i].y + slots[i].offsetY, 0);
            }

            // Every x in this loop adds scrollX to the panel's own position, so all panels and
            // their contents slide together.
            Engine.graphics.drawImage(iconIds[i], (int) (scrollX + slots[i].x + slots[i].offsetX + (float) iconOffsetX[i]), slots[i].y + slots[i].offsetY + iconOffsetY[i], 0);

            // Pages 0-2 show two stat rows: at +175 pageCounts, then image 501, then the constant
            // 30; at +205, 2 px further left, gemCounts followed by image 502.
            if (i != 3) {
                Engine.graphics.drawImage(451, (int) (scrollX + slots[i].x + slots[i].offsetX + 0.0F), slots[i].y + slots[i].offsetY + 175, 0);
                FixedMath.drawNumber(digitIds, pageCounts[i], (int) (scrollX + slots[i].x + slots[i].offsetX + 0.0F) + 132, slots[i].y + slots[i].offsetY + 175 + 11, 12, 2, 0, 1);
                Engine.graphics.drawImage(501, (int) (scrollX + slots[i].x + slots[i].offsetX + 0.0F) + 145, slots[i].y + slots[i].offsetY + 175 + 11, 0);
                FixedMath.drawNumber(digitIds, 30, (int) (scrollX + slots[i].x + slots[i].offsetX + 0.0F) + 130 + 36, slots[i].y + slots[i].offsetY + 175 + 11, 12, 2, 0, 1);

                Engine.graphics.drawImage(452, (int) (scrollX + slots[i].x + slots[i].offsetX + -2.0F), slots[i].y + slots[i].offsetY + 205, 0);
                FixedMath.drawNumber(digitIds, gemCounts[i], (int) (scrollX + slots[i].x + slots[i].offsetX + -2.0F) + 158, slots[i].y + slots[i].offsetY + 205 + 11, 12, 3, 0, 1);
                Engine.graphics.drawImage(502, (int) (scrollX + slots[i].x + slots[i].offsetX + -2.0F) + 173, slots[i].y + slots[i].offsetY + 205 + 11, 0);
            }
        }

        // Drawn without scrollX, after the panels, so the button stays put while pages slide.
        pointer.draw();

        // Four page dots from x 222, spaced 30 apart at y 293; the current page uses image 450, so
        // page 2 lights the dot at x 282.
        int tempX = 222;

        for (int i = 0; i < 4; i++) {
            if (i == page) {
                Engine.graphics.drawImage(450, tempX, 293, 0);
            } else {
                Engine.graphics.drawImage(449, tempX, 293, 0);
            }

            tempX += 30;
        }
    }

    /**
     * 更新
     */
    public final void update(float delta) {
        if (!finished) {
            // temp1/temp2 carry this frame's touch point and temp3 its phase: -1 none, 0 press, 1
            // drag, 2 release; the panel hit test and the button both read them.
            int temp1 = -1;
            int temp2 = -1;
            int temp3 = -1;
            elapsed += delta;
            if (!this.scrolling) {
                ScreenManager.keyInput.update();
                ScreenManager.touch.update();
                // A new press restarts the timer and clears the tracker, so flick speed only uses
                // points from this gesture; the tracker's radius is 20 until a second point is
                // stored, then 2.
                if (ScreenManager.touch.getDownId(0) != -1) {
                    temp1 = ScreenManager.touch.getDownX(0);
                    temp2 = ScreenManager.touch.getDownY(0);
                    temp3 = 0;
                    elapsed = 0.0F;
                    swipeTracker.clear();
                    swipeTracker.addPoint(temp1, temp2, elapsed);
                    swipeTracker.radius = 20;
                } else if (ScreenManager.touch.downIds[0] != -1) {
                    temp1 = ScreenManager.touch.getMoveX(0);
                    temp2 = ScreenManager.touch.getMoveY(0);
                    temp3 = 1;
                    int moved = swipeTracker.addPoint(temp1, temp2, elapsed);
                    if (swipeTracker.count == 2) {
                        swipeTracker.radius = 2;
                    }
                    if (scrollState == 0) {
                        this.scrollX = moved + this.scrollX;
                    }
                }
                // Release first rounds -scrollX/320 to a page, rounding up only above .5: scrollX
                // -500 gives 1.5625, so page 2 with flag1 set; -480 gives exactly 1.5 and stays
                // page 1.
                if (ScreenManager.touch.getUpId(0) != -1) {
                    temp1 = ScreenManager.touch.getUpX(0);
                    temp2 = ScreenManager.touch.getUpY(0);
                    float f = -scrollX;
                    float temppage = f / (float) 320;
                    boolean flag1 = false;
                    if (temppage - (int) temppage > 0.5F) {
                        temppage += 1.0F;
                        flag1 = true;
                    }
                    int pageIndex = (int) temppage;
                    // While a snap is running the current page is kept, and the flick below can
                    // only move it one more step.
                    if (scrollState != 0) {
                        pageIndex = page;
                    }

                    float velocity2 = 0.0F;

                    // Flick speed is the slope from the third-last to the last point, since tpoint
                    // stays on the first of the three, scaled by 0.88 and truncated: x 100, 140,
                    // 180 at times 0, 0.05, 0.1 gives 800, then 704. Fewer than three points leave
                    // it 0.
                    if (swipeTracker.count >= 3) {
                        TouchPoint tpoint = null;
                        float f2 = 0.0F;
                        for (int i = 0; i < 3; i++) {
                            TouchPoint tmp = swipeTracker.pointAt(swipeTracker.count - 3 + i);
                            if (i != 0) {
                                f2 = (tmp.x - tpoint.x) / (tmp.time - tpoint.time);
                                if (f2 >= 0.0F && f2 < 0.0F)
                                    break;
                                if (f2 < 0.0F && f2 > 0.0F)
                                    break;
                                // 始终以三个点中的第一个为基准
                                tmp = tpoint;
                            }
                            tpoint = tmp;
                        }

                        velocity2 = (int) (f2 * 0.88F);
                    }
                    // 拖动滑屏调整
                    if (velocity2 > 0.0F) {
                        if (scrollState == 0) {
                            if (flag1) {
                                pageIndex--;
                            }
                        } else if (scrollState == 2) {
                            pageIndex--;
                            if (velocity2 < this.velocity) {
                                velocity2 = this.velocity;
                            }
                        } else {
                            velocity2 = this.velocity;
                        }
                    } else if (velocity2 < 0.0F) {
                        if (scrollState == 0) {
                            if (!flag1) {
                                pageIndex++;
                            }
                        } else if (scrollState == 1) {
                            pageIndex++;
                            if (velocity2 > this.velocity) {
                                velocity2 = this.velocity;
                            }
                        } else {
                            velocity2 = this.velocity;
                        }
                    } else {
                        velocity2 = this.velocity;
                    }
                    // 到头了
                    if (pageIndex < 0 || f < 0.0F) {
                        pageIndex = 0;
                        velocity2 = -100.0F;
                    } else if (pageIndex >= 4) {
                        pageIndex = 3;
                        velocity2 = 100.0F;
                    }
                    this.page = pageIndex;
                    temppage = (float) (-pageIndex) * 320.0F;
                    // Direction comes from where the target lies, and speed pointing away from it
                    // is zeroed. If scrollX already sits on the target scrollState is left as it
                    // was, so a plain tap on a resting page stays idle.
                    if (temppage < this.scrollX) {
                        scrollState = 1;
                        if (velocity2 > 0.0F) {
                            velocity2 = 0.0F;
                        }
                        velocity = velocity2;
                    } else if (temppage > this.scrollX) {
                        scrollState = 2;
                        if (velocity2 < 0.0F) {
                            velocity2 = 0.0F;
                        }
                        velocity = velocity2;
                    }
                    // Release overrides any press or drag phase recorded in this same frame.
                    temp3 = 2;
                }
            }
            int flag = 0;
            if (this.scrolling) {
                holdTime += delta;
                // A negative delta cannot pull the hold timer below 0.
                if (holdTime < 0.0F) {
                    holdTime = 0.0F;
                }
                if (holdTime > 2.0F) {
                    this.scrolling = false;
                    flag = 256;
                }
            }
            // Only pages 0-2 are tested, only when idle and unlocked, with the touch x moved back
            // by scrollX into the unscrolled bounds. A release that starts a snap has already set
            // scrollState, so a swipe never also selects; a tap on a resting page 1 panel gives
            // 257.
            for (int i = 0; i < 3; i++) {
                if (scrollState == 0 && slots[i].state != -1 && slots[i].contains(temp1 - (int) scrollX, temp2)) {
                    if (temp3 == 1 || temp3 == 0) {
                        slots[i].touchState = 1;
                    } else if (temp3 == 2) {
                        slots[i].touchState = 0;
                        flag = i | 256;
                    }
                } else if (temp3 != -1 || scrollState != 0) {
                    slots[i].touchState = 0;
                }
            }
            // Snap speed changes by 50 per frame, not per time unit, capped at 800, and position
            // integrates it with delta: from rest at delta 0.02 the first frame moves 1 pixel, the
            // second 2.
            float oldx = scrollX;
            float targetX = -page * 320;
            switch (scrollState) {
                case 1: {
                    if (velocity > 0.0F) {
                        velocity = 0.0F;
                    }
                    velocity -= 50.0F;
                    if (velocity < -800.0F) {
                        velocity = -800.0F;
                    }
                    float newpos = oldx + velocity * delta;
                    // Reaching or passing the target snaps exactly onto it and ends the snap.
                    if (newpos <= targetX) {
                        scrollState = 0;
                        newpos = targetX;
                    }
                    scrollX = newpos;
                    break;
                }
                case 2: {
                    if (velocity < 0.0F) {
                        velocity = 0.0F;
                    }
                    velocity += 50.0F;
                    if (velocity > 800.0F) {
                        velocity = 800.0F;
                    }
                    float newpos = oldx + velocity * delta;
                    if (newpos >= targetX) {
                        scrollState = 0;
                        newpos = targetX;
                    }
                    scrollX = newpos;
                    break;
                }
                case 0: {
                    velocity = 0.0F;
                    break;
                }
            }
            // Button and key are read after the panel test, so either one overwrites a panel code
            // from the same frame.
            if (!scrolling) {
                // Only a handleTouch result of 2 with touchState 2 counts; touchState is reset to
                // 0 once it has.
                if (pointer.handleTouch(temp3, temp1, temp2) == 2
                        && pointer.touchState == 2) {
                    pointer.touchState = 0;
                    flag = 1;
                }
                if (ScreenManager.keyInput.hasKey()) {
                    if (ScreenManager.keyInput.keyCode() == 4) {
                        flag = 1;
                    }
                }
            }
            // Any code plays sound 0 once and ends the chooser; update then does nothing until
            // finished is cleared.
            if (flag != 0) {
                Engine.audio.playSound(0, 1);
                finished = true;
                result = flag;
            }
        }
    }

    /**
     * 进入
     */
    public final void enter(int position) {
        // position / 30 picks the page holding that position, so 47 gives page 1 and a final
        // scrollX of -320; scrollX and page are zeroed first so the layout below starts from an
        // unscrolled origin.
        int temp = position / 30;
        scrolling = false;
        holdTime = 0.0F;
        // countCleared runs before clearedCounts is read further down.
        Progress.countCleared();
        result = 0;
        finished = true;
        elapsed = 0.0F;
        lastIndex = -1;
        page = 0;
        scrollX = 0.0F;
        scrollState = 0;
        int i;
        // Panels sit 320 apart from x 176 (176, 496, 816, 1136) at y 55, size 172x164, so each
        // page's panel lands at screen x 176 when scrollX is -page*320.
        int x = 176;
        for (i = 0; i < 4; i++) {
            slots[i].setFrames(tabIds[i], 446, 446);
            slots[i].setBounds((int) scrollX + x, 55, 172, 164, 0, 0);
            x += 320;
            // Pages 0-2 lock when their unlocked value is 0 or less, which is also written back as
            // 0; page 3 is locked unconditionally just after.
            if (Progress.unlocked[i] <= 0 && i != 3) {
                Progress.unlocked[i] = 0;
                slots[i].state = -1;
            }
        }
        slots[3].state = -1;
        pointer.setFrames(447, 448, 447);
        pointer.setBounds(420, 280, 120, 64, 0, 0);
        for (i = 0; i < 4; i++) {
            if (i < 3) {
                pageCounts[i] = Progress.clearedCounts[i];
                if (pageCounts[i] < 0) {
                    pageCounts[i] = 0;
                }
                if (pageCounts[i] > 30) {
                    pageCounts[i] = 30;
                }
                // A page covers 30 positions from i*30, each with three star flags, so at most 90
                // flags: 45 set gives 45*100/90 = 50.
                int base = i * 30;
                int count = 0;
                for (int j = 0; j < 30; j++) {
                    if (Progress.star1Flags[base + j]) {
                        count++;
                    }
                    if (Progress.star3Flags[base + j]) {
                        count++;
                    }
                    if (Progress.star2Flags[base + j]) {
                        count++;
                    }
                }
                gemCounts[i] = count * 100 / 90;
                if (gemCounts[i] > 100) {
                    gemCounts[i] = 100;
                }
                if (gemCounts[i] < 0) {
                    gemCounts[i] = 0;
                }
            } else {
                pageCounts[i] = 0;
                gemCounts[i] = 0;
            }
        }
        scrollX = -(temp * 320);
        page = temp;
        // The moreGames layout is reset to its banner mode only when that object exists.
        if (GameController.moreGames != null) {
            GameController.moreGames.setLayout(GameController.moreGames.bannerMode);
        }
    }
}
