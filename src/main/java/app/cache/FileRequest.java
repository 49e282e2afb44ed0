package app.cache;

import java.io.File;
import java.io.IOException;

import app.net.request.FileObjectQueue;

/**
 * Queue on a file that also carries its queue type
 */
public class FileRequest extends FileObjectQueue<String> {

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    private File file;

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    private String queueType;

    /**
     * Constructor for the {@link FileRequest} object
     *
     * @param file     file for the request
     * @param converter converts entries to and from their stored bytes
     */
    public FileRequest(File file, FileObjectQueue.Converter<String> converter) throws IOException {
        // The file goes only to the superclass, so getFile() returns null until setFile() is
        // called. IOException comes from the superclass constructor.
        super(file, converter);
    }
}
