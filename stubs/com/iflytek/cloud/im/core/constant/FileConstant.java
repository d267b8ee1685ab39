/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.core.constant;

public class FileConstant {
    static String root = System.getProperty("java.io.tmpdir");

    public static void setRoot(String path) {
        root = path;
    }

    /** Where the SDK keeps its voice recordings. */
    public static String getPathAudio() {
        return root + "/im/audio/";
    }
}
