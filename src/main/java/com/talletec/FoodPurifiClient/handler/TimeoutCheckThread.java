/*
 * Checks the shared EquipInfo flags every 100 ms while heating or variable is set, and turns
 * heating off once it has run past ELECTRICAL_MACHINERY_TIMEOUT since lastHeatingTime. When both
 * flags are clear it returns, so writeHeatingOpen and systemAirVolume each start a new instance.
 * An exception is logged and the outer loop runs the check again instead of ending the task.
 */
package com.talletec.FoodPurifiClient.handler;

import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.constant.BSINoConst;
import com.talletec.FoodPurifiClient.util.LogUtil;

public class TimeoutCheckThread implements Runnable {

    @Override
    public void run() {
        while (true) {
            try {
                //开始循环监控（有操作时监控）
                while (EquipInfo.getInstance().getEquipHeating() || EquipInfo.getInstance().getVariable()){
                    // While only variable is set, the loop just sleeps until the flag clears; it
                    // takes no action on air volume.
                    if (EquipInfo.getInstance().getEquipHeating()) {
                        Long lastHeatingTime = EquipInfo.getInstance().getLastHeatingTime();
                        // The timeout is 1,800,000 ms, or 30 minutes. writeHeatingClose clears the
                        // heating flag, which ends the inner loop.
                        if (System.currentTimeMillis() - lastHeatingTime > BSINoConst.ELECTRICAL_MACHINERY_TIMEOUT) {
                            BSIHandler.writeHeatingClose();
                        }
                    }
                    Thread.sleep(100);
                }
                // This return is reached only when heating and variable are both false.
                return;
            } catch (Exception e) {
                LogUtil.e("超时处理接口异常", e.toString());
            }
        }
    }
}
