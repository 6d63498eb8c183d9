package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Stand-in for okhttputils' StringCallback (com.zhy, not served by any registry): called on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
