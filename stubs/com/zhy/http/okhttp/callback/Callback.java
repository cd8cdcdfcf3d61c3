// Stand-in for okhttputils' Callback: turns a response into a result and receives it.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on OkHttp's worker thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * progress runs from 0 to 1; total is the body length in bytes (-1 when unknown).
     */
    public void inProgress(float progress, long total, int id) {
    }
}
