/*
 * Holds one collection record of twenty-five values as a plain bean, with a getter and a setter
 * per field and no validation. Most values are kept as strings, including numbers like weight, lat
 * and lng, so callers do any parsing or formatting. An empty constructor sets only ifBucketClean,
 * and a full constructor assigns every field.
 */
package com.talletec.FoodPurifiClient.bean;

public class CollectionInfo {

    /**
     * Starts ifBucketClean at 1 rather than the int default of 0. Every other field stays null,
     * except buttonType and imgId, which start at 0.
     */
    public CollectionInfo() {
        ifBucketClean = 1;
    }

    /**
     * Parameters follow the field declaration order exactly. Twenty-one of them are String, so
     * swapping two string arguments still compiles and silently stores values in the wrong fields;
     * check calls against the field list below.
     */
    public CollectionInfo(String appVersion, String collectUserId, String userId,
                          String collectType, String cpu, String weight, String equipId,
                          String imgpath, String lat, String lng, String memory,
                          String rubbishType, Long time, String simCard,
                          String simCompanyDesc, String systemVersion, String fileName,
                          String screenModel, int buttonType, String screenSize,
                          String disk, String cardId, long imgId, String simSignal, int ifBucketClean
    ) {
        // Each argument is assigned as given, null included; no field is checked or normalized
        // here.
        this.appVersion = appVersion;
        this.collectUserId = collectUserId;
        this.userId = userId;
        this.collectType = collectType;
        this.cpu = cpu;
        this.weight = weight;
        this.equipId = equipId;
        this.imgpath = imgpath;
        this.lat = lat;
        this.lng = lng;
        this.memory = memory;
        this.rubbishType = rubbishType;
        this.time = time;
        this.simCard = simCard;
        this.simCompanyDesc = simCompanyDesc;
        this.systemVersion = systemVersion;
        this.fileName = fileName;
        this.screenModel = screenModel;
        this.buttonType = buttonType;
        this.screenSize = screenSize;
        this.disk = disk;
        this.cardId = cardId;
        this.imgId = imgId;
        this.simSignal = simSignal;
        this.ifBucketClean = ifBucketClean;

    }

    private String appVersion;
    private String collectUserId;
    private String userId;
    private String collectType;
    private String cpu;
    /**
     * Weight is kept as text, so "2.5" and "2.50" stay distinct values and any arithmetic needs
     * parsing first.
     */
    private String weight;
    private String equipId;
    private String imgpath;
    /**
     * lat and lng are strings too; their format is whatever the caller stores.
     */
    private String lat;
    private String lng;
    private String memory;
    private String rubbishType;
    /**
     * time is a boxed Long and may be null. Unboxing it while unset, for example by comparing it
     * with a long, throws NullPointerException.
     */
    private Long time;
    private String simCard;
    private String simCompanyDesc;
    private String systemVersion;
    private String fileName;
    private String screenModel;
    /**
     * buttonType is a primitive int, so unlike the string fields it cannot be absent; it reads 0
     * until set.
     */
    private int buttonType;
    private String screenSize;
    private String disk;
    private String cardId;
    /**
     * imgId is a primitive long, starting at 0 when the empty constructor is used.
     */
    private long imgId;
    private String simSignal;
    /**
     * ifBucketClean is 1 after the empty constructor and whatever the caller passes after the full
     * one; the setter accepts any int.
     */
    private int ifBucketClean;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(String collectUserId) {
        this.collectUserId = collectUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getRubbishType() {
        return rubbishType;
    }

    public void setRubbishType(String rubbishType) {
        this.rubbishType = rubbishType;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public String getSimCompanyDesc() {
        return simCompanyDesc;
    }

    public void setSimCompanyDesc(String simCompanyDesc) {
        this.simCompanyDesc = simCompanyDesc;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getScreenModel() {
        return screenModel;
    }

    public void setScreenModel(String screenModel) {
        this.screenModel = screenModel;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public long getImgId() {
        return imgId;
    }

    /**
     * Takes a primitive, so passing a null Long here unboxes it and throws NullPointerException.
     */
    public void setImgId(long imgId) {
        this.imgId = imgId;
    }

    public String getSimSignal() {
        return simSignal;
    }

    public void setSimSignal(String simSignal) {
        this.simSignal = simSignal;
    }

    public int getIfBucketClean() {
        return ifBucketClean;
    }

    public void setIfBucketClean(int ifBucketClean) {
        this.ifBucketClean = ifBucketClean;
    }
}
