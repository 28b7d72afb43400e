package com.game.HuaBan.enemy;

/**
 * 一个槽位
 */
public final class Slot {
    /**
     * 标志
     */
    public boolean found;

    /**
     * x坐标
     */
    public int offset;

    /**
     * y坐标
     */
    public int surfaceY;

    /**
     * 存储该槽位的一些属性值
     */
    public int[] data;
}
