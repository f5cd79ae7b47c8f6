/*
 * Stand-in for the code-scanner library's CodeScannerView (com.budiyev.android:code-scanner, a view
 * over the device camera, is not served here): a plain frame the scanner's preview would fill, with
 * the frame colour the app sets.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    private int frameColor;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour is stored but never drawn, unlike the library's frame.
     */
    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public int getFrameColor() {
        return frameColor;
    }
}
