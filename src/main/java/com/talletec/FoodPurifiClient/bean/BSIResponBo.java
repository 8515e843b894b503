/*
 * Holds a protocol response: slave address, function code, byte count, raw input status bytes and
 * a boolean status array. All of these have package access as well as accessors.
 */
package com.talletec.FoodPurifiClient.bean;

/**
 * 协议响应Bean
 */
public class BSIResponBo {
    byte slaveAddress;
    byte functionCode;
    byte byteCount;
    byte inputStatus[];
    /**
     * Nothing here derives these flags from inputStatus or checks byteCount against either array;
     * the code that fills the object keeps them in step.
     */
    boolean binaryStatus[];

    public boolean[] getBinaryStatus() {
        return binaryStatus;
    }

    public void setBinaryStatus(boolean[] binaryStatus) {
        this.binaryStatus = binaryStatus;
    }

    public void setSlaveAddress(byte address) {
        slaveAddress = address;
    }

    public byte getSlaveAddress() {
        return slaveAddress;
    }

    public void setFunctionCode(byte functionCode) {
        this.functionCode = functionCode;
    }

    public byte getFunctionCode() {
        return functionCode;
    }

    public void setByteCount(byte count) {
        byteCount = count;
    }

    public byte getByteCount() {
        return byteCount;
    }

    public void setInputStatus(byte status[]) {
        inputStatus = status;
    }

    public byte[] getInputStatus() {
        return inputStatus;
    }
}
