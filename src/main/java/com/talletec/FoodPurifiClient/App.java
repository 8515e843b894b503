/*
 * Application subclass that, when the process starts, sets up crash handling, preferences, toasts,
 * the OkGo HTTP client, a greenDAO session, media and sound helpers, and serial port readers whose
 * device paths depend on Build.MODEL. Static getters give the rest of the app this instance, its
 * context and the port helpers. All of these return null until onCreate has run, and the three
 * serial readers stay null on models that match neither branch. The class also caches equipment
 * info in memory, backed by a Gson string in preferences, keeps a variable index in preferences,
 * and runs shell commands through su.
 */
package com.talletec.FoodPurifiClient;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.greendao.DaoMaster;
import com.talletec.FoodPurifiClient.greendao.DaoSession;
import com.talletec.FoodPurifiClient.greendao.MySQLiteOpenHelper;
import com.talletec.FoodPurifiClient.serialport.PortControlRead;
import com.talletec.FoodPurifiClient.serialport.PortVariableRead;
import com.talletec.FoodPurifiClient.serialport.UsbPortHelper;
import com.talletec.FoodPurifiClient.serialport.WenDuPortHelper;
import com.talletec.FoodPurifiClient.util.CrashHandler;
import com.talletec.FoodPurifiClient.util.MediaPlayerUtils;
import com.talletec.FoodPurifiClient.util.MyToastStyle;
import com.talletec.FoodPurifiClient.util.PreferencesUtil;
import com.talletec.FoodPurifiClient.util.SoundPoolUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {
    private HttpProxyCacheServer proxy;
    public static App instance;
    public static Context mContext;

    public static App getInstance() {
        return instance;
    }

    public static Application getContext(){
        return (Application) mContext;
    }


    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Builds one HttpProxyCacheServer per application on first use and reuses it afterwards. The
     * context's application must be this App, otherwise the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = app.newProxy();
        }
        return app.proxy;
    }

    private static UsbPortHelper usbPortHelper;
    public static String wdCount = "0";
    public static UsbPortHelper getUsbPortHelper() {
        return usbPortHelper;
    }

    private static PortControlRead portControlRead;
    public static PortControlRead getPortControlRead() {
        return portControlRead;
    }


    private static PortVariableRead portVariableRead;
    public static PortVariableRead getPortVariableRead() {
        return portVariableRead;
    }
    private static WenDuPortHelper wenDuPortHelper;
    public static WenDuPortHelper getWenDuPortHelper() {
        return wenDuPortHelper;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init();
        PreferencesUtil.getInstance().init(this);
        ToastUtils.init(this, new MyToastStyle(this));
        // Until these assignments run, getInstance and getContext return null, including during
        // the three init calls above.
        instance = this;
        mContext = this;
        String model = Build.MODEL;
        initOkgo();
        setDatabase();
        MediaPlayerUtils.getInstance().init(this);
        // Created on every model, unlike the serial readers below, which are created only for
        // recognised boards.
        usbPortHelper=new UsbPortHelper(this);
        SoundPoolUtils.getInstance().InitSound(this);
        // serial port paths depend on the board model
        if (model.startsWith("ZK-R39B")) {
            // ZK-R39B boards use ttyS4, ttyS1 and ttyS2, all at 9600 baud.
            portControlRead=new PortControlRead("/dev/ttyS4",9600);
            wenDuPortHelper=new WenDuPortHelper("/dev/ttyS1",9600,false);
           portVariableRead=new PortVariableRead("/dev/ttyS2", 9600);
        } else if(model.startsWith("rk3288")||model.startsWith("Y101A02")||model.startsWith("Y070D013288")){
             portControlRead=new PortControlRead("/dev/ttyS1",9600);
            wenDuPortHelper=new WenDuPortHelper("/dev/ttyXRM0",9600,false);
            portVariableRead=new PortVariableRead("/dev/ttyS3",9600);
        }
    }

    /**
     * 初始化 okgo ,设置超时时间
     */
    private void initOkgo() {
        // Logs full request and response bodies under the tag "OkGo".
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
        interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.setColorLevel(Level.SEVERE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();
        // Read, write and connect timeouts are each 10 seconds, and a retry count of 0 means OkGo
        // does not repeat a failed request.
        OkGo.getInstance().init(this)
                .setOkHttpClient(httpClient)
                .setRetryCount(0);

    }

    /**
     * Writes one command to a su shell and logs its standard output under "root_shell".
     * Exceptions, such as a missing su binary, are printed and swallowed, so the caller gets no
     * result or error signal.
     */
    public static void RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        DataInputStream is = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            // Ends the shell after the command, so its output stream reaches end-of-file and the
            // read loop below can finish.
            os.writeBytes("exit\n");
            os.flush();

            is = new DataInputStream(process.getInputStream());
            // Output is read to its end before waiting, so a full pipe cannot stall the command.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            // The exit code is not checked; only the output is logged.
            process.waitFor();
            Log.d("root_shell", output.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }

                if (is != null) {
                    is.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {

            }
        }
    }
    //greenDao数据库
    private SQLiteDatabase db;
    private MySQLiteOpenHelper helper;
    private DaoMaster master;
    private DaoSession session;


    /**
     * Opens "user-db" once per process with the default cursor factory and keeps a single writable
     * connection and a single DaoSession. Reach it through getInstance().getDaoSession().
     */
    private void setDatabase() {
        helper = new MySQLiteOpenHelper(this, "user-db", null);
        db = helper.getWritableDatabase();
        master = new DaoMaster(db);
        session = master.newSession();
    }

    public DaoSession getDaoSession() {
        return session;
    }

    private static EquipInfo equipInfo;
    private static String keyName="equipInfo";
    /**
     * Updates the in-memory cache and persists the info as JSON, so getEquipInfo can restore it
     * after a restart.
     */
    public static void setEquipInfo(EquipInfo info){
        equipInfo=info;
        PreferencesUtil.getInstance().saveParam(keyName,new Gson().toJson(equipInfo));
    }
    /**
     * Reads preferences only while the cache is null. If nothing was stored, or the stored string
     * is empty, it returns null.
     */
    public static EquipInfo getEquipInfo(){
        if(equipInfo==null) {
            String result = (String) PreferencesUtil.getInstance().getParam(keyName, "");
            if(!TextUtils.isEmpty(result)){
                equipInfo=  new Gson().fromJson(result,EquipInfo.class);
            }
        }
        return equipInfo;
    }

    public static int variCount;
    /**
     * Only persists the value; there is no in-memory copy, so getVariableIndex reads preferences
     * on every call.
     */
    public static void setVariableIndex(int index){
        PreferencesUtil.getInstance().saveParam("variableIndex",index);
    }

    /**
     * Returns 0 when nothing is stored.
     */
    public static int getVariableIndex(){
       // The cast assumes the value stored under "variableIndex" is an Integer.
       return  (Integer) PreferencesUtil.getInstance().getParam("variableIndex",0);
    }
}
