/*
 * Checks the permissions named in the string array resource permission_force_agrees and answers
 * with a CHECK_PERMISSIONS_RES event. When all are already granted, the answer is posted at once.
 * Otherwise the activity asks the player, and the system's answer comes back as an
 * onRequestPermissionsResult lifecycle event, which is posted the same way. Both handlers run only
 * while the shared instance is registered on the bus.
 */
package com.brirator.core.common.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.SdkCheckPermisionEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.util.ResourceUtil;

import org.greenrobot.eventbus.Subscribe;

/** The permissions the player must grant before the SDK runs. */
public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();
    /**
     * The lifecycle result is matched against this code, so only answers to this request are
     * reported.
     */
    private static final int REQUEST_CODE = 7001;

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public String[] getPermissionForceAgrees() {
        return ResourceUtil.findStringArrayByName("permission_force_agrees");
    }

    /** True when every force-agree permission is among those granted. */
    public boolean assertResults(String[] permissions, int[] results) {
        // An empty or missing resource array leaves no permissions to check, so the result is
        // true.
        for (String permission : getPermissionForceAgrees()) {
            boolean granted = false;
            // With null permissions nothing matches, so any force-agree permission makes the
            // result false; results must be at least as long as permissions. Example: force
            // [CAMERA], permissions [CAMERA], results [GRANTED] gives true, while results [DENIED]
            // gives false.
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                granted |= permission.equals(permissions[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /** Answers at once when all are granted, else asks the player through the activity. */
    @Subscribe
    public void onCheckPermissionEvent(SdkCheckPermisionEvent event) {
        // The RES event this class posts has the same class, so without this check it would come
        // back here and start another check.
        if (event.getEventType() != EventType.CHECK_PERMISSIONS_REQ) {
            return;
        }
        Activity activity = event.getActivity();
        String[] permissions = getPermissionForceAgrees();
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkSelfPermission(permissions[i]);
        }
        if (assertResults(permissions, results)) {
            postResult(permissions, results);
        } else {
            // Asks for the whole list, already-granted permissions included; the answer arrives
            // through onLifecycleEvent.
            activity.requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Subscribe
    public void onLifecycleEvent(LifecycleEvent event) {
        if (event.getLifecycleEventType() == LifecycleEventType.onRequestPermissionsResult
                && event.getRequestCode() == REQUEST_CODE) {
            postResult(event.getPermissions(), event.getGrantResults());
        }
    }

    /** des names the permissions still refused. */
    private void postResult(String[] permissions, int[] results) {
        StringBuilder des = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                // Refused names are joined with commas, for example "A,B". When all are granted,
                // des is empty.
                des.append(des.length() == 0 ? "" : ",").append(permissions[i]);
            }
        }
        SdkEventManager.postEvent(new SdkCheckPermisionEvent.Builder(EventType.CHECK_PERMISSIONS_RES)
                .permissions(permissions).results(results).des(des.toString()).build());
    }
}
