/*
 * Holds a name and a rate for each of five ports: the main port plus the scan, card, weight and
 * compress ports. Each is a plain field with one getter and one setter and no checks.
 */
package com.talletec.FoodPurifiClient.bean;

public class PortInfo {

    private String portname;
    /**
     * Rates are boxed Integer, so an unset rate is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer portrate;
    private String scanportname;
    private Integer scanportrate;
    private String cardportname;
    private Integer cardportrate;
    private String weightportname;
    private Integer weightportrate;
    private String compressportname;
    private Integer compressportrate;

    /**
     * Leaves all ten fields null; values are filled in through the setters.
     */
    public PortInfo() {

    }

    /**
     * Accessor casing differs from the fields: setPortName writes portname and setScanPortname
     * writes scanportname. Code that matches by field name sees the all-lowercase names.
     */
    public void setPortName(String portName) {
        this.portname = portName;
    }

    public String getPortName() {
        return portname;
    }

    public void setPortrate(Integer portrate) {
        this.portrate = portrate;
    }

    public Integer getPortrate() {
        return portrate;
    }

    /**
     * The scan, card, weight and compress pairs repeat this name-and-rate pattern, with nothing
     * linking one pair to another.
     */
    public void setScanPortname(String scanPortName) {
        this.scanportname = scanPortName;
    }

    public String getScanPortname() {
        return scanportname;
    }

    public void setScanPortrate(Integer scanPortrate) {
        this.scanportrate = scanPortrate;
    }

    public Integer getScanPortrate() {
        return scanportrate;
    }

    public void setCardPortname(String cardPortName) {
        this.cardportname = cardPortName;
    }

    public String getCardPortname() {
        return cardportname;
    }

    public void setCardPortrate(Integer cardPortrate) {
        this.cardportrate = cardPortrate;
    }

    public Integer getCardPortrate() {
        return cardportrate;
    }

    public void setWeightPortname(String weightPortName) {
        this.weightportname = weightPortName;
    }

    public String getWeightPortname() {
        return weightportname;
    }

    public void setWeightPortrate(Integer weightPortrate) {
        this.weightportrate = weightPortrate;
    }

    public Integer getWeightPortrate() {
        return weightportrate;
    }

    public void setCompressPortname(String compressPortName) {
        this.compressportname = compressPortName;
    }

    public String getCompressPortname() {
        return compressportname;
    }

    public void setCompressPortrate(Integer compressPortrate) {
        this.compressportrate = compressPortrate;
    }

    public Integer getCompressPortrate() {
        return compressportrate;
    }

}
