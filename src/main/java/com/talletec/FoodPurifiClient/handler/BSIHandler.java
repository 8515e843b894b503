/*
 * Drives the relay board over the control serial port by writing single coil states, and keeps the
 * shared EquipInfo flags (come, out, wash, heating, variable, upLimit) in step with each coil it
 * opens or closes. Each button method first checks a debounce timestamp, then refuses to act while
 * a conflicting flag is set, and only then sets its flag and writes the coil. Filling, draining
 * and washing block the calling thread with Thread.sleep for their run time and close the coil
 * afterwards. Heating and air volume instead start a TimeoutCheckThread and return. Drain, wash,
 * wash close, air volume and heating all share lastDownClickTime, so any one of them locks out the
 * others for BUTTON_TIME; only filling has its own timestamp.
 */
package com.talletec.FoodPurifiClient.handler;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.constant.BSINoConst;
import com.talletec.FoodPurifiClient.util.LogUtil;
import com.talletec.FoodPurifiClient.util.SoundPoolUtils;
import com.talletec.FoodPurifiClient.util.ThreadPoolUtil;

import java.util.concurrent.atomic.AtomicLong;

/**
 *
 * 总线处理类（继电器）
 */
public class BSIHandler {
    //进水按钮
    private final static AtomicLong lastLoadClickTime = new AtomicLong(0);
    //出水按钮
    private final static AtomicLong lastDownClickTime = new AtomicLong(0);
    private boolean suspendFlag = true;

    /**
     * 控制电机进水
     */
    public static void systemCome() {
        try {
            LogUtil.e("进水按钮被点击", ",开始");
            long currentTimeMillis = System.currentTimeMillis();
            // A press within BUTTON_TIME of the last accepted fill press is rejected with a toast
            // and a sound, and the timestamp is left unchanged.
            if (currentTimeMillis - lastLoadClickTime.get() < BSINoConst.BUTTON_TIME) {
                ToastUtils.show("不能重复操作，请等待进水完成");
                SoundPoolUtils.getInstance().playSound(16);
                return;
            }
            EquipInfo instance = EquipInfo.getInstance();
            // The timestamp is stored before the state check, so a press refused because another
            // state is active still starts a new BUTTON_TIME window.
            lastLoadClickTime.set(currentTimeMillis);
            //其他状态进行时不能进水
            if (instance.getEquipCome() || instance.getEquipHeating() || instance.getEquipOut() || instance.getEquipWash() || instance.getVariable()) {
                ToastUtils.show("当前其他状态正在进行中，请稍后");
                return;
            }
            LogUtil.e("电机开始进水ing", "");
            // The flag is set before the coil opens, so any button pressed during the sleep below
            // already sees filling in progress.
            instance.setEquipCome(Boolean.TRUE);
            writeOutputOnce(BSINoConst.COME_OUTPUT_INDEX, BSINoConst.OPEN_STATUS);
            // 60秒后关闭
            Thread.sleep(BSINoConst.IN_WATER_TIME);
            writeComeClose();
            instance.setEquipCome(Boolean.FALSE);
            //当前是否到了上限
            instance.setUpLimit(Boolean.TRUE);
            LogUtil.e("进水状态完成:{}", instance.toString());
            LogUtil.e("进水按钮被点击", "，结束");
        } catch (Exception e) {
            LogUtil.e("进水出现异常，", e.toString());
        }
    }

    /**
     * 出水控制
     */
    public static void systemOut() {
        try {
            LogUtil.e("下降按钮被点击", "开始");
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastDownClickTime.get() < BSINoConst.BUTTON_TIME) {
                LogUtil.e("不能重复进行操作", "请等待出水完成");
                ToastUtils.show("不能重复进行操作，请等待出水完成");
                return;
            }
            lastDownClickTime.set(currentTimeMillis);
            EquipInfo instance = EquipInfo.getInstance();
            //其他状态正在进行时不允许使用
            if (instance.getEquipOut() || instance.getEquipWash() || instance.getVariable()) {
                ToastUtils.show("当前其他状态正在进行中，请稍后");
                return;
            }
            // writeOutClose below clears this flag again after OUT_WATER_TIME.
            instance.setEquipOut(Boolean.TRUE);
            //开启出水
            writeOutputOnce(BSINoConst.OUT_OUTPUT_INDEX, BSINoConst.OPEN_STATUS);
            //停留60秒
            Thread.sleep(BSINoConst.OUT_WATER_TIME);
            writeOutClose();
            LogUtil.e("下降按钮被点击", "，结束");
        } catch (Exception e) {
            LogUtil.e("出水过程中出现异常：", e.toString());
        }
    }
    /**
     * 清洗方法封装
     */
    public static void systemWashStart(int second) {
        try {
            LogUtil.e("清洗按钮被点击", "开始");
            long currentTimeMillis = System.currentTimeMillis();
            //不允许重复进行操作
            if (currentTimeMillis - lastDownClickTime.get() < BSINoConst.BUTTON_TIME) {
                LogUtil.e("不能重复进行操作", "请等待电机清洗完成");
                ToastUtils.show("不能重复进行操作，请等待电机清洗完成");
                return;
            }
            lastDownClickTime.set(currentTimeMillis);
            //执行一定时间段的清洗（分次清洗）
            runWash(second);
            LogUtil.e("清洗按钮被点击", "，结束");
        } catch (Exception exception) {
            LogUtil.e("清洗出现异常", exception.getMessage());
        }
    }

    /**
     * 执行清洗及二次清洗（分次清洗）
     * @param storageTime
     */
    private static void runWash(int storageTime){
        try {
            // The cycle count is storageTime / 160 rounded up: 300 gives 1 plus 1, so 2 cycles;
            // 320 gives exactly 2; 0 gives 0, so nothing runs. Each cycle opens the wash, waits
            // WASH_TIME, closes it, pauses 10 s, runs the fan for VARIABLE_TIME, pauses 20 s, then
            // washes with clean water for WASH_TIME and closes again.
            int count = storageTime %160 == 0 ? storageTime /160 : storageTime /160 + 1;
            for (int i = 0; i < count; i++){
                washStart();
                Thread.sleep(BSINoConst.WASH_TIME);
                // The timed close clears lastDownClickTime first, so a button pressed just before it
                // does not block it. If heating, out or variable is set, it returns without closing.
                lastDownClickTime.set(0);
                systemWashEnd();
                Thread.sleep(1000* 10);
                //川派风机开
                VariableHandler.startMachine();
                Thread.sleep(BSINoConst.VARIABLE_TIME);
                //川派风机关
                VariableHandler.endMachine();
                Thread.sleep(1000* 20);
                //进清水
                washStart();
                //20s 清洗完后，清洗水关闭
                Thread.sleep(BSINoConst.WASH_TIME);
                lastDownClickTime.set(0);
                systemWashEnd();
            }
        } catch (Exception exception) {
            LogUtil.e("清洗出现异常", exception.getMessage());
        }
    }

    /**
     * 清洗
     */
    public static void washStart() {
        try {
            LogUtil.e("清洗按钮被点击", "开始");
            EquipInfo instance = EquipInfo.getInstance();
            //加热的时候禁止清洗
            if (instance.getEquipHeating()) {
                ToastUtils.show("当前其他状态正在进行中，请稍后");
                return;
            }
            //水位不足不能清洗
            if (!instance.getUpLimit()) {
                ToastUtils.show("水位不够不能清洗，请先加水");
                return;
            }
            if (instance.getEquipOut()) {
                ToastUtils.show("当前状态出水中，不能清洗");
                return;
            }
            if (instance.getVariable()) {
                ToastUtils.show("当前状态变频中，不能清洗");
                return;
            }
            //开启清洗
            instance.setEquipWash(Boolean.TRUE);
            // WASH_OUTPUT_INDEX is the same coil that systemWashEnd closes.
            writeOutputOnce(BSINoConst.WASH_OUTPUT_INDEX, BSINoConst.OPEN_STATUS);
            LogUtil.e("清洗按钮被点击", "，结束");
        } catch (Exception e) {
            LogUtil.e("清洗出现异常", e.getMessage());
        }
    }

    /**
     *  关闭清洗
     */
    public static void systemWashEnd() {
        LogUtil.e("清洗按钮被点击", "开始");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastDownClickTime.get() < BSINoConst.BUTTON_TIME) {
            LogUtil.e("不能重复进行操作", "请等待电机清洗完成");
            ToastUtils.show("不能重复进行操作，请等待电机清洗完成");
            return;
        }
        lastDownClickTime.set(currentTimeMillis);
        EquipInfo instance = EquipInfo.getInstance();
        //其他状态都不满足才关闭清洗
        if (instance.getEquipHeating() || instance.getEquipOut() || instance.getVariable()) {
            ToastUtils.show("当前其他状态正在进行中，请稍后");
            return;
        }
        // The coil is closed first; the wash flag is cleared only after that write.
        writeOutputOnce(BSINoConst.WASH_OUTPUT_INDEX, BSINoConst.CLOSE_STATUS);
        instance.setEquipWash(Boolean.FALSE);
        LogUtil.e("清洗按钮被点击", "，结束");
    }

    /**
     * 风量调节
     */
    public static void  systemAirVolume() {
        LogUtil.e("风量按钮被点击", "开始");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastDownClickTime.get() < BSINoConst.BUTTON_TIME) {
            LogUtil.e("不能重复进行操作", "请等待电机清洗完成");
            ToastUtils.show("不能重复进行操作，请等待电机清洗完成");
            return;
        }
        lastDownClickTime.set(currentTimeMillis);
        EquipInfo instance = EquipInfo.getInstance();
        if (instance.getEquipHeating()) {
            ToastUtils.show("当前状态处于加热中，不能风量调节");
            return;
        }
        //清洗才能调节风量
        if (!instance.getEquipWash()) {
            ToastUtils.show("非清洗中不能风量调节，请稍后");
            return;
        }
        if (!instance.getUpLimit()) {
            ToastUtils.show("水位不够不能风量调节，请先加水");
            return;
        }
        
        // While variable is true, TimeoutCheckThread keeps looping, and washStart, systemOut and
        // writeHeatingOpen refuse to start.
        instance.setVariable(Boolean.TRUE);
        writeOutputOnce(BSINoConst.AIRVULUME_OUTPUT_INDEX, BSINoConst.OPEN_STATUS);
        //开启变频器运行监控服务
        ThreadPoolUtil.execute(new TimeoutCheckThread());
        LogUtil.e("风量按钮被点击", "，结束");
    }
    /**
     * 加热
     */
    public static void writeHeatingOpen() {
        LogUtil.e("加热按钮被点击", "开始");
        long currentTimeMillis = System.currentTimeMillis();
        //同时只能有一种操作不能进行交叉操作，简化程序的复杂度
        if (currentTimeMillis - lastDownClickTime.get() < BSINoConst.BUTTON_TIME) {
            LogUtil.e("不能重复进行操作", "请等待电机清洗完成");
            ToastUtils.show("不能重复进行操作，请等待电机清洗完成");
            return;
        }
        lastDownClickTime.set(currentTimeMillis);
        EquipInfo instance = EquipInfo.getInstance();
        //加热状态时不能重复开启加热
        if (instance.getEquipHeating()) {
            ToastUtils.show("当前状态加热中，不能重复加热");
            return;
        } else {
            //出水、清洗、气量调节时都不能加热
            if (instance.getEquipOut()) {
                ToastUtils.show("当前状态出水中，不能加热");
                return;
            }
            if (instance.getEquipWash()) {
                ToastUtils.show("当前状态清洗中，不能加热");
                return;
            }
            if (instance.getVariable()) {
                ToastUtils.show("当前气量调节中，不能加热");
                return;
            }
        }
        // The water level is checked only after all state conflicts have passed.
        if (!instance.getUpLimit()) {
            ToastUtils.show("水位不够不能加热，请先加水");
            return;
        }
        instance.setEquipHeating(Boolean.TRUE);
        // 设置最后加热的时间戳
        instance.setLastHeatingTime(System.currentTimeMillis());
        writeOutputOnce(BSINoConst.HEATING_OUTPUT_INDEX, BSINoConst.OPEN_STATUS);
        //开启加热超时监控服务
        ThreadPoolUtil.execute(new TimeoutCheckThread());
        LogUtil.e("加热按钮被点击", "，结束");
    }

    /**
     * 操作锁重置——停止进水
     */
    public static void writeComeClose() {
        EquipInfo instance = EquipInfo.getInstance();
        // This guard returns without writing the coil if no EquipInfo instance exists.
        if (instance == null) return;
        writeOutputOnce(BSINoConst.COME_OUTPUT_INDEX, BSINoConst.CLOSE_STATUS);
        instance.setEquipCome(Boolean.FALSE);
    }

    /**
     * 操作锁重置——停止加热
     */
    public static void writeHeatingClose() {
        EquipInfo instance = EquipInfo.getInstance();
        if (instance == null) return;
        writeOutputOnce(BSINoConst.HEATING_OUTPUT_INDEX, BSINoConst.CLOSE_STATUS);
        instance.setEquipHeating(Boolean.FALSE);
        // The stop time is also recorded here, so lastHeatingTime holds the latest start or stop.
        instance.setLastHeatingTime(System.currentTimeMillis());
    }

    /**
     * 操作锁重置——停止出水
     */
    public static void writeOutClose() {
        EquipInfo instance = EquipInfo.getInstance();
        if (instance == null) return;
        writeOutputOnce(BSINoConst.OUT_OUTPUT_INDEX, BSINoConst.CLOSE_STATUS);
        instance.setEquipOut(Boolean.FALSE);
    }


    /**
     * 改变多路开关的输入量为0——关闭所有的输入继电器,
     * 写入逻辑： 01 0F 00 00 00 08 01 00 81 A2,要写的数据： 00 00（写寄存器地址）,00 08（输入量数量） 1字节,01（pos1）,00（pos4 输入量为off）
     * <p>
     * 初始化时需要发送——系统刚上电时执行
     */
    public static void WriteAllInputClose() {
        //需要传入1路
        App.getPortControlRead().writeOutput(BSINoConst.SLAVE_ID, BSINoConst.WRITE_ALL_OUTPUT_CODE, "00000008", "0100");
    }

    /**
     * 写输出单个：01 05 00 00 00 00 8C 3A,要写的数据：01 0F（要改变的线圈位置） ,00 00（pos4的输出量为off） *
     * <p>
     * 单点输出时使用
     *
     * @param outputIndex
     */
    public static void writeOutputOnce(byte outputIndex, byte[] status) {
        //需要传入1路
        App.getPortControlRead().writeOutputOnce(BSINoConst.SLAVE_ID, BSINoConst.WRITE_OUTPUT_CODE, outputIndex, status);
    }

    /**
     * 读取输入：01 02 00 00 00 08 B9 CC
     * <p>
     * 循环发送
     */
    public static void readAllInput() {
        // The request goes through the same single-output sender, with READ_INPUT_CODE as the
        // function code, index 0, and INPUT_TOTAL_STATUS as the data bytes.
        App.getPortControlRead().writeOutputOnce(BSINoConst.SLAVE_ID, BSINoConst.READ_INPUT_CODE, (byte) 0x00, BSINoConst.INPUT_TOTAL_STATUS);
    }

    /**
     * 获取输出状态
     */
    public static void readAllOutput() {
        // This works like readAllInput, but uses READ_OUTPUT_CODE and OUTPUT_TOTAL_STATUS.
        App.getPortControlRead().writeOutputOnce(BSINoConst.SLAVE_ID, BSINoConst.READ_OUTPUT_CODE,(byte) 0x00,BSINoConst.OUTPUT_TOTAL_STATUS);
    }
}
