/*
 * Wraps two Firebase services in a singleton. obtainFirebaseToken asks Firebase Messaging for the
 * device token asynchronously and sends the finished task to either onReceived or onReceivedError.
 * setUserProperty copies each map entry into Firebase Analytics, which it gets for the application
 * context.
 */
package com.brirator.firebase;

import androidx.collection.ArrayMap;

import com.brirator.core.common.util.ContextUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

public class FirebaseManager {
    private static final FirebaseManager INSTANCE = new FirebaseManager();

    public interface FirebaseTokenListener {
        void onReceived(String token);

        void onReceivedError(Exception error);
    }

    public static FirebaseManager getInstance() {
        return INSTANCE;
    }

    /** The device's messaging token. */
    public void obtainFirebaseToken(final FirebaseTokenListener listener) {
        // The listener is called once, on completion: a successful task hands over the token
        // string, and a failed one hands over the task's exception.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    listener.onReceived(task.getResult());
                } else {
                    listener.onReceivedError(task.getException());
                }
            }
        });
    }

    /**
     * Entries are set one at a time, so an empty map sets nothing.
     */
    public void setUserProperty(ArrayMap<String, String> properties) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ContextUtil.getApplicationContext());
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            analytics.setUserProperty(entry.getKey(), entry.getValue());
        }
    }
}
