/*
 * Robolectric tests of the main screen against the board's serial devices and a MockWebServer.
 * Before each test the device flags are cleared, a fresh server's URL becomes API.HOST, and all
 * three ports are drained so frames left from earlier tests cannot match. Activities built through
 * launch are recorded and taken through their lifecycle to destroy after the test, then the server
 * is shut down. Tests drive the app by waiting for frames it sends (received), replying as a
 * device (answer), and running the main looper until a condition holds (Board.await).
 */
package com.talletec.FoodPurifiClient.activity;

import static com.talletec.FoodPurifiClient.Board.INVERTER;
import static com.talletec.FoodPurifiClient.Board.RELAY;
import static com.talletec.FoodPurifiClient.Board.THERMOMETER;
import static com.talletec.FoodPurifiClient.Board.answer;
import static com.talletec.FoodPurifiClient.Board.frame;
import static com.talletec.FoodPurifiClient.Board.received;
import static com.talletec.FoodPurifiClient.Board.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.Board;
import com.talletec.FoodPurifiClient.BoardApp;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.constant.API;
import com.talletec.FoodPurifiClient.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the controllers of every activity built through launch, so tearDown can end their
     * lifecycles; activities built directly are not listed here.
     */
    private final List<ActivityController<? extends MainActivity>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Board.resetDevice();
        server.start();
        // Strips the trailing slash so that API paths, which start with /, join to the host
        // without a double slash.
        API.HOST = server.url("").toString().replaceAll("/$", "");
        // Drops frames already sent, so received sees only what this test's activity writes.
        Board.drain(RELAY);
        Board.drain(THERMOMETER);
        Board.drain(INVERTER);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends MainActivity> controller : launched) {
            // Calling pause, stop and destroy in lifecycle order stops each screen's polling
            // before the next test starts.
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private MainActivity launchMain() {
        return launch(MainActivity.class);
    }

    private <T extends MainActivity> T launch(Class<T> type) {
        // setup runs create, start, resume and visible, so the screen's startup work has begun
        // when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller.get();
    }

    @Test
    public void startUpOpensTheBoardsPortsAndTheDatabase() throws Exception {
        launchMain();

        // Each port gets its own poll: 010200000008 on the relay, 010300000001 on the thermometer
        // and 010370010001 on the inverter, each with its CRC appended by frame.
        assertTrue(received(RELAY, frame("010200000008"), 5000));
        assertTrue(received(THERMOMETER, frame("010300000001"), 5000));
        assertTrue(received(INVERTER, frame("010370010001"), 5000));
        // The COLLECTION_INFO table shows that DaoMaster's onCreate ran on the app's database;
        // try-with-resources closes the cursor.
        try (Cursor tables = App.getInstance().getDaoSession().getDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"COLLECTION_INFO"})) {
            assertEquals(1, tables.getCount());
        }
        assertTrue(app.getDatabasePath("user-db").exists());
    }

    @Test
    public void launchIntentOpensTheSplashWhichOpensTheMainScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(WelcomeActivity.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // The splash must finish itself within 5 s, and the next activity started on the app must
        // be the main screen.
        assertTrue(Board.await(splash::isFinishing, 5000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTheDeviceTheNetworkAndTheTemperature() throws Exception {
        MainActivity main = launchMain();
        assertTrue(received(THERMOMETER, frame("010300000001"), 5000));
        // Bytes 3–4 of the reply are 00 19, or 25, which the screen must show as 25℃.
        answer(THERMOMETER, frame("0103020019"));

        TextView temperature = main.findViewById(R.id.tvDataNum);
        assertTrue(Board.await(() -> "25℃".equals(temperature.getText().toString()), 8000));
        assertEquals(BoardApp.SERIAL, ((TextView) main.findViewById(R.id.tvMac)).getText().toString());
        assertEquals("V1.1.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("已连接", ((TextView) main.findViewById(R.id.tvNetStatus)).getText().toString());
        ImageView net = main.findViewById(R.id.ivNet);
        // Checks the network icon by the resource it was created from, because drawables cannot be
        // compared directly.
        assertEquals(R.mipmap.wlan_icon, shadowOf(net.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void inverterFrequencyIsPolledAndKept() throws Exception {
        // Reset first, because App.variCount is static and keeps its value across tests.
        App.variCount = 0;
        launchMain();
        assertTrue(received(INVERTER, frame("010370010001"), 5000));

        // Bytes 3–4 are 0B B8, or 3000.
        answer(INVERTER, frame("0103020BB8"));
        assertTrue(Board.await(() -> App.variCount == 3000, 3000));

        // This frame carries function code 06 instead of 03, so the kept value must stay 3000 for
        // the whole second.
        answer(INVERTER, frame("010610001770"));
        assertFalse(Board.await(() -> App.variCount != 3000, 1000));
    }

    @Test
    public void closedMainScreenStopsPollingAndLeavesItsViewsAlone() throws Exception {
        // Built directly rather than through launch, so that tearDown does not destroy it a second
        // time.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView status = controller.get().findViewById(R.id.tvNetStatus);
        controller.pause().stop().destroy();

        // The network status must never read 已连接 during the 7 s after destroy, so nothing may
        // update the view once the screen is gone.
        assertFalse(Board.await(() -> "已连接".equals(status.getText().toString()), 7000));
    }

    @Test
    public void updateCheckSignsItsRequestAndInstallsTheNewVersion() throws Exception {
        Map<String, RecordedRequest> requests = new HashMap<>();
        // Answers the version check with a success status and an update URL on this server, and
        // every other path, the download, with the body APK.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals(API.GET_APP_VERSION)) {
                    return new MockResponse().setBody("{\"status\":10001000,\"msg\":\"ok\",\"data\":{\"ifUpdate\":true,"
                            + "\"updateUrl\":\"" + server.url("/app.apk") + "\"}}");
                }
                return new MockResponse().setBody("APK");
            }
        });
        launchMain();

        // Waits up to 15 s for the first request; takeRequest returns null on timeout, and the
        // next line then throws.
        RecordedRequest check = server.takeRequest(15, TimeUnit.SECONDS);
        assertEquals("POST", check.getMethod());
        assertEquals(API.GET_APP_VERSION, check.getPath());
        Map<String, String> form = form(check.getBody().readUtf8());
        assertEquals("com.talletec.FoodPurifiClient.newcontroller", form.get("packageName"));
        assertEquals(BoardApp.SERIAL, form.get("mac"));
        assertEquals("110", form.get("versionCode"));
        // The sign is the MD5 of the four params sorted by key and joined as key=value with &, as
        // SignUtils.getSign builds it; time is taken from the request itself.
        assertEquals(MD5.encoderByMd5("mac=" + BoardApp.SERIAL + "&packageName=" + form.get("packageName")
                + "&time=" + form.get("time") + "&versionCode=110"), form.get("sign"));

        // A successful check with ifUpdate true must lead to an ACTION_VIEW intent for an APK,
        // which starts the install.
        assertTrue(Board.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction())
                    && "application/vnd.android.package-archive".equals(started.getType());
        }, 15000));
        RecordedRequest download;
        // Skips any later version checks in the queue until the download request arrives, and
        // stops on null when no request comes within 1 s.
        do {
            download = server.takeRequest(1, TimeUnit.SECONDS);
        } while (download != null && !"/app.apk".equals(download.getPath()));
        assertNotNull(download);
    }

    @Test
    public void updateIsDownloadedOnceWhileItInstalls() throws Exception {
        // The counters are atomic because the dispatcher runs on the server's threads, not the
        // test's.
        AtomicInteger checks = new AtomicInteger();
        AtomicInteger downloads = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals(API.GET_APP_VERSION)) {
                    checks.incrementAndGet();
                    return new MockResponse().setBody("{\"status\":10001000,\"msg\":\"ok\",\"data\":{\"ifUpdate\":true,"
                            + "\"updateUrl\":\"" + server.url("/app.apk") + "\"}}");
                }
                downloads.incrementAndGet();
                // The download waits 12 s before sending headers, so it is still running when the
                // next version check arrives.
                return new MockResponse().setBody("APK").setHeadersDelay(12, TimeUnit.SECONDS);
            }
        });
        launchMain();

        // At least two checks must come in while the first download is unfinished, and no second
        // download may start in the 2 s that follow.
        assertTrue(Board.await(() -> checks.get() >= 2, 20000));
        assertFalse(Board.await(() -> downloads.get() > 1, 2000));
    }

    @Test
    public void updateCheckShowsTheServersMessageWhenItFails() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A non-success status with a msg and no data; the screen must show the server's
                // msg as a toast.
                return new MockResponse().setBody("{\"status\":10002000,\"msg\":\"设备未登记\"}");
            }
        });
        launchMain();

        assertTrue(toastShown("设备未登记", 15000));
    }

    @Test
    public void keypadThatIsNotAttachedFailsToOpen() throws Exception {
        launchMain();

        // Moves the main looper's clock forward 8 s, so startup work posted with a delay, such as
        // the keypad open that toasts its result, runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(toastShown("打开按键设备失败!", 3000));
    }

    @Test
    public void keypadThatIsAttachedOpensAndHandsItsKeysToTheMainScreen() throws Exception {
        // Builds a USB device with one interface holding one bulk IN endpoint; added with
        // permission granted, it is what the keypad open finds.
        UsbEndpoint bulkIn = new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 32, 0);
        UsbInterface uart = new UsbInterface(0, 0, "uart", 0xFF, 1, 2);
        uart.setEndpoints(new Parcelable[]{bulkIn});
        UsbConfiguration configuration = new UsbConfiguration(1, "ch34x", 0, 0);
        configuration.setInterfaces(new Parcelable[]{uart});
        UsbDevice keypad = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1A86, 0x7523, 0xFF, 0, 0, "WCH", "CH340",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(keypad, true);
        KeyRecordingMainActivity main = launch(KeyRecordingMainActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(toastShown("打开按键设备成功!", 3000));
        // Reaches the helper's driver and then its connection by reflection, so bytes can be
        // injected as if the keypad had sent them; the field names driver and connection must
        // match those classes.
        Object driver = field(App.getUsbPortHelper(), "driver");
        shadowOf((UsbDeviceConnection) field(driver, "connection")).writeIncomingData(new byte[]{0x01, 0x2A});
        // After the bytes 01 2A are written, onButtonClick must receive the lower-case hex "2a"
        // within 3 s.
        assertTrue(Board.await(() -> "2a".equals(main.key), 3000));
    }

    /** The main screen, noting the keys it is handed. */
    public static class KeyRecordingMainActivity extends MainActivity {
        /**
         * volatile because it is written where onButtonClick runs and read by the test's polling
         * loop.
         */
        volatile String key;

        @Override
        public void onButtonClick(String code) {
            super.onButtonClick(code);
            key = code;
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        // Splits a URL-encoded body into decoded name–value pairs; the limit of 2 keeps any =
        // inside a value, a pair with no = throws at kv[1], and a repeated name keeps its last
        // value.
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }
}
