/*
 * Plays one of two music files chosen by index. It remembers the current index, so requesting the
 * track already playing does not restart it. stop sets the index to -1, so the next playTrack call
 * always starts music.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class MusicPlayer {
    private static int currentTrack = -1;
    private static String[] tracks = {"audio/m_menu.ogg", "audio/m_game.ogg"};

    public static final void stop() {
        Engine.audio.stopMusic();
        currentTrack = -1;
    }

    public static final void playTrack(int track) {
        if (track != currentTrack) {
            currentTrack = track;
            Engine.audio.stopMusic();
            Engine.audio.playMusic(tracks[track]);
        }
    }
}
