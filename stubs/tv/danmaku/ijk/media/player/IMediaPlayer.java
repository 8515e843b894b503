package tv.danmaku.ijk.media.player;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/** Stand-in for ijkplayer's player interface (not served by any registry here): the calls and callbacks the app uses. */
public interface IMediaPlayer {

    void setDataSource(String path) throws IOException;

    void setDataSource(IMediaDataSource dataSource);

    void setAudioStreamType(int streamType);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void prepareAsync();

    void start();

    void release();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }
}
