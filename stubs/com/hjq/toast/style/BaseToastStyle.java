package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Stand-in for the ToastUtils library's style base (not served by any registry here): the look of
 * a toast, with plain defaults for subclasses to override. Sizes are in pixels.
 */
public abstract class BaseToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getXOffset() {
        return 0;
    }

    public int getYOffset() {
        return 0;
    }

    public int getCornerRadius() {
        return dp2px(4);
    }

    public int getBackgroundColor() {
        return 0xCC000000;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public float getTextSize() {
        return sp2px(14);
    }

    public int getPaddingStart() {
        return dp2px(16);
    }

    /** Defaults to the start padding, so text sits centred. */
    public int getPaddingEnd() {
        return getPaddingStart();
    }

    public int getPaddingTop() {
        return dp2px(10);
    }

    public int getPaddingBottom() {
        return dp2px(10);
    }

    protected int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    protected int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
