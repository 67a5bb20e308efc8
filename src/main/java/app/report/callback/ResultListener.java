package app.report.callback;

/**
 * Called with the outcome when a backup or restore zip task ends.
 */
public interface ResultListener {
    /**
     * success is false when the task fails. No other detail of the failure is passed.
     */
    void onResult(boolean success);
}
