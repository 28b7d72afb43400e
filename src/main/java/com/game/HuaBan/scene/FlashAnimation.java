/*
 * Plays a flash image that drops in from six times its size. start picks one of two frames and
 * resets the state. update runs a shrink phase, a 0.8 second hold and a fade, and draw renders the
 * flash at (267,160) only while it is active. The animation switches itself off when the fade
 * reaches zero.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class FlashAnimation {
    /**
     * Static, so every instance shares it; variant indexes it and must stay 0 or 1.
     */
    private static int[] frameIds;  // 帧图片ID数组：641、642
    private int variant;            // 当前使用的帧：0-第一帧，1-第二帧
    private float scale;            // 闪光缩放比例
    private float alpha;            // 透明度（0.0-1.0）
    private int phase;              // 动画阶段（0-缩小，1-停留，2-淡出）
    private float timer;            // 停留时间计时器
    private float speed;            // 缩放速度
    boolean active;                // 动画激活状态

    static {
        // 初始化帧序列
        frameIds = new int[] {641, 642};
    }

    /**
     * 构造函数
     */
    public FlashAnimation() {
        reset();
    }
    
    /**
     * 重置动画到初始状态
     */
    public final void reset() {
        active = false;
        variant = 1;      // 默认使用第二帧
        scale = 1.0F;     // 初始缩放1倍
        alpha = 1.0F;     // 初始完全不透明
        phase = 0;        // 从缩小阶段开始
    }
    
    /**
     * 开始闪光动画
     * @param direction true-使用第一帧，false-使用第二帧
     */
    public final void start(boolean direction) {
        active = true;
        // 重置所有动画状态
        scale = 6.0F;     // 从6倍大小开始
        speed = 0.0F;     // 初始速度为0
        alpha = 0.1F;     // 初始透明度很低
        phase = 0;        // 缩小阶段
        timer = 0.0F;     // 重置计时器

        // 选择对应的帧
        if (direction) {
            // true selects frame 641 and false selects 642; reset also leaves 642 selected.
            variant = 0;
        } else {
            variant = 1;
        }
    }
    
    /**
     * 更新闪光动画状态
     * @param deltaTime 帧间隔时间
     */
    public final void update(float deltaTime) {
        if (active) {
            switch (phase) {
                default:
                    // 动画结束
                    active = false;
                    break;

                case 0:  // 缩小阶段：从大到小 + 透明度渐变
                    // 透明度从0.1渐变到1.0
                    alpha += 5.0F * deltaTime;
                    if (alpha >= 1.0F) {
                        alpha = 1.0F;
                    }

                    // 缩放动画：加速缩小
                    scale -= speed * deltaTime;
                    // Scale falls by the speed from before this increase, so it follows roughly 6
                    // - 30t² and reaches 1 after about 0.41 seconds. Alpha, rising 5 per second
                    // from 0.1, is already full after 0.18 seconds.
                    speed += 60.0F * deltaTime;  // 缩放速度越来越快

                    // 达到最小缩放，进入下一阶段
                    if (scale < 1.0F) {
                        scale = 1.0F;
                        alpha = 1.0F;
                        phase++;
                    }
                    break;

                case 1:  // 停留阶段：保持显示
                    timer += deltaTime;
                    if (timer > 0.8F) {
                        timer = 0.0F;
                        phase++;
                    }
                    break;

                case 2:  // 淡出阶段：逐渐消失
                    // 透明度快速下降
                    alpha -= 1.25F * deltaTime;
                    // Fading from 1.0 at 1.25 per second takes 0.8 seconds, so the whole flash
                    // lasts about 2 seconds from start.
                    if (alpha <= 0.0F) {
                        alpha = 0.0F;
                        phase++;
                        active = false;  // 淡出完毕立即结束
                    }
                    break;
            }
        }
    }
    
    /**
     * 渲染闪光动画
     */
    public final void draw() {
        if (active) {
            // 在屏幕特定位置(267,160)绘制闪光帧
            Engine.graphics.drawAnchored(
                frameIds[variant],
                267,
                160,
                3,                 // 渲染模式
                alpha,             // 透明度
                scale, scale,      // 水平和垂直缩放
                0.0F               // 旋转角度
            );
        }
    }
}
