package com.lzy.okgo.model;

/** Stand-in for OkGo's response model (not served by any registry here): a body or the exception that replaced it. */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
