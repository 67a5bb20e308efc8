/*
 * Hooks ReportLoadTask calls: onStart first, then runTask off the main thread, then onComplete.
 */
package app.util.async;

public interface ProgressListener {
	void onComplete();

	void onStart();

	void runTask();
}
