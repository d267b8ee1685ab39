/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im;

public class IMClientError {
    public static final int ERROR_PARAMETER = 10001;
    public static final int ERROR_NETWORK = 10002;
    public static final int ERROR_ACCOUNT_ONLINE = 10003;
    public static final int ERROR_NOT_LOGIN = 10004;
    public static final int ERROR_FILE = 10005;
}
