package com.talletec.FoodPurifiClient;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 2131034145;
    public static final int black_000000 = 2131034146;
    public static final int black_545454 = 2131034147;
    public static final int black_tran = 2131034148;
    public static final int blue = 2131034149;
    public static final int gray_line = 2131034216;
    public static final int green = 2131034217;
    public static final int line = 2131034225;
    public static final int line_cbcbcb = 2131034226;
    public static final int orange = 2131034318;
    public static final int purple_200 = 2131034327;
    public static final int purple_500 = 2131034328;
    public static final int purple_700 = 2131034329;
    public static final int red = 2131034331;
    public static final int teal_200 = 2131034344;
    public static final int teal_700 = 2131034345;
    public static final int text_content = 2131034348;
    public static final int text_gray = 2131034349;
    public static final int text_title = 2131034350;
    public static final int translucent_white_50 = 2131034353;
    public static final int transparent = 2131034354;
    public static final int white = 2131034355;
    public static final int white_tran_50 = 2131034356;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 2131165290;
    public static final int ic_launcher_foreground = 2131165291;
    public static final int logo_icon = 2131165296;
    public static final int shape_blue_rubbish_bg = 2131165332;
    public static final int shape_camrea_bg = 2131165333;
    public static final int shape_circular_bg = 2131165334;
    public static final int shape_gray_corner = 2131165335;
    public static final int shape_gray_rubbish_bg = 2131165336;
    public static final int shape_gray_up_corner = 2131165337;
    public static final int shape_green2_rubbish_bg = 2131165338;
    public static final int shape_green_button_bg = 2131165339;
    public static final int shape_green_corner_bg = 2131165340;
    public static final int shape_green_rubbish_bg = 2131165341;
    public static final int shape_green_submit_bg = 2131165342;
    public static final int shape_orange_button = 2131165344;
    public static final int shape_orange_rubbish_bg = 2131165345;
    public static final int shape_red_ruhhish_bg = 2131165346;
    public static final int shape_white_bottom_corner = 2131165347;
    public static final int shape_white_corner_bg = 2131165348;
    public static final int shape_white_corners = 2131165349;
  }

  public static final class id {
    private id() {}

    public static final int banner = 2131230805;
    public static final int ivCode = 2131230927;
    public static final int ivGif = 2131230928;
    public static final int ivLocation = 2131230929;
    public static final int ivNet = 2131230930;
    public static final int ivQrcode = 2131230931;
    public static final int llAirVolume = 2131230944;
    public static final int llBack = 2131230945;
    public static final int llCode = 2131230946;
    public static final int llCome = 2131230947;
    public static final int llContent = 2131230948;
    public static final int llError = 2131230949;
    public static final int llExit = 2131230950;
    public static final int llHeating = 2131230951;
    public static final int llMachineEnd = 2131230952;
    public static final int llMachineStart = 2131230953;
    public static final int llOut = 2131230954;
    public static final int llRight = 2131230955;
    public static final int llSetting = 2131230956;
    public static final int llTimes = 2131230957;
    public static final int llWashApple = 2131230958;
    public static final int llWashMeat = 2131230959;
    public static final int llWashVegetable = 2131230960;
    public static final int llWeight = 2131230961;
    public static final int loading_progressbar = 2131230967;
    public static final int loading_textView = 2131230969;
    public static final int textureScan = 2131231163;
    public static final int tvDataNum = 2131231181;
    public static final int tvIccid = 2131231182;
    public static final int tvLocation = 2131231183;
    public static final int tvMac = 2131231184;
    public static final int tvMac2 = 2131231185;
    public static final int tvNet = 2131231186;
    public static final int tvNetStatus = 2131231187;
    public static final int tvOperator = 2131231188;
    public static final int tvPass = 2131231189;
    public static final int tvPutCount = 2131231190;
    public static final int tvUnpass = 2131231191;
    public static final int tvVersion = 2131231192;
    public static final int tvWeight = 2131231193;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131427356;
    public static final int activity_setting = 2131427357;
    public static final int activity_welcome = 2131427358;
    public static final int layout_code = 2131427378;
    public static final int layout_loading_progress = 2131427379;
    public static final int layout_phone = 2131427382;
    public static final int layout_title = 2131427383;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int account = 2131492864;
    public static final int ad_bg = 2131492865;
    public static final int back_icon = 2131492866;
    public static final int biaoding = 2131492867;
    public static final int calibration_bg = 2131492868;
    public static final int calibration_icon = 2131492869;
    public static final int camera = 2131492870;
    public static final int camera_black = 2131492871;
    public static final int collect_allnum = 2131492872;
    public static final int collect_weight = 2131492873;
    public static final int empty = 2131492874;
    public static final int eq_icon2 = 2131492875;
    public static final int error = 2131492876;
    public static final int error_num = 2131492877;
    public static final int erweima = 2131492878;
    public static final int exit_icon = 2131492879;
    public static final int face_icon = 2131492880;
    public static final int face_register = 2131492881;
    public static final int fenduzhi_icon = 2131492882;
    public static final int four_g_icon = 2131492883;
    public static final int ic_launcher = 2131492884;
    public static final int ic_launcher_round = 2131492885;
    public static final int img1 = 2131492886;
    public static final int img2 = 2131492887;
    public static final int img3 = 2131492888;
    public static final int img4 = 2131492889;
    public static final int img_1 = 2131492890;
    public static final int img_10 = 2131492891;
    public static final int img_11 = 2131492892;
    public static final int img_12 = 2131492893;
    public static final int img_13 = 2131492894;
    public static final int img_14 = 2131492895;
    public static final int img_15 = 2131492896;
    public static final int img_16 = 2131492897;
    public static final int img_17 = 2131492898;
    public static final int img_18 = 2131492899;
    public static final int img_2 = 2131492900;
    public static final int img_3 = 2131492901;
    public static final int img_4 = 2131492902;
    public static final int img_5 = 2131492903;
    public static final int img_6 = 2131492904;
    public static final int img_7 = 2131492905;
    public static final int img_8 = 2131492906;
    public static final int img_9 = 2131492907;
    public static final int jiaozhun = 2131492908;
    public static final int kehuishou = 2131492909;
    public static final int liangbiao_icon = 2131492910;
    public static final int location_icon = 2131492911;
    public static final int logo = 2131492912;
    public static final int mac_bg = 2131492913;
    public static final int mac_icon = 2131492914;
    public static final int main_bg = 2131492915;
    public static final int no_connect_icon = 2131492916;
    public static final int no_net_icon = 2131492917;
    public static final int no_service_icon = 2131492918;
    public static final int password = 2131492919;
    public static final int phone_bg = 2131492920;
    public static final int phone_icon = 2131492921;
    public static final int qita = 2131492922;
    public static final int qr_code = 2131492923;
    public static final int qus_bg = 2131492924;
    public static final int qus_icon = 2131492925;
    public static final int right = 2131492926;
    public static final int right_allow = 2131492927;
    public static final int right_num = 2131492928;
    public static final int sao_yi_sao = 2131492929;
    public static final int scan = 2131492930;
    public static final int scan_bg = 2131492931;
    public static final int scan_icon = 2131492932;
    public static final int scan_line = 2131492933;
    public static final int scanline = 2131492934;
    public static final int selected_icon = 2131492935;
    public static final int setting = 2131492936;
    public static final int shuju = 2131492937;
    public static final int submit_icon = 2131492938;
    public static final int switchover_icon = 2131492939;
    public static final int today_collect_bg = 2131492940;
    public static final int top_line = 2131492941;
    public static final int weight_bg = 2131492942;
    public static final int weight_icon = 2131492943;
    public static final int welcome = 2131492944;
    public static final int wifi = 2131492945;
    public static final int wlan_icon = 2131492946;
    public static final int yifu = 2131492947;
    public static final int yifu_bg = 2131492948;
    public static final int youduyouhai = 2131492949;
  }

  public static final class raw {
    private raw() {}

    public static final int bucket_error = 2131623936;
    public static final int bucket_full = 2131623937;
    public static final int bucket_search = 2131623938;
    public static final int bucket_searching = 2131623939;
    public static final int bucket_working = 2131623940;
    public static final int camera = 2131623941;
    public static final int card_error = 2131623942;
    public static final int chutongzhong = 2131623943;
    public static final int closedoor = 2131623944;
    public static final int correct = 2131623945;
    public static final int incorrectness = 2131623946;
    public static final int load_userinfo_success = 2131623947;
    public static final int motor_error = 2131623948;
    public static final int no_free = 2131623949;
    public static final int open_bucket = 2131623950;
    public static final int opendoor = 2131623951;
    public static final int pdgz = 2131623952;
    public static final int qdjpahtj = 2131623953;
    public static final int qsk = 2131623954;
    public static final int qxzljfl = 2131623955;
    public static final int remove_success = 2131623956;
    public static final int sound_biaoding = 2131623957;
    public static final int sound_card_006 = 2131623958;
    public static final int sound_disqualification = 2131623959;
    public static final int sound_empty = 2131623960;
    public static final int sound_excellent = 2131623961;
    public static final int sound_favorable = 2131623962;
    public static final int sound_fuwei_suc = 2131623963;
    public static final int sound_monitor_009 = 2131623964;
    public static final int sound_pic_success = 2131623965;
    public static final int sound_qualified = 2131623966;
    public static final int sound_qupi_suc = 2131623967;
    public static final int sound_set_001 = 2131623968;
    public static final int sound_set_002 = 2131623969;
    public static final int sound_set_003 = 2131623970;
    public static final int sound_set_004_success = 2131623971;
    public static final int sound_set_005_failure = 2131623972;
    public static final int sound_set_weight_failure_007 = 2131623973;
    public static final int sound_upload_008 = 2131623974;
    public static final int sound_upload_failed = 2131623975;
    public static final int sound_upload_re = 2131623976;
    public static final int sound_upload_success = 2131623977;
    public static final int sound_weigh_success = 2131623978;
    public static final int sount_upload_cant_upload_today = 2131623979;
    public static final int upload_failed = 2131623980;
    public static final int userinfo_error = 2131623981;
    public static final int yasuoing = 2131623982;
    public static final int yasuozhong = 2131623983;
    public static final int zanwukeyongtong = 2131623984;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131689500;
  }

  public static final class style {
    private style() {}

    public static final int Theme_HainingCollectionClient = 2131755429;
    public static final int dialog_transparent = 2131755734;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2131886081;
    public static final int data_extraction_rules = 2131886082;
  }
}
