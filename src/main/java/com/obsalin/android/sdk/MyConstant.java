/*
 * Process-wide settings kept in mutable static fields; every reader sees whatever was last
 * assigned.
 */
package com.obsalin.android.sdk;

/**
 * The SDK's settings, filled by SNDO.initialize.
 */
public class MyConstant {
    /**
     * The string ids start empty, and SendData posts them as form values exactly as they stand.
     */
    public static String APPID = "";
    public static String APPKEY = "";
    public static String CID = "";
    public static String CPA_ID = "";
    public static String ADID = "";
    public static boolean isLocation;
    // 嵌入广告数量
    public static int adNumber = 3;
    /**
     * Stays null until assigned; MyHttpRequestTest assigns it before the request that sends
     * adtype.
     */
    public static int[] adType;
}
