// Stand-in for the Adjust attribution SDK: never attributed here, so there is no adid; events are logged under the tag "Adjust".
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static String getAdid() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken);
    }
}
