/*
 * Shows text as a Toast from any thread, posting to the main looper when needed, with a TextView
 * styled by the BaseToastStyle given to init; show throws until init has run.
 */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BaseToastStyle;

/**
 * Stand-in for the ToastUtils library (not served by any registry here): shows text as a Toast
 * drawn with the style given to init, from any thread.
 */
public final class ToastUtils {
    private static volatile Application application;
    private static volatile BaseToastStyle style;

    private ToastUtils() {
    }

    public static void init(Application app, BaseToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    /** Shows the text on the main thread; empty text shows nothing. */
    public static void show(CharSequence text) {
        Application app = application;
        BaseToastStyle toastStyle = style;
        if (app == null || toastStyle == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(app, toastStyle, text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(app, toastStyle, text));
        }
    }

    private static void showNow(Application app, BaseToastStyle toastStyle, CharSequence text) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(toastStyle.getBackgroundColor());
        background.setCornerRadius(toastStyle.getCornerRadius());

        TextView view = new TextView(app);
        view.setText(text);
        view.setTextColor(toastStyle.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, toastStyle.getTextSize());
        view.setPaddingRelative(toastStyle.getPaddingStart(), toastStyle.getPaddingTop(),
                toastStyle.getPaddingEnd(), toastStyle.getPaddingBottom());
        view.setBackground(background);

        Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(toastStyle.getGravity(), toastStyle.getXOffset(), toastStyle.getYOffset());
        toast.show();
    }
}
