package com.b.a.a;

import com.loopj.android.http.RequestParams;

/** Shim under the shrunk name the app's code uses: android-async-http's RequestParams, a() is put(). */
public class x extends RequestParams {
    public void a(String key, String value) {
        put(key, value);
    }
}
