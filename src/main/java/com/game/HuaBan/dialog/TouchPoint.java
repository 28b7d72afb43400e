/*
 * One touch sample: its integer position and the time passed in with it.
 */
package com.game.HuaBan.dialog;

final class TouchPoint {
	int x;
	int y;
	float time;
}
