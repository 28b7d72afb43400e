/*
 * Keeps one round's score and the running totals, and draws the top HUD from them: stage, hit
 * total, capped score, an eight-step star meter and the level column. Hits and finished pieces add
 * to pendingScore, which finishRound folds into the totals and resetRound discards. Eight
 * BounceAnimation pieces form a ring that spawnPiece fills in turn and update retires. The board
 * sprite acts as a button: drag and release track which pointer holds it, and a tap calls commit,
 * which opens context.panel for the current level.
 */
package com.game.HuaBan.dialog;

import com.game.HuaBan.enemy.StageTables;
import com.game.HuaBan.scene.BounceAnimation;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.ScoreBanner;
import com.game.HuaBan.scene.Sprite;
import com.rabbit.gbd.Engine;

public final class GameBoard {
	private Sprite board;
	/**
	 * Fixed pool of eight reused in ring order; pieceCount is the next slot to start and
	 * activeCount the number still playing.
	 */
	private BounceAnimation[] pieces;
	private static int[] digitFrames;
	private static int[] comboFrames;
	private BoardScene context;
	private int pieceCount;
	private int activeCount;
	/**
	 * Score earned this round and not yet in totalScore: 1000 per big hit, 200 per small hit and
	 * 300 per piece that finishes.
	 */
	private int pendingScore;

	public int totalBigHits;
	private int bigHits;

	private int totalSmallHits;
	private int smallHits;
	private int stageIndex;

	public int totalScore;
	private int row;
	private int column;
	private int levelIndex;

	public GameBoard(BoardScene context) {
		this.board = new Sprite();
		this.pieces = new BounceAnimation[8];

		for (int index = 0; index < 8; ++index) {
			this.pieces[index] = new BounceAnimation(context);
		}

		this.context = context;
		this.reset();
	}

	public final void reset() {
		this.totalBigHits = 0;
		this.bigHits = 0;
		this.totalSmallHits = 0;
		this.smallHits = 0;
		this.stageIndex = 0;
		this.totalScore = 0;
		this.pendingScore = 0;
		this.row = 0;
		this.column = 0;
		this.levelIndex = 0;
		// Totals are cleared here as well, unlike resetRound, which keeps them.
		this.board.layer = 5;
		this.board.setFrames(524, 525, 524);
		this.board.setBounds(8, 0, 48, 32, 0, 4);
		this.board.highlighted = 0;
		this.clearPieces();
		ScoreBanner.stopAnim();
	}

	public final void update(float delta) {
		int stillActive = 0;

		// A piece that turns inactive during its own update pays 300 into pendingScore; the others
		// are counted as survivors.
		for (int index = 0; index < 8 && this.activeCount > 0; ++index) {
			if (this.pieces[index].active) {
				this.pieces[index].update(delta);
				if (!this.pieces[index].active) {
					this.pendingScore += 300;
					--this.activeCount;
				} else {
					++stillActive;
				}
			}
		}

		// The recount replaces activeCount, so draw and spawnPiece see only the pieces still
		// playing.
		this.activeCount = stillActive;
		ScoreBanner.update(delta);
	}

	public final void draw(int offsetY) {
		int score = this.totalScore + this.pendingScore;

		Engine.graphics.drawImage(520, 45, 8, 5);

		Engine.graphics.drawImage(523, 71, 10, 5);
		FixedMath.drawNumber(LevelSelectPanel.rowIds,
							 this.stageIndex, 97, 16, 24, 1, 5, 0);

		Engine.graphics.drawImage(521, 117, 6, 5);
		FixedMath.drawNumber(LevelSelectPanel.rowIds,
							 this.totalBigHits + this.bigHits, 152, 16, 24, 1,
							 5, 0);

		Engine.graphics.drawImage(454, 165, 16, 5);
		Engine.graphics.drawImage(LevelSelectPanel.rowIds[5], 175, 16, 5);

		// Only the shown number is capped, to five digits; the meter below recomputes the uncapped
		// sum.
		if (score > 99999) {
			score = 99999;
		}

		Engine.graphics.drawImage(536, 462, offsetY + 16, 5);
		FixedMath.drawNumber(LevelSelectPanel.rowIds,
							 score, 522, offsetY + 16, 12, 5, 5, 0);

		score = this.totalScore + this.pendingScore;
		int step;

		// step is one eighth of the level's score limit, or 0 for an index outside the 90-entry
		// table.
		if (this.levelIndex >= 0 && this.levelIndex < 90) {
			step = StageTables.scoreLimits[this.levelIndex] >> 3;
		} else {
			step = 0;
		}

		// Example: a limit of 8000 gives step 1000; a score of 2500 passes thresholds 1000 and
		// 2000, fails 3000, and lights 2 stars. With step 0 every threshold is 0, so any
		// non-negative score fills all 8.
		int steps = 0;
		int stars = 0;

		// One meter step per eighth of the level's score limit
		for (int threshold = step; steps < 8 && score >= threshold; ++stars) {
			threshold += step;
			++steps;
		}

		if (stars > 8) {
			stars = 8;
		}

		// digitFrames has nine entries, one for each star count from 0 to 8.
		Engine.graphics.drawImage(digitFrames[stars], 435, offsetY + 5, 5);

		Engine.graphics.drawImage(535, 382, offsetY + 15, 5);
		FixedMath.drawNumber(LevelSelectPanel.rowIds,
							 this.column, 420, offsetY + 16, 13, 2, 5, 0);

		this.context.map.progressBar.draw();

		for (int index = 0; index < 8 && this.activeCount > 0; ++index) {
			if (this.pieces[index].active) {
				this.pieces[index].draw();
			}
		}

		ScoreBanner.draw();
		this.board.draw();
	}

	public final void handleTap(int x, int y) {
		// A tap on the board runs commit, which shows the panel and stops the game sound, then a
		// click plays.
		if (this.board.contains(x, y)) {
			this.commit();
			Engine.audio.playSound(2, 1);
		}

	}

	public final void handleDrag(int pointerId, int x, int y) {
		if (this.board.contains(x, y)) {
			this.board.state = 1;
			this.board.highlighted = 1;
			this.board.pointerId = pointerId;
		}

	}

	/**
	 * Clears only this round; totals, stage and level stay.
	 */
	final void resetRound() {
		this.bigHits = 0;
		this.smallHits = 0;
		this.pendingScore = 0;
		this.board.layer = 5;
		this.board.setFrames(524, 525, 524);
		this.board.setBounds(8, 0, 48, 32, 0, 4);
		this.board.highlighted = 0;
		this.clearPieces();
		ScoreBanner.stopAnim();
	}

	public final void setLevel(int level) {
		// Splits a level index into rows of 30, both parts counted from 1: level 45 gives row 2,
		// column 16.
		this.row = level / 30 + 1;
		this.column = level % 30 + 1;
		this.levelIndex = level;
	}

	/**
	 * Entering the board claims it only if no pointer owns it (-1); leaving releases it only when
	 * the owning pointer leaves, so a second finger cannot take or drop the highlight.
	 */
	public final void handleRelease(int pointerId, int x, int y) {
		if (this.board.contains(x, y)) {
			if (this.board.pointerId == -1) {
				this.board.state = 1;
				this.board.highlighted = 1;
				this.board.pointerId = pointerId;
			}
		} else if (pointerId == this.board.pointerId) {
			this.board.state = 0;
			this.board.highlighted = 0;
			this.board.pointerId = -1;
		}

	}

	public final void commit() {
		this.board.state = 0;
		this.board.highlighted = 0;
		this.board.pointerId = -1;
		this.context.panel.show(this.context.level);
		this.context.game.stopSound();
	}

	public final void setStage(int stage) {
		this.stageIndex = stage;
	}

	public final void clearPieces() {
		for (int index = 0; index < 8; ++index) {
			this.pieces[index].reset();
		}

		this.pieceCount = 0;
		this.activeCount = 0;
	}

	public final void spawnPiece(int type) {
		// Types 0 to 7 index comboFrames and larger types are ignored; once eight pieces are
		// active, further spawns are dropped.
		if (type < 8) {
			if (this.activeCount >= 8) {
				this.activeCount = 8;
			} else {
				if (this.activeCount < 0) {
					this.activeCount = 0;
				}

				// Keeps the write slot in range before use; after each start it advances and wraps
				// past 7.
				if (this.pieceCount >= 8 || this.pieceCount < 0) {
					this.pieceCount = 0;
				}

				int frame = comboFrames[type];
				this.pieces[this.pieceCount].start(frame);
				++this.pieceCount;
				if (this.pieceCount >= 8) {
					this.pieceCount = 0;
				}

				++this.activeCount;
			}
		}

	}

	public final void addBigHit() {
		++this.bigHits;
		this.pendingScore += 1000;
	}

	public final void spawnPieceOffset(int type) {
		// Maps types 0 to 3 onto the second half of comboFrames, types 4 to 7.
		if (type < 4) {
			this.spawnPiece(type + 4);
		}

	}

	public final void addSmallHit() {
		++this.smallHits;
		this.pendingScore += 200;
	}

	/**
	 * Adds before resetScores runs, since that zeroes the round values being folded in.
	 */
	public final void finishRound() {
		this.totalScore += this.pendingScore;
		this.totalBigHits += this.bigHits;
		this.totalSmallHits += this.smallHits;
		this.resetScores();
	}

	public final void resetScores() {
		this.pendingScore = 0;
		this.bigHits = 0;
		this.smallHits = 0;
		this.clearPieces();
	}

	static {
		digitFrames = new int[]{
				526, 527, 528, 529, 530, 531, 532, 533, 534
		};
		comboFrames = new int[]{
				634, 635, 636, 637, 638, 631, 632, 633
		};
	}
}
