/*
 * Polls the converter's running frequency without end, calling readRunRate every 150 ms. An
 * interrupt is logged, and polling continues.
 */
package com.talletec.FoodPurifiClient.handler;

import com.talletec.FoodPurifiClient.util.LogUtil;

/**
 * 变频器运行数据获取类
 */
public class VariableThread implements Runnable {

    @Override
    public void run() {
        //开始循环监控（运行频率）
        while (true) {
            try {
                //每隔150毫秒轮询一次，读取运行频率
                Thread.sleep(150L);
                VariableHandler.readRunRate();
            } catch (InterruptedException e) {
                LogUtil.e("循环读取变频器串口信息异常", e.toString());
            }
        }
    }
}
