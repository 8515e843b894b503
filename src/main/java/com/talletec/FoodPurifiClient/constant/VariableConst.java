/*
 * Holds register-side Modbus constants: function code 3 reads holding registers and 6 writes a
 * single register. Alongside these are four-digit string codes, four timing segments with their
 * paired constants, and millisecond timeouts.
 */
package com.talletec.FoodPurifiClient.constant;

public class VariableConst {

    public static final String READANDWRITE_CONST = "1000";   //为判断是读还是写为开一个修饰符
    public static final String OPERATOR_TYPE_CONST = "2000";   //操作类型
    public static final String READ_CONST = "3000";   //走读命令,1000修饰符
    public static final String RUNRATE = "7000";   //运行频率
    public static final String SETTINGRATE = "7001";   //设置频率
    public static final String OUTELECTRIC = "7002";   //输出电压
    public static final String OUTCURRENT = "7004";   //输出电流
    public static final byte READ_INPUT_CODE = 3;
    /**
     * Shares its name with BSINoConst.WRITE_OUTPUT_CODE but is 6 there 5, and SLAVE_ID repeats
     * BSINoConst.SLAVE_ID, so the class a caller imports decides which value it gets.
     */
    public final static byte WRITE_OUTPUT_CODE = 6;
    public final static byte SLAVE_ID = 1;   //从站地址
    public final static int FIRST = 5000;   //第一段时间
    /**
     * Each *_VARIABLE value is half its segment time: 5000/2 = 2500, 6000/2 = 3000, 7000/2 = 3500,
     * 8000/2 = 4000.
     */
    public final static int FIRST_VARIABLE = 2500;   //第一段时间与频率公式计算后的常量
    public final static int SECOND = 6000;   //第二段时间
    public final static int SECOND_VARIABLE = 3000;   //第二段时间与频率公式计算后的常量
    public final static int THRESS = 7000;   //第三段时间
    public final static int THRESS_VARIABLE = 3500;   //第三段时间与频率公式计算后的常量
    public final static int FOUR = 8000;   //第四段时间
    public final static int FOUR_VARIABLE = 4000;   //第四段时间与频率公式计算后的常量
    public final static int VARIABLECONST = 200;   //公式常量200
    /**
     * 180,000 ms is 3 minutes.
     */
    public final static int ELECTRICAL_MACHINERY_TIMEOUT = 180000;   //暂时默认3分钟
    public final static int READ_INTERVAL_TIME = 15;   //写完指令读取延迟
    public final static int ELECTRICAL_MACHINERY_INTERVAL_TIME = 2000;   //电机固定按时间执行
}
