package com.game.HuaBan.screen;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A data stream on a file in the app's private files: openWriter/writer/closeWriter to write it,
 * openReader/reader/closeReader to read it back.
 */
public final class SaveStream {
    public DataOutputStream writer;
    public DataInputStream reader;

    public boolean openWriter(Context context, String name) {
        try {
            writer = new DataOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void closeWriter() {
        try {
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // false when the file does not exist yet.
    public boolean openReader(Context context, String name) {
        try {
            reader = new DataInputStream(context.openFileInput(name));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void closeReader() {
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
