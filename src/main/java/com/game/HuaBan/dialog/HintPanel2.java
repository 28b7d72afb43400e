/*
 * Tracks a two-part on-screen hint, a bonus prompt and a full-screen overlay for the board scene,
 * and draws whichever are visible. activate() shows both hints and starts watching the player.
 * update() raises the bonus once the player meets its conditions, and clears active after both
 * hints are hidden and tracking has stopped. resetBonus() ends tracking and sets the player's
 * pose, and render() draws each visible part at fixed positions.
 */
package com.game.HuaBan.dialog;

import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.Player;
import com.game.HuaBan.scene.PlayerState;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

public final class HintPanel2 {
  public boolean active;
  public boolean showOverlay;
  private boolean showTopHint;
  private boolean showBottomHint;
  public boolean showBonus;

  private BoardScene game;
  private boolean tracking;

  public HintPanel2(BoardScene b) {
    game = b;
    showOverlay = false;
    active = false;
  }

  public void activate() {
    this.active = true;
    this.showTopHint = true;
    this.showBottomHint = true;
    this.tracking = true;

    this.showBonus = false;
  }

  public void deactivate() {
    this.active = false;
    this.showTopHint = false;
    this.showBottomHint = false;
    this.tracking = false;

    this.showBonus = false;
  }

  public void hideTopHint() {
    this.showTopHint = false;
  }

  public void hideBottomHint() {
    this.showBottomHint = false;
  }

  /**
   * Only acts while the bonus is shown. It also stops tracking so the bonus cannot appear again,
   * and sets both pose fields to 3.
   */
  public void resetBonus() {
    if (showBonus) {
      showBonus = false;
      tracking = false;

      PlayerState player = game.game.animator;
      game.game.animator.pose = 3;
      player.lastPose = 3;
    }
  }

  public void update() {
    if (showOverlay) {
      ScreenManager.touch.update();
      // Any of the first four pointers lifting dismisses the overlay, whether or not the panel is
      // active.
      for (int i = 0; i < 4; i++) {
        if (ScreenManager.touch.getUpId(i) != -1) {
          showOverlay = false;
        }
      }
    }
    if (active) {
      if (tracking) {
        Player player = game.game;
        // The bonus needs the player past x 6000, alive, in mode 2 and a pauseTimer of at least
        // 0.3. The timer is reset when the bonus appears.
        if (player.x > 6000 && !player.dead && !showBonus && player.mode == 2 &&
            player.pauseTimer >= 0.3F) {
          player.pauseTimer = 0.0F;
          showBonus = true;
        }
      }

      // With both hints hidden and tracking stopped by resetBonus() or deactivate(), the panel
      // switches itself off, so render() then draws only the overlay.
      if (!(showTopHint || showBottomHint || tracking))
        active = false;
    }
  }

  public void render() {
    if (active) {
      if (showTopHint)
        Engine.graphics.drawImage(432, 100, 226, 3);
      if (showBottomHint)
        Engine.graphics.drawImage(433, 434, 226, 3);
      // The bonus repeats frame 433 at the bottom hint's position, so that image shows even after
      // hideBottomHint().
      if (showBonus) {
        Engine.graphics.drawImage(434, 257, 87, 3);
        Engine.graphics.drawImage(435, 389, 66, 3);
        Engine.graphics.drawImage(433, 434, 226, 3);
      }
    }

    if (showOverlay) {
      Engine.graphics.drawImage(431, 0, 0, 5);
    }
  }

}
