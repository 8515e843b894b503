package com.danikula.videocache;

import android.content.Context;

/** Stand-in for the AndroidVideoCache library (not served by any registry here): no cache, URLs pass through. */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** Returns the URL unchanged: the player fetches it directly. */
    public String getProxyUrl(String url) {
        return url;
    }
}
