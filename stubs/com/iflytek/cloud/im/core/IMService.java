/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.core;

import com.iflytek.cloud.im.entity.msg.MessageContent;
import com.iflytek.cloud.im.listener.MsgListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM service, in this process: delivers each message to its recipient's listener when the
 * recipient is logged in here, and keeps it until the recipient logs in otherwise.
 */
public class IMService {
    private static final Map<String, MsgListener> online = new HashMap<String, MsgListener>();
    private static final Map<String, List<MessageContent>> kept = new HashMap<String, List<MessageContent>>();
    private static final ExecutorService delivery = Executors.newSingleThreadExecutor();

    public static synchronized void login(String userId, MsgListener listener) {
        online.put(userId, listener);
        List<MessageContent> waiting = kept.remove(userId);
        if (waiting != null) {
            for (MessageContent msg : waiting) deliver(listener, msg);
        }
    }

    public static synchronized void logout(String userId) {
        online.remove(userId);
    }

    public static synchronized boolean isOnline(String userId) {
        return online.containsKey(userId);
    }

    /** The messages kept for a recipient that is not logged in. */
    public static synchronized List<MessageContent> kept(String userId) {
        List<MessageContent> waiting = kept.get(userId);
        return waiting == null ? new ArrayList<MessageContent>() : new ArrayList<MessageContent>(waiting);
    }

    public static synchronized void send(MessageContent msg) {
        MsgListener listener = online.get(msg.getReceiver());
        if (listener != null) {
            deliver(listener, msg);
        } else {
            kept.computeIfAbsent(msg.getReceiver(), k -> new ArrayList<MessageContent>()).add(msg);
        }
    }

    private static void deliver(final MsgListener listener, final MessageContent msg) {
        delivery.execute(() -> listener.onMsg(msg));
    }
}
