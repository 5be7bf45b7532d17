// Stand-in for android-permissions (com.intentfilter.androidpermissions), which no registry serves:
// one permission that is not held.
package com.intentfilter.androidpermissions.models;

public class DeniedPermission {
    private final String permission;
    private final boolean shouldShowRationale;

    public DeniedPermission(String permission, boolean shouldShowRationale) {
        this.permission = permission;
        this.shouldShowRationale = shouldShowRationale;
    }

    public boolean shouldShowRationale() {
        return shouldShowRationale;
    }

    @Override
    public String toString() {
        return permission;
    }
}
