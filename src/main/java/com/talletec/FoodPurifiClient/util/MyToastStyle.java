/*
 * Customizes the toast library's base style with rounded corners, larger text and more padding,
 * given in dp/sp and converted to pixels by the base class helpers, plus ARGB colours for the
 * background and text.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.Context;

import com.hjq.toast.style.BaseToastStyle;

public class MyToastStyle extends BaseToastStyle {

    public MyToastStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public float getTextSize(){
        return sp2px(32);
    }

    @Override
    public int getPaddingStart(){
        return dp2px(24);
    }

    @Override
    public int getPaddingTop(){
        return dp2px(20);
    }

    @Override
    public int getPaddingBottom(){
        return dp2px(20);
    }

    /**
     * Both offsets keep the base style's values.
     */
    @Override
    public int getXOffset() {
        return super.getXOffset();
    }

    @Override
    public int getYOffset() {
        return super.getYOffset();
    }

    @Override
    public int getBackgroundColor() {
        // 半透明黑色 #88000000
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        // ARGB: alpha 0xEE over white, so the text is nearly opaque.
        return 0xEEFFFFFF;
    }
}
