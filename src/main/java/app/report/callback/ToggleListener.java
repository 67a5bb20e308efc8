package app.report.callback;

/**
 * Called with the new checked state after a toggle.
 */
public interface ToggleListener {
    void onToggle(boolean isChecked);
}
