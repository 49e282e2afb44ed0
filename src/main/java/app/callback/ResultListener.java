package app.callback;

public interface ResultListener {
    /**
     * Called on success
     */
    void onSuccess();

    /**
     * Called when finished
     *
     * @param saved - result flag
     */
    void onFinished(boolean saved);
}
