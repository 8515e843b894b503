/*
 * Serves an asset to the ijk media player as an in-memory data source. getSize copies the
 * descriptor's whole content into a byte array, readAt copies ranges out of that array, and close
 * releases both the descriptor and the array. The player must call getSize before readAt, since
 * only getSize fills the array.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    private AssetFileDescriptor mDescriptor;
    private byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor afd) {
        mDescriptor = afd;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position past the last byte reports end of stream with -1.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // A read that reaches or passes the end is cut to the bytes left, then to the buffer
        // length. For example, with 100 bytes, position 90 and size 20 copy 10 bytes and return
        // 10.
        if (position + size >= mMediaBytes.length) {
            //  修正应该读到的结尾，避免发生越界
            size = (int) (mMediaBytes.length - position);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size comes from the descriptor's length, not from the array. The array is
        // read only once, on the first call.
        long size = mDescriptor.getLength();
        if (mMediaBytes == null) {
            try (InputStream inputStream = mDescriptor.createInputStream()) {
                mMediaBytes = readBytes(inputStream);
            }
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
