/*
 * Persists a queue of typed entries in a file. add serialises an entry through the Converter into
 * a byte buffer and appends it. peek reads the raw bytes of the head entries and converts them,
 * and remove drops entries from the head. An optional Listener is told after each add and removal,
 * on the calling thread. The QueueFile is opened in the constructor and released by close.
 */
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
 * and back by a Converter. I/O failures are thrown as RuntimeException. Its members are those of
 * tape's FileObjectQueue, with the batch peek and remove that the Coke queues use.
 */
public class FileObjectQueue<T> {

    private final QueueFile queueFile;
    private final Converter<T> converter;
    private Listener<T> listener;

    public FileObjectQueue(File file, Converter<T> converter) throws IOException {
        this.queueFile = new QueueFile(file);
        this.converter = converter;
    }

    /** Number of entries. */
    public int size() {
        return queueFile.size();
    }

    /** Appends entry at the tail. */
    public void add(T entry) {
        try {
            // The entry is written fully into memory before the file is touched, so a Converter
            // IOException leaves the queue unchanged.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            converter.toStream(entry, bytes);
            queueFile.add(bytes.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Reached only after a successful append; a failed write throws before the listener hears
        // of it.
        if (listener != null) {
            listener.onAdd(this, entry);
        }
    }

    /** Up to max entries from the head, without removing them. */
    public List<T> peek(final int max) {
        final List<byte[]> raw = new ArrayList<>();
        final List<T> entries = new ArrayList<>();
        try {
            // forEach visits every entry, but entries past max are skipped without reading their
            // bytes. Conversion waits until the walk has ended.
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
                entries.add(converter.from(data));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return entries;
    }

    /** Removes the head entry. */
    public void remove() {
        remove(1);
    }

    /** Removes up to n entries from the head. */
    public void remove(int n) {
        try {
            // Clamped to the current size, so remove(5) on a 3-entry queue removes 3 entries, and
            // a zero or negative n removes none.
            for (int i = Math.min(n, queueFile.size()); i > 0; i--) {
                queueFile.remove();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The listener fires for any positive n, even when the queue was already empty and nothing
        // was removed.
        if (listener != null && n > 0) {
            listener.onRemove(this);
        }
    }

    public void close() {
        try {
            queueFile.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the listener told of every add and removal; null clears it. */
    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * Converts an entry from its stored bytes and to an output stream.
     */
    public interface Converter<T> {
        T from(byte[] bytes) throws IOException;

        void toStream(T entry, OutputStream os) throws IOException;
    }

    /**
     * Told after an entry was added and after entries were removed.
     */
    public interface Listener<T> {
        void onAdd(FileObjectQueue<T> queue, T entry);

        void onRemove(FileObjectQueue<T> queue);
    }
}
