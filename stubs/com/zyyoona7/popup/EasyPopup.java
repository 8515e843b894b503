package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for the EasyPopup library (not served by any registry here): builds a
 * wrap_content PopupWindow around an inflated layout and shows it over an anchor view.
 */
public class EasyPopup {
    private static final float DIM_AMOUNT = 0.5f;

    private Context context;
    private View contentView;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private PopupWindow window;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    /** Focusable, and dismissed by a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /** Dims what lies behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView must come before apply");
        }
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutsideEnable);
        window.setOutsideTouchable(focusAndOutsideEnable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup relative to the anchor. Each gravity is an android.view.Gravity value:
     * TOP/BOTTOM put it above/below the anchor, LEFT/RIGHT beside it, and 0 or CENTER centre it
     * on the anchor in that direction.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (window == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int x;
        switch (horizGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = -width;
                break;
            case Gravity.RIGHT:
                x = anchor.getWidth();
                break;
            default:
                x = (anchor.getWidth() - width) / 2;
        }
        // showAsDropDown measures y from the anchor's bottom edge.
        int y;
        switch (vertGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = -(anchor.getHeight() + height);
                break;
            case Gravity.BOTTOM:
                y = 0;
                break;
            default:
                y = -(anchor.getHeight() + height) / 2;
        }
        window.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
        if (backgroundDimEnable) {
            dimBehind();
        }
    }

    private void dimBehind() {
        View root = window.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams params) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = DIM_AMOUNT;
            WindowManager windowManager = context.getSystemService(WindowManager.class);
            windowManager.updateViewLayout(root, params);
        }
    }
}
