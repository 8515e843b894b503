/*
 * Opens the relay control, WenDu and frequency converter serial ports, each in its own try, so a
 * failure on one port does not stop the others from opening. It then starts the input polling,
 * timeout check and converter polling tasks on the thread pool.
 */
package com.talletec.FoodPurifiClient.handler;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.util.ThreadPoolUtil;

public class SerialPortHandler {
    public static void init() {
        try {
            App.getPortControlRead().open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            App.getWenDuPortHelper().open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            App.getPortVariableRead().open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //启动读取信息任务，开始运行
            ThreadPoolUtil.execute(new BSIThread());
            // Started at this point while heating and variable are both clear, this task returns
            // at once.
            ThreadPoolUtil.execute(new TimeoutCheckThread());
            ThreadPoolUtil.execute(new VariableThread());
            initVariableData();
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is shown only when starting the tasks fails; a port that fails to open
            // just prints a stack trace.
            ToastUtils.show("串口打开失败");
        }
    }

    private static void initVariableData() {
    }

}
