/*
 * Holds two permission-name string constants for code that refers to these permissions by name.
 */
package com.game.HuaBan;

public final class Manifest {

    public static final class permission {
        public static final String SEND = "com.fennetec.android.permission.SEND";
        public static final String FENNETEC_MESSAGE = "com.game.SkaterBoy.permission.FENNETEC_MESSAGE";
    }
}
