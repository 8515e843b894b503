/*
 * Keeps one shared EquipInfo holding equipment state: name, type, several limit and position
 * flags, an error flag, a flag named variable and the last heating time. getInstance creates it
 * lazily. It first takes the object App.getEquipInfo returns and builds a new one only when that
 * is null. The private constructor limits creation to this class, and all state goes through plain
 * getters and setters.
 */
package com.talletec.FoodPurifiClient.bean;

import com.talletec.FoodPurifiClient.App;

public class EquipInfo {

    /**
     * Null until the first getInstance call; after that every caller gets this same object.
     */
    private static EquipInfo instance;

    private String equipName;
    private String equipType;
    //    1表示进料门在下限位，0表示不在下限位
    private boolean equipCome;
    //    1表示出料门在下限位，0表示不在下限位
    private boolean equipOut;
    //    1表示清洗位置为zeropas，0表示不为zeropas
    private boolean equipWash;
    //    1表示加热下限位，0表示不为加热下限位
    private boolean equipHeating;
    //    1表示进料门在上限位，0表示不在上限位
    private boolean upLimit = false;

    /**
     * Starts false and changes only through setErrorFlag.
     */
    private boolean errorFlag = false;

    private boolean variable;

    //    加热器上次加热时间
    private Long lastHeatingTime;

    public static EquipInfo getInstance() {

        if (instance == null) {

            synchronized (EquipInfo.class) {

                // This second null check inside the lock stops two threads that both passed the
                // first check from each setting the instance.
                if (instance == null) {

                    // App.getEquipInfo is read only while instance is still null. Once instance is
                    // set, later changes to what App returns are not seen here.
                    if (App.getEquipInfo() != null) {

                        instance = App.getEquipInfo();

                    } else {

                        instance = new EquipInfo();

                    }

                }

            }
        }

        return instance;
    }

    /**
     * Leaves every boolean flag false, and both strings and lastHeatingTime null.
     */
    private EquipInfo() {

    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public boolean getEquipCome() {
        return equipCome;
    }

    public void setEquipCome(boolean equipCome) {
        this.equipCome = equipCome;
    }

    public boolean getEquipOut() {
        return equipOut;
    }

    public void setEquipOut(boolean equipOut) {
        this.equipOut = equipOut;
    }

    public boolean getEquipWash() {
        return equipWash;
    }

    public void setEquipWash(boolean equipWash) {
        this.equipWash = equipWash;
    }

    public boolean getEquipHeating() {
        return equipHeating;
    }

    public void setEquipHeating(boolean equipHeating) {
        this.equipHeating = equipHeating;
    }

    public boolean getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(boolean upLimit) {
        this.upLimit = upLimit;
    }

    public void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public boolean getErrorFlag() {
        return errorFlag;
    }

    public void setVariable(boolean variable) {
        this.variable = variable;
    }

    public boolean getVariable() {
        return variable;
    }

    public void setLastHeatingTime(Long lastHeatingTime) {
        this.lastHeatingTime = lastHeatingTime;
    }

    /**
     * Returns null until a heating time has been set.
     */
    public Long getLastHeatingTime() {
        return lastHeatingTime;
    }

}
