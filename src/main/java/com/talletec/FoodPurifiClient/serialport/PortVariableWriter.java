/*
 * Sends hex command frames to the frequency converter's OutputStream on a dedicated thread.
 * sendOne queues one-shot frames and addLoopCommand toggles repeating ones. Each pass of run()
 * writes one frame, preferring the one-shot queue over the round-robin list, then sleeps 80 ms.
 * The thread stops after stopRun() or on the first IOException.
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
 * 变频器指令发送线程，防止阻塞
 */
public class PortVariableWriter extends Thread {
    private OutputStream out;
    /**
     * Capacity is 1000; offer fails once it is full, and sendOne then logs and drops the frame.
     */
    private final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>(1000);

    private final List<String> loopCommands = new ArrayList<>();

    private int loopIndex = 0;

    private boolean runStatus = false; // 是否启动成功（不代表一直启动）

    private volatile boolean loopStatus = true;    // 活动状态

    public PortVariableWriter(OutputStream out) {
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
            // Equal text already in the list is removed rather than added again, so repeated calls
            // alternate between adding and removing the command.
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
            // Reset to 0 when the index runs past the end, for example after a removal, so picks
            // cycle through the list in order.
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
                // Only run() synchronizes on commands here, so the poll, the fallback pick and the
                // write happen as one step.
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
                // The thread exits on a write failure, and runStatus goes back to false.
                LogUtil.e("串口输出流异常", e.toString());
                // 系统异常或串口关闭
                break;
            }

            try {
                // 80 ms between frames, longer than the relay writer's 20 ms, sets the fastest
                // rate commands reach the converter.
                Thread.sleep(80);
            } catch (Exception ignored) {
            }
        }
        runStatus = false;
    }
}
