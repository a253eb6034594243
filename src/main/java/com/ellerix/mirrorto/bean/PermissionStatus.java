/*
 * Holds two flags for permission and subscription state; both are primitive booleans, so they read
 * false until set and can never be null.
 */
package com.ellerix.mirrorto.bean;

public class PermissionStatus {

    private boolean permission_status;
    private boolean subscribe_status;

    public boolean isPermission_status() {
        return permission_status;
    }

    public boolean isSubscribe_status() {
        return subscribe_status;
    }

    public void setPermission_status(boolean permission_status) {
        this.permission_status = permission_status;
    }

    public void setSubscribe_status(boolean subscribe_status) {
        this.subscribe_status = subscribe_status;
    }

    @Override
    public String toString() {
        // Prints both flags, e.g. PermissionStatus{permission_status=true,
        // subscribe_status=false}.
        return "PermissionStatus{" +
                "permission_status=" + permission_status +
                ", subscribe_status=" + subscribe_status +
                '}';
    }
}
