/*
 * Opens a serial port to a relay I/O module, sends it Modbus RTU frames through a
 * PortControlWriter and reads its replies on a background thread. open() creates the port streams
 * and starts ReadThread and the writer. It must run before allStatusLoop, writeOutputOnce or
 * writeOutput, which do nothing while writer is null. ReadThread turns each received chunk into
 * hex text for parseModbusRTUFrame, which keeps only CRC-valid function 0x02 replies and unpacks
 * the input bits into a BSIResponBo. processingData then updates the shared EquipInfo singleton
 * when the input at BSINoConst.INPUT_WATER_INDEX is set.
 */
package com.talletec.FoodPurifiClient.serialport;

import android_serialport_api.SerialPort;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.bean.BSIResponBo;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.constant.BSINoConst;
import com.talletec.FoodPurifiClient.handler.BSIHandler;
import com.talletec.FoodPurifiClient.util.ByteUtils;
import com.talletec.FoodPurifiClient.util.Crc16Utils;
import com.talletec.FoodPurifiClient.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 * 类： 串口继电器操作处理类
 */
public class PortControlRead {

    private static final String TAG = "PortControlRead";
    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private String mDataBits = "8";        // 数据位
    private String mStopBits = "1";        // 停止位
    private String mParityBits = "N";        // 奇偶校验

    private int iBaudRate;        // 波特率
    private String sPort;            // 串口
    private boolean _isOpen = false;
    private byte[] _bLoopData = new byte[]{0x30};
    private int iDelay = 2000;
    public boolean suspendFlag = false;
    private ReadThread mReadThread;
    /**
     * Wraps mInputStream; ReadThread recreates it with a 1024-byte buffer if it is ever null.
     */
    private BufferedInputStream mBufferedInputStream;
    private String _bLoopDataHex;

    // 写数据对象
    private PortControlWriter writer;


    /**
     * Only stores the settings; nothing touches the device until open() is called.
     */
    public PortControlRead(String sPort, int iBaudRate) {
        this.sPort = sPort;
        this.iBaudRate = iBaudRate;
    }

    /**
     * Defaults to /dev/ttyMT4 at 115200 baud, with the 8 data bits, 1 stop bit and no parity held
     * in the fields above.
     */
    public PortControlRead() {
        this("/dev/ttyMT4", 115200);
    }

    //打开串口
    public void open() throws SecurityException, IOException, InvalidParameterException {
        // The streams must exist before ReadThread and the writer start, because both threads use
        // them at once. If the SerialPort constructor throws, neither thread starts and _isOpen
        // stays false.
        mSerialPort = new SerialPort(new File(sPort), iBaudRate, 0, mDataBits, mStopBits, mParityBits);
        mOutputStream = mSerialPort.getOutputStream();
        mInputStream = mSerialPort.getInputStream();
        mBufferedInputStream = new BufferedInputStream(mInputStream);
        mReadThread = new ReadThread();
        mReadThread.start();

        writer = new PortControlWriter(mOutputStream);
        writer.start();
        _isOpen = true;
        LogUtil.e(TAG, "串口继电器串口打开");
    }


    // 解析modbus RTU 协议响应数据( HEX )
    private void parseModbusRTUFrame(String hexFrame) {
        try {
            // 解析帧数据，将 HEX 转换为 byte[]
            byte[] frameData = ByteUtils.hexStringToByteArray(hexFrame);
            // Reply layout is address, function code, byte count, data bytes, then two CRC bytes.
            // For example, 01 02 01 05 plus the CRC gives functionCode 0x02 and byteCount 1.
            int functionCode = frameData[1] & 0xFF;  // 功能码（0x02）
            int byteCount = frameData[2] & 0xFF;    // 返回的字节数

            // The second-to-last byte is the high half of the received CRC, which is compared with
            // Crc16Utils.crc_16 over every earlier byte. An array shorter than three bytes throws
            // before this check and ends in the catch below.
            int receivedCrc = ((frameData[frameData.length - 2] & 0xFF) << 8) | (frameData[frameData.length - 1] & 0xFF);
            int calculatedCrc = Crc16Utils.crc_16(frameData, 0, frameData.length - 2);  // CRC 校验

            // Frames with a bad CRC or another function code are dropped without any log.
            if (receivedCrc != calculatedCrc) {
                return;
            }
            if (functionCode != 0x02) {
                return;
            }
            // 获取数据部分（输入状态）
            byte[] inputStatus = new byte[byteCount];
            System.arraycopy(frameData, 3, inputStatus, 0, byteCount);  // 从数据的第 3 个字节开始读取有效数据

            // 将输入状态拆解为每个位的状态（每个字节的每 1 位代表一个 DI 输入点）
            boolean[] status = new boolean[byteCount * 8];  // 每个字节有 8 位
            // Bits are unpacked least significant first, so bit n of data byte k lands at index
            // k*8+n. An input byte 0x05 makes status[0] and status[2] true and status[1] false.
            for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                int byteValue = inputStatus[byteIndex] & 0xFF;  // 转换为无符号整型
                for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
                    // 每一位对应一个 DI 输入状态
                    status[byteIndex * 8 + bitIndex] = (byteValue & (1 << bitIndex)) != 0;
                }
            }
            // Both the packed bytes and the unpacked booleans are stored, so processingData can
            // index a single input directly.
            BSIResponBo obj = new BSIResponBo();
            obj.setSlaveAddress( frameData[0] );  // 从机地址
            obj.setFunctionCode( frameData[1] );  // 功能码
            obj.setByteCount( frameData[2] );    // 返回的字节数
            obj.setInputStatus( inputStatus);
            obj.setBinaryStatus( status);
            // 处理数据
            processingData(obj);
        } catch( Exception ex ){
            // Any failure in parsing or in processingData ends here; it is logged and shown as a
            // toast, and ReadThread keeps reading.
            LogUtil.e(TAG,"串口流读取异常："+ex.getMessage());
            ToastUtils.show("回调异常:"+ex.getMessage());
        }
    }

    /**
     * 处理数据
     * @param obj
     */
    public void processingData( BSIResponBo obj ){
        // When called from parseModbusRTUFrame this runs on ReadThread, once per valid reply.
        EquipInfo equipInfo = EquipInfo.getInstance();
        if( equipInfo == null ) return;
        // 第一个输入点有信号时关闭进料并标记上限位
        if ( obj.getBinaryStatus()[BSINoConst.INPUT_WATER_INDEX] ) {
            BSIHandler.writeComeClose();
            equipInfo.setEquipCome( false );
            equipInfo.setUpLimit( true );
        }

    }


    /****
     * 串口继电器实时检测所有IO点位状态
     */
    public void allStatusLoop() {
        // 定时刷新状态
        if( writer != null ) {
            // Modbus read-inputs request (function 0x02) to slave 01 for 8 inputs starting at
            // address 0. Its reply carries one data byte, which parseModbusRTUFrame unpacks into 8
            // states.
            String sLoopSend = "010200000008";
            byte[] loopsend = ByteUtils.hexStr2Byte(sLoopSend);
            String checkCode_L = Crc16Utils.crc_16_String(loopsend);
            sLoopSend = sLoopSend + checkCode_L;
            // addLoopCommand toggles: the first call adds this frame to the writer's repeating
            // list, and a second call removes it, which stops the polling.
            writer.addLoopCommand(sLoopSend);
        }
    }
    /**
     * 设置单个输出点位状态
     *
     * @param addr   继电器地址
     */
    public void writeOutputOnce(byte addr,byte functionCode, byte startAddress, byte[] data) {
        if(writer != null) {
            // Frame layout: addr, functionCode, a fixed "00", startAddress, the data bytes, then the
            // CRC.
            String sLoopSend = ByteUtils.byteToHex(addr)
                        + ByteUtils.byteToHex(functionCode)
                        + "00"
                        + ByteUtils.byteToHex(startAddress)
                        + ByteUtils.byteArrayToHexString(data, 0, data.length);
            // The CRC is computed over the decoded bytes and appended as hex. With addr 0x01,
            // functionCode 0x05, startAddress 0x02 and data {0xFF, 0x00}, the bytes before the CRC
            // are 01 05 00 02 FF 00.
            String checkCode_L = Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte(sLoopSend));
            sLoopSend = sLoopSend + checkCode_L;
            // sendOne queues the frame once; the writer sends it ahead of any repeating poll
            // frame.
            writer.sendOne(sLoopSend);
        }
    }
    /**
     * 设置单个输出点电控状态
     */
    public void writeOutput(byte addr,byte functionCode, String  address, String data) {
        if(writer != null) {
            // address and data must already be hex text, because they are concatenated
            // unchanged.
            String sLoopSend = ByteUtils.byteToHex(addr)
                    + ByteUtils.byteToHex(functionCode)
                    + address
                    + data;
            // Same checksum step as writeOutputOnce, but the middle of the frame is taken verbatim
            // from the caller's text.
            String checkCode_L = Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte(sLoopSend));
            sLoopSend = sLoopSend + checkCode_L;
            writer.sendOne(sLoopSend);
        }
    }


    /***
     * 读取串口数据并解析
     */
    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Polls available() without blocking in read(), and loops until the thread is
            // interrupted.
            while (!isInterrupted()) {
                int size = 0;
                try {

                    // 创建流对象
                    if ( mBufferedInputStream == null) {
                        mBufferedInputStream = new BufferedInputStream(mInputStream, 1024);    // 大小1024
                    }
                    byte[] buffer = new byte[1024];    // 大小1024
                    // After data appears, the 20 ms pause lets the rest of a reply arrive before
                    // reading. Each read is then parsed as exactly one frame, so a partial or
                    // doubled chunk fails the CRC check.
                    if (mBufferedInputStream.available() > 0) {
                        try {                //延时
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        size = mBufferedInputStream.read(buffer);

                        if (size != -1) {

                            // Only the size bytes actually read are converted to hex, and
                            // parseModbusRTUFrame decodes them back to bytes.
                            String str = MyFunc.ByteArrToHex(buffer, 0, size);
                            parseModbusRTUFrame(str);

                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable is logged and the loop carries on with the next poll.
                    e.printStackTrace();
                    LogUtil.e(TAG,"继电器，串口流读取异常："+e.toString());

                }
            }
        }
    }
}
