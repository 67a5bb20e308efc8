/*
 * Turns an uncaught exception into an error report: the stack trace and device and firmware
 * details are joined into one string, passed to ScreenErrorReport as the "error" Intent extra, and
 * then the current process is ended. The activity given to the constructor is the context used to
 * start the report screen.
 */
package app.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.basic.appbasiclibs.ScreenErrorReport;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    public final Activity activity;

    public CrashHandler(Activity activity){
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The stack trace is printed into an in-memory writer so that it can be embedded as text
        // in the report string.
        final Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        Intent intent = new Intent(activity, ScreenErrorReport.class);

        intent.putExtra("error", ""
                + "************ CAUSE OF ERROR ************\n\n"
                + result.toString()
                + "\n************ DEVICE INFORMATION ***********\n"
                + "Brand: "
                + Build.BRAND
                + "\n"
                + "Device: "
                + Build.DEVICE
                + "\n"
                + "Model: "
                + Build.MODEL
                + "\n"
                + "Id: "
                + Build.ID
                + "\n"
                + "Product: "
                + Build.PRODUCT
                + "\n"
                + "\n************ FIRMWARE ************\n"
                + "SDK: "
                + Build.VERSION.SDK
                + "\n"
                + "Release: "
                + Build.VERSION.RELEASE
                + "\n"
                + "Incremental: "
                + Build.VERSION.INCREMENTAL
                + "\n");
        activity.startActivity(intent);

        // The process is ended only after startActivity has been called, so the request for the
        // report screen is sent first.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);

    }
}
