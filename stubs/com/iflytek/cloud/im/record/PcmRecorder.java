/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.record;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records 16 kHz 16-bit mono PCM from the device's microphone into a file. The microphone is a
 * stand-in too: it picks up a steady tone.
 */
public class PcmRecorder extends Thread {
    public static final int SAMPLE_RATE = 16000;
    private static final int FRAME = 320;

    public interface PcmRecordListener {
        void onRecordBuffer(int sample, double volume);

        void onError(int error);

        void onRecordStarted(boolean success);

        void onRecordFinished(String path);
    }

    private final File file;
    private final PcmRecordListener listener;
    private volatile boolean recording = true;

    public PcmRecorder(File file, PcmRecordListener listener) {
        this.file = file;
        this.listener = listener;
    }

    public void stopRecord() {
        recording = false;
    }

    @Override
    public void run() {
        try (OutputStream out = new FileOutputStream(file)) {
            listener.onRecordStarted(true);
            long n = 0;
            while (recording) {
                byte[] frame = new byte[FRAME * 2];
                double sum = 0;
                for (int i = 0; i < FRAME; i++, n++) {
                    short s = (short) (3000 * Math.sin(2 * Math.PI * 440 * n / SAMPLE_RATE));
                    frame[2 * i] = (byte) s;
                    frame[2 * i + 1] = (byte) (s >> 8);
                    sum += (double) s * s;
                }
                out.write(frame);
                listener.onRecordBuffer(FRAME, 20 * Math.log10(Math.sqrt(sum / FRAME)));
                Thread.sleep(1000L * FRAME / SAMPLE_RATE);
            }
        } catch (IOException | InterruptedException e) {
            listener.onError(-1);
            return;
        }
        listener.onRecordFinished(file.getPath());
    }
}
