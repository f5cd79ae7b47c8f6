/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (firebase-iid, Google's push service, is not
 * served here): the app instance's id and its push registration token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
