/*
 * Base screen for the app's activities. onCreate registers the activity with AppManager and then
 * calls the subclass's initViews, so subclasses build their UI in initViews rather than overriding
 * onCreate. It offers a single reusable loading dialog and a toast helper. onDestroy unregisters
 * from EventBus, calls BSIHandler.WriteAllInputClose and removes the activity from AppManager.
 */
package com.talletec.FoodPurifiClient.activity;

import android.os.Bundle;
import android.util.AndroidRuntimeException;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.appmanager.AppManager;
import com.talletec.FoodPurifiClient.handler.BSIHandler;
import com.talletec.FoodPurifiClient.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();

    protected LoadingDialog progressDialog = null;

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initViews(savedInstanceState);
    }

    /**
     * 显示进度弹窗
     *
     * @param content       显示内容
     * @param canBackCancel 为true时弹窗不可取消
     */
    public void showLoading(String content, boolean canBackCancel) {
        // The dialog is built only when none exists, so content is used only on that first call; a
        // dialog that already exists keeps its old text.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.createDialog(this, content);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            try {
                // show() on an existing dialog can throw AndroidRuntimeException; the exception is
                // only printed, so the caller goes on and the cancel flags below are still
                // applied.
                progressDialog.show();
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
            }
        }

        // The flags are set on every call, so a reused dialog takes whatever the latest caller
        // asked for.
        if (canBackCancel) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 隐藏进度弹窗
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field means the next showLoading builds a fresh dialog with its own
            // content.
            progressDialog = null;
        }
    }

    /**
     * 显示吐司
     */
    public void showToast(String content) {
        ToastUtils.show(content);
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // The check means subclasses that never registered can still rely on this teardown.
            EventBus.getDefault().unregister(this);
        }
        // 关闭所有输入
        BSIHandler.WriteAllInputClose();
        // 关闭当前Activity
        AppManager.getAppManager().finishActivity(this);
    }
}
