/*
 * Collects Android touch events for up to four pointer slots. onTouchEvent routes each pointer to
 * onDown, onUp or onMove, which convert coordinates with Engine.scale. update must run once per
 * frame, and the public getters read only what it last copied. Down and up slots hold one event
 * each, while moves build a short path of up to 10 points per slot.
 */
package com.game.HuaBan.scene;

import android.view.MotionEvent;

import com.rabbit.gbd.Engine;

/**
 * Tracks pointer ids 0-3. Handlers fill current-frame arrays, and update copies them into the
 * "last" arrays that the getters read. An event is therefore visible for exactly one frame after
 * update.
 */
public final class TouchHandler {
    private static int sequenceA;        // 未使用
    private static int sequenceB;        // 未使用

    private int pointerTotal;            // 未使用
    /**
     * True stores each pointer in the slot matching its Android pointer id; false folds every
     * pointer into slot 0.
     */
    public boolean enabled;              // 是否按真实指针ID处理触摸

    /**
     * Holds the pointer id itself for a down this frame, or -1; downYs and downTimes hold its game
     * x and y.
     */
    private int[] downXs;                // 当前帧按下的指针ID
    private int[] downYs;                // 当前帧按下的X坐标
    private int[] downTimes;             // 当前帧按下的Y坐标
    private int downCount;               // 上一帧按下事件的数量

    /**
     * Copy of downXs made by update: a pointer id, or -1 when the slot had no down last frame.
     */
    private int[] lastDownX;             // 上一帧按下的指针ID（-1表示无）
    private int[] lastDownY;             // 上一帧按下的X坐标
    private int[] lastDownTime;          // 上一帧按下的Y坐标

    /**
     * Same layout as the down arrays: upXs holds the pointer id or -1, upYs the x and upTimes the
     * y.
     */
    private int[] upXs;                  // 当前帧抬起的指针ID
    private int[] upYs;                  // 当前帧抬起的X坐标
    private int[] upTimes;               // 当前帧抬起的Y坐标
    private int upCount;                 // 抬起事件数量（仅在重置时清零）

    /**
     * Copy of the up arrays made by update; moveXs holds the id or -1, moveYs the x and moveTimes
     * the y.
     */
    private int[] moveXs;                // 上一帧抬起的指针ID（-1表示无）
    private int[] moveYs;                // 上一帧抬起的X坐标
    private int[] moveTimes;             // 上一帧抬起的Y坐标
    private int moveCount;               // 上一帧抬起事件的数量

    private int[] heldIds;               // 当前帧移动的指针ID数组

    /**
     * Number of path points recorded this frame for each slot, capped at 10; pathXs and pathYs
     * hold the points.
     */
    private int[] heldTimes;             // 当前帧路径点数量
    private int[][] pathXs;              // 当前帧路径点X坐标数组（二维：指针ID x 路径索引）
    private int[][] pathYs;              // 当前帧路径点Y坐标数组（二维：指针ID x 路径索引）
    private boolean hasMove;             // 上一帧是否有移动

    /**
     * Copy of heldIds: the pointer id for slots that moved last frame, or -1.
     */
    public int[] downIds;                // 上一帧移动的指针ID数组（快照）
    private int[] pathCounts;            // 上一帧路径点数量数组（快照）
    private int[][] historyXs;           // 上一帧路径点X坐标数组（快照）
    private int[][] historyYs;           // 上一帧路径点Y坐标数组（快照）

    private int frameCounter;                   // 未使用


    /**
     * 构造函数 - 初始化触摸输入系统
     */
    public TouchHandler() {
        frameCounter = 0;
        reset();
        sequenceA = 0;
        sequenceB = 0;
    }

    /**
     * 触摸按下事件处理
     */
    private void onDown(float x, float y, int pointerId) {
        // Slots are indexed directly by pointer id, so ids of 4 and above are dropped silently;
        // the same holds in onUp and onMove.
        if (pointerId < 4) {
            // 坐标转换（屏幕坐标转换为逻辑坐标）
            int gameX = Engine.scale.toGameX(x);
            int gameY = Engine.scale.toGameY(y);

            // 记录按下事件
            downXs[pointerId] = pointerId;
            downYs[pointerId] = gameX;
            downTimes[pointerId] = gameY;
        }
    }

    /**
     * 重置所有触摸状态
     */
    private void reset() {

        // reset allocates every array, so it must run before any handler; the constructor calls
        // it.
        enabled = true;

        pointerTotal = 0;

        // 初始化当前帧按下状态
        downXs = new int[4];
        downYs = new int[4];
        downTimes = new int[4];
        downCount = 0;

        // 初始化上一帧按下状态
        lastDownX = new int[4];
        lastDownY = new int[4];
        lastDownTime = new int[4];

        // 初始化当前帧抬起状态
        upCount = 0;
        upXs = new int[4];
        upYs = new int[4];
        upTimes = new int[4];

        // 初始化上一帧抬起状态
        moveCount = 0;
        moveXs = new int[4];
        moveYs = new int[4];
        moveTimes = new int[4];

        // 初始化移动指针跟踪
        heldIds = new int[4];

        // 初始化路径记录
        heldTimes = new int[4];
        pathXs = new int[4][10];  // 每个指针最多记录10个路径点
        pathYs = new int[4][10];

        // 初始化快照数组
        downIds = new int[4];
        pathCounts = new int[4];
        historyXs = new int[4][10];
        historyYs = new int[4][10];

        hasMove = false;

        // 初始化所有数组为默认值
        for (int i = 0; i < 4; i++) {
            // 按下状态
            downXs[i] = -1;
            downYs[i] = 0;
            downTimes[i] = 0;
            lastDownX[i] = -1;      // -1表示无效
            lastDownY[i] = 0;
            lastDownTime[i] = 0;

            // 抬起状态
            upXs[i] = -1;
            upYs[i] = 0;
            upTimes[i] = 0;

            // 上一帧抬起状态
            moveXs[i] = -1;
            moveYs[i] = 0;
            moveTimes[i] = 0;

            // 移动状态
            heldIds[i] = -1;
            heldTimes[i] = 0;

            // 其他状态
            downIds[i] = -1;
            pathCounts[i] = 0;

            // 路径数组
            for (int j = 0; j < 10; j++) {
                pathXs[i][j] = 0;
                pathYs[i][j] = 0;
                historyXs[i][j] = 0;
                historyYs[i][j] = 0;
            }
        }
    }

    /**
     * 触摸抬起事件处理
     */
    private void onUp(float x, float y, int pointerId) {
        if (pointerId < 4) {
            // 坐标转换
            int gameX = Engine.scale.toGameX(x);
            int gameY = Engine.scale.toGameY(y);

            // 记录抬起事件
            upXs[pointerId] = pointerId;
            upYs[pointerId] = gameX;
            upTimes[pointerId] = gameY;
        }
    }

    /**
     * 触摸移动事件处理
     */
    private void onMove(float x, float y, int pointerId) {
        if (pointerId < 4) {
            // 坐标转换
            int gameX = Engine.scale.toGameX(x);
            int gameY = Engine.scale.toGameY(y);

            // 标记指针为活动状态
            heldIds[pointerId] = pointerId;

            // 记录路径点（最多10个点）
            if (heldTimes[pointerId] < 10) {
                // Only the first 10 moves per pointer per frame are kept; later ones are discarded
                // until update resets the count.
                pathXs[pointerId][heldTimes[pointerId]] = gameX;
                pathYs[pointerId][heldTimes[pointerId]] = gameY;

                heldTimes[pointerId]++;
            }
        }
    }

    /**
     * 获取指定槽位上一帧按下的指针ID
     * @param pointerId 指针ID (0-3)
     * @return 指针ID（-1表示无），如果ID无效则返回0
     */
    public final int getDownId(int pointerId) {
        // Returns the stored pointer id, or -1 if there was no down, rather than a coordinate.
        // getDownX and getDownY return x and y.
        return (pointerId < 4) ? lastDownX[pointerId] : 0;
    }

    /**
     * 帧结束处理 - 状态转换和清理
     */
    public final void update() {

        // 1. 转换按下状态
        downCount = 0;
        // Each slot keeps only the frame's latest down, because a second down on the same pointer
        // overwrites the first.
        for (int i = 0; i < 4; i++) {
            if (downXs[i] != -1) {
                downCount++;
            }
            // 转换状态：当前帧 → 上一帧
            lastDownX[i] = downXs[i];
            // Only the id is cleared below, so the x and y keep old values; check getDownId for -1
            // before trusting getDownX and getDownY.
            lastDownY[i] = downYs[i];
            lastDownTime[i] = downTimes[i];
            // 清理当前帧
            downXs[i] = -1;
        }


        // 2. 转换抬起状态
        moveCount = 0;
        for (int i = 0; i < 4; i++) {
            if (upXs[i] != -1) {
                moveCount++;
            }
            // 转换状态：当前帧 → 上一帧
            moveXs[i] = upXs[i];
            // As with downs, only upXs is cleared, so getUpX and getUpY repeat the last up's
            // position while getUpId reads -1.
            moveYs[i] = upYs[i];
            moveTimes[i] = upTimes[i];
            // 清理当前帧
            upXs[i] = -1;
        }

        hasMove = false;
        // 3. 转换移动状态和路径记录
        for (int i = 0; i < 4; i++) {
            // 转换移动状态
            if (heldIds[i] != -1) {
                hasMove = true;
            }
            downIds[i] = heldIds[i];
            if (heldIds[i] != -1) {
                hasMove = true;
            }
            // 转换路径数据
            for (int j = 0; j < 10; j++) {
                // All 10 entries are copied even when fewer were recorded, so entries at or beyond
                // pathCounts[i] may hold points from earlier frames.
                historyXs[i][j] = pathXs[i][j];
                historyYs[i][j] = pathYs[i][j];
            }
            // 复制路径点数量
            pathCounts[i] = heldTimes[i];
            // 清理当前帧路径数据
            heldTimes[i] = 0;          // 重置计数器
            heldIds[i] = -1;           // 标记为无效
        }
    }

    /**
     * 触摸事件主处理器
     */
    public final void onTouchEvent(MotionEvent event) {
        if (enabled) {
            // 获取指针信息
            int pointerCount = event.getPointerCount();
            // The low byte is the action code. For POINTER_DOWN and POINTER_UP the next byte is
            // the index of the pointer that changed: 0x0105 means pointer index 1 went down.
            int action = event.getAction();

            // 处理每个指针
            for (int index = 0; index < pointerCount; index++) {
                int pointerId = event.getPointerId(index);
                float x = event.getX(index);
                float y = event.getY(index);
                int intX = (int) x;
                int intY = (int) y;

                // 根据动作类型处理事件
                switch (action & 0xFF) {
                    case MotionEvent.ACTION_DOWN:
                        onDown(intX, intY, pointerId);
                        break;

                    case MotionEvent.ACTION_UP:
                        onUp(intX, intY, pointerId);
                        break;

                    // A MOVE event carries every pointer that is down, so each one appends a path
                    // point.
                    case MotionEvent.ACTION_MOVE:
                        onMove(intX, intY, pointerId);
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Only the pointer whose index matches the action is recorded; the other
                        // pointers in the event were already down.
                        if (((action & 0xFF00) >> 8) == index) {
                            onDown(intX, intY, pointerId);
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        if (((action & 0xFF00) >> 8) == index) {
                            onUp(intX, intY, pointerId);
                        }
                        break;
                }
            }
        }else {
            // 获取指针信息
            int pointerCount = event.getPointerCount();
            int action = event.getAction();

            // 处理每个指针（全部按指针0处理）
            for (int index = 0; index < pointerCount; index++) {
                // Every pointer maps to slot 0 here, so in a MOVE each pointer appends to slot 0's
                // path and their points mix.
                int pointerId = 0;
                float x = event.getX(index);
                float y = event.getY(index);
                int intX = (int) x;
                int intY = (int) y;

                // 根据动作类型处理事件
                switch (action & 0xFF) {
                    case MotionEvent.ACTION_DOWN:
                        onDown(intX, intY, pointerId);
                        break;

                    case MotionEvent.ACTION_UP:
                        onUp(intX, intY, pointerId);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        onMove(intX, intY, pointerId);
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // In this mode a second finger's POINTER_DOWN shows up as another down in
                        // slot 0.
                        if (((action & 0xFF00) >> 8) == index) {
                            onDown(intX, intY, pointerId);
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        if (((action & 0xFF00) >> 8) == index) {
                            onUp(intX, intY, pointerId);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 获取指定指针上一帧按下的X坐标
     * @param pointerId 指针ID (0-3)
     * @return X坐标，如果ID无效则返回0
     */
    public final int getDownX(int pointerId) {
        // Reads lastDownY, which holds the x coordinate of the down.
        return (pointerId < 4) ? lastDownY[pointerId] : 0;
    }

    /**
     * 获取指定指针上一帧按下的Y坐标
     * @param pointerId 指针ID (0-3)
     * @return Y坐标，如果ID无效则返回0
     */
    public final int getDownY(int pointerId) {
        return (pointerId < 4) ? lastDownTime[pointerId] : 0;
    }

    /**
     * 获取指定槽位上一帧抬起的指针ID
     * @param pointerId 指针ID (0-3)
     * @return 指针ID（-1表示无），如果ID无效则返回0
     */
    public final int getUpId(int pointerId) {
        // Returns the pointer id, or -1 if there was no up. getUpX and getUpY return x and y.
        return (pointerId < 4) ? moveXs[pointerId] : 0;
    }

    /**
     * 获取指定指针上一帧抬起的X坐标
     * @param pointerId 指针ID (0-3)
     * @return X坐标，如果ID无效则返回0
     */
    public final int getUpX(int pointerId) {
        return (pointerId < 4) ? moveYs[pointerId] : 0;
    }

    /**
     * 获取指定指针上一帧抬起的Y坐标
     * @param pointerId 指针ID (0-3)
     * @return Y坐标，如果ID无效则返回0
     */
    public final int getUpY(int pointerId) {
        return (pointerId < 4) ? moveTimes[pointerId] : 0;
    }

    /**
     * 获取指定指针上一帧第一个移动路径点的X坐标
     * @param pointerId 指针ID
     * @return 移动X坐标
     */
    public final int getMoveX(int pointerId) {
        // Unlike the down and up getters there is no range check here, so pointerId must be 0 to
        // 3. The value is the first point of last frame's path and is stale when
        // downIds[pointerId] is -1.
        return historyXs[pointerId][0];
    }

    /**
     * 获取指定指针上一帧第一个移动路径点的Y坐标
     * @param pointerId 指针ID
     * @return 移动Y坐标
     */
    public final int getMoveY(int pointerId) {
        // Same rule as getMoveX: check downIds for -1 first, since this reads index 0 whatever the
        // count.
        return historyYs[pointerId][0];
    }
}
