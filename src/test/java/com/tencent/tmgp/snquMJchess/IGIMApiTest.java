/*
 * Tests IGIMApi by posting numbered Messages to its handler and recording, as strings, the events
 * it sends back to a main-looper Handler. An event is the number alone, or number:value when the
 * message carries an object. As the tests use them, 5 logs in, 6 logs out, 3 adds a recipient, 10
 * starts a recording, 11 ends it, 12 cancels it, 13 plays a file and 0 sends one. Each test starts
 * a fresh IGIMApi and waits for its worker first.
 */
package com.tencent.tmgp.snquMJchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.im.core.IMService;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IGIMApiTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private IGIMApi api;

    private void send(int what, Object obj) {
        // Idles the main looper afterwards, so events posted there are recorded before send
        // returns.
        api.getHandler().sendMessage(Message.obtain(null, what, obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for about 5 seconds at most, 500 tries of 10 ms, idling the main looper each time so
     * that events posted by other threads get recorded.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * With needSend true the file path comes back as a 102 event; with false the recording is
     * played and sent to the recipients. Waits for event 100, which shows that recording began,
     * then records for 100 ms before sending the end message.
     */
    private void record(boolean needSend, int end) throws InterruptedException {
        events.clear();
        send(10, needSend);
        waitFor(() -> events.contains("100"));
        Thread.sleep(100);
        send(end, null);
    }

    @Before
    public void start() throws Exception {
        startApi();
        waitForWorker(api);
    }

    private void startApi() {
        api = new IGIMApi();
        api.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.obj == null ? String.valueOf(msg.what) : msg.what + ":" + msg.obj);
            }
        });
        api.onStartThread(RuntimeEnvironment.getApplication());
    }

    /** Waits until the API's worker thread has set up and waits in its loop. */
    static void waitForWorker(IGIMApi api) throws InterruptedException {
        waitFor(() -> api.coreThread.getState() == Thread.State.WAITING || api.coreThread.getState() == Thread.State.TIMED_WAITING);
    }

    @Test
    public void loginThenLogout() {
        send(5, "me");
        assertTrue(IMService.isOnline("me"));
        send(6, null);
        assertFalse(IMService.isOnline("me"));
    }

    @Test
    public void recordingIsPlayedAndSentToEachRecipientOnce() throws Exception {
        send(5, "me");
        send(3, "friend");
        // Adding friend twice still gives a single delivery.
        send(3, "friend");
        send(3, "other");
        record(false, 11);
        waitFor(() -> events.contains("108"));
        assertTrue(events.indexOf("100") < events.indexOf("107"));
        waitFor(() -> IMService.kept("other").size() == 1);
        assertEquals(1, IMService.kept("friend").size());
        assertEquals("me", IMService.kept("friend").get(0).getSender());

        // After message 4, the file sent with message 0 reaches only the recipient added later, so
        // friend's count stays at 1.
        send(4, null);
        record(true, 11);
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith("102:")));
        String path = events.stream().filter(e -> e.startsWith("102:")).findFirst().get().substring(4);
        assertTrue(new File(path).length() > 0);
        send(3, "later");
        send(0, path);
        waitFor(() -> IMService.kept("later").size() == 1);
        assertEquals(1, IMService.kept("friend").size());
    }

    @Test
    public void recipientAddedRightAfterStartIsKept() throws Exception {
        startApi();
        // This recipient is added before the worker is waiting, and the test still expects it to
        // be kept.
        send(3, "early");
        waitForWorker(api);
        send(5, "me");
        record(false, 11);
        waitFor(() -> IMService.kept("early").size() == 1);
    }

    @Test
    public void cancelledRecordingIsNeitherPlayedNorSentAndBusyStartIsIgnored() throws Exception {
        send(5, "me");
        send(3, "nobody");
        record(false, 12);
        // Leaves time for any late playback event or delivery to show.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains("107"));
        assertTrue(IMService.kept("nobody").isEmpty());

        events.clear();
        send(10, false);
        // The second start comes while recording is under way and is ignored, so only one 100
        // event is expected.
        send(10, false);
        Thread.sleep(100);
        send(11, null);
        waitFor(() -> events.contains("108"));
        assertEquals(1, events.stream().filter("100"::equals).count());
    }

    @Test
    public void playAudioAndIncomingVoice() throws Exception {
        send(5, "me");
        send(3, "me");
        record(true, 11);
        waitFor(() -> events.contains("108") && events.stream().anyMatch(e -> e.startsWith("102:")));
        String path = events.stream().filter(e -> e.startsWith("102:")).findFirst().get().substring(4);
        events.clear();
        send(13, path);
        waitFor(() -> events.contains("108"));
        // Playing a file gives just 107 and then 108.
        assertEquals(List.of("107", "108"), events);

        events.clear();
        // The file is sent to self, so the incoming voice is announced with 104:me and then
        // 105:me.
        send(0, path);
        waitFor(() -> events.contains("105:me"));
        assertEquals("104:me", events.get(0));
    }
}
