package com.game.HuaBan.scene;

/**
 * Per-player pose state. setState picks a pose and, for state 8, seeds the motion parameters from
 * the host.
 */
public final class PlayerState {
    public int pose;                    // 当前姿势类型
    public int lastPose;                // 上一次记录的类型（用于姿势5避免重复）
    float frameTime;                        // 动画计时器
    float headX;                       // 起始X坐标（姿势8）
    float headY;                       // 起始Y坐标（姿势8）
    float bodyX;                      // 原始X坐标（姿势8）
    float bodyY;                      // 原始Y坐标（姿势8）
    float headAngle;                       // 初始角度A（姿势8）
    float bodyAngle;                       // 初始角度B（姿势8）
    float headVelX;                   // 随机参数（姿势8）
    float headVelY;                    // 初速度A（姿势8）
    float bodyVelX;                    // 初速度B（姿势8）
    float bodyVelY;                    // 初速度C（姿势8）
    int state;                      // 上一个状态
    int frame;                          // 当前动画帧索引
    boolean finished;                    // 状态标志
    public float speed;                 // 当前移动速度
    public int sparkOn;                    // 姿势状态当前步骤
    public int sparkFrame;                    // 当前车道索引
    
    float sparkTime;                      // 动画累积时间
    final Player host;                  // 所属主机实例
    final EffectPool effects; // 特效效果池
    public final MoveParams popup; // 移动参数表
    public final AnimState banner;          // 动画状态参数
    public final FlashAnimation flash;        // 闪光动画
    
    /**
     * 构造函数
     * @param host 所属主机实例
     */
    PlayerState(Player host) {
        // At most 5 effects can be active at once; spawn returns -1 beyond that.
        effects = new EffectPool(5);  // 创建容量为5的特效池
        popup = new MoveParams();  // 创建移动参数表
        banner = new AnimState();        // 创建动画状态参数
        flash = new FlashAnimation();      // 创建闪光动画
        this.host = host;
        reset();
    }
    
    /**
     * 重置所有状态到初始值
     */
    final void reset() {
        popup.reset();
        banner.reset();
        flash.reset();
        effects.reset();
        state = 0;
        lastPose = 0;
        pose = 0;
        frameTime = 0.0F;
        frame = 0;
        finished = false;
        sparkOn = 0;
    }
    
    /**
     * 设置姿势类型并初始化对应的姿势参数
     * 根据不同姿势类型进行特殊初始化
     * @param statePose 要设置的姿势类型
     */
    final void setState(int statePose) {
        // pose is cleared first, so every state other than 4 and 5 ends with pose 0. frameTime, frame
        // and finished reset on every call.
        pose = 0;
        frameTime = 0.0F;
        frame = 0;
        finished = false;

        switch (statePose) {
            case 0:  // 姿势0
                sparkOn = 0;  // 重置姿势步骤
                break;

            case 4:  // 姿势4：随机选取类型
                pose = FixedMath.random(4);
                break;

            case 5:  // 姿势5
                // The first entry into state 5 always gives pose 0; only repeated entries draw a
                // random pose.
                if (state != 5) {
                    pose = 0;
                } else {
                    // 连续进入姿势5：随机选取类型
                    pose = FixedMath.random(4);

                    // 与上一次相同时改用下一个类型
                    if (pose == lastPose) {
                        // Bumping to the next type, with 4 wrapping to 0, guarantees the pose
                        // differs from lastPose on consecutive entries.
                        pose++;
                        // 循环到第一个
                        if (pose >= 4) {
                            pose = 0;
                        }
                    }
                }
                // lastPose is recorded on the first entry too, so the next repeat avoids 0.
                lastPose = pose;  // 记录本次类型
                break;

            case 8:  // 姿势8
                finished = false;

                // 根据主机位置和角度计算起始坐标
                headX = host.x - (FixedMath.sin(host.angle) * -33 >> 16);
                headY = host.y + (FixedMath.cos(host.angle) * -33 >> 16);
                // 记录原始坐标
                bodyX = host.x;
                bodyY = host.y;
                // 设置初始角度
                headAngle = host.angle;
                bodyAngle = host.angle;

                // 随机化运动参数
                headVelX = FixedMath.random(100) + 150;
                // The velocities are negated after the random offset, so they are always at or
                // below their negated base.
                headVelY = -(FixedMath.random(100) + 40);
                bodyVelX = -(FixedMath.random(120) + 30);
                bodyVelY = -(FixedMath.random(100) + 40);

                // 重置动画计时器
                frameTime = 0.0F;
                sparkTime = 0.0F;
                sparkOn = 0;  // 重置姿势步骤
                break;

            default:
                break;
        }
        // Written after the switch, so case 5 compares against the state before this call.
        state = statePose;
    }

}
