// Stand-in for the 2D engine's sound player (Engine.audio, not in the tree).
// There is no sound device: what would play is kept in the public fields below for tests to read.
package com.rabbit.gbd.audio;

import java.util.Arrays;

public final class Audio {
    /** The music track playing (e.g. "audio/m_menu.ogg"), null when none. */
    public String music;
    /** Per channel: id of the sound last started on it, -1 when none or stopped. */
    public final int[] sounds = new int[8];
    /** Per channel: whether that sound loops (playMusic(ch, id, loop, rate)). */
    public final boolean[] looping = new boolean[8];
    /** Playback rate of the looped channel sound. */
    public float musicRate = 1.0F;
    private boolean musicOn = true;
    private boolean soundOn = true;

    public Audio() {
        Arrays.fill(this.sounds, -1);
    }

    /** Nothing to open: the stand-in has no sound device. */
    public void init() {
    }

    /** Music on. */
    public boolean isMusicOn() {
        return this.musicOn;
    }

    /** Switches music on or off; callers stop and restart the track themselves. */
    public void setMusicOn(boolean on) {
        this.musicOn = on;
    }

    /** Sounds on. */
    public boolean isSoundOn() {
        return this.soundOn;
    }

    /** Switches sounds on or off. */
    public void setSoundOn(boolean on) {
        this.soundOn = on;
    }

    /** Plays sound id on a channel (replacing what it played), if sounds are on. */
    public void playSound(int channel, int id) {
        if (this.soundOn) {
            this.sounds[channel] = id;
            this.looping[channel] = false;
        }
    }

    /** Stops the sound on a channel. */
    public void stopSound(int channel) {
        this.sounds[channel] = -1;
        this.looping[channel] = false;
    }

    /** Plays a music track, if music is on. */
    public void playMusic(String track) {
        if (this.musicOn) {
            this.music = track;
        }
    }

    public void stopMusic() {
        this.music = null;
    }

    /** Plays sound id on a channel at a rate, looping or not, if sounds are on. */
    public void playMusic(int channel, int id, boolean loop, float rate) {
        if (this.soundOn) {
            this.sounds[channel] = id;
            this.looping[channel] = loop;
            this.musicRate = rate;
        }
    }

    public void setMusicRate(float rate) {
        this.musicRate = rate;
    }
}
