/*
 * Runs up to capacity frame-by-frame image effects at once, keeping each effect's state in
 * parallel arrays indexed by slot. spawn takes the slot at the head of a ring queue of free
 * indices. update advances every active slot by one tick and pushes finished slots onto the
 * queue's tail, and draw shows each active slot's current frame. Call spawn, then update once per
 * tick and draw as needed.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class EffectPool {
    private int capacity;           // 池容量
    private boolean[] active;       // 槽位是否激活
    private int[][] frames;         // 每个槽位的帧动画ID数组
    private int[] elapsed;          // 当前帧已经过的更新次数
    private int[] frameIndex;       // 当前帧索引
    private int[] frameCount;       // 该槽位特效的总帧数
    private int[] frameTicks;       // 每帧持续的更新次数
    private int[] alpha;            // 传给绘制方法的第四个参数
    private int[] x;                // X坐标
    private int[] y;                // Y坐标
    private int[] visible;          // 是否应用额外坐标偏移（传递给draw方法的offsetX/offsetY）
    /**
     * The count entries starting at head, wrapping at capacity, are the free slots; an index sits
     * in the queue only while its slot is inactive.
     */
    private int[] freeSlots;        // 空闲槽位索引队列（环形缓冲区）
    private int head;               // 环形缓冲区头指针
    private int count;              // 空闲槽位数量
    
    /**
     * 构造函数，初始化特效池
     * @param capacity 池容量（最多同时显示的特效数量）
     */
    public EffectPool(int capacity) {
        this.capacity = capacity;
        
        // 初始化所有数组
        active = new boolean[capacity];
        frames = new int[capacity][];
        elapsed = new int[capacity];
        frameIndex = new int[capacity];
        frameCount = new int[capacity];
        frameTicks = new int[capacity];
        alpha = new int[capacity];
        x = new int[capacity];
        y = new int[capacity];
        visible = new int[capacity];
        freeSlots = new int[capacity];
        
        reset();
    }
    
    /**
     * 重置特效池（清理所有槽位并恢复到初始状态）
     */
    public final void reset() {
        head = 0;
        count = capacity;
        
        for (int i = 0; i < capacity; i++) {
            active[i] = false;
            // The queue starts as 0 to capacity-1 in order, so a fresh pool hands out slot 0
            // first, then 1, and so on.
            freeSlots[i] = i;  // 初始化空闲槽位队列
        }
    }
    
    /**
     * 渲染所有激活的特效
     * @param offsetX X坐标偏移量
     * @param offsetY Y坐标偏移量
     */
    public final void draw(int offsetX, int offsetY) {
        for (int i = 0; i < capacity; i++) {
            // frames[i] is indexed by frameIndex, so the array passed to spawn needs at least
            // frameCount entries.
            if (active[i] && frameIndex[i] >= 0) {
                if (visible[i] == 1) {
                    // 应用坐标偏移
                    Engine.graphics.drawImage(
                        frames[i][frameIndex[i]],
                        x[i] + offsetX,
                        y[i] + offsetY,
                        alpha[i]
                    );
                } else {
                    // 使用原始坐标
                    Engine.graphics.drawImage(
                        frames[i][frameIndex[i]],
                        x[i],
                        y[i],
                        alpha[i]
                    );
                }
            }
        }
    }
    
    /**
     * 更新所有激活特效的动画状态
     * 自动处理帧切换和播放完毕后的槽位回收
     */
    public final void update() {
        for (int i = 0; i < capacity; i++) {
            // Each frame lasts frameTicks updates. With frameTicks 2 and frameCount 3, the index
            // reaches 3 on the sixth update and the slot is freed, having shown frames 0 to 2 for
            // two updates each. A frameTicks of 0 or 1 moves one frame per update.
            if (active[i]) {
                // 累加经过的更新次数
                elapsed[i]++;
                
                // 检查是否需要切换到下一帧
                if (elapsed[i] >= frameTicks[i]) {
                    elapsed[i] = 0;
                    frameIndex[i]++;
                }
                
                // 检查是否播放完毕
                if (frameIndex[i] >= frameCount[i]) {
                    frameIndex[i] = 0;  // 重置帧索引
                    
                    // 将槽位释放回空闲池
                    int idx = head + count;
                    active[i] = false;
                    
                    if (idx >= capacity) {
                        idx -= capacity;
                    }
                    freeSlots[idx] = i;
                    count++;
                }
            }
        }
    }
    
    /**
     * 生成新的特效实例
     * @param frames 帧动画ID数组
     * @param x X坐标
     * @param y Y坐标
     * @param frameTicks 每帧持续的更新次数
     * @param frameCount 总帧数
     * @param alpha 传给绘制方法的第四个参数
     * @return 分配的槽位索引，失败返回-1
     */
    public final int spawn(int[] frames, int x, int y, int frameTicks, int frameCount, int alpha) {
        // 检查是否有可用槽位
        if (count <= 0) {
            // Nothing changes when every slot is busy, so callers must check for -1.
            return -1;
        }
        
        // 从空闲池中获取一个槽位
        int slotIndex = freeSlots[head];
        head++;
        if (head >= capacity) {
            head = 0;
        }
        
        count--;
        if (count < 0) {
            count = 0;
        }
        
        // 初始化该槽位
        active[slotIndex] = true;
        elapsed[slotIndex] = 0;
        frameIndex[slotIndex] = 0;
        this.frames[slotIndex] = frames;
        this.frameTicks[slotIndex] = frameTicks;
        this.frameCount[slotIndex] = frameCount;
        this.alpha[slotIndex] = alpha;
        this.x[slotIndex] = x;
        this.y[slotIndex] = y;
        // draw adds its offsets to x and y for slots marked 1, which is what spawn sets.
        this.visible[slotIndex] = 1;  // 默认应用坐标偏移
        
        return slotIndex;
    }
}
