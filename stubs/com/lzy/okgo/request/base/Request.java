/*
 * Sends the built request on OkGo's shared client, resends a failed call up to its retry count,
 * and reports onSuccess or onError, then onFinish, through the main looper.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkGo's request base class (not served by any registry here): runs the call on
 * OkGo's OkHttp client and reports to the callback on the main thread.
 */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    /** The OkHttp request this builder describes. */
    protected abstract okhttp3.Request buildRequest();

    /**
     * onStart, then onSuccess or onError, then onFinish run on the main thread in that order;
     * convertResponse runs on OkHttp's dispatcher thread.
     */
    public void execute(AbsCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(() -> callback.onStart(this));
        }
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(main, callback, null, e);
            return;
        }
        OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retriesLeft = okGo.getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft-- > 0 && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    deliver(main, callback, null, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (response) {
                    // Any non-2xx code goes to onError without calling convertResponse, unlike
                    // OkGo, which fails only 404 and codes of 500 and up.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    deliver(main, callback, body, null);
                } catch (Throwable t) {
                    deliver(main, callback, null, t);
                }
            }
        });
    }

    private static <T> void deliver(Handler main, AbsCallback<T> callback, T body, Throwable error) {
        main.post(() -> {
            try {
                if (error == null) {
                    callback.onSuccess(new Response<>(body, null));
                } else {
                    callback.onError(new Response<>(null, error));
                }
            } finally {
                callback.onFinish();
            }
        });
    }
}
