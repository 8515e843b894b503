/*
 * At BODY, logs the request line and body, then the status, the time taken and up to 1 MiB of the
 * response body; at NONE, calls pass straight through.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for OkGo's logging interceptor (not served by any registry here): at print level BODY
 * logs each call's request and response lines and bodies to java.util.logging.
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    /**
     * Only these two levels exist here, and headers are never logged, unlike OkGo, which also has
     * BASIC and HEADERS.
     */
    public enum Level { NONE, BODY }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log(buffer.readString(charset(requestBody.contentType())));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + tookMs + "ms)");
        if (response.body() != null) {
            log(response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    private static Charset charset(MediaType type) {
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
