/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.im.core.IMService;
import com.iflytek.cloud.im.core.constant.FileConstant;
import com.iflytek.cloud.im.entity.User;
import com.iflytek.cloud.im.entity.msg.CommonMsgContent;
import com.iflytek.cloud.im.listener.BuildMsgResultCallback;
import com.iflytek.cloud.im.listener.MsgListener;
import com.iflytek.cloud.im.listener.ResultCallback;
import com.iflytek.cloud.im.listener.SendMessageCallback;
import com.iflytek.cloud.im.record.AudioPlayer;
import com.iflytek.cloud.im.record.PcmRecorder;
import com.iflytek.download.DownloadObserverInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

public class IMClient {
    private static IMClient instance;
    private MsgListener msgListener;
    private String userId;
    private String audioPath;
    private PcmRecorder recorder;
    private AudioPlayer player;

    public static synchronized void createInstance(Context context) {
        FileConstant.setRoot(context.getFilesDir().getPath());
        if (instance == null) instance = new IMClient();
    }

    public static synchronized IMClient getInstance() {
        return instance;
    }

    public void regMsgListener(MsgListener listener) {
        msgListener = listener;
    }

    public synchronized void login(User user, boolean autoLogin, String appKey, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(user.getUserId())) {
            callback.onError(IMClientError.ERROR_PARAMETER);
            return;
        }
        userId = user.getUserId();
        IMService.login(userId, msg -> {
            if (msgListener != null) msgListener.onMsg(msg);
        });
        callback.onSuccess(userId);
    }

    public synchronized void logout(ResultCallback<String> callback, boolean clear) {
        if (userId == null) {
            callback.onError(IMClientError.ERROR_NOT_LOGIN);
            return;
        }
        IMService.logout(userId);
        String id = userId;
        userId = null;
        callback.onSuccess(id);
    }

    public void setAudioPath(String path) {
        audioPath = path;
    }

    public synchronized void startRecording(String fileName, PcmRecorder.PcmRecordListener listener) {
        File dir = new File(audioPath != null ? audioPath : FileConstant.getPathAudio());
        dir.mkdirs();
        recorder = new PcmRecorder(new File(dir, fileName), listener);
        recorder.start();
    }

    public synchronized void stopRecord() {
        if (recorder != null) {
            recorder.stopRecord();
            recorder = null;
        }
    }

    public synchronized void initPlayer(String path, AudioPlayer.PlayerListener listener) {
        stopPlay();
        player = new AudioPlayer(path, listener);
    }

    public synchronized void startPlay() {
        if (player != null && player.getState() == Thread.State.NEW) player.start();
    }

    public synchronized void stopPlay() {
        if (player != null) player.stopPlay();
    }

    /** A voice message from the logged-in user to the recipient, carrying the recording at path. */
    public CommonMsgContent buildAudioMsg(String receiver, String path, boolean group, int duration, String ext,
            BuildMsgResultCallback<CommonMsgContent> callback) {
        String msgId = UUID.randomUUID().toString();
        File file = new File(path);
        if (userId == null || !file.isFile()) {
            callback.onError(msgId, userId == null ? IMClientError.ERROR_NOT_LOGIN : IMClientError.ERROR_FILE);
            return null;
        }
        CommonMsgContent msg;
        try {
            msg = new CommonMsgContent(msgId, userId, receiver, ext, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            callback.onError(msgId, IMClientError.ERROR_FILE);
            return null;
        }
        callback.onSuccess(msg);
        return msg;
    }

    public void sendMessage(CommonMsgContent msg, long time, SendMessageCallback<String> callback) {
        if (userId == null) {
            callback.onFaile(msg.getMsgId(), IMClientError.ERROR_NOT_LOGIN);
            return;
        }
        IMService.send(msg);
        callback.onSuccess(msg.getMsgId(), time);
    }

    /** Saves the message's audio to a file and hands back its path. */
    public void downloadFile(CommonMsgContent msg, boolean thumb, ResultCallback<Object> callback) {
        File dir = new File(FileConstant.getPathAudio(), "download");
        dir.mkdirs();
        File file = new File(dir, msg.getMsgId() + ".pcm");
        try {
            Files.write(file.toPath(), msg.getAudio());
        } catch (IOException e) {
            callback.onError(IMClientError.ERROR_FILE);
            return;
        }
        callback.onSuccess(new DownloadObserverInfo(file.getPath()));
    }
}
