package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

/**
 * Bar whose track runs from x 8 to x 168. Positions and markers use a 0-160 scale offset by 8.
 */
public final class ProgressBar {
    private int position;       // 当前位置（0-160范围内）
    int base;                   // 基础距离（用于计算相对进度）
    float scale;                // 缩放因子（将实际距离转换为0-160的位置）
    int[] markers;               // 标记点位置数组（最多20个标记）
    int markerCount;                   // 当前标记点数量
    int end;             // 乘数因子
    
    /**
     * 构造函数
     */
    ProgressBar() {
        // draw loops up to markerCount, so markerCount must stay at 20 or below.
        markers = new int[20];  // 最多支持20个标记点
        reset();
    }
    
    /**
     * 重置进度条到初始状态
     */
    final void reset() {
        position = 0;
        base = 0;
        end = 1;
        scale = 1.0F;
        markerCount = 0;
        
        // 清空所有标记点
        for (int i = 0; i < 20; i++) {
            markers[i] = 0;
        }
    }
    
    /**
     * 更新进度条当前位置
     * @param distance 当前移动距离
     */
    final void updatePosition(int distance) {
        // 计算相对于起点的进度
        position = (int)((distance - base) * scale);
        
        // 限制位置在0-160范围内
        if (position < 0) {
            position = 0;
        }
        if (position > 160.0F) {
            position = 160;
        }
    }
    
    /**
     * 渲染进度条
     */
    public final void draw() {
        // 绘制进度条左端
        Engine.graphics.drawImage(537, 8, 53, 4);
        
        // 绘制进度条右端
        Engine.graphics.drawImage(542, 168.0F, 53.0F, 4);
        
        // 绘制所有标记点
        for (int i = 0; i < markerCount; i++) {
            // Marker values are on the same 0-160 scale as position.
            Engine.graphics.drawImage(540, markers[i] + 8, 53, 4);
        }
        
        // 绘制当前位置指示器
        Engine.graphics.drawImage(538, position + 8, 53, 4);
    }
}
