// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served by the registry): written from the app's callers, not the real library.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Where the camera preview would be shown: a plain FrameLayout. */
public class CodeScannerView extends FrameLayout {
    @Nullable
    CodeScanner codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        // Here the attributes only reach FrameLayout; the library's view reads its own styled
        // attributes, such as frame and buttons, from them.
        super(context, attrs);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stand-in hook for a run or a test: the CodeScanner last created on this view (null before),
     * whose scan(text) plays the part of the camera.
     */
    @Nullable
    public CodeScanner getCodeScanner() {
        return codeScanner;
    }
}
