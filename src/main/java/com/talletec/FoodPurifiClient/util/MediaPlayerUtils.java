/*
 * Plays short sounds through IjkMediaPlayer, either from a URL routed through the app's caching
 * proxy or from a raw resource. init() must supply a Context before either play() overload,
 * because both overloads use it. Each player prepares asynchronously; this shared listener starts
 * the player once it is prepared and releases it on completion.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;

import com.talletec.FoodPurifiClient.App;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Shared singleton. Each play() stores a new player in the static field; onPrepared/onCompletion
 * act on the player that calls them, so an earlier sound still plays to its end and is released.
 */
public class MediaPlayerUtils implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {
    private static MediaPlayerUtils instance;
    private Context context;
    private static IjkMediaPlayer mediaPlayer;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls get the
     * same object.
     */
    public static MediaPlayerUtils getInstance() {
        synchronized (MediaPlayerUtils.class) {
            if (instance == null) {
                instance = new MediaPlayerUtils();
            }
            return instance;
        }
    }

    /**
     * Both play() overloads read this context, so it must be set before they are called.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void play(String url) {
        try {
            //实例化一个MediaPlayer
            mediaPlayer = new IjkMediaPlayer();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

            // 通过 HttpProxyCacheServer 来获取代理连接
            String proxyUrl = App.getProxy(context).getProxyUrl(url);
            mediaPlayer.setDataSource(proxyUrl);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置异步准备
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            // setDataSource failed, so the half-configured player is released and the field is
            // cleared rather than left unprepared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void play(int id) {
        mediaPlayer = new IjkMediaPlayer();
        AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(id);
        RawDataSourceProvider dsp = new RawDataSourceProvider(descriptor);
        //设置音频来源为raw资源
        mediaPlayer.setDataSource(dsp);
        //设置音频流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();//异步
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        //准备完成，开始
        iMediaPlayer.start();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        //播放完成，释放资源
        iMediaPlayer.release();
        // A later play() may already have replaced the field; clearing it only on a match keeps
        // that newer player referenced.
        if (mediaPlayer == iMediaPlayer) {
            mediaPlayer = null;
        }
    }
}
