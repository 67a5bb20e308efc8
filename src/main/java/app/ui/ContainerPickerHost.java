/*
 * Serves as the container adapter's pick callback and holds the dashboard screen it was built for.
 */
package app.ui;

import com.galbetor.waterdiary.ScreenDashboard;

import app.ui.adapter.ContainerAdapter;

public class ContainerPickerHost implements ContainerAdapter.ContainerPickCallback {
    public final ScreenDashboard dashboard;

    public ContainerPickerHost(ScreenDashboard dashboard) {
        this.dashboard = dashboard;
    }
}
