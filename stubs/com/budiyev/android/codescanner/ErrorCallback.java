/*
 * Stand-in for the code-scanner library's ErrorCallback (com.budiyev.android:code-scanner is not
 * served here): receives a camera error.
 */
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
