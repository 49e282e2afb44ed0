package app.cache;

import java.io.File;
import java.io.IOException;

import app.net.request.BaseFileRequest;

/**
 * Request on a file that also carries a mime type
 */
public class FileRequest extends BaseFileRequest<String> {

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    private File file;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    private String mimeType;

    /**
     * Constructor for the {@link FileRequest} object
     *
     * @param file     file for the request
     * @param listener listener for the result
     */
    public FileRequest(File file, BaseFileRequest.Listener<String> listener) throws IOException {
        // The file goes only to the superclass, so getFile() returns null until setFile() is
        // called. IOException comes from the superclass constructor.
        super(file, listener);
    }
}
