/*
 * Keeps the last ten touch samples in a ring, skipping samples that barely move, and reports
 * horizontal travel.
 */
package com.game.HuaBan.dialog;

final class TouchHistory {
	private TouchPoint[] points;
	int head;
	int count;
	int radius;

	TouchHistory() {
		this.points = new TouchPoint[10];

		for (int index = 0; index < this.points.length; ++index) {
			this.points[index] = new TouchPoint();
		}

	}

	/**
	 * Returns 0 for the first point and for any within radius on both axes of the newest;
	 * otherwise it stores the point and returns its x minus the newest x. Example: newest
	 * (100,50), radius 5, new (103,70) is stored and returns 3.
	 */
	final int addPoint(int x, int y, float time) {
		int shift = 0;
		if (this.count > 0) {
			int last;
			if (this.count > 0) {
				// Until the ring fills, head equals count, and once it fills count is 10, so this
				// is always the slot just before head.
				last = (this.head + this.count - 1) % this.count;
			} else {
				last = 0;
			}

			int dx = x - this.points[last].x;
			int dy = y - this.points[last].y;
			if (dx < 0) {
				dx = -dx;
			}

			if (dy < 0) {
				dy = -dy;
			}

			// Points closer than the radius to the last one are ignored
			if (dx < this.radius && dy < this.radius) {
				return shift;
			}

			shift = x - this.points[last].x;
		}

		this.points[this.head].x = x;
		this.points[this.head].y = y;
		this.points[this.head].time = time;
		++this.head;
		if (this.head >= 10) {
			this.head = 0;
		}

		if (this.count < 10) {
			++this.count;
		}

		return shift;
	}

	final TouchPoint pointAt(int index) {
		// Index 0 is the oldest sample: slot 0 until the ring fills, then the slot at head.
		return this.count > 0 ? this.points[((this.count >= 10 ? this.head : 0) + index) % this.count]
				: this.points[0];
	}

	final void clear() {
		this.head = 0;
		this.count = 0;
	}
}
