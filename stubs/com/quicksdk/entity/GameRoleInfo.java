/*
 * Stand-in for the channel SDK com.quicksdk (sign-in and billing services, not rebuilt): only what
 * AppActivity uses. Sign-in answers failed and pay answers unpaid, unless a test's own call sets them.
 */
package com.quicksdk.entity;

public class GameRoleInfo {
    private final String roleID;
    private final String roleName;
    private final String serverID;
    private final String serverName;

    public GameRoleInfo(String roleID, String roleName, String serverID, String serverName) {
        this.roleID = roleID;
        this.roleName = roleName;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return roleID + " " + roleName + " " + serverID + " " + serverName;
    }
}
