/*
 * Wires SettingActivity to its layout. The constructor stores three TextViews and a LinearLayout
 * into the activity's fields. It gives twelve container views a click listener that forwards to
 * the activity's single onClick, which has to tell them apart by the view it receives. The
 * containers are also kept in this object's fields so unbind can later detach their listeners.
 * unbind clears the activity's fields and this object's references, and it can run only once.
 * Every lookup is required, so the layout holding these ids must already be set when binding
 * starts.
 */
package com.talletec.FoodPurifiClient.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletec.FoodPurifiClient.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and cleared. When this becomes null, the binding counts
   * as released, and that is how unbind detects a second call.
   */
  private SettingActivity target;

  /**
   * Each click container is held here only so unbind can reach it and remove its listener. The
   * activity itself gets no field for these twelve views.
   */
  private View llBackView;
  private View llExitView;
  private View llCodeView;
  private View llOutView;
  private View llComeView;
  private View llHeatingView;
  private View llAirVolumeView;
  private View llWashAppleView;
  private View llWashVegetableView;
  private View llWashMeatView;
  private View llMachineStartView;
  private View llMachineEndView;

  /**
   * Binds against the activity window's decor view, so every id is searched within the whole
   * window.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when the id is absent or the view is not of
    // the given class, so a layout change shows up at bind time.
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tvMac, "field 'tvMac'", TextView.class);
    target.tvMac2 = Utils.findRequiredViewAsType(source, R.id.tvMac2, "field 'tvMac2'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // One local is reused for every lookup; the per-view fields keep the references that outlive
    // the constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    llBackView = view;
    // All twelve listeners call the same target.onClick. The debouncing base class filters rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExit, "method 'onClick'");
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCode, "method 'onClick'");
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOut, "method 'onClick'");
    llOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCome, "method 'onClick'");
    llComeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHeating, "method 'onClick'");
    llHeatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAirVolume, "method 'onClick'");
    llAirVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWashApple, "method 'onClick'");
    llWashAppleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWashVegetable, "method 'onClick'");
    llWashVegetableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWashMeat, "method 'onClick'");
    llWashMeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMachineStart, "method 'onClick'");
    llMachineStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMachineEnd, "method 'onClick'");
    llMachineEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a repeat call fails the check instead of
    // touching views that were already released.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity from holding views after unbind.
    target.tvMac = null;
    target.tvMac2 = null;
    target.tvVersion = null;
    target.llContent = null;

    // The listener must be removed before the field is nulled, because afterwards the view can no
    // longer be reached. The same pair repeats for all twelve containers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
    llComeView.setOnClickListener(null);
    llComeView = null;
    llHeatingView.setOnClickListener(null);
    llHeatingView = null;
    llAirVolumeView.setOnClickListener(null);
    llAirVolumeView = null;
    llWashAppleView.setOnClickListener(null);
    llWashAppleView = null;
    llWashVegetableView.setOnClickListener(null);
    llWashVegetableView = null;
    llWashMeatView.setOnClickListener(null);
    llWashMeatView = null;
    llMachineStartView.setOnClickListener(null);
    llMachineStartView = null;
    llMachineEndView.setOnClickListener(null);
    llMachineEndView = null;
  }
}
