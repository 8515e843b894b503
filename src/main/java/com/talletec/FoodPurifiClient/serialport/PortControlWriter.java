/*
 * Sends hex command strings to a serial OutputStream on its own thread, so callers never block on
 * the port. Callers queue one-shot frames with sendOne and toggle repeating frames with
 * addLoopCommand. Each pass of run() sends at most one frame: a queued one-shot frame first,
 * otherwise the next repeating frame in round-robin order. It then sleeps 20 ms, and stops on
 * stopRun() or the first IOException.
 */
package com.talletec.FoodPurifiClient.serialport;

import com.talletec.FoodPurifiClient.util.ByteUtils;
import com.talletec.FoodPurifiClient.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 指令发送线程，防止阻塞
 */
public class PortControlWriter extends Thread {
    private OutputStream out;
    /**
     * Holds at most 1000 frames; when it is full, sendOne drops the new frame and logs the
     * failure.
     */
    private final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>(1000);

    private final List<String> loopCommands = new ArrayList<>();

    /**
     * Next round-robin position in loopCommands, read and advanced only under the loopCommands
     * lock.
     */
    private int loopIndex = 0;

    private boolean runStatus = false; // 是否启动成功（不代表一直启动）

    private volatile boolean loopStatus = true;    // 活动状态

    public PortControlWriter(OutputStream out) {
        this.out = out;
    }

    public void stopRun() {
        this.loopStatus = false;
    }

    public boolean isRunning() {
        return runStatus;
    }

    /**
     * 添加循环指令
     *
     * @param command 指令
     */
    public void addLoopCommand(String command) {
        // 检测到有相同的指令，则删除
        synchronized (loopCommands) {
            // A command already present is removed instead of added, so a second call with the
            // same text undoes the first. The return right after remove keeps the loop from
            // iterating over the changed list.
            for (String loopCommand : loopCommands) {
                if (loopCommand.equals(command)) {
                    loopCommands.remove(loopCommand);
                    return;
                }
            }

            loopCommands.add(command);
        }
    }

    /**
     * 获取下一条循环指令
     *
     * @return 指令信息
     */
    private String popLoopCommand() {
        // 循环获取
        synchronized (loopCommands) {
            if (loopCommands.isEmpty()) return null;
            // Wraps to 0 at the end or after the list shrinks, so three loop commands are picked
            // 0, 1, 2, 0, and so on.
            if (loopIndex >= loopCommands.size()) {
                loopIndex = 0;
            }
            return loopCommands.get(loopIndex++);
        }
    }

    /**
     * 发送一次性指令
     *
     * @param command 指令
     */
    public void sendOne(String command) {
        if (command == null) return;
        if (command.length() <= 0) return;
        if (!commands.offer(command)) {
            LogUtil.e("commands--------------", "插入失败");
        }
    }

    @Override
    public void run() {
        if (out == null) return;
        runStatus = true;
        while (this.loopStatus) {
            try {
                // In this class only run() locks on commands, so this block just keeps each
                // poll-and-write step together.
                synchronized (commands) {
                    // 优先一次性发送指令，无则发送循环指令
                    String command = commands.poll();
                    if (command == null) {
                        command = popLoopCommand();
                    }

                    if (command != null) {
                        out.write(ByteUtils.hexStr2Byte(command));
                        out.flush();
                    }
                }
            } catch (IOException e) {
                // An IOException ends the thread for good: the loop breaks, runStatus returns to
                // false, and frames still queued are never sent.
                LogUtil.e("串口输出流异常", e.toString());
                // 系统异常或串口关闭
                break;
            }

            try {
                // The 20 ms gap spaces frames on the line and keeps an idle loop from spinning.
                Thread.sleep(20);
            } catch (Exception ignored) {
            }
        }
        runStatus = false;
    }

}
