/*
 * Settings and service screen. It shows the device SN and app version, and its click handler
 * drives the hardware: machine start and stop through VariableHandler, and in/out, heating, air
 * rate and wash toggles through BSIHandler on the thread pool. It also shows a QR code of the
 * device SN and can exit the app after restoring the status bar. Every click first passes through
 * Util.isFastClick.
 */
package com.talletec.FoodPurifiClient.activity;

import android.app.smdt.SmdtManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xhapimanager.XHApiManager;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.appmanager.AppManager;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.constant.VariableConst;
import com.talletec.FoodPurifiClient.handler.BSIHandler;
import com.talletec.FoodPurifiClient.handler.VariableHandler;
import com.talletec.FoodPurifiClient.util.QRCodeUtil;
import com.talletec.FoodPurifiClient.util.ThreadPoolUtil;
import com.talletec.FoodPurifiClient.util.Util;
import com.zyyoona7.popup.EasyPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 设置
 **/
public class SettingActivity extends BaseActivity {
    /**
     * Static, so all instances share it. It is overwritten from EquipInfo at each wash click, so
     * it holds the device state as it was at the time of that click.
     */
    private static boolean buttonWash = false; // 是否正在洗涤（点击洗涤按钮时取自设备状态）
    @BindView(R.id.tvMac)
    TextView tvMac; // MAC
    @BindView(R.id.tvMac2)
    TextView tvMac2; // MAC2
    @BindView(R.id.tvVersion)
    TextView tvVersion; // 版本号
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private EasyPopup dialog;
    /**
     * Replaced with a new popup each time showCode runs.
     */
    private EasyPopup codeDialog;
    private EasyPopup exitDialog;
    private EditText edtInput;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        init();
    }


    private void init() {
        tvMac.setText(Util.getDeviceSN(this));
        tvMac2.setText("MAC地址:" + Util.getDeviceSN(this));
        // 获取运营商信息
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The operator name and the SIM serial check are both discarded; of the views, only tvMac,
        // tvMac2 and tvVersion change.
        tm.getSimOperatorName();
        // 设备ccid卡号
        TextUtils.isEmpty(tm.getSimSerialNumber());
        // 设置版本号
        tvVersion.setText("V" + Util.getLocalVersionName(this));
    }

    @OnClick({R.id.llCode, R.id.llMachineEnd, R.id.llMachineStart, R.id.llBack, R.id.llCome, R.id.llOut, R.id.llHeating, R.id.llAirVolume, R.id.llWashMeat, R.id.llWashApple, R.id.llWashVegetable, R.id.llExit})
    public void onClick(View view) {
        // The click proceeds only when Util.isFastClick returns true; otherwise it is dropped
        // before the switch.
        if (!Util.isFastClick()) return;

        switch (view.getId()) {
            case R.id.llCode: // 显示激活码
                showCode(Util.getDeviceSN(this));
                break;
            case R.id.llMachineEnd: // 机器停机
                VariableHandler.endMachine();
                break;
            case R.id.llMachineStart: // 机器启动
                VariableHandler.startMachine();
                break;
            case R.id.llBack:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.llCome: // 进
                // Hardware commands go to the thread pool so that they do not block the UI thread.
                ThreadPoolUtil.execute(() -> BSIHandler.systemCome());
                break;
            case R.id.llOut: // 出
                ThreadPoolUtil.execute(() -> BSIHandler.systemOut());
                break;
            case R.id.llHeating: // 加热
                ThreadPoolUtil.execute(() -> BSIHandler.writeHeatingOpen());
                break;
            case R.id.llAirVolume: // 风量
                ThreadPoolUtil.execute(() -> changeRate());
                break;
            case R.id.llWashApple: // 洗苹果
                ThreadPoolUtil.execute(() -> {
                    // Each wash button is a toggle: when the device is not washing it starts a
                    // wash (10 for apple and meat, 8 for vegetables); when it is washing, it ends
                    // the wash.
                    buttonWash = EquipInfo.getInstance().getEquipWash();
                    if (!buttonWash) {
                        BSIHandler.systemWashStart(10);
                    } else {
                        BSIHandler.systemWashEnd();
                    }
                });

                break;
            case R.id.llWashMeat: // 洗肉
                ThreadPoolUtil.execute(() -> {
                    buttonWash = EquipInfo.getInstance().getEquipWash();
                    if (!buttonWash) {
                        BSIHandler.systemWashStart(10);
                    } else {
                        BSIHandler.systemWashEnd();
                    }
                });
                break;
            case R.id.llWashVegetable: // 洗菜
                ThreadPoolUtil.execute(() -> {
                    buttonWash = EquipInfo.getInstance().getEquipWash();
                    if (!buttonWash) {
                        BSIHandler.systemWashStart(8);
                    } else {
                        BSIHandler.systemWashEnd();
                    }
                });
                break;
            case R.id.llExit: // 退出
                // Only the ZK-R39B model uses XHApiManager; every other model uses SmdtManager.
                // Either way the status bar is shown again before AppExit runs.
                if (Build.MODEL.equals("ZK-R39B")) {
                    XHApiManager xhApiManager = new XHApiManager();
                    xhApiManager.XHShowOrHideStatusBar(true);
                } else {
                    SmdtManager smdtManager = SmdtManager.create(this);
                    smdtManager.smdtSetStatusBar(this, true);
                }
                AppManager.getAppManager().AppExit(this);
                break;
            default:
                break;
        }
    }

    /**
     * @description: 改变风量
     */
    private void changeRate() {
        // Maps the current App.variCount to a new rate: FIRST_VARIABLE gives 2, SECOND_VARIABLE 3,
        // THRESS_VARIABLE 4, and any other value falls back to 1. For example, if variCount equals
        // SECOND_VARIABLE, setRunRate(3) is called.
        int rate = 1;

        switch (App.variCount) {
            case VariableConst.FIRST_VARIABLE:
                rate = 2;
                break;
            case VariableConst.SECOND_VARIABLE:
                rate = 3;
                break;
            case VariableConst.THRESS_VARIABLE:
                rate = 4;
                break;
            default:
                break;
        }

        VariableHandler.setRunRate(rate);
    }

    /**
     * @description: 显示二维码
     */
    private void showCode(String mac) {
        codeDialog = EasyPopup.create()
                .setContentView(this, R.layout.layout_code)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();

        ImageView ivCode = codeDialog.getContentView().findViewById(R.id.ivCode);
        // The QR code is a 150 by 150 bitmap that encodes the device SN passed in as mac.
        ivCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(mac, 150, 150));

        // The popup is shown at llContent with zero offsets; setFocusAndOutsideEnable lets a touch
        // outside close it.
        codeDialog.showAtAnchorView(llContent, 0, 0);
    }

    /**
     * @description: 反注册eventbus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
