package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the board's native serial-port library (not served by any registry here): each
 * device path is one in-memory line shared by every port opened on it. What the app writes waits
 * for the device side ({@link #device(String)}), and what the device side writes is what the app
 * reads. Each direction keeps at most 64 KiB and drops its oldest bytes when full.
 */
public class SerialPort {
    private static final int CAPACITY = 64 * 1024;
    private static final long APP_AVAILABLE_WAIT_MS = 5;
    private static final Map<String, Line> LINES = new HashMap<>();

    private final Line line;

    public SerialPort(File device, int baudrate, int flags, String dataBits, String stopBits, String parity)
            throws SecurityException, IOException {
        line = line(device.getPath());
    }

    /** The device's answers. available() waits a few milliseconds for data before answering 0. */
    public InputStream getInputStream() {
        return line.appInput;
    }

    /** Bytes for the device. */
    public OutputStream getOutputStream() {
        return line.appOutput;
    }

    /** The device end of the line on this path, created if no port has opened it yet. */
    public static Device device(String path) {
        return line(path).device;
    }

    private static Line line(String path) {
        synchronized (LINES) {
            return LINES.computeIfAbsent(path, p -> new Line());
        }
    }

    /** The device end of a line: reads what the app sent and writes the device's answers. */
    public static final class Device {
        private final InputStream input;
        private final OutputStream output;

        private Device(InputStream input, OutputStream output) {
            this.input = input;
            this.output = output;
        }

        /** What the app sent. available() answers at once; read blocks until data comes. */
        public InputStream getInputStream() {
            return input;
        }

        /** What the app will read. */
        public OutputStream getOutputStream() {
            return output;
        }
    }

    private static final class Line {
        final ByteQueue toApp = new ByteQueue();
        final ByteQueue toDevice = new ByteQueue();
        final InputStream appInput = new QueueInputStream(toApp, APP_AVAILABLE_WAIT_MS);
        final OutputStream appOutput = new QueueOutputStream(toDevice);
        final Device device = new Device(new QueueInputStream(toDevice, 0), new QueueOutputStream(toApp));
    }

    /** A bounded FIFO of bytes; a write into a full queue drops the oldest bytes. */
    private static final class ByteQueue {
        private final byte[] data = new byte[CAPACITY];
        private int head;
        private int size;

        synchronized void write(byte[] b, int off, int len) {
            for (int i = 0; i < len; i++) {
                if (size == data.length) {
                    head = (head + 1) % data.length;
                    size--;
                }
                data[(head + size) % data.length] = b[off + i];
                size++;
            }
            notifyAll();
        }

        /** Blocks until at least one byte is there, then takes up to len bytes. */
        synchronized int read(byte[] b, int off, int len) throws InterruptedIOException {
            try {
                while (size == 0) {
                    wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            int n = Math.min(len, size);
            for (int i = 0; i < n; i++) {
                b[off + i] = data[(head + i) % data.length];
            }
            head = (head + n) % data.length;
            size -= n;
            return n;
        }

        /** The count of bytes there, waiting up to waitMs for the first one. */
        synchronized int available(long waitMs) {
            long deadline = System.currentTimeMillis() + waitMs;
            long left = waitMs;
            try {
                while (size == 0 && left > 0) {
                    wait(left);
                    left = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }

    private static final class QueueInputStream extends InputStream {
        private final ByteQueue queue;
        private final long availableWaitMs;

        QueueInputStream(ByteQueue queue, long availableWaitMs) {
            this.queue = queue;
            this.availableWaitMs = availableWaitMs;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            read(one, 0, 1);
            return one[0] & 0xFF;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            Objects.checkFromIndexSize(off, len, b.length);
            if (len == 0) {
                return 0;
            }
            return queue.read(b, off, len);
        }

        @Override
        public int available() {
            return queue.available(availableWaitMs);
        }
    }

    private static final class QueueOutputStream extends OutputStream {
        private final ByteQueue queue;

        QueueOutputStream(ByteQueue queue) {
            this.queue = queue;
        }

        @Override
        public void write(int b) {
            queue.write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            Objects.checkFromIndexSize(off, len, b.length);
            queue.write(b, off, len);
        }
    }
}
