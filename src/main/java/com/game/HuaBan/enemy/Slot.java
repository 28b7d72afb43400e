package com.game.HuaBan.enemy;

/**
 * 一个槽位
 */
public final class Slot {
    /**
     * 标志
     */
    public boolean active;

    /**
     * x坐标
     */
    public int x;

    /**
     * y坐标
     */
    public int y;

    /**
     * 存储该槽位的一些属性值
     */
    public int[] values;
}
