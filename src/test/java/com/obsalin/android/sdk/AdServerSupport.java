/*
 * Test helpers. One starts an AdServer from a temporary directory holding a copied image and a
 * properties file, then points the JVM HTTP proxy at it so requests to the ad host reach it. The
 * other polls the Robolectric main looper until a condition holds.
 */
package com.obsalin.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/** Starts the ad server stand-in behind the proxy setting, and waits on the main looper. */
public class AdServerSupport {

    public static AdServer start(String settings) throws Exception {
        // Retrofit hands results to the main thread only on Android's VM, which this host is.
        String vm = System.getProperty("java.vm.name");
        // The Builder is created while the VM name reads Dalvik so Retrofit's platform check sees
        // it, and the real name is restored right after.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);

        File dir = Files.createTempDirectory("ads").toFile();
        // The relative path is resolved against the working directory, so these tests must run
        // from the project root.
        Files.copy(new File("stubs/adserver/ad1.png").toPath(), new File(dir, "ad1.png").toPath());
        File file = new File(dir, "ads.properties");
        Files.writeString(file.toPath(), settings);
        AdServer server = new AdServer(file);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Requests for the ad host name go to this port; nonProxyHosts is left alone because that
        // host is not local.
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
        return server;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 polls, 20 ms apart, for about 10 seconds in all; each idle runs callbacks
        // posted to the main looper, and the final check throws AssertionError if the condition is
        // still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
