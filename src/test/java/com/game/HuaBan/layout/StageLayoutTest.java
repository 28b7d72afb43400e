/*
 * Loads each of the 90 stages through the ScreenManager and checks where the player stands. Then
 * it rides stage index 30 to its goal using only the boost button. startStage waits just two
 * frames, which is enough for load and show to place the player; it does not wait for banners to
 * end.
 */
package com.game.HuaBan.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.screen.ScreenManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stages started as the level select starts them: every layout loads, and one can be ridden to its goal. */
@RunWith(RobolectricTestRunner.class)
public class StageLayoutTest {


  /** Starts stage index n (0..89) the way the level select does once its fade has ended. */
  private static BoardScene startStage(int n) throws Exception {
    ScreenManager screens = GameDriver.screens();
    screens.stage.load(n);
    screens.show(screens.stage);
    GameDriver.frames(2);
    return screens.stage;
  }

  @Test
  public void everyStageLoadsWithThePlayerOnTheGround() throws Exception {
    GameDriver.start();
    for (int n = 0; n < 90; n++) {
      BoardScene world = startStage(n);
      // The start marker's surface search finds the ground at y 208 (stage 9's too).
      assertEquals("stage " + (n + 1), 208, world.game.y);
    }
  }

  @Test
  public void aPlaceholderStageIsRiddenToItsGoalAndClears() throws Exception {
    main activity = GameDriver.start();
    BoardScene world = startStage(30);
    // Tap boost (left half of the screen) now and then until the result screen opens.
    for (int i = 0; i < 400 && !world.overlay.active; i++) {
      GameDriver.tap(activity, 100, 240);
      GameDriver.frames(8);
    }
    assertTrue(world.overlay.active);
    // The goal row ended the run (not running off the last tile), and the stage counts as cleared.
    assertTrue(world.game.doomed);
    assertTrue(Progress.clearedFlags[30]);
  }
}
