/*
 * Pauses play with an overlay of six buttons on a tiled backdrop that also shows the current stage
 * and level. show lays out the buttons from the level index and the audio flags, and update reads
 * touch and back-key input only while visible and while result is -1. Button 0 resumes at once
 * through navigator.onRelease, 3 and 4 toggle music and sound, 5 raises the ticker overlay, and 1
 * and 2 set result and fade out. Switching music on defers restarting track 1 to the next update
 * through pendingSound.
 */
package com.game.HuaBan.dialog;

import android.widget.RelativeLayout;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.MusicPlayer;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.graphics.transition.TransitionListener;

/**
 * Menu of six buttons. result stays -1 while the menu takes input. Results 1 and 2 start a fade
 * and are acted on in onFadeOutFinished().
 */
public final class MenuScreen implements TransitionListener {
	public boolean visible;
	private Sprite[] buttons;
	private int stage;
	private int level;
	/**
	 * Full width, content height, aligned to the parent's top; show applies it to the moreGames
	 * view with that view's left margin.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private static int[] digitIds;
	private BoardScene navigator;
	private int result;
	/**
	 * Set when music is switched on, so the next update stops any playback and starts track 1.
	 */
	private boolean pendingSound;

	public MenuScreen(BoardScene navigator) {
		this.visible = false;
		this.buttons = new Sprite[6];
		this.navigator = navigator;

		for (int index = 0; index < 6; ++index) {
			this.buttons[index] = new Sprite();
		}

		this.layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		this.layoutParams.addRule(10, -1);
	}

	private void startFadeOut() {
		Engine.graphics.setListener(this);
		Engine.graphics.startTransition(TransitionType.FadeOutToBlack, 0.3F);
	}

	public final void update() {
		int selected = -1;
		if (this.visible) {
			// Once result is 1 or 2, input is ignored until show resets it to -1, so no second
			// choice can start during the fade.
			if (this.result == -1) {
				if (this.pendingSound) {
					this.pendingSound = false;
					MusicPlayer.stop();
					MusicPlayer.playTrack(1);
				}

				ScreenManager.keyInput.update();
				ScreenManager.touch.update();
				int x;
				int y;
				int source;
				if (ScreenManager.touch.getDownId(0) != -1) {
					x = ScreenManager.touch.getDownX(0);
					y = ScreenManager.touch.getDownY(0);
					source = 0;
				} else if (ScreenManager.touch.downIds[0] != -1) {
					x = ScreenManager.touch.getMoveX(0);
					y = ScreenManager.touch.getMoveY(0);
					source = 1;
				} else {
					x = -1;
					y = -1;
					source = -1;
				}

				if (ScreenManager.touch.getUpId(0) != -1) {
					x = ScreenManager.touch.getUpX(0);
					y = ScreenManager.touch.getUpY(0);
					source = 2;
				}

				// Sources 0 and 1 only highlight; source 2 selects the button
				for (int index = 0; index < 6; ++index) {
					if (source != 0 && source != 1) {
						if (source == 2 && this.buttons[index].contains(x, y)) {
							this.buttons[index].highlighted = 0;
							// If hit areas overlapped, the last matching index would win.
							selected = index;
						}
					} else if (this.buttons[index].contains(x, y)) {
						this.buttons[index].highlighted = 1;
					} else {
						this.buttons[index].highlighted = 0;
					}
				}

				// The back key (code 4) acts as button 0 and overrides any touch choice made in
				// the same frame.
				if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode()
						== 4) {
					selected = 0;
				}

				if (selected >= 0) {
					Engine.audio.playSound(2, 1);
				}

				switch (selected) {
					// Resume hides the menu without a fade and hands control back to the
					// navigator.
					case 0:
						this.visible = false;
						this.navigator.onRelease();
						break;
					case 1:
						this.result = 1;
						this.startFadeOut();
						break;
					case 2:
						this.result = 2;
						this.startFadeOut();
						break;
					case 3:
						// Flips the Engine.audio.isMusicOn() flag. Button 3 shows state 0 when the flag is on and
						// state 2 when it is off, matching show().
						Engine.audio.setMusicOn(!Engine.audio.isMusicOn());
						if (Engine.audio.isMusicOn()) {
							this.buttons[3].state = 0;
							this.pendingSound = true;
						} else {
							this.buttons[3].state = 2;
							// Switching music off stops it at once, while switching it on waits
							// for the next update.
							MusicPlayer.stop();
						}
						break;
					case 4:
						// The same toggle pattern for the Engine.audio.isSoundOn() flag on button 4.
						Engine.audio.setSoundOn(Engine.audio.isSoundOn() ? false : true);
						if (Engine.audio.isSoundOn()) {
							this.buttons[4].state = 0;
						} else {
							this.buttons[4].state = 2;
						}
						break;
					case 5:
						this.navigator.ticker.showOverlay = true;
						break;
					default:
						break;
				}

			}
		}
	}

	public final void show(int levelIndex) {
		this.visible = true;
		this.result = -1;
		this.pendingSound = false;
		// Stage counts within a group of 30 from 1 and level counts the groups from 1: index 45
		// shows stage 16 of level 2.
		this.stage = levelIndex % 30 + 1;
		this.level = levelIndex / 30 + 1;
		this.buttons[0].layer = 5;
		this.buttons[0].setFrames(503, 438, 503);
		this.buttons[0].setBounds(192, 86, 150, 48, 0, 0);
		this.buttons[1].layer = 5;
		this.buttons[1].setFrames(504, 438, 504);
		this.buttons[1].setBounds(192, 150, 150, 48, 0, 0);
		this.buttons[2].layer = 5;
		this.buttons[2].setFrames(505, 438, 505);
		this.buttons[2].setBounds(192, 214, 150, 48, 0, 0);
		this.buttons[3].layer = 5;
		// Buttons 3 to 5 are 48-pixel squares on one row; buttons 0 to 2 share pressed frame 438
		// and 3 to 5 share 442.
		this.buttons[3].setFrames(439, 442, 443);
		this.buttons[3].setBounds(192, 272, 48, 48, 0, 0);
		this.buttons[4].layer = 5;
		this.buttons[4].setFrames(440, 442, 444);
		this.buttons[4].setBounds(246, 272, 48, 48, 0, 0);
		this.buttons[5].layer = 5;
		this.buttons[5].setFrames(441, 442, 441);
		this.buttons[5].setBounds(304, 272, 48, 48, 0, 0);
		if (Engine.audio.isMusicOn()) {
			this.buttons[3].state = 0;
		} else {
			this.buttons[3].state = 2;
		}

		if (Engine.audio.isSoundOn()) {
			this.buttons[4].state = 0;
		} else {
			this.buttons[4].state = 2;
		}

		for (int index = 0; index < 6; ++index) {
			this.buttons[index].highlighted = 0;
		}

		if (GameController.moreGames != null) {
			this.layoutParams.setMargins(GameController.moreGames.marginLeft, 0, 0, 0);
			GameController.moreGames.setLayout(this.layoutParams);
		}

	}

	public final void draw() {
		if (this.visible) {
			// Tiles image 518 every 32 pixels from x 0 to 512, seventeen tiles in all.
			for (int x = 0; x < 534; x += 32) {
				Engine.graphics.drawImage(518, x, 0, 5);
			}

			Engine.graphics.drawImage(506, 200, 53, 5);
			FixedMath.drawNumber(digitIds, this.stage, 320, 53, 24, 2, 5, 0);
			Engine.graphics.drawImage(517, 338, 53, 5);
			FixedMath.drawNumber(digitIds, this.level, 383, 53, 24, 2, 5, 0);

			for (int index = 0; index < 6; ++index) {
				this.buttons[index].drawCurrentFrame();
				if (this.buttons[index].highlighted == 1) {
					// A highlighted button gets its second frame drawn over the current one.
					Engine.graphics.drawImage(this.buttons[index].frames[1], this.buttons[index].x, this.buttons[index].y,
							this.buttons[index].layer);
				}
			}
		}

	}

	@Override
	public final void onFadeInFinished() {
	}

	@Override
	public final void onFadeOutFinished() {
		// Result 1 restarts the navigator's level. Result 2 opens the level select (mode 1) for that
		// level. Any other result does nothing.
		this.visible = false;
		switch (this.result) {
			case 1:

				this.navigator.startLevel(this.navigator.level);
				break;
			case 2:
				this.navigator.screen.board.startLevel(1, this.navigator.level);
				this.navigator.screen.show(this.navigator.screen.board);
				break;
			default:
				break;
		}

	}

	static {
		digitIds = new int[]{
				507, 508, 509, 510, 511, 512, 513, 514, 515, 516
		};
	}
}
