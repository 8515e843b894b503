/*
 * Condition that the startTimer loops poll after each 100 ms sleep.
 */
package com.talletec.FoodPurifiClient.util;

@FunctionalInterface
public interface TimerBusiness {
    /**
     * 返回false继续执行，返回true提前终止
     */
    boolean exec();
}
