/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.record;

import java.io.File;

/**
 * Plays a PCM file on the device's speaker, a stand-in that takes the file's length in real time.
 */
public class AudioPlayer extends Thread {

    public interface PlayerListener {
        void onPause();

        void onStart();

        void onStop();

        void onCompleted();

        void onError(int errorCode);
    }

    private final File file;
    private final PlayerListener listener;

    public AudioPlayer(String path, PlayerListener listener) {
        this.file = new File(path);
        this.listener = listener;
    }

    public void stopPlay() {
        interrupt();
    }

    @Override
    public void run() {
        if (!file.isFile()) {
            listener.onError(-1);
            return;
        }
        listener.onStart();
        try {
            Thread.sleep(file.length() * 1000 / (PcmRecorder.SAMPLE_RATE * 2));
        } catch (InterruptedException e) {
            listener.onStop();
            return;
        }
        listener.onCompleted();
    }
}
