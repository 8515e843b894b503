package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Stand-in for OkGo's callback base (not served by any registry here): the steps a request reports. */
@SuppressWarnings("rawtypes")
public abstract class AbsCallback<T> {

    /** Main thread, before the call is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Background thread: turns the HTTP response into the body given to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread, with the converted body. */
    public abstract void onSuccess(Response<T> response);

    /** Main thread, with the exception that ended the call. */
    public void onError(Response<T> response) {
    }

    /** Main thread, last, after onSuccess or onError. */
    public void onFinish() {
    }
}
