/*
 * Binds MainActivity's views. The constructor looks up each bound view by id under a root view and
 * assigns it to the activity's field. It also routes llSetting clicks to target.onClick through a
 * debouncing listener. unbind reverses all of this by clearing the fields and the listener.
 */
package com.talletec.FoodPurifiClient.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.FoodPurifiClient.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View llSettingView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root view given, the window's decor view is used, which covers the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.llTimes = Utils.findRequiredViewAsType(source, R.id.llTimes, "field 'llTimes'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tvPass, "field 'tvPass'", TextView.class);
    target.tvUnpass = Utils.findRequiredViewAsType(source, R.id.tvUnpass, "field 'tvUnpass'", TextView.class);
    target.tvPutCount = Utils.findRequiredViewAsType(source, R.id.tvPutCount, "field 'tvPutCount'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    target.tvIccid = Utils.findRequiredViewAsType(source, R.id.tvIccid, "field 'tvIccid'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvDataNum = Utils.findRequiredViewAsType(source, R.id.tvDataNum, "field 'tvDataNum'", TextView.class);
    target.ivNet = Utils.findRequiredViewAsType(source, R.id.ivNet, "field 'ivNet'", ImageView.class);
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tvNetStatus, "field 'tvNetStatus'", TextView.class);
    target.textureScan = Utils.findRequiredViewAsType(source, R.id.textureScan, "field 'textureScan'", TextureView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description text names the click method in the error raised when the llSetting view is
    // missing.
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onClick'");
    llSettingView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so doClick
    // forwards only the first of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTimes = null;
    target.llContent = null;
    target.llWeight = null;
    target.llRight = null;
    target.llError = null;
    target.tvPass = null;
    target.tvUnpass = null;
    target.tvPutCount = null;
    target.tvWeight = null;
    target.ivQrcode = null;
    target.tvOperator = null;
    target.tvIccid = null;
    target.tvMac = null;
    target.tvVersion = null;
    target.tvDataNum = null;
    target.ivNet = null;
    target.tvNetStatus = null;
    target.textureScan = null;
    target.banner = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
