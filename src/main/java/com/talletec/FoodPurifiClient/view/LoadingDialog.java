/*
 * Builds a centered, cancelable loading dialog from a layout with an optional message.
 * createDialog keeps the most recent instance in a static field that removeDialog clears, and
 * dismissing an instance drops its context reference.
 */
package com.talletec.FoodPurifiClient.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.talletec.FoodPurifiClient.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    private static LoadingDialog loadingProgress = null;
    private static AVLoadingIndicatorView avLoadingIndicatorView;
    ProgressDialog mDialog;
    Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Used by createDialog; unlike the one-argument constructor, it leaves the context field null.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onWindowFousChanged(boolean hasFocus) {
    }

    /**
     * Each call replaces the static reference, so removeDialog only forgets the latest dialog and
     * does not dismiss it. A null loadtext keeps the layout's default text.
     */
    public static LoadingDialog createDialog(Context context, String loadtext) {
        loadingProgress = new LoadingDialog(context, R.style.dialog_transparent);
        loadingProgress.setContentView(R.layout.layout_loading_progress);
        loadingProgress.getWindow().getAttributes().gravity = Gravity.CENTER;
        loadingProgress.setCanceledOnTouchOutside(true);
        loadingProgress.setCancelable(true);
        if (loadtext != null)
            ((TextView) loadingProgress.findViewById(R.id.loading_textView)).setText(loadtext);
        return loadingProgress;
    }


    public static void removeDialog() {
        loadingProgress = null;
    }
}
