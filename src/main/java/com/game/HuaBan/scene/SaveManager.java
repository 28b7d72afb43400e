package com.game.HuaBan.scene;

import android.content.Context;

import com.game.HuaBan.screen.SaveStream;
import com.rabbit.gbd.d_2;

import java.io.IOException;

public final class SaveManager {
    /**
     * Layout: 20 ints (only the first six set, the rest 0), 5 summary ints, then 150 records of
     * one int and four booleans. Any reader must read in exactly this order and count.
     */
    public static void save() {
        // 准备保存数据数组
        int[] saveData = new int[20];
        saveData[0] = 1;
        saveData[1] = d_2.e.b() ? 1 : 0;
        saveData[2] = d_2.e.c() ? 1 : 0;
        saveData[3] = ScoreBanner.level;
        saveData[4] = FixedMath.optionEnabled ? 1 : 0;
        saveData[5] = FixedMath.optionValue;

        // 创建保存文件对象
        SaveStream saveFile = new SaveStream();

        // 打开保存文件进行写入
        if (saveFile.openWriter((Context) d_2.a, "Skateboard.ini")) {
            try {
                // 写入基础数据（20个整数）
                for (int i = 0; i < 20; i++) {
                    saveFile.writer.writeInt(saveData[i]);
                }

                // 写入5个整数
                for (int i = 0; i < 5; i++) {
                    saveFile.writer.writeInt(Progress.summaryValues[i]);
                }

                // 写入150条记录，每条1个整数和4个布尔值
                for (int i = 0; i < 150; i++) {
                    saveFile.writer.writeInt(Progress.levelValues[i]);
                    saveFile.writer.writeBoolean(Progress.firstLevelFlags[i]);
                    saveFile.writer.writeBoolean(Progress.secondLevelFlags[i]);
                    saveFile.writer.writeBoolean(Progress.thirdLevelFlags[i]);
                    saveFile.writer.writeBoolean(Progress.fourthLevelFlags[i]);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // 关闭保存文件
            saveFile.closeWriter();
        }
    }
}
