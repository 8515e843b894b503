/*
 * Connects to a CH34x USB serial adapter through CH34xUARTDriver and turns incoming bytes into
 * button events. The constructor creates the driver and a Handler. openDevices enumerates and
 * configures the device once, then starts ReadThread, which reads continuously and posts the
 * second received byte as two hex characters. MyHandler passes that text to listener.onButtonClick
 * on the Handler's thread, so setButtonClickListener must be called before data arrives.
 */
package com.talletec.FoodPurifiClient.serialport;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

import com.hjq.toast.ToastUtils;

public class UsbPortHelper {
    /**
     * Permission action string handed to the driver at construction.
     */
    private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";

    private int retval;
    private Context context;
    private int totalrecv = 0;
    private MyHandler handler;

    public int baudRate = 115200;
    public byte baudRate_byte;
    public byte stopBit = 1;
    public byte dataBit = 8;
    public byte parity = 0;
    public byte flowControl = 1;

    private boolean isOpen;

    private final CH34xUARTDriver driver;

    public UsbPortHelper(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so this object must be created
        // on a thread that has one. Button callbacks then run on that thread.
        handler = new MyHandler();
        driver = new CH34xUARTDriver((UsbManager) context.getSystemService(Context.USB_SERVICE), this.context, ACTION_USB_PERMISSION);
        driver.UsbFeatureSupported();// 判断系统是否支持USB HOST
        isOpen = false;

    }

    public void isConnect(){
        if (!driver.isConnected()) {
            // When the driver reports no connection, USB permission is requested again.
            driver.ResumeUsbPermission();
        }
    }

    public boolean isOpen(){
        return isOpen;
    }

    public void openDevices() {
        if (!isOpen) {
            // -1 means enumeration failed and the device is closed. 0 means a device was opened
            // and is initialised below. Any other value leaves isOpen false with no message.
            retval = driver.ResumeUsbList();
            if (retval == -1)// ResumeUsbList方法用于枚举CH34X设备以及打开相关设备
            {
                ToastUtils.show("打开按键设备失败!");

                driver.CloseDevice();
            } else if (retval == 0) {
                if (!driver.UartInit()) {//对串口设备进行初始化操作
                    ToastUtils.show("打开按键设备失败!");

                    return;
                }
                flowControl = 1;///默认开启，需要可自行调节
                // Uses the public baudRate, dataBit, stopBit and parity fields, so changes to them
                // only take effect if made before openDevices.
                driver.SetConfig(baudRate, dataBit, stopBit, parity,
                        flowControl);// 配置串口波特率，函数说明可参照编程手册
                ToastUtils.show("打开按键设备成功!");

                isOpen = true;
                // Because isOpen is set first, later calls skip this branch and never start a
                // second reader.
                new ReadThread().start();// 开启读线程读取串口接收的数据
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data = (String) msg.obj;
            listener.onButtonClick(data);
        }
    }
    private class ReadThread extends Thread{
        @Override
        public void run() {
          final  byte[] buffer = new byte[4096];
            while (true) {
                Message msg = Message.obtain();
              // Reads up to 4096 bytes per pass in a loop that never exits.
              int length = driver.ReadData(buffer, 4096);
                // Only reads of two or more bytes produce an event. For bytes 55 0A the hex is
                // "550a" and the posted text is "0a".
                if (length > 1) {
                    totalrecv += length;
                    msg.obj = toHexString(buffer,length).substring(2,4);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    private String toHexString(byte[] data, int length) {
           String result = new String();
        if (data != null) {
            for (int i = 0; i < length; ++i) {
                // Adding 256 maps a negative byte into 0 to 255, so -1 becomes 255 ("ff").
                // Single-digit values get a leading zero, so each byte yields two lowercase
                // characters.
                int intVal = data[i];                if (intVal < 0) {
                    intVal += 256;                }
                if (Integer.toHexString(intVal).length() == 1) {
                    result = result + "0" + Integer.toHexString(intVal);
                } else {
                    result = result + Integer.toHexString(intVal);
                }
            }
            return result;
        } else {
            return "";
        }
    }

    public interface OnButtonClickListener{
        void onButtonClick(String result);
    }
    public void setButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }
   private OnButtonClickListener listener;
}
