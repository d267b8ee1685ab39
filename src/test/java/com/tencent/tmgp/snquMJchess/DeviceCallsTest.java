/*
 * Checks that CCall's static device queries and actions read and drive the system services of the
 * current AppActivity, whose values Robolectric's shadows let the tests set. Each test builds a
 * fresh AppActivity and grants phone-state and location permissions first. It then sets a shadow
 * value and compares CCall's answer, covering network state, storage, battery, location, memory,
 * device ids and model. It also covers starting the settings, browser and installer pages, toasts
 * and the clipboard.
 */
package com.tencent.tmgp.snquMJchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceCallsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Unchecked cast: the type of the variable it is assigned to picks T, so a wrong service name
     * fails with ClassCastException at that assignment.
     */
    private <T> T service(String name) {
        return (T) activity.getSystemService(name);
    }

    @Test
    public void networkFactsComeFromTheDevice() {
        ConnectivityManager cm = service(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(CCall.isWifiConnected());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(CCall.isWifiConnected());

        ShadowWifiManager.setSignalLevelInPercent(1f);
        // The signal is a level whose top is 4: 100% gives 4 and 25% gives 1.
        assertEquals(4, CCall.getWifiSignal());
        ShadowWifiManager.setSignalLevelInPercent(0.25f);
        assertEquals(1, CCall.getWifiSignal());

        // Only the GSM part carries a value, -100 dBm, which is expected to give a level above 0.
        SignalStrength signal = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-100, 0, 0),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
        shadowOf((TelephonyManager) service(Context.TELEPHONY_SERVICE)).setSignalStrength(signal);
        // CCall is expected to report the level Android computes from the whole SignalStrength.
        assertEquals(signal.getLevel(), CCall.getNetworkSignal());
        assertTrue(CCall.getNetworkSignal() > 0);
    }

    @Test
    public void deviceFactsComeFromTheDevice() {
        // Robolectric's StatFs shadow uses 4096-byte blocks, so 262144 available blocks make 1
        // GiB; CCall reports that as 1024, so it counts in megabytes.
        ShadowStatFs.registerStats(Cocos2dxHelper.getCocos2dxWritablePath(), 300000, 262144, 262144);
        assertEquals(1024, CCall.getWritableFreeSpace());
        shadowOf((BatteryManager) service(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        assertEquals(76, CCall.getPowerInfo());

        // Before any location is reported, the answer is an empty string.
        assertEquals("", CCall.getLocation());
        LocationManager lm = service(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(113.5);
        location.setLatitude(34.25);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(location);
        // Longitude comes first, joined to latitude by a comma with no space.
        assertEquals("113.5,34.25", CCall.getLocation());

        assertEquals(Runtime.getRuntime().availableProcessors(), CCall.getCPUCoreNums());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 512 MiB of available memory comes back as 512, so this too is in megabytes.
        assertEquals(512, CCall.getSystemAvailableMemory());
        assertTrue(CCall.getUseMemoryBySelf() > 0);

        TelephonyManager tm = service(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("861234");
        shadowOf(tm).setSimSerialNumber("8986");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The expected device id is a UUID whose high half is the hash of ANDROID_ID and whose low
        // half ORs the device id hash, shifted up 32 bits, with the SIM serial hash.
        assertEquals(new UUID("a1b2".hashCode(), ((long) "861234".hashCode() << 32) | "8986".hashCode()).toString(),
                CCall.getDeviceID());
        // With the activity in place, the union id is the phone's device id.
        assertEquals("861234", CCall.getUnionId());
        // After Cocos2dxHelper.init(null), the union id is expected to fall back to ANDROID_ID and
        // the device id to be empty.
        Cocos2dxHelper.init(null);
        assertEquals("a1b2", CCall.getUnionId());
        assertEquals("", CCall.getDeviceID());
        ShadowBuild.setModel("MJ-1");
        assertEquals("MJ-1", CCall.getDeviceModel());
    }

    @Test
    public void pagesInstallAndToast() {
        CCall.openWifiSetting();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        CCall.openUrl("http://example.com/a");
        assertEquals("http://example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());
        CCall.setDownloadPage("http://example.com/download");
        // An empty URL opens the page given earlier to setDownloadPage.
        CCall.openUrl("");
        assertEquals("http://example.com/download", shadowOf(activity).getNextStartedActivity().getDataString());

        // Installing is expected to start a package-archive view of the file and then kill the
        // app's own process.
        CCall.installAPK(activity.getFilesDir() + "/update/game.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().endsWith("/update/game.apk"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        CCall.toastNotify("已复制", 0);
        // The toast is shown through the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        CCall.copyWxtoClip("wx-room-8");
        assertEquals("wx-room-8", CCall.getClipContent());
    }
}
