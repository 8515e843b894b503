package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Stand-in for ijkplayer's media data source (not served by any registry here): bytes a player reads by position. */
public interface IMediaDataSource {

    /** Copies up to size bytes at position into buffer; returns the count, or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size);

    long getSize() throws IOException;

    void close() throws IOException;
}
