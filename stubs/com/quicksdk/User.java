/*
 * Stand-in for the channel SDK com.quicksdk (sign-in and billing services, not rebuilt): only what
 * AppActivity uses. Sign-in answers failed and pay answers unpaid, unless a test's own call sets them.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class User {
    private static final User instance = new User();
    private UserInfo account;
    private UserInfo signedIn;
    private final List<String> roles = new ArrayList<String>();

    public static User getInstance() {
        return instance;
    }

    /** For a test's own call only: the account that sign-in answers with; null makes it fail. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().loginNotifier.onFailed("sign-in service unavailable", "");
        } else {
            signedIn = account;
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        if (signedIn == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("not signed in", "");
        } else {
            signedIn = null;
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    /** Reports a role created (createRole true) or entered. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean createRole) {
        roles.add((createRole ? "created " : "entered ") + role);
    }

    public List<String> roles() {
        return roles;
    }
}
