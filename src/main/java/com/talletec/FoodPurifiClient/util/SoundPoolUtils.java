/*
 * Plays short prompt sounds through a single SoundPool. InitSound loads each raw resource and
 * records its sample ID under a fixed number from 1 to 43. playSound looks up that number and
 * plays the sample once at the device's current music-stream volume. A load-complete listener sets
 * a flag that playSound checks, and the context passed to InitSound is kept so playSound can reach
 * the audio service.
 */
package com.talletec.FoodPurifiClient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.talletec.FoodPurifiClient.R;

import java.util.HashMap;

/**
 * Process-wide singleton. InitSound must run before playSound; until then isLoaded stays false and
 * every request is ignored. Calling InitSound again releases the old pool, builds a new one and
 * reloads every sample.
 */
public class SoundPoolUtils {

    private static SoundPoolUtils instance = null;
    private Context mContext;
    private SoundPool soundPool;
    /**
     * Maps the caller-facing sound number to the sample ID returned by SoundPool.load; playSound
     * accepts these numbers, not the raw resource IDs.
     */
    private HashMap<Integer, Integer> sounddata;
    /**
     * Set by the load-complete listener; nothing in this class resets it to false.
     */
    private boolean isLoaded;

    public static SoundPoolUtils getInstance() {
        synchronized (SoundPoolUtils.class) {
            if (instance == null) {
                instance = new SoundPoolUtils();
            }
            return instance;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the object; all setup happens in
     * InitSound.
     */
    @SuppressLint("UseSparseArrays")
    private SoundPoolUtils() {


    }

    /**
     * 初始化
     */
    @SuppressLint("UseSparseArrays")
    public void InitSound(Context context) {
        mContext = context;
        // The previous pool is released before the map is rebuilt against the new pool, because
        // old sample IDs mean nothing to a new SoundPool.
        if (soundPool != null) {
            soundPool.release();
        }
        // At most 5 streams play at once, and the 0 is the sample-rate converter quality. Every
        // sample below loads with priority 1.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sounddata = new HashMap<Integer, Integer>();
        sounddata.put(1, soundPool.load(context, R.raw.sound_set_001, 1));
        sounddata.put(2, soundPool.load(context, R.raw.sound_set_002, 1));
        sounddata.put(3, soundPool.load(context, R.raw.sound_set_003, 1));
        sounddata.put(4, soundPool.load(context, R.raw.sound_set_004_success,
                1));
        sounddata.put(5, soundPool.load(context, R.raw.sound_set_005_failure,
                1));
        sounddata.put(6, soundPool.load(context, R.raw.sound_card_006, 1));
        sounddata
                .put(7, soundPool.load(context, R.raw.sound_set_weight_failure_007, 1));
        sounddata.put(8, soundPool.load(context, R.raw.sound_upload_008, 1));
        sounddata.put(9, soundPool.load(context, R.raw.sound_monitor_009, 1));
        sounddata.put(10, soundPool.load(context, R.raw.sound_upload_re, 1));
        sounddata.put(11, soundPool.load(context,
                R.raw.sount_upload_cant_upload_today, 1));
        sounddata.put(12, soundPool.load(context, R.raw.sound_upload_failed, 1));
        sounddata
                .put(13, soundPool.load(context, R.raw.sound_upload_success, 1));
        sounddata.put(14, soundPool.load(context, R.raw.sound_fuwei_suc, 1));
        sounddata.put(15, soundPool.load(context, R.raw.sound_qupi_suc, 1));
        sounddata.put(16, soundPool.load(context, R.raw.sound_qualified, 1));
        sounddata
                .put(17, soundPool.load(context, R.raw.sound_disqualification, 1));
        sounddata.put(18, soundPool.load(context, R.raw.sound_empty, 1));
        sounddata.put(19, soundPool.load(context, R.raw.sound_weigh_success, 1));
        sounddata.put(20, soundPool.load(context, R.raw.sound_pic_success, 1));
        sounddata.put(21, soundPool.load(context, R.raw.sound_excellent, 1));
        sounddata.put(22, soundPool.load(context, R.raw.sound_favorable, 1));
        sounddata.put(23, soundPool.load(context, R.raw.correct, 1));
        sounddata.put(24, soundPool.load(context, R.raw.incorrectness, 1));
        sounddata.put(25, soundPool.load(context, R.raw.sound_biaoding, 1));
        sounddata.put(26, soundPool.load(context, R.raw.qxzljfl, 1));
        sounddata.put(27, soundPool.load(context, R.raw.qdjpahtj, 1));
        sounddata.put(28, soundPool.load(context, R.raw.qsk, 1));
        sounddata.put(29, soundPool.load(context, R.raw.camera, 1));
        sounddata.put(30, soundPool.load(context, R.raw.bucket_search, 1));
        sounddata.put(31, soundPool.load(context, R.raw.bucket_working, 1));
        sounddata.put(32, soundPool.load(context, R.raw.bucket_error, 1));
        sounddata.put(33, soundPool.load(context, R.raw.no_free, 1));
        sounddata.put(34, soundPool.load(context, R.raw.bucket_searching, 1));
        sounddata.put(35, soundPool.load(context, R.raw.bucket_full, 1));
        sounddata.put(36, soundPool.load(context, R.raw.motor_error, 1));
        sounddata.put(37, soundPool.load(context, R.raw.opendoor, 1));
        sounddata.put(38, soundPool.load(context, R.raw.closedoor, 1));
        sounddata.put(39, soundPool.load(context, R.raw.chutongzhong, 1));
        sounddata.put(40, soundPool.load(context, R.raw.zanwukeyongtong, 1));
        sounddata.put(41, soundPool.load(context, R.raw.yasuozhong, 1));
        sounddata.put(42, soundPool.load(context, R.raw.yasuoing, 1));
        sounddata.put(43, soundPool.load(context, R.raw.pdgz, 1));

        // The flag turns true on the first completion callback for any sample, whatever its status
        // value; it does not wait for all 43 loads.
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId,
                                               int status) {
                        isLoaded = true;
                    }
                });
    }

    @SuppressLint("UseSparseArrays")
    public void playSound(int musicName) {
        // Requests made before any sample has finished loading are dropped, not queued.
        if (!isLoaded) {
            return;
        }
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);// 实例化AudioManager对象
        float audioMaxVolumn = am
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的最大音量值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);// 返回当前AudioManager对象的音量值
        // Both channels use the stream's current level as a fraction of its maximum. For example,
        // volume 5 of a maximum of 15 gives about 0.33, and a muted stream gives 0.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        float rate = 1.0f;// 播放比率，可在0.5到2之间，默认为1一般不调节
        if (soundPool != null) {
            // musicName must be one of the numbers registered in InitSound. Any other value makes
            // the map return null, which throws NullPointerException when unboxed here.
            soundPool.play(sounddata.get(musicName),// 播放的音乐id
                    volumnRatio, // 左声道音量
                    volumnRatio, // 右声道音量
                    1, // 优先级，0为最低
                    0, // 循环次数，0无不循环，-1无永远循环
                    rate // 回放速度，该值在0.5-2.0之间，1为正常速度

            );
        }
    }
}
