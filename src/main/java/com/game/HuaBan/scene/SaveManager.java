/*
 * Stores audio settings and game progress in one file. save packs six values into a 20-int header,
 * then writes 5 unlock values and 150 per-level records, and load reads them back value by value.
 * The two methods must keep the same order and counts, because the file holds only the values
 * themselves.
 */
package com.game.HuaBan.scene;

import android.content.Context;

import com.game.HuaBan.screen.SaveStream;
import com.rabbit.gbd.Engine;

import java.io.IOException;

public final class SaveManager {
    public static void save() {
        // 准备保存数据数组
        int[] saveData = new int[20];
        // Only indices 0 to 5 are filled; the other 14 header ints are written as zero, and load
        // reads them without using them.
        saveData[0] = 1;
        saveData[1] = Engine.audio.isMusicOn() ? 1 : 0;
        saveData[2] = Engine.audio.isSoundOn() ? 1 : 0;
        saveData[3] = ScoreBanner.level;
        saveData[4] = FixedMath.rated ? 1 : 0;
        saveData[5] = FixedMath.stage;

        // 创建保存文件对象
        SaveStream saveFile = new SaveStream();

        // 打开保存文件进行写入
        if (saveFile.openWriter(Engine.app, "Skateboard.ini")) {
            // Reached only when openWriter succeeds; otherwise nothing is saved and no error is
            // reported.
            try {
                // 写入基础数据（20个整数）
                for (int i = 0; i < 20; i++) {
                    saveFile.writer.writeInt(saveData[i]);
                }

                // 写入5个整数
                for (int i = 0; i < 5; i++) {
                    saveFile.writer.writeInt(Progress.unlocked[i]);
                }

                // 写入150条记录，每条1个整数和4个布尔值
                for (int i = 0; i < 150; i++) {
                    saveFile.writer.writeInt(Progress.bestScores[i]);
                    saveFile.writer.writeBoolean(Progress.clearedFlags[i]);
                    saveFile.writer.writeBoolean(Progress.star1Flags[i]);
                    saveFile.writer.writeBoolean(Progress.star2Flags[i]);
                    saveFile.writer.writeBoolean(Progress.star3Flags[i]);
                }

            } catch (IOException e) {
                // An I/O error stops writing at that point and is only printed, so the file may
                // end partway; closeWriter still runs afterwards.
                e.printStackTrace();
            }

            // 关闭保存文件
            saveFile.closeWriter();
        }
    }

    /**
     * Reads back what save() wrote, in the same order. With no file, Progress is reset; the
     * cleared counts are then worked out again from the cleared flags.
     */
    public static void load() {
        SaveStream saveFile = new SaveStream();
        if (saveFile.openReader(Engine.app, "Skateboard.ini")) {
            try {
                int[] saveData = new int[20];
                for (int i = 0; i < 20; i++) {
                    saveData[i] = saveFile.reader.readInt();
                }
                // Header entry 0 is read but not checked; entries 1 to 5 are applied in the order
                // save wrote them.
                Engine.audio.setMusicOn(saveData[1] == 1);
                Engine.audio.setSoundOn(saveData[2] == 1);
                ScoreBanner.level = saveData[3];
                FixedMath.rated = saveData[4] == 1;
                FixedMath.stage = saveData[5];

                for (int i = 0; i < 5; i++) {
                    Progress.unlocked[i] = saveFile.reader.readInt();
                }

                for (int i = 0; i < 150; i++) {
                    Progress.bestScores[i] = saveFile.reader.readInt();
                    Progress.clearedFlags[i] = saveFile.reader.readBoolean();
                    Progress.star1Flags[i] = saveFile.reader.readBoolean();
                    Progress.star2Flags[i] = saveFile.reader.readBoolean();
                    Progress.star3Flags[i] = saveFile.reader.readBoolean();
                }
            } catch (IOException e) {
                // A read error keeps the values read so far and leaves older values in the rest;
                // the file is still closed.
                e.printStackTrace();
            }
            saveFile.closeReader();
        } else {
            Progress.reset();
        }
        Progress.countCleared();
    }
}
