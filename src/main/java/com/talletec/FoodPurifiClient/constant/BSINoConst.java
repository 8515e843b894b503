/*
 * Collects Modbus constants for a device with eight coils and eight discrete inputs: coil
 * addresses for each output, the slave id, standard function codes (1 read coils, 2 read discrete
 * inputs, 5 write single coil, 15 write multiple coils), two-byte payloads and millisecond
 * timings.
 */
package com.talletec.FoodPurifiClient.constant;

public class BSINoConst {

    //线圈初始状态 0关 1开
    public final static byte OUT_OUTPUT_INDEX = 0;   //饮料出地址
    public final static byte COME_OUTPUT_INDEX = 1;  //泡腾片出地址
    public final static byte WASH_OUTPUT_INDEX = 2;  //清洗机出地址
    public final static byte HEATING_OUTPUT_INDEX = 3; //温水机出地址
    public final static byte AIRVULUME_OUTPUT_INDEX = 4; //气体出地址
    public final static byte SLAVE_ID = 1;   //从站地址

    public final static byte OUTPUT_TOTAL = 8;  //线圈总数
    public final static byte READ_OUTPUT_CODE = 1;  //读取线圈
    public final static byte READ_INPUT_CODE = 2;  //读取离散输入
    public final static byte WRITE_OUTPUT_CODE = 5;    //写单个线圈
    public final static byte WRITE_ALL_OUTPUT_CODE = 15;  //批量写线圈
    /**
     * These are write-single-coil values, sent high byte first: 0xFF00 turns a coil on and 0x0000
     * turns it off.
     */
    public final static byte[] OPEN_STATUS = {(byte) 0xFF, 0};   //打开状态
    public final static byte[] CLOSE_STATUS = {0, 0}; //关闭状态

    /**
     * Quantity field in big-endian order: {0, 0x08} is 0x0008, the same eight coils as
     * OUTPUT_TOTAL.
     */
    public static final byte[] OUTPUT_TOTAL_STATUS = {0, 0x08};   //读取线圈数量


    public final static byte INPUT_TOTAL = 8;  //离散输入总数
    public final static byte[] INPUT_TOTAL_STATUS = {0, 0x08};
    public final static int INPUT_WATER_INDEX = 0;
    public final static int HEAT_COUNT = 20;


    //指令间隔时间
    public final static int WASH_TIME = 20000;   //清洗时间
    public final static int IN_WATER_TIME = 60000;   //进水时间
    public final static int OUT_WATER_TIME = 60000;   //出水时间
    public final static int VARIABLE_TIME = 10000;   //变量
    /**
     * 1,800,000 ms is 30 minutes.
     */
    public final static int ELECTRICAL_MACHINERY_TIMEOUT = 1800000;   //暂时默认半小时
    public final static int ELECTRICAL_MACHINERY_INTERVAL_TIME = 2000;   //电机固定按时间执行
    public final static int READ_INTERVAL_TIME = 150;   //写完指令读取延迟
    public final static int BUTTON_TIME = 2000;   //按钮之间固定间隔
}
