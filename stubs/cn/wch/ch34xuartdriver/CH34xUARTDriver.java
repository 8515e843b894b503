package cn.wch.ch34xuartdriver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

/**
 * Stand-in for WCH's CH34x USB-UART driver library (not served by any registry here): finds a
 * CH34x (vendor 0x1A86) among the UsbManager's devices, opens it, and reads its bulk-IN endpoint
 * through a UsbRequest on a reader thread. ReadData hands over what has arrived.
 */
public class CH34xUARTDriver {
    private static final int CH34X_VENDOR_ID = 0x1A86;
    private static final long READ_WAIT_MS = 10;
    private static final long PACKET_GAP_MS = 2;
    private static final int PENDING_CAPACITY = 4096;

    private final UsbManager usbManager;
    private final Context context;
    private final String permissionAction;

    private final Object pendingLock = new Object();
    private final byte[] pending = new byte[PENDING_CAPACITY];
    private int pendingSize;

    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbRequest request;
    private Thread reader;

    public CH34xUARTDriver(UsbManager usbManager, Context context, String permissionAction) {
        this.usbManager = usbManager;
        this.context = context;
        this.permissionAction = permissionAction;
    }

    public boolean UsbFeatureSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST);
    }

    public synchronized boolean isConnected() {
        return connection != null;
    }

    /** Asks the user for permission to use an attached CH34x that lacks it; returns 0. */
    public int ResumeUsbPermission() {
        UsbDevice device = findDevice();
        if (device != null && !usbManager.hasPermission(device)) {
            requestPermission(device);
        }
        return 0;
    }

    /** Opens the attached CH34x: 0 when it is open, -1 when there is none or it cannot be opened. */
    public synchronized int ResumeUsbList() {
        UsbDevice device = findDevice();
        if (device == null) {
            return -1;
        }
        if (connection != null) {
            return 0;
        }
        if (!usbManager.hasPermission(device)) {
            requestPermission(device);
            return -1;
        }
        if (device.getInterfaceCount() == 0) {
            return -1;
        }
        UsbInterface intf = device.getInterface(0);
        UsbEndpoint in = bulkInEndpoint(intf);
        if (in == null) {
            return -1;
        }
        UsbDeviceConnection conn = usbManager.openDevice(device);
        if (conn == null) {
            return -1;
        }
        UsbRequest req = new UsbRequest();
        if (!conn.claimInterface(intf, true) || !req.initialize(conn, in)) {
            req.close();
            conn.close();
            return -1;
        }
        synchronized (pendingLock) {
            pendingSize = 0;
        }
        connection = conn;
        usbInterface = intf;
        request = req;
        reader = new Thread(() -> readLoop(conn, req), "CH34xUARTDriver-reader");
        reader.setDaemon(true);
        reader.start();
        return 0;
    }

    public synchronized void CloseDevice() {
        if (connection == null) {
            return;
        }
        reader.interrupt();
        request.close();
        connection.releaseInterface(usbInterface);
        connection.close();
        reader = null;
        request = null;
        usbInterface = null;
        connection = null;
    }

    public synchronized boolean UartInit() {
        return connection != null;
    }

    /** The line settings don't matter to an in-process device; true when a device is open. */
    public synchronized boolean SetConfig(int baudRate, byte dataBit, byte stopBit, byte parity, byte flowControl) {
        return connection != null;
    }

    /**
     * Copies up to length received bytes into buffer and returns the count. With nothing received
     * it waits up to 10 ms before answering 0; once bytes come it lets the rest of their packet
     * land first.
     */
    public int ReadData(byte[] buffer, int length) {
        synchronized (pendingLock) {
            try {
                if (pendingSize == 0) {
                    pendingLock.wait(READ_WAIT_MS);
                }
                int seen = 0;
                while (pendingSize > seen) {
                    seen = pendingSize;
                    pendingLock.wait(PACKET_GAP_MS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            int n = Math.min(Math.min(length, buffer.length), pendingSize);
            System.arraycopy(pending, 0, buffer, 0, n);
            System.arraycopy(pending, n, pending, 0, pendingSize - n);
            pendingSize -= n;
            return n;
        }
    }

    private UsbDevice findDevice() {
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == CH34X_VENDOR_ID) {
                return device;
            }
        }
        return null;
    }

    private void requestPermission(UsbDevice device) {
        Intent intent = new Intent(permissionAction).setPackage(context.getPackageName());
        PendingIntent permission = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        usbManager.requestPermission(device, permission);
    }

    private static UsbEndpoint bulkInEndpoint(UsbInterface intf) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint endpoint = intf.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                return endpoint;
            }
        }
        return null;
    }

    /** Queues one-byte reads on the request until it is closed, keeping what arrives for ReadData. */
    private void readLoop(UsbDeviceConnection conn, UsbRequest req) {
        ByteBuffer one = ByteBuffer.allocate(1);
        while (!Thread.currentThread().isInterrupted()) {
            one.clear();
            if (!req.queue(one) || conn.requestWait() != req) {
                return;
            }
            one.flip();
            if (one.hasRemaining()) {
                receive(one.get());
            }
        }
    }

    private void receive(byte b) {
        synchronized (pendingLock) {
            if (pendingSize == pending.length) {
                System.arraycopy(pending, 1, pending, 0, pendingSize - 1);
                pendingSize--;
            }
            pending[pendingSize++] = b;
            pendingLock.notifyAll();
        }
    }
}
