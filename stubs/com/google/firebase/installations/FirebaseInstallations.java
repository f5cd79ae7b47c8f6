/*
 * Stand-in for Firebase Installations (firebase-installations asks Google's servers for the id, which
 * can't be had here): gives this app instance one installation id, made on first use and kept for
 * the process, through a completed Task of the real play-services-tasks library.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public final class FirebaseInstallations {

    private static FirebaseInstallations instance;

    /**
     * This is made anew each process, while Firebase keeps it across restarts.
     */
    private final String id = "f" + UUID.randomUUID().toString().replace("-", "").substring(0, 21);

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
