package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.FormBody;

/** Stand-in for OkGo's PostRequest (not served by any registry here): a POST whose params go as a form body. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return new okhttp3.Request.Builder().url(url).tag(tag).post(form.build()).build();
    }
}
