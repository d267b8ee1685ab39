/*
 * Records, sends and plays voice messages through the iFlytek IM client, driven by commands posted
 * to the handler returned by getHandler. onStartThread must run first: it stores the context,
 * creates the recipient list and starts CoreThread, which creates the IMClient singleton and
 * registers a listener that downloads and plays each incoming voice message. Commands with what
 * codes 0 to 13 reach CoreThread methods through m_handle. Status goes back to the handler given
 * to setHandler with codes 100 to 109. The outer fields isRecord, iscancel, needSend, volumeLevel
 * and recvIds are state shared between these commands and the recorder and player callbacks.
 */
package com.tencent.tmgp.snquMJchess;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.im.IMClient;
import com.iflytek.cloud.im.IMClientError;
import com.iflytek.cloud.im.core.constant.FileConstant;
import com.iflytek.cloud.im.entity.User;
import com.iflytek.cloud.im.entity.msg.CommonMsgContent;
import com.iflytek.cloud.im.entity.msg.MessageContent;
import com.iflytek.cloud.im.listener.BuildMsgResultCallback;
import com.iflytek.cloud.im.listener.MsgListener;
import com.iflytek.cloud.im.listener.ResultCallback;
import com.iflytek.cloud.im.listener.SendMessageCallback;
import com.iflytek.cloud.im.record.AudioPlayer;
import com.iflytek.cloud.im.record.PcmRecorder;
import com.iflytek.download.DownloadObserverInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Owns the worker thread, the inbound command handler m_handle and the outbound status handler
 * mainhandle.
 */
public class IGIMApi {
    private static final String TAG = "IGIMtag";
    /**
     * Set by onStartThread and cleared by stopMyThread; every command case in m_handle calls
     * through it.
     */
    CoreThread coreThread = null;
    /**
     * Target ids for outgoing voice messages; addRecvId keeps it free of duplicates, and a
     * recorded clip is built once for each entry.
     */
    private List<String> recvIds;
    /**
     * Set by onRecordCancel so that onRecordFinished discards that clip; onRecordFinished clears
     * it again.
     */
    private boolean iscancel = false;
    /**
     * Last volume level posted with code 101; reset to 0 after each recording, so the first buffer
     * of the next recording always posts.
     */
    private int volumeLevel = 0;

    /**
     * True while recording or while either player runs; prepareAudio ignores start requests while
     * it is set, and the recorder and player callbacks clear it.
     */
    private boolean isRecord = false;
    private Context context;
    private String mUid;
    private String mPath;

    /**
     * Receives status codes: 100 recording started, 101 volume level, 102 finished clip path, 103
     * recorder error, 104 to 106 received-message playback start, end and error with the sender,
     * 107 to 109 local playback start, end and error.
     */
    private Handler mainhandle;
    /**
     * Chooses what happens to a finished clip: false builds and sends it to every recipient at
     * once, true posts its path with code 102, and a code 0 command can send it later.
     */
    private boolean needSend = false;

    /**
     * Must be called before any command is posted; CoreThread reads context when it starts.
     */
    public void onStartThread(Context con) {
        context = con;
        // The recipient list exists before the worker thread starts, so messages 3 and 4 sent
        // right after this call find it.
        recvIds = new LinkedList<String>();

        coreThread = new CoreThread();
        coreThread.start();
    }

    /**
     * Worker thread with its own looper. Its methods are called from m_handle.handleMessage, so
     * they run on the thread whose looper m_handle is bound to. run only sets up the IM client and
     * keeps the looper alive until stopMyThread quits it.
     */
    class CoreThread extends Thread {
        /**
         * volatile so that the value written in run is visible to stopMyThread, which runs on
         * another thread.
         */
        private volatile Looper looper;

        public void run() {

            // Looper.prepare must come before Looper.myLooper, otherwise myLooper returns null and
            // stopMyThread would have no looper to quit.
            Looper.prepare();
            looper = Looper.myLooper();

            try {
                // 创建单例实例
                IMClient.createInstance(context);

                Log.i("WeiChatLogin", "IMClient.createInstance----- :" );


                // 注册IM监听器，用于接收各种通知/回调
                IMClient.getInstance().regMsgListener(new MsgListener() {
                    @Override
                    public void onMsg(MessageContent msgInfo) {
                        // Only CommonMsgContent messages are handled. Their ext value is passed as
                        // filePath, but playback uses the file downloaded for the message itself.
                        if (msgInfo instanceof CommonMsgContent) {
                            CommonMsgContent chatInfo = (CommonMsgContent) msgInfo;
                            onAudioPlay(chatInfo.getExt(), chatInfo);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Blocks here, serving this thread's message queue, until stopMyThread quits the
            // looper.
            Looper.loop();
        }

        /**
         * Logs out of the IM server, then stops the worker. The logout result is only logged, and
         * the thread is stopped without waiting for it.
         */
        public void stopMyThread() {
            IMClient.getInstance().logout(new ResultCallback<String>() {
                public void onSuccess(String data) {
                    Log.i(TAG, "----\u95ab\ufffd\u9351\u70d8\u579a\u9354\ufffd");
                }

                public void onError(int errorCode) {
                    if (errorCode == IMClientError.ERROR_NETWORK) {
                        // 与服务器断开（如网络异常）
                        Log.i(TAG, "----\u95ab\ufffd\u9351\u70d8\u579a\u9354\ufffd");

                    } else {
                        Log.i(TAG, "----\u95ab\ufffd\u9351\u54c4\u3051\u7490\ufffd");
                    }
                }
            }, false);


            // The field is cleared before the thread is stopped, so later handler messages no longer
            // reach this thread object. Quitting its looper ends Looper.loop and so the thread.
            CoreThread c = coreThread;

            coreThread = null;

            if (c != null) {
                c.interrupt();
                if (c.looper != null) {
                    c.looper.quit();
                }
            }
        }

        /**
         * Logs in with uid as both ids of the User and keeps it in mUid; the result is only
         * logged, and nothing is posted to mainhandle.
         */
        public void onDoIMIGLoginAccount(String uid) {

            Log.i("IMIG", "onDoIMIGLoginAccount----- :");

            User user = new User(uid, uid, "android", "");

            mUid = uid;

            // Recreates the singleton if it is missing, so login still has a client if
            // createInstance in run did not produce one.
            if (IMClient.getInstance() == null) {
                IMClient.createInstance(context);
            }

            IMClient.getInstance().login(user, true, "YOUR_APP_KEY", new ResultCallback<String>() {
                public void onSuccess(String data) {
                    Log.i(TAG, "\u9427\u8bf2\u7d8d\u93b4\u612c\u59db");
                    System.out.print("--------------\u9427\u8bf2\u7d8d\u93b4\u612c\u59db------------");
                }

                public void onError(int errorCode) {
                    Log.i(TAG, "\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6");
                    Log.i("WeiChatLogin", "\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6----- :");

                    // Only three error codes get their own log line; any other code logs only the
                    // generic failure above.
                    if (errorCode == IMClientError.ERROR_PARAMETER) {
                        Log.i(TAG, "ERROR_PARAMETER");
                    } else if (errorCode == IMClientError.ERROR_NETWORK) {
                        Log.i(TAG, "ERROR_NETWORK");
                    } else if (errorCode == IMClientError.ERROR_ACCOUNT_ONLINE) {
                        Log.i(TAG, "ERROR_ACCOUNT_ONLINE");
                    }
                }
            });
        }

        //生成用户文件名
        private String GenerateFileName(String fmt) {
            long m_time = System.currentTimeMillis();
            return "audio" + "_" + String.valueOf(m_time) + fmt;
        }


        //清空接收者id列表
        public void cleanRecvId() {
            // Removes all recipients; finished clips reach nobody until code 3 adds ids again.
            recvIds.clear();
        }

        public void addRecvId(String recvid) {
            Log.i(TAG, "----------------------------recvid : " + recvid);

            // Linear scan with TextUtils.equals, which also treats two nulls as equal, so a
            // repeated id, null included, is stored only once.
            int sz = recvIds.size();
            for (int i = 0; i < sz; ++i) {
                if (TextUtils.equals(recvIds.get(i), recvid)) {
                    Log.i(TAG, "------------------return : " + recvid);
                    return;
                }
            }
            recvIds.add(recvid);
            Log.i(TAG, recvid);
        }

        /**
         * Starts a new recording unless a recording or a player is active, since both set
         * isRecord.
         */
        public void prepareAudio(boolean need_send) {
            // Assigned before the guard, so even an ignored request changes how the running clip
            // is handled when it finishes.
            needSend = need_send;

            if (isRecord == false) {
                mPath = FileConstant.getPathAudio();

                Log.i(TAG, "--------------mPath \u951b\ufffd" + mPath);

                File dir = new File(mPath);
                if (!dir.exists()) {
                    dir.mkdirs();

                    Log.i(TAG, "--------------dir--------dir \u951b\ufffd" + dir);
                }

                final String mCurrentFileName = GenerateFileName(".pcm");

                Log.i(TAG, "----------------------fileName \u951b\ufffd" + mCurrentFileName);

                // 如果正再播放新的语音，则终止原来的
                IMClient.getInstance().stopPlay();
                // 如果正在录音，则终止
                IMClient.getInstance().stopRecord();

                onRecordAudio(mPath, mCurrentFileName);

                // Set here as well as in onRecordBuffer, so a second code 10 that arrives before
                // the first buffer is ignored.
                isRecord = true;
            }
        }

        /**
         * Points the client at mPath and starts recording into mCurrentFileName. The listener
         * turns recorder events into mainhandle codes and decides the clip's fate in
         * onRecordFinished.
         */
        public void onRecordAudio(String dir, final String mCurrentFileName) {
            IMClient.getInstance().setAudioPath(mPath);

            Log.i(TAG, "----------------------setAudioPath mPath\u951b\ufffd" + mPath);



            IMClient.getInstance().startRecording(mCurrentFileName, new PcmRecorder.PcmRecordListener() {
                @Override
                public void onRecordBuffer(int sample, double volume) {

                    isRecord = true;

                    Log.e(TAG, "----------------------onRecordBuffer \u951b\ufffd" + String.valueOf(volume));

                    // Each 35 units of volume add one level: 0 to 34.9 gives 1 and 70 gives 3. A
                    // volume of -35 or below gives 0 or less and is not posted. Only changes are
                    // posted, so a steady volume sends no further messages.
                    int curVolumeLv = (int) (volume / 35.0) + 1;
                    if (curVolumeLv != volumeLevel && curVolumeLv > 0) {
                        Log.e(TAG, "----onRecordBuffer volume \u951b\ufffd" + String.valueOf(curVolumeLv));
                        volumeLevel = curVolumeLv;

                        Message msg = new Message();// 创建Message 对象
                        msg.what = 101;

                        msg.obj = String.valueOf(volumeLevel);


                        mainhandle.sendMessage(msg);
                    }
                }

                @Override
                public void onError(int error) {
                    Log.e(TAG, "----------------------onError \u951b\ufffd");

                    Log.e(TAG, "----------------------onRecordonError \u951b\ufffd" + String.valueOf(error));


                    // Resets the level so that the next recording posts its first level.
                    volumeLevel = 0;

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 103;

                    mainhandle.sendMessage(msg);
                }

                @Override
                public void onRecordStarted(boolean b) {
                    Log.e(TAG, "----------------------onRecordStarted \u951b\ufffd");

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 100;

                    mainhandle.sendMessage(msg);
                }

                @Override
                public void onRecordFinished(String s) {
                    Log.e(TAG, "----------------------onRecordFinished \u951b\ufffd" + s);

                    // A cancelled clip is neither played nor sent; the flag is consumed here so
                    // the next recording is unaffected.
                    if (iscancel == false) {
                        // The finished clip is played back locally, reporting with codes 107 to
                        // 109, whether or not it is sent.
                        playAudio(s);


                        if (needSend == false) {
                            // One audio message per recipient; with an empty list nothing is sent.
                            int sz = recvIds.size();
                            Log.e(TAG, "----------------------groupTitles \u951b\ufffd" + String.valueOf(sz));


                            for (int i = 0; i < sz; ++i) {
                                Log.e(TAG, "----------------------buildAudioMsg \u951b\ufffd" + recvIds.get(i));
                                buildAudioMsg(recvIds.get(i), s);
                            }
                        } else {
                            Message msg = new Message();// 创建Message 对象
                            msg.what = 102;

                            msg.obj = s;


                            mainhandle.sendMessage(msg);
                        }
                    } else {
                        iscancel = false;
                    }

                    // Reset after every finish, cancelled or not, so each recording starts from
                    // the same state with needSend back to false.
                    needSend = false;
                    volumeLevel = 0;
                    isRecord = false;
                }
            });
        }


        /**
         * Stops the recorder normally; the clip is then handled by onRecordFinished, which also
         * clears isRecord.
         */
        public void onRecordEnded() {
            Log.i(TAG, "----------------------stopRecord \u951b\ufffd");
            // 结束录音
            IMClient.getInstance().stopRecord();

            isRecord = false;
        }


        public void onRecordCancel() {
            // Set before stopRecord so that it is already true when onRecordFinished reads it.
            iscancel = true;
            isRecord = false;
            IMClient.getInstance().stopRecord();
        }


        /**
         * Called from the message listener for each received message: downloads the attached
         * audio, then plays it, and reports start, end and error to mainhandle with the sender.
         */
        public void onAudioPlay(String filePath, final CommonMsgContent chatInfo) {
            Log.i(TAG, "--------------------onAudioPlay--onSuccess  path \u951b\ufffd");

            IMClient.getInstance().downloadFile(chatInfo, false, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The success value is cast to DownloadObserverInfo to get the local path of
                    // the downloaded file.
                    DownloadObserverInfo observerInfo = (DownloadObserverInfo) o;

                    Log.i(TAG, "--------------------downloadFile--onSuccess  path \u951b\ufffd" + observerInfo.getFilePath());

                    IMClient.getInstance().initPlayer(observerInfo.getFilePath(), new AudioPlayer.PlayerListener() {
                        @Override
                        public void onPause() {
                            Log.d(TAG, "onPause: 123");

                        }

                        @Override
                        public void onStart() {
                            Log.d(TAG, "onStart: 124");

                            Message msg = new Message();// 创建Message 对象
                            msg.what = 104;
                            msg.obj = chatInfo.getSender();
                            mainhandle.sendMessage(msg);

                        }

                        @Override
                        public void onStop() {
                            Log.d(TAG, "onStop: 125");
                            isRecord = false;

                            Message msg = new Message();// 创建Message 对象
                            msg.what = 105;
                            msg.obj = chatInfo.getSender();
                            mainhandle.sendMessage(msg);
                        }

                        @Override
                        public void onCompleted() {
                            Log.d(TAG, "onCompleted: 126");
                            isRecord = false;

                            Message msg = new Message();// 创建Message 对象
                            msg.what = 105;
                            msg.obj = chatInfo.getSender();
                            mainhandle.sendMessage(msg);

                        }

                        @Override
                        public void onError(int errorCode) {
                            Log.d(TAG, "onError: 127");
                            isRecord = false;

                            Message msg = new Message();// 创建Message 对象
                            msg.what = 106;
                            msg.obj = chatInfo.getSender();
                            mainhandle.sendMessage(msg);
                        }
                    });

                    IMClient.getInstance().startPlay();

                    // Playback also counts as busy: a start-record request is ignored until
                    // onStop, onCompleted or onError clears the flag, and onPause leaves it set.
                    isRecord = true;
                }

                @Override
                public void onError(int errorCode) {
                    Log.i("AudioPlayListner", "Load audio file failed, fid ");
                }
            });


        }



        /**
         * Sends a built message with the current time as its timestamp; the outcome is only logged
         * and is not reported to mainhandle.
         */
        public void sendMsg(CommonMsgContent msgContent)
        {
            Log.e(TAG, "----------------------sendMsg");

            IMClient.getInstance().sendMessage(msgContent, System.currentTimeMillis(), new SendMessageCallback<String>() {
                @Override
                public void onFaile(String outMsgId, int errCode) {
                    Log.e(TAG, "----------------------sendMsg onFaile : " + outMsgId);
                }

                @Override
                public void onSuccess(String outMsgId, long sendTime) {
                    Log.e(TAG, "----------------------sendMsg onSuccess : " + outMsgId);
                }
            });
        }



        /**
         * Code 0 path: sends an existing clip file to every current recipient, the same way
         * onRecordFinished does when needSend is false.
         */
        public void buildVoiceMsg(String audioPath) {
            int sz = recvIds.size();
            for (int i = 0; i < sz; ++i) {
                buildAudioMsg(recvIds.get(i), audioPath);
                Log.e(TAG, "----------------------buildAudioMsg \u951b\ufffd" + recvIds.get(i));
            }
        }


        /**
         * Builds an audio message addressed to groupId. The message is sent from the success
         * callback; the returned value is only used for logging.
         */
        public void buildAudioMsg(String groupId, String audioPath) {

            Log.i(TAG, "----------------------buildAudioMsg audioPath : " + audioPath);

            CommonMsgContent commonMsgContent = IMClient.getInstance().buildAudioMsg(groupId, audioPath, false, 0, "send audio msg", new BuildMsgResultCallback<CommonMsgContent>() {
                @Override
                public void onSuccess(CommonMsgContent commonMsgContent) {
                    sendMsg(commonMsgContent);

                    Log.e(TAG, "----------------------buildAudioMsgonSuccess onSuccess : ");



                }

                @Override
                public void onError(Object msgID, int errorCode) {

                    Log.d(TAG,"\u6d93\u5a41\u7d36\u6fb6\u8fab\u89e6");

                    Log.e(TAG, "----------------------buildAudioMsg onError : " + errorCode);
                }
            });
            if (commonMsgContent == null) {
                Log.e(TAG, "----------------------buildAudioMsg \u7487\ue162\u7176\u6fb6\u8fab\u89e6 onError : ");
            } else {
                Log.e(TAG, "--commonMsgContent onSuccess audioPath : " + audioPath);
            }
        }



        /**
         * Plays a local file and reports through codes 107 to 109. isRecord stays true until a
         * stop, completion or error callback clears it.
         */
        public void playAudio(String audioPath) {

            Log.i(TAG, "----------------------playAudio \u951b\ufffd" + audioPath);


            IMClient.getInstance().initPlayer(audioPath, new AudioPlayer.PlayerListener() {
                @Override
                public void onPause() {
                    Log.d(TAG, "onPause: 123");

                }

                @Override
                public void onStart() {
                    Log.d(TAG, "onStart: 124");

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 107;

                    mainhandle.sendMessage(msg);
                }

                @Override
                public void onStop() {
                    Log.d(TAG, "onStop: 125");
                    isRecord = false;

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 108;
                    mainhandle.sendMessage(msg);
                }

                @Override
                public void onCompleted() {
                    Log.d(TAG, "onCompleted: 126");
                    isRecord = false;

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 108;
                    mainhandle.sendMessage(msg);
                }

                @Override
                public void onError(int errorCode) {
                    Log.d(TAG, "onError: 127");
                    isRecord = false;

                    Message msg = new Message();// 创建Message 对象
                    msg.what = 109;

                    mainhandle.sendMessage(msg);
                }
            });

            isRecord = true;

            IMClient.getInstance().startPlay();

        }


        /**
         * Code 2 handler; the value holds only until the next recording starts, when prepareAudio
         * sets mPath again.
         */
        public void setPathString(String path)
        {
            mPath = path;
        }


    }

    /**
     * Callers post commands here: 0 send a clip path, 2 set the path, 3 add a recipient, 4 clear
     * recipients, 5 log in a uid, 6 stop, 10 start recording with a Boolean needSend, 11 end, 12
     * cancel, 13 play a path.
     */
    public Handler getHandler()
    {
        return m_handle;
    }



    /**
     * Created with the no-argument constructor in a field initializer, so it is bound to the
     * looper of the thread that constructs IGIMApi, and that thread must have a looper.
     */
    private Handler m_handle = new Handler() {
        public void handleMessage(Message msg) {
            // Every case dereferences coreThread. onStartThread must run before the first message,
            // and no message may arrive after case 6 sets coreThread to null.
            switch (msg.what) {
                case 0:  // 发送语音
                {
                    // msg.obj must be the path String of a clip; the clip is sent to every
                    // recipient.
                    String info = (String) msg.obj;
                    Log.i("WeiChatLogin", "IGIM_SEND_VOICE----- :"+info );

                    coreThread.buildVoiceMsg(info);
                }
                break;

                case 2:
                    String info = (String) msg.obj;
                    Log.i("WeiChatLogin", "IGIM_SET_FILEPATH----- :"+info );

                    coreThread.setPathString(info);
                    break;
                case 3:
                    String info2 = (String) msg.obj;
                    Log.i("WeiChatLogin", "IGIM_ADD_RECVID----- :"+info2);

                    coreThread.addRecvId(info2);
                    break;
                case 4:
                    coreThread.cleanRecvId();
                    break;

                case 5:  // 登录
                {
                    // msg.obj must be the uid String that becomes both ids of the logged-in User.
                    String uid = (String) msg.obj;

                    coreThread.onDoIMIGLoginAccount(uid);

                }
                break;

                case 6:
                    coreThread.stopMyThread();
                    break;

                case 10: // 开始录音
                {
                    // msg.obj must be a Boolean; a null obj throws when it is unboxed.
                    boolean info4 = (Boolean) msg.obj;
                    coreThread.prepareAudio(info4);
                    Log.i("WeiChatLogin", "IGIM_RECORD_VOICE_START----- :");
                }
                break;
                case 11: // 结束录音
                {
                    coreThread.onRecordEnded();
                    Log.i("WeiChatLogin", "IGIM_RECORD_VOICE_END----- :");
                }
                break;

                case 12: // 取消录音
                {
                    coreThread.onRecordCancel();
                }
                break;

                case 13: // 播放录音
                {
                    String info13 = (String) msg.obj;
                    // Plays a local file directly, without the busy check that prepareAudio
                    // applies.
                    coreThread.playAudio(info13);
                }
                break;
            }
        }
    };

    /**
     * Must be set before any recording or playback starts, since their callbacks post to
     * mainhandle without a null check.
     */
    public void setHandler(Handler handler)
    {
        mainhandle = handler;
    }
}
