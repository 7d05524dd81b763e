package com.brirator.core.common.util.permission;

import android.content.pm.PackageManager;

import com.brirator.core.common.util.ResourceUtil;

/** The permissions the player must grant before the SDK runs. */
public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public String[] getPermissionForceAgrees() {
        return ResourceUtil.findStringArrayByName("permission_force_agrees");
    }

    /** True when every force-agree permission is among those granted. */
    public boolean assertResults(String[] permissions, int[] results) {
        for (String permission : getPermissionForceAgrees()) {
            boolean granted = false;
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                granted |= permission.equals(permissions[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
