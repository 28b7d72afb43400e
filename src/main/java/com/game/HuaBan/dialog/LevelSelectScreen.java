/*
 * Shows one world's 30 levels as a two-page grid that the player drags sideways, and reports the
 * chosen level or a back request through result and finished. enter() lays out the buttons and
 * copies this world's progress flags. update() turns finger-0 touches into dragging, a snap to the
 * nearest page biased by flick velocity, and button presses, and render() draws the grid shifted
 * by scrollX. scrollX, scrollState and scrollSpeed are shared between the release handling and the
 * per-frame glide, which stops exactly on a page edge at -page * 534.
 */
package com.game.HuaBan.dialog;

import android.widget.RelativeLayout;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

public final class LevelSelectScreen {
  /**
   * Digit images for 0 to 9, indexed by digit, so level number i + 1 below 10 picks tileFrames[i +
   * 1] directly.
   */
  private static int[] tileFrames = { 
      477, 478, 479, 480, 481, 482, 483, 484, 485, 486
  };

  /**
   * Set when the screen ends: 1 for OK or back, or the level number ORed with 0x100.
   */
  int result;
  boolean finished;

  /**
   * MATCH_PARENT width and WRAP_CONTENT height, aligned to the parent's top; enter() applies it to
   * the more-games view with that view's left margin.
   */
  private RelativeLayout.LayoutParams layoutParams;

  private Sprite okButton;

  private TouchHistory scroller;

  private Sprite[] levelButtons;

  private boolean[] hasBadge;
  private boolean[] hasRibbon;
  private boolean[] hasMedal;
  private boolean[] levelLocked;

  int worldIndex;

  private int currentPage;

  private float scrollX;
  private float scrollSpeed;
  private int scrollState; // 0=stopped, 1=left, 2=right
  private float touchOffset;
  private int selectedSlot;
  private float wobbleScale;
  private float wobblePhase;
  private int mode;

  LevelSelectScreen() {
    hasBadge = new boolean[30];
    hasRibbon = new boolean[30];
    hasMedal = new boolean[30];

    levelLocked = new boolean[30];
    okButton = new Sprite();
    levelButtons = new Sprite[30];
    for (int i = 0; i < 30; i++)
      levelButtons[i] = new Sprite();
    scroller = new TouchHistory();
    worldIndex = 0;
    layoutParams = new RelativeLayout.LayoutParams(-1, -2);
    layoutParams.addRule(10, -1);
  }

  /**
   * Resets scrolling, rebuilds button state and copies this world's flags out of Progress, whose
   * flag arrays hold 30 entries per world starting at worldIdx * 30.
   */
  public void enter(int worldIdx, int startPage) {
    this.worldIndex = worldIdx;
    
    result = 0;
    // update() returns at once while finished is true.
    finished = true;

    int xPos = 23;
    int yPos = 58;

    int selCol = 0;
    int levelBtn = this.worldIndex * 30;

    // Places 15 buttons per page in 5 columns 105 px apart and 3 rows 75 px apart, starting at
    // (23, 58). Index 14 resets the cursor, so index 15 starts the second page at x 23 + 534 =
    // 557. Buttons at or past Progress.unlocked for this world get state -1, which locks them.
    for (int i = 0; i < 30; i++) {
      levelButtons[i].touchState = 0;
      if (i < Progress.unlocked[this.worldIndex]) {
        levelButtons[i].state = 0;
      } else {
        levelButtons[i].state = -1;
      }
      if (i < 15) {
        levelButtons[i].setBounds(xPos, yPos, 72, 55, 0, 0);
      } else {
        levelButtons[i].setBounds(xPos + 534, yPos, 72, 55, 0, 0);
      }
      selCol++;
      xPos += 105;
      if (selCol >= 5) {
        selCol = 0;
        yPos += 75;
        xPos = 23;
      }
      if (i == 14) {
        selCol = 0;
        yPos = 58;
        xPos = 23;
      }
    }

    okButton.setFrames(447, 448, 447);
    okButton.setBounds(420, 280, 120, 64, 0, 0);

    // When a level's cleared flag is false, its three star flags are reset in Progress itself, so
    // the stars are erased rather than just hidden.
    for (int i = 0; i < 30; i++) {
      levelLocked[i] = Progress.clearedFlags[levelBtn + i];
      if (!levelLocked[i]) {
        Progress.star3Flags[levelBtn + i] = false;
        Progress.star2Flags[levelBtn + i] = false;
        Progress.star1Flags[levelBtn + i] = false;
      }
      hasBadge[i] = Progress.star1Flags[levelBtn + i];
      hasRibbon[i] = Progress.star2Flags[levelBtn + i];
      hasMedal[i] = Progress.star3Flags[levelBtn + i];
    }

    scrollX = 0;
    currentPage = 0;
    selectedSlot = 0;
    touchOffset = 0;
    scrollSpeed = 0;
    scrollState = 0;
    scroller.head = 0;
    scroller.count = 0;
    scroller.radius = 0;

    // Only pages 0 and 1 exist. A startPage of 2 or more falls back to 0, and startPage 1 gives
    // scrollX -534.
    int page = startPage >= 2 ? 0 : startPage;
    scrollX = -(page * 534);
    currentPage = page;
    wobbleScale = 1.0F;
    wobblePhase = 0.0F;
    mode = 0;

    if (GameController.moreGames != null) {
      layoutParams.setMargins(GameController.moreGames.marginLeft, 0, 0, 0);
      GameController.moreGames.setLayout(layoutParams);
    }
  }

  public void update(float dt) {
    if (finished)
      return;

    int finger = -1;
    
    int touchX = -1;
    int touchY = -1;

    ScreenManager.keyInput.update();
    ScreenManager.touch.update();

    // A fresh press restarts the drag history with radius 20. On later frames, the x movement
    // returned by addPoint drags the grid only while no glide is running.
    if (ScreenManager.touch.getDownId(0) != -1) {
      touchX = ScreenManager.touch.getDownX(0);
      touchY = ScreenManager.touch.getDownY(0);
      finger = 0;
      touchOffset = 0.0F;
      scroller.clear();
      scroller.addPoint(touchX, touchY, touchOffset);
      scroller.radius = 20;
    } else if (ScreenManager.touch.downIds[0] != -1) {
      touchX = ScreenManager.touch.getMoveX(0);
      touchY = ScreenManager.touch.getMoveY(0);
      finger = 1;
      
      int delta = scroller.addPoint(touchX, touchY, touchOffset);
      if (scroller.count == 2) {
        scroller.radius = 2;
      }

      if (scrollState == 0) {
        scrollX = delta + scrollX;
      }
    }

    if (ScreenManager.touch.getUpId(0) != -1) {
      touchX = ScreenManager.touch.getUpX(0);
      touchY = ScreenManager.touch.getUpY(0);
      // Picks the nearest page from the current offset. At scrollX -300, pageF is about 0.56, so
      // it rounds up to page 1 and roundedUp is set. During a glide, the page already targeted is
      // kept instead.
      float pageF = (-scrollX) / 534.0F;
      int pageFrac = (int) pageF;
      boolean roundedUp = false;
      if (pageF - pageFrac > 0.5F) {
        pageFrac++;
        roundedUp = true;
      }
      int page = pageFrac;
      if (scrollState != 0)
        page = currentPage;
      float direction = 0;
      // Needs at least three samples. The velocity is the x change per time unit from the oldest
      // of the last three points to the newest, scaled by 0.88 and truncated toward zero. With
      // fewer samples it stays 0, and the current glide speed is used.
      if (scroller.count >= 3) {
        direction = 0.0F;
        TouchPoint first = null;
        
        int i = 0;
        while (i < 3) {
          TouchPoint second = scroller.pointAt(-3 + scroller.count + i);
          if (i != 0) {
            // slope from the oldest of the last three points
            if ((direction = (second.x - first.x) / (second.time -
                first.time)) >= 0.0F && direction < 0.0F) {
              direction = 0;
              break;
            }
            if (direction < 0.0F &&
                direction > 0.0F) {
              direction = 0;
              break;
            }
          } else {
            first = second;
          }
          i++;
        }
        
        direction = (int) (direction * 0.88F);
      }
      // A rightward flick (positive) undoes a round-up, so at scrollX -300 it goes back to page 0;
      // a leftward flick advances one page unless already rounded up. During a glide, a flick in
      // the glide's direction steps one more page and keeps at least the current speed; otherwise
      // the glide speed is kept.
      if (direction > 0.0F) {
        if (scrollState == 0) {
          if (roundedUp) {
            page--;
          }
        } else if (scrollState == 2) {
          page--;
          if (direction < scrollSpeed) {
            direction = scrollSpeed;
          }
        } else {
          direction = scrollSpeed;
        }
      } else if (direction < 0.0F) {
        if (scrollState == 0) {
          if (!roundedUp) {
            page++;
          }
        } else if (scrollState == 1) {
          page++;
          if (direction > scrollSpeed) {
            direction = scrollSpeed;
          }
        } else {
          direction = scrollSpeed;
        }
      } else {
        direction = scrollSpeed;
      }

      // Dragging past either end snaps back. Past the left edge the target is page 0 with speed
      // -100, and beyond page 1 the target is page 1 with speed 100.
      if (page < 0 || pageF < 0.0F) {
        direction = -100.0F;
        page = 0;
      } else if (page >= 2) {
        direction = 100.0F;
        page = 1;
      }
      currentPage = page;
      float targetX = -(currentPage * 534);
      // State 1 glides left toward a smaller scrollX and state 2 glides right, and the starting
      // speed is zeroed if it points away from the target. When the grid already sits on the
      // target, the state is left as it is.
      if (targetX < scrollX) {
        scrollState = 1;
        if (direction > 0.0F) {
          direction = 0.0F;
        }
        scrollSpeed = direction;
      } else if (targetX > scrollX) {
        scrollState = 2;
        if (direction < 0.0F) {
          direction = 0.0F;
        }
        scrollSpeed = direction;
      }

      finger = 2;
    }

    int result = 0;
    int selectedLevel;

    // Hit tests shift the touch by -scrollX into page coordinates. A button records touchState 1
    // on press and fires only when the finger is released over it while it still holds that flag.
    // A touch outside clears the flag, and all buttons are reset while the grid glides. Example:
    // world 1, button 4 gives 34 | 0x100 = 290.
    for (selectedLevel = 0; selectedLevel < 30; selectedLevel++) {
      if (scrollState != 0) {
        levelButtons[selectedLevel].highlighted = 0;
        levelButtons[selectedLevel].touchState = 0;
      } else if (levelButtons[selectedLevel].state != -1 &&
          levelButtons[selectedLevel].contains((touchX - (int) scrollX), touchY)) {
        if (finger == 1 || finger == 0) {
          levelButtons[selectedLevel].highlighted = 1;
          if (finger == 0) {
            levelButtons[selectedLevel].touchState = 1;
          }
        } else if (finger == 2) {
          levelButtons[selectedLevel].highlighted = 0;
          if (levelButtons[selectedLevel].touchState == 1) {
            // chosen level number, flagged with 0x100
            result = worldIndex * 30 + selectedLevel | 0x100;
            levelButtons[selectedLevel].touchState = 0;
            break;
          }
          levelButtons[selectedLevel].touchState = 0;
        }
      } else if (finger >= 0) {
        levelButtons[selectedLevel].highlighted = 0;
        levelButtons[selectedLevel].touchState = 0;
      }
    }

    // selectedLevel is reused here as the target x of the current page.
    selectedLevel = -(currentPage * 534);

    switch (scrollState) {
      default:
        break;
      case 0:
        scrollSpeed = 0;
        break;
        
      // Speeds up by 50 per frame toward the target, up to 800. On reaching or passing the target
      // it lands exactly on it and goes idle, so a glide ends on the page edge.
      case 1:
        if (scrollSpeed > 0.0F) {
          scrollSpeed = 0.0F;
        }
        scrollSpeed -= 50.0F;
        if (scrollSpeed < -800.0F) {
          scrollSpeed = -800.0F;
        }
        float v = scrollX + scrollSpeed * dt;
        if (v <= selectedLevel) {
          v = selectedLevel;
          scrollState = 0;
        }
        scrollX = v;
        break;
        
      case 2:
        if (scrollSpeed < 0.0F) {
          scrollSpeed = 0.0F;
        }
        scrollSpeed += 50.0F;
        if (scrollSpeed > 800.0F) {
          scrollSpeed = 800.0F;
        }
        float newScroll = scrollX + scrollSpeed * dt;
        if (newScroll >= selectedLevel) {
          newScroll = selectedLevel;
          scrollState = 0;
        }
        scrollX = newScroll;
    }

    // The scale swings between 0.93 and 1.07, with the phase advancing 5.5 radians per second.
    wobblePhase += 5.5F * dt;

    wobbleScale = 0.07F * (float) Math.sin(wobblePhase) + 1.0F;

    // The OK button sees the same finger phase as the grid, and a completed tap on it gives result
    // 1, like the back key.
    int okResult = okButton.handleTouch(finger, touchX, touchY);
    if (okResult == 2 && okButton.touchState == 2) {
      okButton.touchState = 0;
      result = 1;
    }

    // key code 4 is the back key
    if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode() == 4) {
      result = 1;
    }

    // Any result plays sound 0 and ends the screen. OK or back, checked after the grid, override a
    // level chosen in the same frame.
    if (result != 0) {
      Engine.audio.playSound(0, 1);
      finished = true;
      this.result = result;
    }
  }

  public void render() {
    int i;
    int x;
    int y;
    // The title moves from x 268 to x 100 while the more-games banner is shown.
    if (GameController.moreGames != null && GameController.moreGames.isBannerShown()) {
      Engine.graphics.drawImage(LevelSelectPanel.iconIds[worldIndex], 100,
              27, 0);
    } else {
      Engine.graphics.drawImage(LevelSelectPanel.iconIds[worldIndex], 268,
              27, 0);
    }

    for (i = 0; i < 30; i++) {
      x = (int) (scrollX + levelButtons[i].x + levelButtons[i].offsetX);
      y = levelButtons[i].y + levelButtons[i].offsetY;
      if (levelButtons[i].state == 0) {
        Engine.graphics.drawImage(471, x, y, 0);
        // Numbers 1 to 9 use one digit image. From 10 up, drawNumber draws i + 1 from the same
        // digit table, starting 8 px further right.
        if (i < 9) {
          Engine.graphics.drawImage(tileFrames[i + 1], x + 27, y +
              27, 0);
        } else {
          FixedMath.drawNumber(tileFrames, i + 1, x + 27 +
              8, y + 27, 16, 2, 0, 0);
        }
        // Levels whose cleared flag is false carry the pulsing marker, scaled by wobbleScale.
        if (!levelLocked[i]) {
          Engine.graphics.drawAnchored(487, x + 35, y, 1,
              1.0F, wobbleScale, wobbleScale, 0.0F);
        }
        if (hasBadge[i])
          Engine.graphics.drawImage(476, x + 60, y + 11, 0);
        if (hasRibbon[i])
          Engine.graphics.drawImage(475, x + 61, y + 28, 0);
        if (hasMedal[i])
          Engine.graphics.drawImage(474, x + 60, y + 43, 0);
      } else {
        Engine.graphics.drawImage(472, x, y, 0);
        Engine.graphics.drawImage(473, x + (levelButtons[i].width >> 1), y +
            (levelButtons[i].height >> 1), 0);
      }
      if (levelButtons[i].highlighted == 1) {
        Engine.graphics.drawImage(490, x, y, 0);
      }
    }

    okButton.draw();
    x = 252;
    // Two page dots at x 252 and 282, with frame 450 marking the current page.
    for (i = 0; i < 2; i++) {
      if (i == currentPage) {
        Engine.graphics.drawImage(450, x, 293, 0);
      } else {
        Engine.graphics.drawImage(449, x, 293, 0);
      }
      x += 30;
    }
  }
}
