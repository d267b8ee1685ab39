/*
 * Stand-in for the IM client SDK that IGIMApi uses (no registry serves it): only the members that
 * IGIMApi calls, doing their work plainly in this process.
 */
package com.iflytek.cloud.im.entity;

public class User {
    private final String userId;

    public User(String userId, String name, String platform, String token) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
