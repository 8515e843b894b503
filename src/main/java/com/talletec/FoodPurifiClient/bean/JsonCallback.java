/*
 * Base OkGo callback that shows a loading dialog when a request starts and parses the response
 * body with Gson into T. It toasts the server message when the parsed Result status is not
 * 10001000, toasts network errors, and closes the dialog when the request ends. The target type
 * comes from a Class or Type passed in, or else from the subclass's generic argument.
 */
package com.talletec.FoodPurifiClient.bean;

import android.content.Context;
import android.util.AndroidRuntimeException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.view.LoadingDialog;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {


    /**
     * Created on the first showLoading call; set back to null once hideLoading dismisses it.
     */
    protected LoadingDialog progressDialog = null;

    private boolean showLoading = true;
    private Context context;           //使用本类的Activity,请传本类
    private Type type;                 //方法一: 直接调用gson解析,只针对Type类型
    private Class<T> clazz;            //方法二: 直接调用gson解析,只针对class类型

    public JsonCallback() {


    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Context context) {
        this.context = context;
    }

    public JsonCallback(boolean showLoading, Context context) {
        this.showLoading = showLoading;
        this.context = context;
    }

    /**
     * 显示加载框，blocking为true时不可取消
     */
    public void showLoading(String msg, boolean blocking) {

        // Any exception while building or showing the dialog is printed and swallowed, so dialog
        // trouble never interrupts the request.
        try {

            if (progressDialog == null) {

                progressDialog = LoadingDialog.createDialog(context, msg);

                progressDialog.show();

            } else {

                if (!progressDialog.isShowing()) {

                    try {

                        progressDialog.show();

                    } catch (AndroidRuntimeException e) {

                        e.printStackTrace();

                    }
                }

            }

            // A blocking dialog ignores the back key and outside touches; otherwise either one
            // closes it.
            if (blocking) {

                progressDialog.setCancelable(false);

                progressDialog.setCanceledOnTouchOutside(false);

            } else {

                progressDialog.setCancelable(true);

                progressDialog.setCanceledOnTouchOutside(true);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * 关闭Dialog
     */
    public void hideLoading() {

        if (progressDialog != null) {

            // The dialog is cleared only when it was showing. A dialog that exists but is hidden
            // is kept and reused by the next showLoading.
            if (progressDialog.isShowing()) {

                progressDialog.dismiss();

                progressDialog = null;

            }

        }
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        if (showLoading) {

            showLoading("加载中", true);

        }

    }

    /**
     * 解析网络返回的 response 对象,生成onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {

        // With neither a Type nor a Class given, the type is read from the generic superclass.
        // This needs an anonymous subclass with T fixed to a concrete class. The result is cached
        // in type, so later calls skip this step.
        if (this.type == null && this.clazz == null) {

            Type genType = this.getClass().getGenericSuperclass();

            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        ResponseBody body = response.body();
        if (body == null)
            return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (this.type != null) {

            data = gson.fromJson(jsonReader, type);

        }

        if (this.clazz != null) {

            data = gson.fromJson(jsonReader, clazz);

        }

        if (data != null) {

            // Every parsed T is cast to Result, so a T that is not a Result throws
            // ClassCastException here.
            Result result = (Result) data;

            // 状态不是成功时提示返回的消息
            if (result.getStatus() != 10001000) {

                ToastUtils.show( result.getMsg());

            }

        }

        return data;

    }


    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {

        super.onError(response);

        try {

            // If the response carries no exception, the NullPointerException from toString is
            // caught and no toast appears.
            ToastUtils.show("网络异常：" + response.getException().toString());

        } catch (Exception e) {

        }

    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Runs after success or error, so the dialog shown in onStart is closed either way.
        hideLoading();
    }
}
