/*
 * Lists three motion states, LIFT, DROP and STOP, with no data or behavior.
 */
package com.talletec.FoodPurifiClient.bean;

public enum MovingEnum {

    LIFT, DROP, STOP

}
