/*
 * Holds the server base addresses and endpoint paths for the client's HTTP calls as static String
 * fields. HOST and IOT_HOST have no trailing slash, and most other values start with '/', so
 * joining a base and a path gives one separator. GET_EQM_CON is the exception: it is already a
 * full URL. Paths ending in '?' can take a query string appended directly.
 */
package com.talletec.FoodPurifiClient.constant;

public class API {
    public static final String ADD_CAIJI = "/caiJiDetail/addAutoDisCaiJiSpecial?";
    public static final String ADD_CAIJI_Special = "/caiJiDetail/addCaiJiSpecialPro?";
    public static final String ADD_BUCKET_OUT_NUM = "/equipment/bucketout/record/add?";
    public static final String ADD_POISONOUS_RECYCLEABLE = "/poisonous/addHnPoisonouSpec?";
    public static final String GET_USER_INFO = "/userInfo/getUserInfoSpec?";
    /**
     * Not final, so it can be reassigned at runtime and is read at each use. The static final
     * paths are compile-time constants copied into the classes that use them, so changing one
     * means recompiling those classes.
     */
    public static String HOST = "https://api.vendor.example";   //正式
    public static String HEART_BEAT = "/txBigData/heartBeat?";   //心跳
    public static final String ADD_CAIJI_VISTOR = "/caiJiDetail/addCaiJiSpecial?";  //采集来访用户
    public static final String ADD_CAIJI_LIST = "/caiJiDetail/addCaiJiListSpec?";
    public static final String GET_VILLAGE_USER_LIST = "/userInfo/getVillageUserListSpec?";  //来访用户接口
    public static String GET_TX_EQUIP_INIT_INFO = "/txBigData/getTxEquipInitInfo?";  //深海版获取设备
    /**
     * Has no trailing '?', like ADD_VIDEO, COMPRESS_RECORD, ADD_AGREEMENT,
     * Get_NewCameraConfiguration, NR_CON, LOG and ADD_LOG; a query string added to any of these
     * needs its own '?'.
     */
    public static String GET_APP_VERSION = "/equipVersion/getVersionByRegionConfig";  //获取app版本号接口
    public static String GET_FACE_LIST = "/face/getFaceCacheList?";  //获取人脸后台比对
    public static String ADD_USER_FACE = "/face/addUserFace?";  //深海版上传人脸信息
    public static String ADD_DETECT_RECORD = "/show/nano/addDetectRecord?";  //添加nano硬件检测
    public static String DETECT_UPLOAD = "/upload/detectUpload?";  //检测上传
    public static String GET_HEAD_OF_HOUSE_AND_NUM_INFO = "/userInfo/getHeadOfHouseAndNumberInfo?";  //户主房屋信息
    public static String GET_TODAY_CAIJI_INFO = "/caiJiDetail/getTodayCollectCount?";  //获取今日采集信息
    /**
     * Carries its own copy of the IOT_HOST address instead of referring to IOT_HOST, so
     * reassigning IOT_HOST leaves this URL unchanged.
     */
    public static String GET_EQM_CON = "https://iot.vendor.example/equipment/getEquipmentConf?";  //查询设备配置信息
    public static String UPDATE_STATUS = "/boxStatus/updateStatus?";  //接收控制命令
    public static String GET_EQUIP_INFO_BY_MAC = "/txBigData/getTxEquipInfoByMac?";  //根据mac获取设备信息
    public static String IOT_HOST = "https://iot.vendor.example"; //控制服务器
    public static String ADD_VIDEO = "/caijiDetail/addCollectVideo";  //添加采集视频
    public static String COMPRESS_RECORD = "/equip/compress/addCompressRecord";  //添加垃圾压缩开始，结束信息
    public static String ADD_AGREEMENT = "/txBigData/addAgreement";
    public static String LOGIN = "/caiJiUser/login?";  //采集员登录
    public static String Get_NewCameraConfiguration = "/equipment/getNewCameraConfiguration";  //查询摄像位置配置
    public static String DETECT_MONITOR_CONTROL = "/show/nano/monitorControl?";  //人脸来访控制相机转动
    public static String NR_CON = "/txBigData/restart";  //服务重启
    public static String EXCEPTION_STATUS = "/equipmentException/exceptionStatus?";  //查询异常状态
    public static String LOG = "/brokenBag/uploadJsonInfo";  //上传日志文件路径和mac

    public static String ADD_LOG = "/common/addLog"; //添加日志
}
