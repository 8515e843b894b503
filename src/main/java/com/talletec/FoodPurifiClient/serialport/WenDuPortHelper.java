/*
 * Polls a Modbus RTU thermometer over a serial port and publishes its reading. The constructor
 * only stores the settings; open must be called before anything is sent or read. open starts two
 * workers on the port: a PortVariableWriter that is handed the read command with its CRC, and a
 * ReadThread that turns each chunk it reads into hex for parseModbusRTUFrame. The parser checks
 * the CRC and stores the signed value as text in the shared App.wdCount.
 */
package com.talletec.FoodPurifiClient.serialport;

import android_serialport_api.SerialPort;

import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.util.ByteUtils;
import com.talletec.FoodPurifiClient.util.Crc16Utils;
import com.talletec.FoodPurifiClient.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;

/**
 * 类： 串口温度计操作处理类
 */
public class WenDuPortHelper {

    private static final String TAG = "WenDuPortHelper";
    // 读取温度：从机01，功能码03，寄存器0000，数量0001
    private static final String READ_TEMPERATURE = "010300000001";
    private SerialPort mSerialPort;
    private InputStream mInputStream;
    private String mDataBits = "8";        // 数据位
    private String mStopBits = "1";        // 停止位
    private String mParityBits = "N";        // 奇偶校验

    private int iBaudRate;        // 波特率
    private String sPort;            // 串口
    public boolean suspendFlag;
    private ReadThread mReadThread;

    // 写数据对象
    private PortVariableWriter writer;

    public WenDuPortHelper(String sPort, int iBaudRate, boolean suspendFlag) {
        this.sPort = sPort;
        this.iBaudRate = iBaudRate;
        this.suspendFlag = suspendFlag;
    }

    //打开串口
    public void open() throws SecurityException, IOException, InvalidParameterException {
        // Opens the port with 8 data bits, 1 stop bit and no parity; if this throws, no thread has
        // been started yet.
        mSerialPort = new SerialPort(new File(sPort), iBaudRate, 0, mDataBits, mStopBits, mParityBits);
        mInputStream = mSerialPort.getInputStream();
        mReadThread = new ReadThread();
        mReadThread.start();

        writer = new PortVariableWriter(mSerialPort.getOutputStream());
        writer.start();
        // The command goes out as its six bytes followed by the two CRC bytes, low byte first, as
        // crc_16_String formats them.
        writer.addLoopCommand(READ_TEMPERATURE + Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte(READ_TEMPERATURE)));
        LogUtil.e(TAG, "温度串口打开");
    }

    // 解析温度计的 modbus RTU 响应数据( HEX )
    private void parseModbusRTUFrame(String hexFrame) {
        // For the reply 0103020019 plus its CRC, the CRC matches and bytes 3–4 are 00 19, so
        // wdCount becomes "25"; FF 38 would give "-200". A frame that passes the CRC but is
        // shorter than five bytes throws at index 3 or 4 and is only logged.
        try {
            byte[] frameData = ByteUtils.hexStringToByteArray(hexFrame);
            // Reads the last two bytes as (second-to-last << 8) | last, the same order crc_16
            // returns, so the two values compare directly; a frame under two bytes throws here and
            // is caught below.
            int receivedCrc = ((frameData[frameData.length - 2] & 0xFF) << 8) | (frameData[frameData.length - 1] & 0xFF);
            int calculatedCrc = Crc16Utils.crc_16(frameData, 0, frameData.length - 2);  // CRC 校验
            if (receivedCrc != calculatedCrc) {
                LogUtil.e("温度 CRC 校验失败:{}", hexFrame);
                return;
            }
            // 温度为有符号的两个字节
            App.wdCount = String.valueOf((short) ((frameData[3] & 0xFF) << 8 | (frameData[4] & 0xFF)));
        } catch (Exception ex) {
            LogUtil.e(TAG, "温度串口数据解析异常：" + ex);
        }
    }

    /***
     * 读取串口数据并解析
     */
    private class ReadThread extends Thread {
        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!isInterrupted()) {
                try {
                    if (mInputStream.available() > 0) {
                        // The 20 ms pause lets the rest of a reply arrive before the read; a frame
                        // split over two reads fails its CRC and is dropped.
                        Thread.sleep(20);
                        int size = mInputStream.read(buffer);
                        if (size > 0) {
                            parseModbusRTUFrame(MyFunc.ByteArrToHex(buffer, 0, size));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "温度串口流读取异常：" + e);
                }
            }
        }
    }
}
