/*
 * Polls the relay board inputs without end, sending a read-all-inputs request every
 * READ_INTERVAL_TIME. An interrupt during the sleep is logged, and the loop carries on.
 */
package com.talletec.FoodPurifiClient.handler;

import com.talletec.FoodPurifiClient.constant.BSINoConst;
import com.talletec.FoodPurifiClient.util.LogUtil;

/**
 * BSI  总线操作类
 * 仅仅使用该类用于模拟监控
 */
public class BSIThread implements Runnable {

    @Override
    public void run() {
        //开始循环监控（输入）
        while (true) {
            try {
                //每隔150毫秒轮询一次，检测输入状态
                Thread.sleep(BSINoConst.READ_INTERVAL_TIME);
                BSIHandler.readAllInput();
            } catch (InterruptedException e) {
                LogUtil.e("循环读取串口信息异常", e.toString());
            }
        }
    }
}
