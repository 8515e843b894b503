/*
 * Home screen. initViews binds the views, registers for EventBus and USB button callbacks, and
 * shows SIM, device SN and version info. It then starts a background timer that polls the server
 * for updates and refreshes the network and temperature display. It also hides the navigation bar
 * on rk3288 models, opens the USB devices after 8 seconds, and starts serial-port setup on the
 * thread pool. A server reply that flags an update starts a download and install; the updating
 * flag stops overlapping installs. onDestroy cancels both timers before the base teardown.
 */
package com.talletec.FoodPurifiClient.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.bean.JsonCallback;
import com.talletec.FoodPurifiClient.bean.MessageEvent;
import com.talletec.FoodPurifiClient.bean.Result;
import com.talletec.FoodPurifiClient.bean.Version;
import com.talletec.FoodPurifiClient.constant.API;
import com.talletec.FoodPurifiClient.handler.SerialPortHandler;
import com.talletec.FoodPurifiClient.serialport.UsbPortHelper;
import com.talletec.FoodPurifiClient.util.SignUtils;
import com.talletec.FoodPurifiClient.util.ThreadPoolUtil;
import com.talletec.FoodPurifiClient.util.Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.wuhaojie.installerlibrary.AutoInstaller;

/**
 * @description: 首页
 **/
public class MainActivity extends BaseActivity implements UsbPortHelper.OnButtonClickListener {
    /**
     * Used by isNetConnection to reach the connectivity service.
     */
    private Context context = this;

    @BindView(R.id.llTimes)
    LinearLayout llTimes; // 次数控制
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llWeight)
    LinearLayout llWeight;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.llError)
    LinearLayout llError;

    @BindView(R.id.tvPass)
    TextView tvPass; // 通过
    @BindView(R.id.tvUnpass)
    TextView tvUnpass; // 不通过
    @BindView(R.id.tvPutCount)
    TextView tvPutCount; // 可放次数
    @BindView(R.id.tvWeight)
    TextView tvWeight; // 当前重量
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode; // 二维码
    @BindView(R.id.tvOperator)
    TextView tvOperator; // 运营商
    @BindView(R.id.tvIccid)
    TextView tvIccid; // ICCID
    @BindView(R.id.tvMac)
    TextView tvMac; // MAC
    @BindView(R.id.tvVersion)
    TextView tvVersion; // 安装版本
    @BindView(R.id.tvDataNum)
    TextView tvDataNum; // 温度
    @BindView(R.id.ivNet)
    ImageView ivNet; // 网络状态图标
    @BindView(R.id.tvNetStatus)
    TextView tvNetStatus; // 网络状态

    @BindView(R.id.textureScan)
    TextureView textureScan; // 手势扫描

    @BindView(R.id.banner)
    Banner banner; // 广告

    /**
     * Set by openUserKeyboard and cleared in its own onFinish once the USB devices are opened.
     */
    private CountDownTimer timer;
    /**
     * Runs getVersion and checkHasNet on its own background thread; it is cancelled in onDestroy.
     */
    private Timer loopTimer = new Timer();
    /**
     * Only cancelled in onDestroy, together with loopTimer.
     */
    private Timer errorTimer = new Timer();
    /**
     * Set in initUpdate and cleared in the installer's onComplete, so while an install runs, later
     * poll results that flag an update are ignored.
     */
    private boolean updating = false; // 更新下载安装中

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Needed because handButton is an EventBus subscriber; BaseActivity.onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        App.getUsbPortHelper().setButtonClickListener(this);

        initViews();
        // 定时获取更新信息
        looperGetVersion();

        // 隐藏虚拟按键
        hideBar();
        // 延时开启串口
        openUserKeyboard();
        // 打开串口
        initPortAndList();
    }

    /**
     * Because the subscription is sticky, the most recent sticky MessageEvent is delivered as soon
     * as register runs; the body only reads the message and takes no action.
     */
    @Subscribe(sticky = true)
    public void handButton(MessageEvent<Integer> msg) {
        // 手势事件暂不处理
        msg.getMessage();
    }

    private void initPortAndList() {
        // SerialPortHandler.init runs on a pool thread, so the main thread does not wait on it
        // during startup.
        ThreadPoolUtil.execute(SerialPortHandler::init);
    }

    /**
     * 隐藏虚拟按键
     */
    private void hideBar() {
        // The broadcast is sent only when the device model name starts with rk3288; on other
        // models this does nothing.
        if (Build.MODEL.startsWith("rk3288")) {
            Intent intent = new Intent();
            intent.setAction("com.smatek.show.navigationbar");
            intent.putExtra("show_navigationbar", false);
            sendBroadcast(intent);
        }
    }

    /**
     * @description: 延时开启串口
     */
    private void openUserKeyboard() {
        // 8000 ms in total with 1000 ms ticks; onTick does nothing, so the only effect is that
        // openDevices runs once, about 8 seconds after startup.
        timer = new CountDownTimer(8 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                App.getUsbPortHelper().openDevices();
                // The timer has already finished; cancelling it and clearing the field drops the
                // reference to the finished timer.
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    /**
     * 判断网络
     */
    public boolean isNetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        // Returns true only when there is an active network that reports itself connected and in
        // the CONNECTED state; with no active network the result is false.
        if (networkInfo != null && networkInfo.isConnected()
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Checked again on every resume. Any Throwable, not just exceptions, is caught and its
            // message is shown as a toast.
            App.getUsbPortHelper().isConnect();
        } catch (Throwable e) {
            showToast(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further polls from being scheduled before the base class tears the
        // activity down.
        loopTimer.cancel();
        errorTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onButtonClick(String code) {
    }

    /**
     * 设置跳转
     */
    @OnClick({R.id.llSetting})
    public void onClick(View view) {
        // Only llSetting is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.llSetting:
                Intent intent = new Intent();
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        //获取手机卡信息
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getSimOperatorName();
        String icci = telephonyManager.getSimSerialNumber();

        // When the SIM values are empty or null, the views keep their layout text.
        if (!TextUtils.isEmpty(icci)) {
            tvIccid.setText(icci);
        }
        if (!TextUtils.isEmpty(operatorName)) {
            tvOperator.setText(operatorName);
        }
        tvMac.setText(Util.getDeviceSN(this));
        tvVersion.setText("V" + Util.getLocalVersionName(this));
    }

    /**
     * 定时拿更新信息
     */
    private void looperGetVersion() {
        // The first run is after 5000 ms, then every 10000 ms, on the Timer thread. getVersion
        // only queues an async request, and checkHasNet posts its view changes to the UI thread.
        loopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getVersion();
                checkHasNet();
            }
        }, 5000, 10000);
    }

    private void checkHasNet() {
        // The Timer thread must not touch views, so the updates go through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 检查网络情况
                if (isNetConnection()) {
                    ivNet.setImageDrawable(getResources().getDrawable(R.mipmap.wlan_icon));
                    tvNetStatus.setText("已连接");
                } else {
                    ivNet.setImageDrawable(getResources().getDrawable(R.mipmap.no_net_icon));
                    tvNetStatus.setText("未连接");
                }

                // App.wdCount is shown with ℃ appended and is refreshed every 10 seconds.
                tvDataNum.setText(App.wdCount + "℃");
            }
        });
    }

    /**
     * @description: 获取服务器版本信息
     */
    private void getVersion() {
        // A TreeMap keeps the keys sorted, so getSign sees time, mac, packageName and versionCode
        // in a fixed order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("time", SignUtils.getTime());
        params.put("packageName", Util.getPackageName(this) + ".newcontroller");
        params.put("mac", Util.getDeviceSN(this));
        params.put("versionCode", Util.getLocalVersion(this) + "");
        // The sign is computed before it is put into the map, so it never covers itself; moving
        // this line earlier would change the input to getSign.
        params.put("sign", SignUtils.getSign(params));

        // The request is tagged with this activity and posted to API.HOST + API.GET_APP_VERSION
        // with the signed params.
        PostRequest<Result<Version>> postRequest = OkGo.<Result<Version>>post(API.HOST + API.GET_APP_VERSION).tag(this);
        postRequest.params(params);
        postRequest.execute(new JsonCallback<Result<Version>>(false, this) {
            @Override
            public void onSuccess(Response<Result<Version>> response) {

                Result<Version> result = response.body();
                if (result == null) return;

                // Only status 10001000 counts as success; any other status shows the server's msg
                // as a toast.
                if (result.getStatus() == 10001000) {
                    // An install starts only when the server flags an update and none is already
                    // running.
                    if (result.getData().isIfUpdate() && !updating) {
                        initUpdate(result.getData().getUpdateUrl());
                    }
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void initUpdate(String url) {
        // Set before the install starts, so the next poll, 10 seconds later, cannot start a second
        // one.
        updating = true;
        AutoInstaller autoInstaller = AutoInstaller.getDefault(MainActivity.this);
        autoInstaller.installFromUrl(url);
        autoInstaller.setOnStateChangedListener(new AutoInstaller.OnStateChangedListener() {
            @Override
            public void onStart() {
                showToast("开始更新");
            }

            @Override
            public void onComplete() {
                showToast("更新结束");
                // Reset only here, which lets a later poll start a new update.
                updating = false;
            }

            @Override
            public void onNeed2OpenService() {
                showToast("请打开辅助功能服务");
            }
        });
    }
}
