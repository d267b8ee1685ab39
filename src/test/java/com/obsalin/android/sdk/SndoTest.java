/*
 * Checks that SNDO's initialize copies Builder settings into MyConstant's static fields and sends
 * a single install report to the local AdServer, carrying the UUIDS device id, app id and cid.
 * Later calls use an empty app id, a cid holding a space and '!', and an ad number of 0. They must
 * keep the earlier id, key and cid, clear the CPA id, set the ad number to 3 and send no new
 * report.
 */
package com.obsalin.android.sdk;

import static org.junit.Assert.assertEquals;

import adserver.AdServer;

import android.content.Context;

import com.obsalin.android.sdk.app.SNDO;
import com.obsalin.android.sdk.utils.UUIDS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SndoTest {

    @Test
    public void initializeCopiesSettingsAndReportsOnce() throws Exception {
        AdServer server = AdServerSupport.start("");
        try {
            Context context = RuntimeEnvironment.getApplication();
            SNDO.getInstance().initialize(context, new SNDO.Builder().appId("app1").appKey("key1").cid("ch-1_a")
                    .setCpaId("cpa").embedAdNumber(12).startLocation(true));
            assertEquals("app1", MyConstant.APPID);
            assertEquals("ch-1_a", MyConstant.CID);
            // The 12 given to the Builder is expected back as 9.
            assertEquals(9, MyConstant.adNumber);
            // The report is expected to arrive off the test thread, so this polls for it.
            AdServerSupport.waitFor(() -> server.reports().size() == 1);
            String id = UUIDS.buidleID(context).check();
            assertEquals(id, server.reports().get(0).get("uuid"));
            assertEquals("app1", server.reports().get(0).get("appid"));
            assertEquals("ch-1_a", server.reports().get(0).get("cid"));

            SNDO.getInstance().initialize(context, new SNDO.Builder().appId("").cid("bad id!").embedAdNumber(0));
            assertEquals("app1", MyConstant.APPID);
            assertEquals("key1", MyConstant.APPKEY);
            assertEquals("ch-1_a", MyConstant.CID);
            assertEquals("", MyConstant.CPA_ID);
            assertEquals(3, MyConstant.adNumber);
            SNDO.getInstance().initialize(context, new SNDO.Builder().embedAdNumber(5));
            assertEquals(5, MyConstant.adNumber);
            assertEquals(id, UUIDS.buidleID(context).check());
            // Leaves time for any further report to arrive before checking that the count is still
            // 1.
            Thread.sleep(300);
            assertEquals(1, server.reports().size());
        } finally {
            server.stop();
        }
    }
}
