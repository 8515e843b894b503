/*
 * Exercises the app's storage and helper utilities under Robolectric: a greenDAO round trip, the
 * log file, the two timer helpers, saved preferences and sound playback. Each test calls the
 * utility directly and inspects what it leaves behind.
 */
package com.talletec.FoodPurifiClient.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.R;
import com.talletec.FoodPurifiClient.bean.CollectionInfo;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.util.LogToFile;
import com.talletec.FoodPurifiClient.util.MediaPlayerUtils;
import com.talletec.FoodPurifiClient.util.PreferencesUtil;
import com.talletec.FoodPurifiClient.util.TimeDownUtil;
import com.talletec.FoodPurifiClient.util.TimerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StorageAndTimersTest {

    @Test
    public void collectionRecordIsStoredAndLoadedBack() {
        CollectionInfoDao dao = App.getInstance().getDaoSession().getCollectionInfoDao();
        CollectionInfo info = new CollectionInfo();
        info.setTime(1700000000000L);
        info.setWeight("2.5");
        info.setEquipId("ZK0001");
        info.setButtonType(3);
        info.setImgId(42L);
        dao.insert(info);
        // detachAll empties the DAO's identity scope, so the load below reads the row back from
        // the database instead of handing back the same object.
        dao.detachAll();

        // The record is looked up by its time, so time is its key. ifBucketClean was never set,
        // yet it must come back as 1.
        CollectionInfo loaded = dao.load(1700000000000L);
        assertEquals("2.5", loaded.getWeight());
        assertEquals("ZK0001", loaded.getEquipId());
        assertEquals(3, loaded.getButtonType());
        assertEquals(42L, loaded.getImgId());
        assertEquals(1, loaded.getIfBucketClean());
    }

    @Test
    public void logFileGetsOneLineACall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogToFile.writeLine(app, "first");
        LogToFile.log(app, "second");

        // Both calls go to the same file, each adding one newline-terminated line in call order.
        File file = new File(app.getExternalFilesDir(null), "jsl_logs.txt");
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void timersStopOnceTheBusinessIsDone() {
        AtomicInteger calls = new AtomicInteger();
        // The callback returns true on its third call. A count of 3 right after startTimer means
        // the timer ran up to that point before returning and stopped at the first true.
        TimerUtil.startTimer(5000, () -> calls.incrementAndGet() == 3);
        assertEquals(3, calls.get());

        calls.set(0);
        // This callback would need five calls to return true, yet the count stops at 3, so
        // TimeDownUtil ends after three calls whatever the callback answers.
        TimeDownUtil.startTimer(250, () -> calls.incrementAndGet() == 5);
        assertEquals(3, calls.get());
    }

    @Test
    public void savedSettingsAreGivenBack() {
        App.setVariableIndex(3);
        assertEquals(3, App.getVariableIndex());

        EquipInfo equip = EquipInfo.getInstance();
        equip.setEquipName("purifier");
        App.setEquipInfo(equip);
        assertSame(equip, App.getEquipInfo());
        assertTrue(((String) PreferencesUtil.getInstance().getParam("equipInfo", "")).contains("\"equipName\":\"purifier\""));
    }

    @Test
    public void rawSoundsPlayToTheEndAndAreReleasedWhenOneFollowsAnother() {
        MediaPlayerUtils.getInstance().play(R.raw.correct);
        Object first = ReflectionHelpers.getStaticField(MediaPlayerUtils.class, "mediaPlayer");
        assertNotNull(first);
        // A second play while the first player is still held must release the first. After the
        // main looper runs the completion, the static field is null and the first player's state
        // reads RELEASED.
        MediaPlayerUtils.getInstance().play(R.raw.correct);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ReflectionHelpers.getStaticField(MediaPlayerUtils.class, "mediaPlayer"));
        assertEquals("RELEASED", ReflectionHelpers.getField(first, "state").toString());
    }
}
