/*
 * Sends commands to the frequency converter (the fan) over its own serial port, using
 * VariableConst register addresses. It also updates the shared variable flag when the fan starts
 * or stops. The value for each write is passed as a string.
 */
package com.talletec.FoodPurifiClient.handler;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.constant.VariableConst;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 变频器操作方法封装
 *
 */

public class VariableHandler {

    //进水按钮
    private final static AtomicLong lastLoadClickTime = new AtomicLong(0);
    //出水按钮
    private final static AtomicLong lastDownClickTime = new AtomicLong(0);



    /**
     * 开启测试风机
     */
    public static void startMachine() {
        EquipInfo instance = EquipInfo.getInstance();
        //清洗中时不允许开风机
        if (instance.getEquipWash()) {
            ToastUtils.show("清洗中不能开风机，请稍后");
            return;
        }
        //加热中时不允许开风机
        if (instance.getEquipHeating()){
            ToastUtils.show("加热中不能开风机，请稍后");
            return;
        }
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.WRITE_OUTPUT_CODE, VariableConst.OPERATOR_TYPE_CONST, "01");
        // The flag is set only after the start command has been written.
        instance.setVariable(Boolean.TRUE);
    }

    /**
     * 关闭测试风机
     */
    public static void endMachine() {
        EquipInfo instance = EquipInfo.getInstance();
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.WRITE_OUTPUT_CODE, VariableConst.OPERATOR_TYPE_CONST, "06");
        // This runs with no state checks, so the flag is always cleared after the stop write.
        instance.setVariable(Boolean.FALSE);
    }
    /**
     *读取当前的实时运行电压
     */
    public static void readRunElectric(){
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.READ_INPUT_CODE, VariableConst.OUTELECTRIC, "01");
    }

    /**
     *读取当前的实时频率
     */
    public static void readRunRate(){
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.READ_INPUT_CODE, VariableConst.SETTINGRATE, "01");
    }

    /**
     * 初始化实时运行频率值
     */
    public static void initRunRate(){
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.WRITE_OUTPUT_CODE, VariableConst.RUNRATE, "7000");
    }

    /**
     * 初始化实时运行电压值
     */
    public static void initRunElectric(){
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.WRITE_OUTPUT_CODE, VariableConst.RUNRATE, "7000");
    }

    /**
     * 设置当前的运行频率值
     */
    public static void setRunRate(int gear){
        // Gears 1 to 4 map to the VariableConst gear values. Any other gear keeps the default, so
        // gear 5 sends "125".
        int runRate = 125;
        switch (gear){
            case 1: {
                runRate = VariableConst.FIRST;
                break;
            }
            case 2: {
                runRate = VariableConst.SECOND;
                break;
            }
            case 3: {
                runRate = VariableConst.THRESS;
                break;
            }
            case 4: {
                runRate = VariableConst.FOUR;
                break;
            }
        }
        // runRate is sent as its decimal string, for example 125 becomes "125".
        App.getPortVariableRead().writeOutputOnce(VariableConst.SLAVE_ID, VariableConst.WRITE_OUTPUT_CODE, VariableConst.READANDWRITE_CONST, runRate + "");
    }



}
