/*
 * Keeps one TCP connection to a network relay and sends it text commands, each terminated by CRLF.
 * connect() opens the socket and starts a reader thread that logs replies. The command methods
 * build command strings and pass them to write(), which sends only while connected and drops the
 * command otherwise. connect(), stop() and write() synchronize on the class, so the shared socket
 * and streams are not swapped during a write. A failed connect or write calls stop(), which closes
 * and clears them so that the next connect() dials again.
 */
package com.talletec.FoodPurifiClient.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NrTimerSwitchUtil {
    public static String timerSwitchHost = "192.168.8.166";
    public static int timerSwitchPort = 12345;

    private static Socket socket;
    private static OutputStream out;
    private static InputStream in;

    private static final String TAG = "NrTimerSwitchUtil";

    /**
     * Set once a connect succeeds; stop() leaves it unchanged.
     */
    public static boolean hasNetRelay = false;

    public static boolean isConnect() {
        // Counts as connected until stop(), a failed write or the relay closing its end closes the
        // socket.
        return !(socket == null || socket.isClosed());
    }

    /**
     * Returns at once while a socket is still open, so repeated calls reuse it.
     */
    public synchronized static boolean connect() {
        try {
            if (isConnect()) {
                return true;
            }
            socket = new Socket();
            // Waits at most 5000 ms for the connection before throwing, which leads to the catch
            // block and stop().
            socket.connect(new InetSocketAddress(timerSwitchHost, timerSwitchPort), 5000);
            out = socket.getOutputStream();
            in = socket.getInputStream();
            LogUtil.e(TAG, "泥人网络继电器连接成功：" + timerSwitchHost+","+timerSwitchPort);
            // Reader thread logs replies; on EOF or error it closes its socket, so the next connect()
            // dials again. A reply may arrive split across reads.
            Socket current = socket;
            new Thread(() -> {
                int len = -1;
                byte[] buffer = new byte[255];
                try {
                    while ((len = in.read(buffer)) != -1) {
                        LogUtil.e(TAG,"泥人网络继电器收到信息："+ new String(buffer, 0, len));
                    }
                } catch (Exception e) {
                }
                try {
                    current.close();
                } catch (IOException e) {
                }
            }).start();
            hasNetRelay = true;
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG,"泥人网络继电器连接失败：" + timerSwitchHost+","+timerSwitchPort);
            LogUtil.e(TAG,e.getMessage()+e);
            stop();
        }
        return false;
    }

    /**
     * Closes the streams and the socket, ignoring close errors, then nulls all three. isConnect()
     * is false afterward, and calling stop() again when already stopped does nothing harmful.
     */
    public synchronized static void stop() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
        out = null;
        in = null;
        socket = null;
        LogUtil.e(TAG, "泥人网络继电器断开成功");
    }

    // 测试通信
    public static void test() {
        write("AT");
    }

    // 查询状态
    public static void status() {
        write("AT+STACH0=?");
    }

    // 设置单路状态
    public static void statusSet(int ch, int status) {
        write("AT+STACH" + ch + "=" + status);
    }

    // 查询时间
    public static void time() {
        write("AT+TIME=?");
    }

    // 查询定时器
    public static void timer() {
        write("AT+TIMESW=?");
    }

    // 清空定时器
    public static void timerClear() {
        write("AT+TIMESW=0");
    }

    // 给1、2两路设置定时器
    public static void timerSet(String s, int s1, int s2) {
        // A malformed time aborts with a log entry and sends nothing.
        String time = transTimerTime(s);
        if (time == null) {
            LogUtil.e(TAG, "定时开关定时器时间格式错误" + s);
            return;
        }
        write("AT+TIMESW=2,0000/00/00 00:00:00,0000/00/00 00:00:00,0|1|2|3|4|5|6,"+time+",1."+s1+".100000|2."+s2+".100000");
    }

    // 给某一路设置定时器
    public static void timerSetSingle(String s,int ch, int s1) {
        String time = transTimerTime(s);
        if (time == null) {
            LogUtil.e(TAG, "定时开关定时器时间格式错误" + s);
            return;
        }
        write("AT+TIMESW=2,0000/00/00 00:00:00,0000/00/00 00:00:00,0|1|2|3|4|5|6,"+time+","+ch+"."+s1+".100000");
    }

    // 指令
    public static void writeCmd(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            LogUtil.e(TAG, "指令错误");
            return;
        }
        write(cmd);
    }

    /**
     * Does nothing when not connected, and callers get no result either way.
     */
    private synchronized static void write(String cmd) {
        try {
            if (isConnect()) {
                LogUtil.e(TAG, "网络继电器发送指令：" + cmd);
                // Encoded as UTF-8 with CRLF appended, so callers pass the bare command.
                out.write((cmd + "\r\n").getBytes("UTF-8"));
                out.flush();
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "网络继电器发送指令异常：" + e);
            stop();
        }
    }

    // 将0:0或0:0:0类似这种字串补零转成00:00:00，格式不对返回null
    private static String transTimerTime(String t) {
        // Pads each part to two digits and appends seconds when they are absent: "8:5" gives
        // "08:05:00" and "12:30:5" gives "12:30:05". "8" and "8:" split into one part and return
        // null. Parts are not checked for digits or range, and parts longer than two characters
        // pass through unchanged.
        if (t == null || t.length() == 0) {
            return null;
        }
        String[] s = t.split(":");
        if (s.length < 2) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (s[0].length() == 1) {
            sb.append("0");
        }
        sb.append(s[0]).append(":");
        if (s[1].length() == 1) {
            sb.append("0");
        }
        sb.append(s[1]).append(":");
        if (s.length > 2) {
            if (s[2].length() == 1) {
                sb.append("0");
            }
            sb.append(s[2]);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }
}
