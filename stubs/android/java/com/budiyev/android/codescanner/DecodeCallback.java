// Stand-in for the code-scanner library (com.budiyev.android.codescanner, not served by the registry): written from the app's callers, not the real library.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
