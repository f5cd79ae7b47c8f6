/*
 * Stand-in for Firebase Instance ID (firebase-iid, Google's push service, is not served here). Gives
 * this app instance one id and one push registration token, made on first use and kept for the
 * process, through a completed Task of the real play-services-tasks library, so the app's listeners
 * run as they would once Firebase answered. No push is ever delivered.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * This is made anew each process, unlike Firebase, which keeps the id across restarts.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    private final String token = id + ":" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
