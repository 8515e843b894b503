package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (not served by any registry here): a player that
 * decodes nothing but keeps a player's states and reports onPrepared and onCompletion, posted to
 * the main looper, in a player's order. Calls in the wrong state are logged and ignored.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, COMPLETED, RELEASED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private IMediaDataSource dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    @Override
    public synchronized void setDataSource(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no media path");
        }
        if (expect("setDataSource", State.IDLE)) {
            state = State.INITIALIZED;
        }
    }

    @Override
    public synchronized void setDataSource(IMediaDataSource dataSource) {
        if (dataSource != null && expect("setDataSource", State.IDLE)) {
            this.dataSource = dataSource;
            state = State.INITIALIZED;
        }
    }

    @Override
    public synchronized void setAudioStreamType(int streamType) {
        // nothing is played, so the stream type has no effect
    }

    @Override
    public synchronized void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public synchronized void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Prepares in the background: onPrepared follows on the main looper. */
    @Override
    public synchronized void prepareAsync() {
        if (expect("prepareAsync", State.INITIALIZED)) {
            state = State.PREPARING;
            main.post(this::finishPreparing);
        }
    }

    /** Plays the (silent) media: onCompletion follows on the main looper. */
    @Override
    public synchronized void start() {
        if (expect("start", State.PREPARED, State.COMPLETED)) {
            state = State.STARTED;
            main.post(this::finishPlaying);
        }
    }

    /** Frees the player: drops the listeners and closes a data source. */
    @Override
    public void release() {
        IMediaDataSource source;
        synchronized (this) {
            source = dataSource;
            state = State.RELEASED;
            dataSource = null;
            onPreparedListener = null;
            onCompletionListener = null;
        }
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                Log.w(TAG, "closing the data source failed", e);
            }
        }
    }

    private void finishPreparing() {
        OnPreparedListener listener;
        synchronized (this) {
            if (state != State.PREPARING) {
                return;
            }
            state = State.PREPARED;
            listener = onPreparedListener;
        }
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    private void finishPlaying() {
        OnCompletionListener listener;
        synchronized (this) {
            if (state != State.STARTED) {
                return;
            }
            state = State.COMPLETED;
            listener = onCompletionListener;
        }
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    private boolean expect(String call, State... allowed) {
        for (State s : allowed) {
            if (state == s) {
                return true;
            }
        }
        Log.w(TAG, call + " ignored in state " + state);
        return false;
    }
}
