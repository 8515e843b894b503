/*
 * Holds one protocol request: a slave id, a function code and a start address of one byte each,
 * plus a data byte array.
 */
package com.talletec.FoodPurifiClient.bean;

/**
 * 协议请求Bean
 */
public class BSIRequestBo {
    private byte slaveId;
    private byte functionCode;
    private byte startAddress;
    private byte data[];

    /**
     * The data array is stored as passed, not copied, so later changes by the caller show up in
     * this request. getData returns that same array.
     */
    public BSIRequestBo(byte slaveId, byte functionCode, byte startAddress, byte data[]) {
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.startAddress = startAddress;
        this.data = data;
    }

    public void setSlaveId(byte slaveId) {
        this.slaveId = slaveId;
    }

    public byte getSlaveId() {
        return slaveId;
    }

    public void setFunctionCode(byte functionCode) {
        this.functionCode = functionCode;
    }

    public byte getFunctionCode() {
        return functionCode;
    }

    public void setStartAddress(byte startAddress) {
        this.startAddress = startAddress;
    }

    public byte getStartAddress() {
        return startAddress;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }


}
