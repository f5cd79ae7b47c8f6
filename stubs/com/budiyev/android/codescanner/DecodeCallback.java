/*
 * Stand-in for the code-scanner library's DecodeCallback (com.budiyev.android:code-scanner is not
 * served here): receives a decoded code.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
