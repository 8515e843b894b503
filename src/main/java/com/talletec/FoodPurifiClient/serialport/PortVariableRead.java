/*
 * Opens a serial port to a frequency converter, 9600 baud by default, sends it Modbus RTU frames
 * through a PortVariableWriter and reads replies on a background thread. open() creates the
 * streams, starts ReadThread and the writer, then calls VariableHandler.readRunElectric().
 * writeOutputOnce does nothing until open() has run. ReadThread hands each received chunk as hex
 * text to parseModbusRTUFrame. That method stores the value from a CRC-valid two-byte register
 * reply in the shared App.variCount field.
 */
package com.talletec.FoodPurifiClient.serialport;

import android_serialport_api.SerialPort;

import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.handler.VariableHandler;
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
 * 类： 串口变频器设备操作处理类
 */
public class PortVariableRead {

    private static final String TAG = "PortVolumeRead";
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
    private BufferedInputStream mBufferedInputStream;
    private String _bLoopDataHex;

    // 写数据对象
    private PortVariableWriter writer;


    public PortVariableRead(String sPort, int iBaudRate) {
        this.sPort = sPort;
        this.iBaudRate = iBaudRate;
    }

    public PortVariableRead() {
        // Same default device path as PortControlRead, but at 9600 baud.
        this("/dev/ttyMT4", 9600);
    }

    //打开串口
    public void open() throws SecurityException, IOException, InvalidParameterException {
        mSerialPort = new SerialPort(new File(sPort), iBaudRate, 0, mDataBits, mStopBits, mParityBits);
        mOutputStream = mSerialPort.getOutputStream();
        mInputStream = mSerialPort.getInputStream();
        mBufferedInputStream = new BufferedInputStream(mInputStream);
        mReadThread = new ReadThread();
        mReadThread.start();

        writer = new PortVariableWriter(mOutputStream);
        writer.start();
        _isOpen = true;
        LogUtil.e(TAG, "串口继电器串口打开");
        // Called last, once the streams and both threads are running.
        VariableHandler.readRunElectric();
    }



    // 解析modbus RTU 协议响应数据( HEX )
    private void parseModbusRTUFrame(String hexFrame) {
        try {
            // 解析帧数据，将 HEX 转换为 byte[]
            byte[] frameData = ByteUtils.hexStringToByteArray(hexFrame);
            byte functionCode = frameData[1] ;  // 功能码
            byte byteCount = frameData[2] ;    // 返回的字节数

            // The second-to-last byte is the high half of the received CRC, checked against
            // Crc16Utils.crc_16 over all earlier bytes. A mismatch is logged with the whole frame
            // text.
            int receivedCrc = ((frameData[frameData.length - 2] & 0xFF) << 8) | (frameData[frameData.length - 1] & 0xFF);
            int calculatedCrc = Crc16Utils.crc_16(frameData, 0, frameData.length - 2);  // CRC 校验
            // 校验返回数据
            if (receivedCrc != calculatedCrc) {
                LogUtil.e("CRC 校验失败:{}", hexFrame);
                return;
            }
            // 只取读寄存器(0x03)返回的两字节数值，写指令回显或异常应答不取
            if (functionCode != 0x03 || byteCount != 2) {
                return;
            }
            // 存储变频器返回的数值
            App.variCount = twoBytesToInt( frameData[3],frameData[4]);
        } catch( Exception ex ){
            LogUtil.e(TAG,"串口流读取异常："+ex.getMessage());
            ToastUtils.show("回调异常:"+ex.getMessage());
        }
    }


    /**
     * 向变频器写入数据
     * @param slave
     * @param functionCode
     * @param address
     * @param data
     */
    public void writeOutputOnce(byte slave,byte functionCode, String address, String data) {
        // The call is ignored until open() has created the writer.
        if(writer == null) return;
        // Frame layout: slave, functionCode, the address hex text unchanged, the data as hex, then the
        // CRC.
        String sHex = ByteUtils.byteToHex(slave)
                + ByteUtils.byteToHex(functionCode)
                + address
                + convertHex(data);
        // The CRC is taken over the decoded frame and appended. With slave 0x01, functionCode
        // 0x06, address "0001" and data "100", the bytes before the CRC are 01 06 00 01 00 64.
        String checkCode_L = Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte(sHex));
        sHex = sHex + checkCode_L;
        writer.sendOne(sHex);
    }
    // 将输入自动转换为16进制字符串
    private String convertHex( String scount ) {
        // Parses decimal text and left-pads its lowercase hex to 4 digits: "100" becomes "64",
        // then "0064". Larger values stay longer ("70000" gives "11170"), "-1" gives "ffffffff",
        // and non-numeric text throws NumberFormatException.
        String sHex = Integer.toHexString( Integer.valueOf(scount) );
        if( sHex.length() < 4 ) {
            StringBuilder sb = new StringBuilder();
            for ( int i=0; i< (4-sHex.length()); i++){
                sb.append( "0" );
            }
            sb.append( sHex );
            return sb.toString();
        } else return sHex;
    }

    private int twoBytesToInt(byte high, byte low) {
        // The cast to short makes the result signed 16-bit, so bytes 0xFF, 0xFE give -2, not
        // 65534.
        return (short) ((high & 0xFF) << 8 | (low & 0xFF));
    }


    /***
     * 读取串口数据并解析
     */
    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                int size = 0;
                try {
                    // 创建流对象
                    if ( mBufferedInputStream == null) {
                        mBufferedInputStream = new BufferedInputStream(mInputStream, 1024);    // 大小1024
                    }
                    byte[] buffer = new byte[1024];    // 大小1024
                    if (mBufferedInputStream.available() > 0) {
                        try {                //延时
                            // The 20 ms wait lets the reply finish arriving; each read is then
                            // parsed as one whole frame.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        size = mBufferedInputStream.read(buffer);

                        if (size != -1) {

                            String str = MyFunc.ByteArrToHex(buffer, 0, size);
                            parseModbusRTUFrame(str);
                            // The raw hex is logged after parsing, whether or not the frame was
                            // accepted.
                            LogUtil.e("变频串口接收结果:", str);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.e(TAG,"串口流读取异常："+e.toString());

                }
            }
        }
    }
}
