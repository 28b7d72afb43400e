/*
 * Hosts two sub-screens and swaps between them: mode 0 drives playScene and mode 1 drives
 * selectScene, each reporting through result and finished. While transitioning is set, updates
 * stop but the active sub-screen is still drawn, so fades show a frozen view. startLevel picks the
 * mode and fades in, onFadeInFinished lets updates resume, and a result of 1 or one with bit 256
 * either switches mode directly or fades out. After a fade-out, onFadeOutFinished makes the final
 * screen change.
 */
package com.game.HuaBan.dialog;

import android.view.MotionEvent;

import com.game.HuaBan.scene.MusicPlayer;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.ScoreBanner;
import com.game.HuaBan.screen.Screen;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.graphics.transition.TransitionListener;

public final class GameScene implements Screen,
										TransitionListener {
	private ScreenManager sceneManager;

	final LevelSelectPanel playScene;
	private LevelSelectScreen selectScene;

	private int mode;
	private boolean transitioning;
	public GameScene(ScreenManager sceneManager) {
		this.playScene = new LevelSelectPanel();
		this.selectScene = new LevelSelectScreen();
		this.sceneManager = sceneManager;
	}

	private void startFadeOut() {
		this.transitioning = true;
		Engine.graphics.setListener(this);
		Engine.graphics.startTransition(TransitionType.FadeOutToBlack, 0.3F);
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void update(float delta) {
		if (!this.transitioning) {
			switch (this.mode) {
				case 0:
					// finished is cleared before each update, since transitioning is false here;
					// after a nonzero result, transitioning copies whatever finished the panel
					// set.
					this.playScene.finished = this.transitioning;
					this.playScene.update(delta);
					if (this.playScene.result != 0) {
						this.transitioning = this.playScene.finished;
					}

					if (this.playScene.result == 1) {
						this.startFadeOut();
					} else if ((this.playScene.result & 256) > 0) {
						// Bit 0x100 marks a choice; the low byte holds its index
						int world = this.playScene.result & 255;
						this.mode = 1;
						this.transitioning = false;
						// Enters the chosen world on half 0 while its unlocked count is 15 or
						// less, otherwise on half 1.
						this.selectScene.enter(world, Progress.unlocked[world] <= 15 ? 0 : 1);
					}
					break;
				case 1:
					this.selectScene.finished = this.transitioning;
					this.selectScene.update(delta);
					if (this.selectScene.result != 0) {
						this.transitioning = this.selectScene.finished;
					}

					if (this.selectScene.result == 1) {
						int worldIndex = this.selectScene.worldIndex;
						this.mode = 0;
						this.transitioning = false;
						// Returns to mode 0 at the world's first level: world 2 enters level 60.
						this.playScene.enter(worldIndex * 30);
					} else if ((this.selectScene.result & 256) > 0) {
						this.startFadeOut();
					}
					break;
				default:
					break;
			}
		}

		switch (this.mode) {
			case 0:
				this.playScene.draw();
				break;
			case 1:
				this.selectScene.render();
				break;
			default:
				break;
		}

		ScoreBanner.draw(30, 296);
	}

	public final void startLevel(int mode, int level) {
		// Clamps to levels 0 to 89; in mode 1 the world is level / 30 and the half is (level % 30)
		// / 15, so level 47 opens world 1, half 1.
		if (level < 0) {
			level = 0;
		}

		if (level >= 90) {
			level = 89;

		}

		MusicPlayer.playTrack(0);
		ScreenManager.touch.enabled = false;
		this.transitioning = true;
		Engine.graphics.setListener(this);
		Engine.graphics.loadTexture("scr_menu_select.tex");
		Engine.graphics.startTransition(TransitionType.FadeInFromBlack, 0.3F);
		this.mode = mode;
		switch (this.mode) {
			case 1:
				this.selectScene.enter(level / 30, level % 30 / 15);
				break;
			default:
				this.playScene.enter(level);
				break;
		}
	}

	@Override
	public final boolean handleTouch(MotionEvent event) {
		ScreenManager.touch.onTouchEvent(event);
		return false;
	}

	@Override
	public final void onFadeInFinished() {
		this.transitioning = false;
	}

	@Override
	public final void onFadeOutFinished() {
		switch (this.mode) {
			case 0:
				// Result 1 from mode 0 leaves for screen 1; the bit-256 result of mode 1 passes
				// its low byte to stage.load as the slot.
				if (this.playScene.result == 1) {
					this.sceneManager.showScreen(1);
				}
				break;
			case 1:
				if ((this.selectScene.result & 256) > 0) {
					int slot = this.selectScene.result & 255;
					this.sceneManager.stage.load(slot);
					this.sceneManager.show(this.sceneManager.stage);
				}
				break;
			default:
				break;
		}
	}
}
