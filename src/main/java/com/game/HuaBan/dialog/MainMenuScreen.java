/*
 * Runs the main menu. show() starts the menu music and a fade-in, and update() maps finger-0
 * touches and the back key to the buttons and also draws them. The fade callbacks from the
 * graphics engine either unblock input or hand control to the board. Button 0 fades out and then
 * starts a level on the board, 1 opens more games, 2 and 3 toggle music and sound, and 4 raises
 * the ticker's overlay.
 */
package com.game.HuaBan.dialog;

import android.view.MotionEvent;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.MusicPlayer;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.SaveManager;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.Screen;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

/**
 * Main menu with five buttons. While inTransition is set, all input is ignored; only the fade callbacks
 * clear it again.
 */
public final class MainMenuScreen implements Screen, com.rabbit.gbd.graphics.transition.TransitionListener {
  private Sprite[] buttons = new Sprite[5];
  private ScreenManager screenManager;
  private boolean inTransition;
  /**
   * Set when music is switched back on. The next input frame stops the player and restarts track
   * 0.
   */
  private boolean pendingReturn;

  public MainMenuScreen(ScreenManager screenManager) {
    this.screenManager = screenManager;
    for (int i = 0; i < 5; i++) this.buttons[i] = new Sprite();
    this.inTransition = false;

    // Two wide buttons stacked at x 377, and three square ones in a row 55 px apart at y 276.
    this.buttons[0].layer = 0;
    this.buttons[0].setFrames(436, 438, 436);
    this.buttons[0].setBounds(377, 105, 150, 48, 0, 0);
    this.buttons[1].layer = 0;
    this.buttons[1].setFrames(437, 438, 437);
    this.buttons[1].setBounds(377, 183, 150, 48, 0, 0);
    this.buttons[2].layer = 0;
    this.buttons[2].setFrames(439, 442, 443);
    this.buttons[2].setBounds(377, 276, 48, 48, 0, 0);
    this.buttons[3].layer = 0;
    this.buttons[3].setFrames(440, 442, 444);
    this.buttons[3].setBounds(432, 276, 48, 48, 0, 0);
    this.buttons[4].layer = 0;
    this.buttons[4].setFrames(441, 442, 441);
    this.buttons[4].setBounds(487, 276, 48, 48, 0, 0);
  }

  public void show() {
    MusicPlayer.playTrack(0);

    this.pendingReturn = false;
    ScreenManager.touch.enabled = false;
    inTransition = true;
    Engine.graphics.setListener(this);
    Engine.graphics.loadTexture("scr_menu_main.tex");
    Engine.graphics.startTransition(com.rabbit.gbd.graphics.transition.TransitionType.FadeInFromBlack, 0.3F);

    // State 2 marks the off setting for the music and sound buttons, matching the toggles in
    // update().
    if (Engine.audio.isMusicOn()) {
      this.buttons[2].state = 0;
    } else
      this.buttons[2].state = 2;

    if (Engine.audio.isSoundOn()) {
      this.buttons[3].state = 0;
    } else
      this.buttons[3].state = 2;

    for (int i = 0; i < 5; i++) {
      this.buttons[i].highlighted = 0;
    }

    if (GameController.moreGames != null)
      GameController.moreGames.setLayout(GameController.moreGames.bannerMode);
  }

  @Override
  public boolean handleTouch(MotionEvent e) {

    // Only feeds the event to the shared touch tracker, which update() reads on its next input
    // frame.
    ScreenManager.touch.onTouchEvent(e);
    return false;
  }

  @Override
  public void update(float dt) {
    if (!inTransition) {

      int pressedIndex = -1;
      int touchX = -1;
      int touchY = -1;
      int touchState = -1;

      if (pendingReturn) {
        pendingReturn = false;
        MusicPlayer.stop();
        MusicPlayer.playTrack(0);
      }

      if (screenManager.stage.ticker.showOverlay) {
        screenManager.stage.ticker.update();
      }

      ScreenManager.keyInput.update();
      ScreenManager.touch.update();

      // Phase 0 is a press, 1 a drag and 2 a release, and a release overrides the others in the
      // same frame.
      if (ScreenManager.touch.getDownId(0) != -1) {
        touchX = ScreenManager.touch.getDownX(0);
        touchY = ScreenManager.touch.getDownY(0);
        touchState = 0;
      } else if (ScreenManager.touch.downIds[0] != -1) {
        touchX = ScreenManager.touch.getMoveX(0);
        touchY = ScreenManager.touch.getMoveY(0);
        touchState = 1;
      }
      if (ScreenManager.touch.getUpId(0) != -1) {
        touchX = ScreenManager.touch.getUpX(0);
        touchY = ScreenManager.touch.getUpY(0);
        touchState = 2;
      }
      // Pressing or dragging highlights the button under the finger. Releasing over a button
      // clears its highlight and selects it, and if buttons overlap, the highest index wins.
      for (int i = 0; i < 5; i++) {
        if (touchState != 0 && touchState != 1) {
          if (touchState == 2 &&
              this.buttons[i].contains(touchX, touchY)) {
            this.buttons[i].highlighted = 0;
            pressedIndex = i;
            com.MoreGames.API.d.b();
          }
        } else if (this.buttons[i].contains(touchX, touchY)) {
          this.buttons[i].highlighted = 1;
          com.MoreGames.API.d.b();
        } else {
          this.buttons[i].highlighted = 0;
        }
      }

      // Every selection plays sound 0 before its action.
      if (pressedIndex >= 0) {
        Engine.audio.playSound(0, 1);
      }
      switch (pressedIndex) {
        default:
          break;
        // Input stays blocked through the fade-out until onFadeOutFinished() starts the level.
        case 0:
          inTransition = true;
          Engine.graphics.setListener(this);
          Engine.graphics.startTransition(com.rabbit.gbd.graphics.transition.TransitionType.FadeOutToBlack, 0.3F);
          break;

        case 1:
          GameController.showMoreGames();
          break;

        // Turning music off stops it at once, while turning it on defers the restart to
        // pendingReturn.
        case 2:
          Engine.audio.setMusicOn(!Engine.audio.isMusicOn());
          if (Engine.audio.isMusicOn()) {
            this.buttons[2].state = 0;
            pendingReturn = true;
          } else {
            this.buttons[2].state = 2;
            MusicPlayer.stop();
          }

          break;

        case 3:
          Engine.audio.setSoundOn(!Engine.audio.isSoundOn());
          if (Engine.audio.isSoundOn())
            this.buttons[3].state = 0;
          else
            this.buttons[3].state = 2;
          break;
        case 4:
          screenManager.stage.ticker.showOverlay = true;
          break;
      }

      // key code 4 is the back key; not checked in the frame the more-games button was pressed
      if (pressedIndex != 1 && ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode() == 4) {
        // Progress is saved before the process exits.
        SaveManager.save();
        System.exit(0);
      }
    }

    // This runs every frame, even during a transition, while update() above runs only when input is
    // handled.
    if (screenManager.stage.ticker.showOverlay) {
      screenManager.stage.ticker.render();
    }

    // Buttons are drawn every frame. A highlighted one gets frames[1] drawn over its current frame
    // at the same place and layer.
    for (int i = 0; i < 5; i++) {
      this.buttons[i].drawCurrentFrame();
      if (this.buttons[i].highlighted == 1) {
        Engine.graphics.drawImage(this.buttons[i].frames[1], this.buttons[i].x +
            this.buttons[i].offsetX, this.buttons[i].y + this.buttons[i].offsetY, this.buttons[i].layer);
      }
    }
  }

  @Override
  public void onFadeInFinished() {
    inTransition = false;
  }

  @Override
  public void onFinished() {

  }

  @Override
  public void onFadeOutFinished() {
    // Clears the block before switching, then starts level 0 with FixedMath.stage as the second
    // argument and shows the board.
    inTransition = false;
    int diff = FixedMath.stage;
    screenManager.board.startLevel(0, diff);
    screenManager.show(screenManager.board);
  }

}
