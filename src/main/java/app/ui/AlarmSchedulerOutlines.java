/*
 * Static, stateless helpers of two kinds. The ad view helpers build JSON descriptions of a view
 * and its asset views: frame and visible bounds, text styling, clickability, lock screen state,
 * and whether a scroll container holds the view. Each pixel value passes through lq.f.a.a before
 * it is stored, and switches are read through mq.d.c.a with qu keys. The image helpers mark a
 * stream and then ask a list of ImageHeaderParser objects, in order, for its orientation or type.
 * The remaining helpers read request fields, gate on flags, or run a call under relaxed StrictMode
 * rules.
 */
package app.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.ReminderRecord;
import app.reminder2.ReminderReceiver;
import app.util.async.DateFormats;
import app.filters.CollapseAnimation;
import com.galbetor.waterdiary.receiver.AlarmReceiver;
import com.galbetor.waterdiary.receiver.BackupReceiver;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.json.JSONException;
import c.h.b.a.a.w.b.g1;
import c.h.b.a.a.w.b.t1;
import c.h.b.a.a.w.b.w0;
import c.h.b.a.h.a.bn2;
import c.h.b.a.h.a.gp;
import c.h.b.a.h.a.jd2;
import c.h.b.a.h.a.lq;
import c.h.b.a.h.a.mn2;
import c.h.b.a.h.a.mq;
import c.h.b.a.h.a.p90;
import c.h.b.a.h.a.pn2;
import c.h.b.a.h.a.qu;
import c.h.b.a.h.a.wv;
import c.h.b.a.h.a.xc2;
import c.h.b.a.h.a.xe0;
import c.h.b.a.h.a.ys2;

/**
 * R8 outlines that the build once folded into AlarmScheduler: copies of the ad SDK's and Glide's
 * internals. Nothing calls them and they cannot compile against the real libraries, so this file
 * stays out of the build (pom.xml excludes it).
 */
final class AlarmSchedulerOutlines {

    /**
     * Wrap-content window at the top-left with a transparent pixel format; the constructor's type
     * and flags arguments are 0, and both are overwritten below.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                0,
                PixelFormat.TRANSPARENT);
        // The flags come whole from mq.d.c.a(qu.c5), unboxed from Integer, so no flag bits are
        // combined here.
        windowParams.flags = ((Integer) mq.d.c.a(qu.c5)).intValue();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // TOP and START count the window's x and y offsets from the top edge and the leading edge,
        // which is the right-hand edge in right-to-left layouts.
        windowParams.gravity = Gravity.TOP | Gravity.START;
        return windowParams;
    }


    /**
     * Returns an empty object for a null view; otherwise it holds "frame" and "visible_bounds",
     * plus "native_template_type" when mq.d.c.a(qu.W3) is true.
     */
    public static JSONObject getViewSignals(Context context, View view) {
        JSONObject viewSignals = new JSONObject();
        if (view == null) {
            return viewSignals;
        }

        try {
            int[] viewBoxInWindow = getScreenLocation(view);
            // The maximum visible size starts at the view's measured size and is shrunk by each
            // ViewGroup ancestor's measured size: a 400 by 300 view inside a 360 by 640 parent
            // gives 360 by 300.
            int[] windowSize = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                windowSize[0] = Math.min(parentGroup.getMeasuredWidth(), windowSize[0]);
                windowSize[1] = Math.min(parentGroup.getMeasuredHeight(), windowSize[1]);
                parent = parent.getParent();
            }

            JSONObject frameSize = new JSONObject();
            frameSize.put("width", lq.f.a.a(context, view.getMeasuredWidth()));
            frameSize.put("height", lq.f.a.a(context, view.getMeasuredHeight()));
            frameSize.put("x", lq.f.a.a(context, viewBoxInWindow[0]));
            frameSize.put("y", lq.f.a.a(context, viewBoxInWindow[1]));
            frameSize.put("maximum_visible_width", lq.f.a.a(context, windowSize[0]));
            frameSize.put("maximum_visible_height", lq.f.a.a(context, windowSize[1]));
            frameSize.put("relative_to", "window");
            viewSignals.put("frame", frameSize);

            JSONObject visibleSize = new JSONObject();
            Rect visibleRect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible; then width
            // and height are 0, and x and y repeat the view's window position.
            if (view.getGlobalVisibleRect(visibleRect)) {
                visibleSize = rectToJson(context, visibleRect);
            } else {
                visibleSize.put("width", 0);
                visibleSize.put("height", 0);
                visibleSize.put("x", lq.f.a.a(context, viewBoxInWindow[0]));
                visibleSize.put("y", lq.f.a.a(context, viewBoxInWindow[1]));
                visibleSize.put("relative_to", "window");
            }
            viewSignals.put("visible_bounds", visibleSize);
        } catch (Exception e) {
            g1.i("Unable to get native ad view bounding box");
        }

        if (mq.d.c.a(qu.W3).booleanValue()) {
            String nativeClassName = "";
            ViewParent currentParent = view.getParent();
            if (currentParent != null) {
                try {
                    // Reflection looks for a public no-argument getTemplateTypeName on the
                    // parent's class; a missing method leaves the name empty without logging.
                    Method method = currentParent.getClass().getMethod("getTemplateTypeName");
                    nativeClassName = (String) method.invoke(currentParent);
                } catch (NoSuchMethodException ignore) {
                } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                    g1.g("Cannot access method getTemplateTypeName: ", e);
                }
            }

            try {
                int templateType = 0;
                // Maps "small_template" to 1 and "medium_template" to 2; any other name, including
                // the empty default, gives 0.
                switch (nativeClassName) {
                    case "small_template":
                        templateType = 1;
                        break;
                    case "medium_template":
                        templateType = 2;
                        break;
                    default:
                        break;
                }
                viewSignals.put("native_template_type", templateType);
            } catch (JSONException e) {
                g1.g("Could not log native template signal to JSON", e);
            }
        }

        return viewSignals;
    }


    }

    /**
     * Sizes come from edge differences: Rect(10, 20, 110, 70) gives width 100, height 50, x 10 and
     * y 20 before conversion through lq.f.a.a, all tagged relative to "self".
     */
    public static JSONObject rectToJson(Context context, Rect rect) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", lq.f.a.a(context, rect.right - rect.left));
        json.put("height", lq.f.a.a(context, rect.bottom - rect.top));
        json.put("x", lq.f.a.a(context, rect.left));
        json.put("y", lq.f.a.a(context, rect.top));
        json.put("relative_to", "self");
        return json;
    }

    /**
     * x and y come from the screen point, and start_x and start_y from the transformed one.
     */
    public static JSONObject getClickSignals(String id, Context context, Point transformedCoordinates, Point screenCoordinates) {
        JSONObject clickSignals = null;
        try {
            clickSignals = new JSONObject();
            JSONObject coordinateSignals = null;
            try {
                JSONObject coordinates = new JSONObject();
                coordinates.put("x", lq.f.a.a(context, screenCoordinates.x));
                coordinates.put("y", lq.f.a.a(context, screenCoordinates.y));
                coordinates.put("start_x", lq.f.a.a(context, transformedCoordinates.x));
                coordinates.put("start_y", lq.f.a.a(context, transformedCoordinates.y));
                coordinateSignals = coordinates;
            } catch (JSONException e) {
                g1.g("Error occurred while putting signals into JSON object.", e);
            }

            // If building the coordinates failed, coordinateSignals is still null, and
            // JSONObject.put with a null value removes the key, so "click_point" is then absent.
            clickSignals.put("click_point", coordinateSignals);
            clickSignals.put("asset_id", id);
        } catch (Exception e) {
            g1.g("Error occurred while grabbing click signals.", e);
        }

        return clickSignals;
    }

    /**
     * Returns an empty object when assetMap or nativeView is null; clickTypeMap may be null, which
     * makes every asset non-clickable.
     */
    public static JSONObject getAssetViewsSignals(Context context, Map<String, WeakReference<View>> assetMap, Map<String, WeakReference<View>> clickTypeMap, View nativeView) {
        JSONObject assetViewsSignals = new JSONObject();
        if (assetMap != null && nativeView != null) {
            int[] viewBoxInWindow = getScreenLocation(nativeView);

            for (Map.Entry<String, WeakReference<View>> stringWeakReferenceEntry : assetMap.entrySet()) {
                // Assets whose weak reference has been cleared are skipped.
                View assetView = (View) ((WeakReference) stringWeakReferenceEntry.getValue()).get();
                if (assetView != null) {
                    int[] assetBoxInWindow = getScreenLocation(assetView);
                    JSONObject assetSignal = new JSONObject();
                    JSONObject assetFrame = new JSONObject();

                    try {
                        assetFrame.put("width", lq.f.a.a(context, assetView.getMeasuredWidth()));
                        assetFrame.put("height", lq.f.a.a(context, assetView.getMeasuredHeight()));
                        // Positions are relative to the ad view: an asset at (150, 400) in a view
                        // at (100, 300) gets x 50 and y 100 before conversion.
                        assetFrame.put("x", lq.f.a.a(context, assetBoxInWindow[0] - viewBoxInWindow[0]));
                        assetFrame.put("y", lq.f.a.a(context, assetBoxInWindow[1] - viewBoxInWindow[1]));
                        assetFrame.put("relative_to", "ad_view");
                        assetSignal.put("frame", assetFrame);

                        JSONObject visibleSize = new JSONObject();
                        Rect visibleRect = new Rect();
                        // getLocalVisibleRect gives the visible part in the asset's own
                        // coordinates; when nothing is visible, the fallback gives zero size at
                        // the asset's offset.
                        if (assetView.getLocalVisibleRect(visibleRect)) {
                            visibleSize = rectToJson(context, visibleRect);
                        } else {
                            visibleSize.put("width", 0);
                            visibleSize.put("height", 0);
                            visibleSize.put("x", lq.f.a.a(context, assetBoxInWindow[0] - viewBoxInWindow[0]));
                            visibleSize.put("y", lq.f.a.a(context, assetBoxInWindow[1] - viewBoxInWindow[1]));
                            visibleSize.put("relative_to", "ad_view");
                        }
                        assetSignal.put("visible_bounds", visibleSize);

                        // Only text views add their color, their text size in pixels as a double,
                        // and the text itself.
                        if (assetView instanceof TextView) {
                            TextView assetTextView = (TextView) assetView;
                            assetSignal.put("text_color", assetTextView.getCurrentTextColor());
                            assetSignal.put("font_size", (double) assetTextView.getTextSize());
                            assetSignal.put("text", assetTextView.getText());
                        }

                        // An asset counts as clickable only when its key is also in clickTypeMap
                        // and the view itself accepts clicks.
                        boolean isClickable = clickTypeMap != null && clickTypeMap.containsKey(stringWeakReferenceEntry.getKey()) && assetView.isClickable();
                        assetSignal.put("is_clickable", isClickable);
                        assetViewsSignals.put((String) stringWeakReferenceEntry.getKey(), assetSignal);
                    } catch (JSONException e) {
                        g1.i("Unable to get asset views information");
                    }
                }
            }

            return assetViewsSignals;
        }

        return assetViewsSignals;
    }

    /**
     * Returns an empty object for a null view. "is_keyguard_locked" is true only when the context
     * is non-null, the "keyguard" service is a KeyguardManager, and that manager reports the
     * keyguard as locked.
     */
    public static JSONObject getLockScreenSignals(Context context, View nativeView) {
        JSONObject lockScreenSignals = new JSONObject();
        if (nativeView == null) {
            return lockScreenSignals;
        }
        try {
            lockScreenSignals.put("can_show_on_lock_screen", t1.H(nativeView));
            boolean isKeyguardLocked = false;
            if (context != null) {
                Object object = context.getSystemService("keyguard");
                KeyguardManager keyguardManager = null;
                if (object != null && object instanceof KeyguardManager) {
                    keyguardManager = (KeyguardManager) object;
                }
                if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                    isKeyguardLocked = true;
                }
            }

            lockScreenSignals.put("is_keyguard_locked", isKeyguardLocked);
        } catch (JSONException e) {
            g1.i("Unable to get lock screen information");
        }

        return lockScreenSignals;
    }

    /**
     * Returns an empty object for a null view, and also when anything throws, since the exception
     * is swallowed before the key is put.
     */
    public static JSONObject getScrollViewContainment(View nativeAdView) {
        JSONObject scrollViewSignals = new JSONObject();
        if (nativeAdView == null) {
            return scrollViewSignals;
        }

        try {

            boolean isContainedInScrollView;
            ViewParent currentParent;
            // With mq.d.c.a(qu.Z4) true, the answer is whether any ancestor is a ScrollView;
            // otherwise it is whether the nearest AdapterView ancestor reports a position for the
            // view, where -1 means the view is not one of its items.
            if (mq.d.c.a(qu.Z4).booleanValue()) {
                currentParent = nativeAdView.getParent();

                while (currentParent != null && !(currentParent instanceof ScrollView)) {
                    currentParent = currentParent.getParent();
                }

                isContainedInScrollView = currentParent != null;
            } else {
                currentParent = nativeAdView.getParent();

                while (currentParent != null && !(currentParent instanceof AdapterView)) {
                    currentParent = currentParent.getParent();
                }

                int position = currentParent == null ? -1 : ((AdapterView) currentParent).getPositionForView(nativeAdView);
                isContainedInScrollView = position != -1;
            }

            scrollViewSignals.put("contained_in_scroll_view", isContainedInScrollView);
        } catch (Exception ignore) {}


        return scrollViewSignals;
    }

    public static boolean isEnabledForVersion(int version) {
        // False only when the qu.O1 switch is on, the qu.P1 switch is off and version exceeds
        // 15299999; every other case gives true.
        if (mq.d.c.a(qu.O1).booleanValue() && !mq.d.c.a(qu.P1).booleanValue() && version > 15299999) {
            return false;
        } else {
            return true;
        }

    // Does nothing unless wv.a.d() is true and the global "development_settings_enabled" setting
    // reads non-zero; a failed read is logged and counts as 0.
    public static void updateAdDebugLogging(Context context) {
        int settingValue = 0;
        if (wv.a.d().booleanValue()) {
            try {
                settingValue = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                g1.j("Fail to determine debug setting.", e);
            }
        }

        if (settingValue == 0) {
            return;
        }
        // xe0.c_4 is read while holding the xe0.b lock; when it is true, no update is started.
        synchronized (xe0.b) {
            if (xe0.c_4) {
                return;
            }
        }
        // Otherwise the future from w0(context).b() is handed to c.h.b.a.d.a_2.Y0 together with a
        // label.
        ys2 updateFuture = new w0(context).b();
        g1.h("Updating ad debug logging enablement.");
        c.h.b.a.d.a_2.Y0(updateFuture, "AdDebugLogUpdater.updateEnablement");
    }

    // Copies the thread's current StrictMode policy with disk reads and writes also permitted,
    // runs the callable under it, and puts the saved policy back in finally, so the saved policy
    // is restored even when the callable throws.
    @Deprecated
    public static <T> T runWithLaxStrictMode(Context context, Callable<T> callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                        .permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable e) {
            // Any throwable, whether from the callable or from the policy calls, is logged,
            // reported through p90.c(context).a and turned into null, so a null result may also
            // mean the callable itself returned null.
            g1.g("Unexpected exception.", e);
            p90.c(context).a(e, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    // Gives an empty string for a null request; otherwise the z field of adRequest.a.a.d.
    public static String getQueryInfoString(jd2 adRequest) {
        return !isAdRequestPresent(adRequest) ? "" : adRequest.a.a.d.z;
    }

    // Gives "unspecified" for a null request, a missing custom targeting bundle, or a null or
    // empty query_info_type. "requester_type_0" to "requester_type_6" become their digit, so
    // "requester_type_3" gives "3"; any other value is returned as it is.
    public static String getRequesterType(jd2 adRequest) {
        String requesterType = "unspecified";
        if (!isAdRequestPresent(adRequest)) {
            return "unspecified";
        } else {
            String queryInfoType = "unspecified";
            Bundle customTargeting = adRequest.a.a.d.m;
            if (customTargeting != null) {
                queryInfoType = customTargeting.getString("query_info_type");
            }

            if (!TextUtils.isEmpty(queryInfoType)) {
                switch (queryInfoType) {
                    case "requester_type_0":
                        return "0";
                    case "requester_type_1":
                        return "1";
                    case "requester_type_2":
                        return "2";
                    case "requester_type_3":
                        return "3";
                    case "requester_type_4":
                        return "4";
                    case "requester_type_5":
                        return "5";
                    case "requester_type_6":
                        return "6";
                    default:
                        return queryInfoType;
                }
            } else {
                return requesterType;
            }
        }
    }

    public static boolean isAdRequestPresent(jd2 adRequest) {
        return adRequest != null;
    }

    // True when the request is present and the C or H field of its d object is non-null.
    public static boolean hasAssetUrls(jd2 adRequest) {
        if (!isAdRequestPresent(adRequest)) {
            return false;
        } else {
            gp cld = adRequest.a.a.d;
            return cld.C != null || cld.H != null;
        }
    }

    // Returns false when config.J is false. With mq.d.c.a(qu.a5) true, the answer is
    // mq.d.c.a(qu.d5). Otherwise qu.b5 gives a list split on ';', and the result is true only if
    // one piece equals the app's package name exactly, so "p.one;p.two" allows package "p.two". An
    // empty list or a null context gives false.
    public static boolean isPackageAllowed(Context context, xc2 config) {
        if (!config.J) {
            return false;
        } else if (mq.d.c.a(qu.a5).booleanValue()) {
            return mq.d.c.a(qu.d5).booleanValue();
        } else {
            String splitAllowedPackages = mq.d.c.a(qu.b5);
            if (!splitAllowedPackages.isEmpty() && context != null) {
                String contextPackageName = context.getPackageName();
                mn2 splitResult = (mn2) pn2.a(new bn2(';')).b(splitAllowedPackages);
                Iterator iter = splitResult.iterator();

                String allowedPackage;
                // The loop stops at the first matching piece, or returns false once the pieces run
                // out.
                do {
                    if (!iter.hasNext()) {
                        return false;
                    }

                    allowedPackage = (String) iter.next();
                } while (!allowedPackage.equals(contextPackageName));

                return true;
            } else {
                return false;
            }
        }
    }


    // A null stream gives -1 straight away, without asking the parsers.
    public static int getOrientation(final List<ImageHeaderParser> parsers, InputStream is, c.e.a.m.u.c0.b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // Streams without mark support are wrapped in c.e.a.m.w.c.x with the array pool before
        // marking.
        if (!is.markSupported()) {
            is = new c.e.a.m.w.c.x(is, byteArrayPool);
        }
        // The read limit is 5 * 1024 * 1024 = 5,242,880 bytes: up to that many bytes read,
        // InputStream's mark contract keeps a reset back to this point assured.
        is.mark(5 * 1024 * 1024);
        return getOrientationFromParsers(parsers, new c.e.a.m.i_2(is, byteArrayPool));
    }

    // Parsers are asked in list order, and the first result other than UNKNOWN_ORIENTATION wins;
    // an empty list, or unknown answers from all parsers, give UNKNOWN_ORIENTATION. The indexed
    // loop avoids creating an iterator.
    public static int getOrientationFromParsers(
            List<ImageHeaderParser> parsers, c.e.a.m.k orientationExtractor) throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = orientationExtractor.a(parser);
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    // Same steps as getOrientation: a null stream gives UNKNOWN, a stream without mark support is
    // wrapped, and the stream is marked with the same 5,242,880-byte limit.
    public static ImageHeaderParser.ImageType getImageType(final List<ImageHeaderParser> parsers, InputStream is, c.e.a.m.u.c0.b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new c.e.a.m.w.c.x(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);
        return getImageTypeFromParsers(parsers, new c.e.a.m.f_2(is));
    }

    // The first type other than UNKNOWN, in list order, wins; with no parsers, or none that knows
    // the type, the result is UNKNOWN.
    public static ImageHeaderParser.ImageType getImageTypeFromParsers(
            List<ImageHeaderParser> parsers, c.e.a.m.l type) throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result = type.a(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
