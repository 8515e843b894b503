/*
 * Blocks the caller for up to time milliseconds in 100 ms steps, rounded up, polling business
 * after each step. An interrupt keeps the thread's flag set and ends the wait early.
 */
package com.talletec.FoodPurifiClient.util;

public class TimerUtil {

	private static final long sleepTime = 100;

	public static void startTimer(long time, TimerBusiness business) {
		if (time < sleepTime) {
			time = sleepTime;
		}

		try {
			int count = (int) (time / sleepTime);// 获取计时次数

			if (time % sleepTime != 0) {
				count++;
			}

			while (count > 0) {
				count--;

				try {
					Thread.sleep(sleepTime);
				} catch (Exception e) {
					// 执行被打断：保留中断标记，结束等待
					Thread.currentThread().interrupt();
					return;
				}

				if (business.exec()) {
					return;
				}
			}
		} catch (Exception e) {
			// 异常退出
		}
	}

}
