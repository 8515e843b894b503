/*
 * Drives the settings screen under Robolectric. Each test builds the activity, clicks its rows
 * through press or pressAfter, and then checks three things: the frames the relay and inverter
 * ports get, the flags on the shared EquipInfo singleton, and the toasts shown. setUp resets the
 * device and opens both read ports before building the screen, and tearDown resets it again.
 * Presses are spaced in real time because the screen refuses presses that come too close together.
 */
package com.talletec.FoodPurifiClient.activity;

import static com.talletec.FoodPurifiClient.Board.INVERTER;
import static com.talletec.FoodPurifiClient.Board.RELAY;
import static com.talletec.FoodPurifiClient.Board.frame;
import static com.talletec.FoodPurifiClient.Board.received;
import static com.talletec.FoodPurifiClient.Board.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.Board;
import com.talletec.FoodPurifiClient.BoardApp;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.bean.EquipInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Time of the last press. It is static, so it outlives the fresh instance JUnit creates for
     * each test, and spacing is measured from the previous press whichever test made it.
     */
    private static long lastClick;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    /**
     * The same singleton the screen consults, so flags set here steer whether a press is carried
     * out or refused.
     */
    private final EquipInfo equip = EquipInfo.getInstance();

    @Before
    public void setUp() throws Exception {
        Board.resetDevice();
        App.getPortControlRead().open();
        App.getPortVariableRead().open();
        // setup() takes the activity through create, start, resume and a visible layout, so its
        // rows can be found and clicked.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        // Drained after setup so that the frames a test looks for come from its own presses.
        Board.drain(RELAY);
        Board.drain(INVERTER);
    }

    @After
    public void tearDown() throws Exception {
        Board.resetDevice();
    }

    /** Presses a row once the click guard and the handlers' 2 s windows of earlier presses are past. */
    private void press(int id) throws InterruptedException {
        pressAfter(id, 2100);
    }

    /**
     * Sleeps until gap ms have passed since the last press. With the last press 500 ms ago and gap
     * 2100, it sleeps 1600 ms; a negative wait becomes none through Math.max. Idling the main
     * looper afterwards runs the work the click posted before the test asserts.
     */
    private void pressAfter(int id, long gap) throws InterruptedException {
        Thread.sleep(Math.max(0, lastClick + gap - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDeviceAndItsActivationCode() throws Exception {
        assertEquals(BoardApp.SERIAL, ((TextView) activity.findViewById(R.id.tvMac)).getText().toString());
        assertEquals("MAC地址:" + BoardApp.SERIAL, ((TextView) activity.findViewById(R.id.tvMac2)).getText().toString());
        assertEquals("V1.1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        press(R.id.llCode);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ImageView code = popup.getContentView().findViewById(R.id.ivCode);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(150, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
        // getPixels fills one ARGB int per pixel, row by row with stride 150, which is the layout
        // RGBLuminanceSource takes; ZXing's reader must then decode the serial shown on screen.
        int[] pixels = new int[150 * 150];
        bitmap.getPixels(pixels, 0, 150, 0, 0, 150, 150);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(150, 150, pixels)))).getText();
        assertEquals(BoardApp.SERIAL, text);
    }

    @Test
    public void waterInOpensTheInletOnceAndNotWhileHeating() throws Exception {
        press(R.id.llCome);
        assertTrue(received(RELAY, frame("01050001FF00"), 3000));
        assertTrue(equip.getEquipCome());

        // 1100 ms is inside the 2 s window of the first press, so the second press must be refused
        // with the repeat toast instead of sending another frame.
        pressAfter(R.id.llCome, 1100);
        assertTrue(toastShown("不能重复操作，请等待进水完成", 3000));

        Board.resetDevice();
        // With heating flagged on, the inlet press must be refused and leave the water-in flag
        // false.
        equip.setEquipHeating(true);
        press(R.id.llCome);
        assertTrue(toastShown("当前其他状态正在进行中，请稍后", 3000));
        assertFalse(equip.getEquipCome());
    }

    @Test
    public void waterOutOpensTheOutlet() throws Exception {
        press(R.id.llOut);
        assertTrue(received(RELAY, frame("01050000FF00"), 3000));
        assertTrue(equip.getEquipOut());
    }

    @Test
    public void heatingNeedsWaterAndStopsAfterThirtyMinutes() throws Exception {
        press(R.id.llHeating);
        assertTrue(toastShown("水位不够不能加热，请先加水", 3000));
        assertFalse(equip.getEquipHeating());

        // The upper-limit flag supplies the water the first heating press lacked.
        equip.setUpLimit(true);
        press(R.id.llHeating);
        assertTrue(received(RELAY, frame("01050003FF00"), 3000));
        assertTrue(equip.getEquipHeating());

        // Backdating the heating start by 31 minutes puts it past the thirty-minute limit. Without
        // any press, the heating coil's off frame (0000 where the on frame has FF00) must follow
        // and the flag must clear.
        equip.setLastHeatingTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        assertTrue(received(RELAY, frame("010500030000"), 3000));
        assertTrue(Board.await(() -> !equip.getEquipHeating(), 1000));
    }

    @Test
    public void heatingWaitsForTheRepeatWindowAndForWaterOut() throws Exception {
        equip.setUpLimit(true);
        press(R.id.llOut);
        // Heating pressed 1100 ms after water out falls inside that press's window and gets the
        // repeat toast. The next press, 2100 ms later, is past the window and is refused only
        // because water is still running out.
        pressAfter(R.id.llHeating, 1100);
        assertTrue(toastShown("不能重复进行操作，请等待电机清洗完成", 3000));

        press(R.id.llHeating);
        assertTrue(toastShown("当前状态出水中，不能加热", 3000));
        assertFalse(equip.getEquipHeating());
    }

    @Test
    public void airVolumeSetsTheInverterGearFromItsFrequency() throws Exception {
        // variCount picks the gear: 2500 must give the register value 0x1770 (6000) and 3500 must
        // give 0x1F40 (8000).
        App.variCount = 2500;
        press(R.id.llAirVolume);
        assertTrue(received(INVERTER, frame("010610001770"), 3000));

        App.variCount = 3500;
        press(R.id.llAirVolume);
        assertTrue(received(INVERTER, frame("010610001F40"), 3000));
    }

    @Test
    public void washOpensTheWashCoilOnlyWithWaterAndASecondPressClosesIt() throws Exception {
        equip.setUpLimit(true);
        press(R.id.llWashVegetable);
        assertTrue(received(RELAY, frame("01050002FF00"), 3000));
        assertTrue(equip.getEquipWash());

        // A second press, 2100 ms later, toggles: the same wash coil gets its off frame and the
        // flag clears.
        press(R.id.llWashVegetable);
        assertTrue(received(RELAY, frame("010500020000"), 3000));
        assertFalse(equip.getEquipWash());

        Board.resetDevice();
        press(R.id.llWashVegetable);
        assertTrue(toastShown("水位不够不能清洗，请先加水", 3000));
        assertFalse(equip.getEquipWash());
    }

    @Test
    public void timedWashCloseIsNotBlockedByAButtonPressedJustBefore() throws Exception {
        equip.setUpLimit(true);
        press(R.id.llWashMeat);
        assertTrue(received(RELAY, frame("01050002FF00"), 3000));

        // Heating is pressed 18.5 s after the meat wash opens the coil. The timed close must still
        // arrive within the next 4 s, even though that press opened a fresh window.
        pressAfter(R.id.llHeating, 18500);
        assertTrue(received(RELAY, frame("010500020000"), 4000));
        lastClick = System.currentTimeMillis(); // the close opens a 2 s window of its own
        assertFalse(equip.getEquipWash());
    }

    @Test
    public void washIsRefusedWhileTheFanRuns() throws Exception {
        equip.setUpLimit(true);
        // Both water and the fan flag are set, so the running fan is the only reason left to
        // refuse.
        equip.setVariable(true);
        press(R.id.llWashApple);
        assertTrue(toastShown("当前状态变频中，不能清洗", 3000));
        assertFalse(equip.getEquipWash());
    }

    @Test
    public void fanStartsAndStopsButNotWhileWashingOrHeating() throws Exception {
        press(R.id.llMachineStart);
        assertTrue(received(INVERTER, frame("010620000001"), 3000));
        assertTrue(equip.getVariable());

        // Start and stop send inverter frames that differ only in their last word, 0001 against
        // 0006.
        press(R.id.llMachineEnd);
        assertTrue(received(INVERTER, frame("010620000006"), 3000));
        assertFalse(equip.getVariable());

        equip.setEquipWash(true);
        press(R.id.llMachineStart);
        assertTrue(toastShown("清洗中不能开风机，请稍后", 3000));

        equip.setEquipWash(false);
        equip.setEquipHeating(true);
        press(R.id.llMachineStart);
        assertTrue(toastShown("加热中不能开风机，请稍后", 3000));
        assertFalse(equip.getVariable());
    }

    @Test
    public void backClosesTheScreenAndExitClosesEveryScreenAndEndsTheApp() throws Exception {
        // Two screens are live here. Back must finish only the newer one, while exit must finish
        // both and kill the process, which ShadowProcess records.
        SettingActivity first = activity;
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        press(R.id.llBack);
        assertTrue(activity.isFinishing());
        assertFalse(first.isFinishing());

        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        press(R.id.llExit);
        assertTrue(first.isFinishing());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void closingAScreenSwitchesEveryRelayOff() throws Exception {
        // Tearing the screen down by hand runs onPause, onStop and onDestroy, and together they
        // must send the frame that switches every relay off.
        controller.pause().stop().destroy();
        assertTrue(received(RELAY, frame("010F000000080100"), 3000));
    }
}
