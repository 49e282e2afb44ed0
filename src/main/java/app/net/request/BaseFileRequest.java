package app.net.request;

import com.squareup.tape.QueueFile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * FIFO queue of objects kept in a file (a tape QueueFile), one entry per object, turned into bytes
 * and back by a Listener. I/O failures are thrown as RuntimeException.
 */
public class BaseFileRequest<T> {

    private final QueueFile queueFile;
    private final Listener<T> listener;
    private Callback<T> callback;

    public BaseFileRequest(File file, Listener<T> listener) throws IOException {
        this.queueFile = new QueueFile(file);
        this.listener = listener;
    }

    /** Number of entries. */
    public int h() {
        return queueFile.size();
    }

    /** Appends entry at the tail. */
    public void b(T entry) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            listener.a(entry, bytes);
            queueFile.add(bytes.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (callback != null) {
            callback.b(this, entry);
        }
    }

    /** Up to max entries from the head, without removing them. */
    public List<T> d(final int max) {
        final List<byte[]> raw = new ArrayList<>();
        final List<T> entries = new ArrayList<>();
        try {
            queueFile.forEach(new QueueFile.ElementReader() {
                @Override
                public void read(InputStream in, int length) throws IOException {
                    if (raw.size() < max) {
                        byte[] data = new byte[length];
                        new DataInputStream(in).readFully(data);
                        raw.add(data);
                    }
                }
            });
            for (byte[] data : raw) {
                entries.add(listener.b(data));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return entries;
    }

    /** Removes the head entry. */
    public void e() {
        f(1);
    }

    /** Removes up to n entries from the head. */
    public void f(int n) {
        try {
            for (int i = Math.min(n, queueFile.size()); i > 0; i--) {
                queueFile.remove();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (callback != null && n > 0) {
            callback.a(this);
        }
    }

    public void c() {
        try {
            queueFile.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the callback told of every add and removal; null clears it. */
    public void g(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * Converts an entry from its stored bytes (b) and to an output stream (a).
     */
    public interface Listener<T> {
        T b(byte[] bytes) throws IOException;

        void a(T entry, OutputStream os) throws IOException;
    }

    /**
     * Told after an entry was added (b) and after entries were removed (a).
     */
    public interface Callback<T> {
        void b(BaseFileRequest<T> queue, T entry);

        void a(BaseFileRequest<T> queue);
    }
}
