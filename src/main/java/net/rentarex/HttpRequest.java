package net.rentarex;

/**
 * Holds one HTTP call's method code, URL and body, plus the response text, status code and retry
 * count that the caller fills in after sending.
 */
public class HttpRequest {

    /**
     * 0 means GET and 1 means POST. Any other code makes getMethodName return null.
     */
    private final int method;

    /**
     * There is no setter, so the URL stays fixed after construction.
     */
    private String url;

    private byte[] body;

    private String response;

    private int statusCode;

    /**
     * It starts at 0 and changes only through setRetryCount. This class doesn't increment it
     * itself.
     */
    private int retryCount;

    public HttpRequest(int method, String url) {
        this.method = method;
        this.url = url;

    }

    public byte[] getBody() {
        return body;
    }

    public String getResponse() {
        return response;
    }

    public String getMethodName() {
        switch (method) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            default:
                return null;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }


}
