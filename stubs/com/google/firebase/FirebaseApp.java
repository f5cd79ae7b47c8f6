/*
 * Stand-in for Firebase's FirebaseApp (firebase-common's push and installation services are not
 * served here and need Google's servers): the one default app the app's calls ask for.
 */
package com.google.firebase;

public final class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    /**
     * This never throws here, unlike Firebase, which throws when no default app was initialized.
     */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
