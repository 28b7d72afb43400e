/*
 * Shows a modal popup in one of three layouts after onWorldUnlocked makes it active. Modes 0 and 1
 * play a scripted reveal: a 0.5 s pause ending in a sound, a six-frame pulse that at frame 2 swaps
 * the bonus image for a burst of eight falling particles, then a 0.2 s pause. While loop is 1,
 * update returns before reading input and draw returns before the close button, so the popup
 * cannot be dismissed mid-reveal. Mode 2 skips the script and shows three tab icons. A release on
 * the button or the back key closes it.
 */
package com.game.HuaBan.dialog;

import com.game.HuaBan.GameController;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

public final class HintPanel {
	public boolean active;
	private int mode;
	private BoardScene context;
	/**
	 * 1 while the reveal script runs; input and the button stay off until it drops to 0.
	 */
	private int loop;
	private float animFrame;
	private int frameCount;
	/**
	 * Reveal step: 0 is the opening pause, 1 the pulse, 2 the closing pause; any higher value just
	 * ends the loop.
	 */
	private int phase;
	/**
	 * 0 when the moreGames banner is shown, otherwise 40; every y position in draw and the button
	 * bounds adds it.
	 */
	private int offsetY;
	private int showBonus;
	private int showPulse;
	private float phaseTimer;
	private int particlesActive;
	private float[] particleX;
	private float[] particleY;
	private float[] particleVx;
	private float[] particleVy;
	private Sprite button;
	private static int[] toggleFrames;
	private static int[] labelFrames;
	private static int[] levelFrames;
	private static int[] effectFrames;

	public HintPanel(BoardScene context) {
		this.particleX = new float[8];
		this.particleY = new float[8];
		this.particleVx = new float[8];
		this.particleVy = new float[8];
		this.button = new Sprite();
		this.context = context;
		this.active = false;
	}

	public final void draw() {
		if (this.active) {
			switch (this.mode) {
				case 0:
				case 1:
					Engine.graphics.drawImage(543, 120, this.offsetY + 4, 4);
					Engine.graphics.drawImage(588, 270, this.offsetY + 4 + 24, 5);
					Engine.graphics.drawAnchored(toggleFrames[this.mode],
							127 + 0, this.offsetY + 4 + 54 + 4, 5, 1.0F, 0.5F, 0.5F,
							0.0F);
					if (this.showBonus == 1) {
						Engine.graphics.drawImage(595, 156, this.offsetY + 4 + 75, 5);
					}

					if (this.particlesActive == 1) {
						for (int index = 0; index < 8; ++index) {
							Engine.graphics.drawImage(effectFrames[index], this.particleX[index],
									this.particleY[index], 5);
						}
					}

					if (this.showPulse == 1) {
						// update resets animFrame as soon as it reaches 6, before any draw, so the
						// index stays within 0 to 5.
						Engine.graphics.drawImage(levelFrames[(int) this.animFrame],
								178 + 0, this.offsetY + 4 + 75 + 33, 5);
					}

					Engine.graphics.drawImage(589, 240, this.offsetY + 4 + 75, 5);
					Engine.graphics.drawImage(labelFrames[this.mode], 284, this.offsetY + 4 + 120, 5);
					if (this.loop == 1) {
						return;
					}
					break;
				case 2:
					Engine.graphics.drawImage(543, 120, this.offsetY + 4, 4);
					Engine.graphics.drawImage(592, 270, this.offsetY + 4 + 24, 5);

					for (int index = 0; index < 3; ++index) {
						Engine.graphics.drawAnchored(LevelSelectPanel.tabIds[index],
								index * 80 + 160, this.offsetY + 4 + 54, 5, 1.0F, 0.38F,
								0.38F, 0.0F);
					}

					Engine.graphics.drawImage(593, 135, this.offsetY + 4 + 140, 5);
					break;
				default:
					break;
			}

			this.button.drawCurrentFrame();
			if (this.button.highlighted == 1) {
				Engine.graphics.drawImage(this.button.frames[1], this.button.x, this.button.y,
						this.button.layer);
			}

		}
	}

	public final void update(float delta) {
		int selected = -1;
		if (this.active) {
			switch (this.mode) {
				case 0:
				case 1:
					// Particles keep moving after the reveal ends, because only onWorldUnlocked clears
					// particlesActive.
					if (this.particlesActive == 1) {
						// Positions move by the current speeds first, then 1000 times delta is
						// added to each downward speed.
						float gravity = 1000.0F * delta;

						for (int index = 0; index < 8; ++index) {
							this.particleX[index] += this.particleVx[index] * delta;
							this.particleY[index] += this.particleVy[index] * delta;
							this.particleVy[index] += gravity;
						}
					}

					if (this.loop != 0) {
						switch (this.phase) {
							case 0:
								this.phaseTimer += delta;
								if (this.phaseTimer > 0.5F) {
									this.phaseTimer = 0.0F;
									++this.phase;
									Engine.audio.playSound(0, 20);
								}
								break;
							case 1:
								this.showPulse = 1;
								// Advances 20 pulse frames per second, so the six frames take 0.3
								// s.
								this.animFrame += 20.0F * delta;
								if (this.animFrame > 2.0F) {
									this.showBonus = 0;
									// The guard starts the burst once per reveal, since
									// particlesActive stays 1 afterwards.
									if (this.particlesActive != 1) {
										this.particlesActive = 1;

										// Burst particles alternate left and right
										for (int index = 0; index < 8; ++index) {
											this.particleX[index] = 178.0F;
											this.particleY[index] =
													this.offsetY + 4 + 75 + 33;
											// Every particle starts at the pulse position with an
											// upward speed and a random horizontal speed; odd
											// indices are mirrored to fly left.
											this.particleVx[index] =
													FixedMath.random(220) + 30;
											this.particleVy[index] =
													-(FixedMath.random(100) + 40);
											if (index % 2 == 1) {
												this.particleVx[index] =
														-this.particleVx[index];
											}
										}
									}
								}

								if (this.animFrame >= 6.0F) {
									this.animFrame = 0.0F;
									this.showPulse = 0;
									this.phaseTimer = 0.0F;
									++this.phase;
								}
								break;
							case 2:
								this.phaseTimer += delta;
								if (this.phaseTimer > 0.2F) {
									this.loop = 0;
									this.phaseTimer = 0.0F;
									++this.phase;
								}
								break;
							default:
								this.loop = 0;
								break;
						}
					}

					// Returning here skips input handling for the whole reveal.
					if (this.loop == 1) {
						return;
					}
					break;
				case 2:
					this.loop = 0;
					break;
				default:
					break;
			}

			ScreenManager.keyInput.update();
			ScreenManager.touch.update();

			int x = -1;
			int y = -1;
			int source = -1;
			// A new press gives source 0 with its point, a held pointer gives source 1 with its
			// move point, and a release overrides both with source 2.
			if (ScreenManager.touch.getDownId(0) != -1) {
				x = ScreenManager.touch.getDownX(0);
				y = ScreenManager.touch.getDownY(0);
				source = 0;
			} else if (ScreenManager.touch.downIds[0] != -1) {
				x = ScreenManager.touch.getMoveX(0);
				y = ScreenManager.touch.getMoveY(0);
				source = 1;
			}

			if (ScreenManager.touch.getUpId(0) != -1) {
				x = ScreenManager.touch.getUpX(0);
				y = ScreenManager.touch.getUpY(0);
				source = 2;
			}

			// Press and move only set the highlight; a release inside the button is what selects
			// it.
			if (source != 0 && source != 1) {
				if (source == 2 && this.button.contains(x, y)) {
					this.button.highlighted = 0;
					selected = 1;
				}
			} else if (this.button.contains(x, y)) {
				this.button.highlighted = 1;
			} else {
				this.button.highlighted = 0;
			}

			// Key code 4 is the Android back key, which closes the popup just as the button does.
			if (ScreenManager.keyInput.hasKey() && ScreenManager.keyInput.keyCode()
					== 4) {
				selected = 1;
			}

			if (selected >= 0) {
				Engine.audio.playSound(2, 1);
				this.active = false;
			}

		}
	}

	public final void onWorldUnlocked(int mode) {
		this.active = true;
		this.mode = mode;
		// With moreGames null the panel sits 40 lower, as when no banner is shown.
		if (GameController.moreGames != null && GameController.moreGames.isBannerShown()) {
			this.offsetY = 0;
		} else {
			this.offsetY = 40;
		}

		switch (this.mode) {
			case 0:
			case 1:
				this.loop = 1;
				this.animFrame = 0.0F;
				this.frameCount = 1;
				this.phase = 0;
				this.showBonus = 1;
				this.phaseTimer = 0.0F;
				this.showPulse = 0;
				this.particlesActive = 0;
				break;
			case 2:
				this.loop = 0;
				break;
			default:
				break;
		}

		this.button.layer = 5;
		this.button.setFrames(594, 574, 594);
		this.button.setBounds(204, this.offsetY + 4 + 198, 128, 40, 0, 0);
		this.button.highlighted = 0;
	}

	static {
		toggleFrames = new int[]{
				466, 467
		};
		labelFrames = new int[]{
				590, 591
		};
		levelFrames = new int[]{
				609, 610, 611, 612, 613, 614
		};
		effectFrames = new int[]{
				615, 616, 617, 618, 619, 620, 621, 622
		};
	}
}
