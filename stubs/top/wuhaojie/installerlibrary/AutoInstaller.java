/*
 * Downloads the APK to update.apk on a background thread, then opens the system installer on it;
 * onComplete follows even when the download failed.
 */
package top.wuhaojie.installerlibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Stand-in for the AutoInstaller library (not served by any registry here): downloads an APK with
 * OkHttp and hands it to the system's package installer. The listener hears onStart and
 * onComplete on the main thread, never before installFromUrl has returned.
 */
public class AutoInstaller {
    private static final String TAG = "AutoInstaller";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String APK_NAME = "update.apk";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile OnStateChangedListener listener;

    private AutoInstaller(Context context) {
        this.context = context;
    }

    public static AutoInstaller getDefault(Context context) {
        return new AutoInstaller(context);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** Downloads the APK in the background, then opens the installer on it; a failure is logged. */
    public void installFromUrl(String url) {
        main.post(() -> {
            OnStateChangedListener l = listener;
            if (l != null) {
                l.onStart();
            }
        });
        new Thread(() -> {
            File apk = null;
            try {
                apk = download(url);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "downloading " + url + " failed", e);
            }
            File downloaded = apk;
            main.post(() -> {
                if (downloaded != null) {
                    install(downloaded);
                }
                OnStateChangedListener l = listener;
                if (l != null) {
                    l.onComplete();
                }
            });
        }, TAG).start();
    }

    private File download(String url) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, APK_NAME);
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                sink.writeAll(body.source());
            }
        }
        return apk;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no installer for " + apk, e);
        }
    }

    public interface OnStateChangedListener {
        void onStart();

        void onComplete();

        /**
         * Never called: this stub only opens the system installer, while the library installs
         * silently, by root or by an accessibility service, and calls this when that service needs
         * enabling.
         */
        void onNeed2OpenService();
    }
}
