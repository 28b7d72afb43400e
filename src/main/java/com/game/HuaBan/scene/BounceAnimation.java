/*
 * Plays a short pop-up effect built from two images. start places a sprite at scale 0, and each
 * update runs three phases: a sine-shaped bounce, a 0.1 second pause, and a fade. During the fade
 * the second image (id 630) slides right and up. The main image rises 70 units per second in every
 * phase. The animation switches itself off when the fade phase ends, and draw renders nothing
 * while it is inactive.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class BounceAnimation {
    private int sprite;            // 精灵帧ID
    private float baseY;           // 主精灵的第一个绘制坐标
    private float offsetY;         // 主精灵的第二个绘制坐标
    private float posX;            // 高亮效果的第一个绘制坐标
    private float posY;            // 高亮效果的第二个绘制坐标
    private float scale;           // 缩放比例
    private float alpha;           // 透明度（0.0-1.0）
    private float timer;           // 动画计时器
    private int phase;             // 动画阶段（0-弹跳，1-等待，2-淡出）
    private BoardScene owner;  // 所属场景
    public boolean active;        // 动画激活状态
    
    /**
     * 构造函数
     * @param owner 所属场景
     */
    public BounceAnimation(BoardScene owner) {
        this.owner = owner;
        reset();
    }
    
    /**
     * 重置动画到初始状态
     */
    public final void reset() {
        active = false;
        sprite = -1;
        scale = 1.0F;    // 原始大小
        alpha = 1.0F;    // 完全不透明
        phase = 0;       // 弹跳阶段
    }
    
    /**
     * 开始弹跳动画
     * @param spriteId 精灵帧ID
     */
    public final void start(int spriteId) {
        active = true;
        sprite = spriteId;
        baseY = 225.0F;
        offsetY = 120.0F;
        posX = 235.0F;
        posY = 120.0F;
        scale = 0.0F;      // 从完全缩小开始
        alpha = 1.0F;      // 完全不透明
        phase = 0;         // 弹跳阶段
        timer = 0.0F;      // 重置计时器
    }
    
    /**
     * 更新动画状态
     * @param deltaTime 时间增量
     */
    public final void update(float deltaTime) {
        if (active) {
            // 更新偏移位置
            offsetY += -70.0F * deltaTime;

            // The offsetY step above runs before the switch, so it applies in every phase: about
            // 51 units over the 0.73 seconds of bounce and pause.
            switch (phase) {
                default:
                    // 动画结束
                    active = false;
                    break;

                case 0:  // 弹跳阶段
                    // 正弦运动实现弹跳效果
                    timer += 5.0F * deltaTime;
                    // timer rises 5 per second, so this half period ends after about 0.63 seconds.
                    // Over it, scale = 1 + 0.5 sin(timer) goes from 1.0 up to 1.5 near timer 1.57
                    // and back, and the first update replaces the 0 set by start.
                    if (timer >= 3.14F) {  // π弧度 = 半个周期
                        timer = 0.0F;
                        phase++;
                    }

                    // 缩放变化：1.0→1.5→1.0（正弦曲线）
                    scale = 1.0F + 0.5F * (float)Math.sin(timer);

                    // 更新位置
                    baseY = -5.0F * scale + 230.0F;  // 随缩放变化
                    // At scale 1.5 the main image's first coordinate is 222.5 and posX is 237.5;
                    // at scale 1 they are 225 and 235.
                    posX = scale * 5.0F + 230.0F;     // 随缩放变化
                    posY = offsetY;                   // 跟随偏移
                    break;

                case 1:  // 等待阶段
                    timer += deltaTime;
                    if (timer > 0.1F) {
                        timer = 0.0F;
                        phase++;
                    }
                    posY = offsetY;
                    break;

                case 2:  // 淡出阶段
                    timer += deltaTime;

                    if (timer > 0.6F) {
                        timer = 0.0F;
                        phase++;
                        active = false;   // 动画结束
                    }

                    // 透明度逐渐降低
                    if (alpha <= 0.0F) {
                        alpha = 0.0F;
                    } else {
                        // Alpha enters this phase at 1.0 and falls 2.5 per second, so the main
                        // image is gone after 0.4 seconds, while the phase runs until timer passes
                        // 0.6.
                        alpha -= 2.5F * deltaTime;  // 快速淡出
                        if (alpha <= 0.0F) {
                            alpha = 0.0F;
                        }
                    }

                    // 高亮效果匀速移动
                    posX += 394.99997F * deltaTime;

                    posY += -88.39999F * deltaTime;

                    // 限制最大移动范围
                    if (posX > 467.0F) {
                        // Moving 395 per second from about 235, posX reaches this cap after
                        // roughly 0.59 seconds, just before the phase ends.
                        posX = 467.0F;
                    }

                    // 限制最小坐标
                    if (posY < 16.0F) {
                        posY = 16.0F;
                    }
                    break;
            }
        }
    }
    
    /**
     * 渲染弹跳动画
     */
    public final void draw() {
        // The second image is always drawn with alpha 1.0 and the scale left by the bounce, so it
        // stays fully visible while the main image fades.
        if (active) {
            // 主精灵（带缩放效果）
            Engine.graphics.drawScaled(
                sprite, baseY, offsetY,
                alpha, scale, scale, 0.0F
            );

            // 高亮效果
            Engine.graphics.drawScaled(
                630, posX, posY,
                1.0F, scale, scale, 0.0F
            );
        }
    }
}
