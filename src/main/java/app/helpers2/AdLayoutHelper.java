/*
 * Static helpers with no fields: they build strings with StringBuilder and concatenation, write
 * SharedPreferences values, read from cursors, parsers, lists and parcels, do simple numeric
 * mapping, and prepare Android views, dialogs and ad layouts. Each works only on what the caller
 * passes in, so the caller owns every builder, map, list or editor. Many builder helpers change
 * the caller's builder and also return its full text, so later appends extend the same content.
 * The add helpers store the given item and return a new empty object for the caller's next entry.
 */
package app.helpers2;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.helpers.DateFormatter;
import app.model.KeyValue;
import app.model2.FlagRow;
import com.itextpdf.text.pdf.PdfName;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AdLayoutHelper {

    /**
     * A PdfName is built for every argument in order, each with true, but only the one for the last
     * argument is returned. The same holds for wrapThird and wrapFourth.
     */
    public static PdfName wrapSecond(String first, String second) {
        new PdfName(first, true);
        return new PdfName(second, true);
    }

    public static PdfName wrapThird(String first, String second, String third) {
        new PdfName(first, true);
        new PdfName(second, true);
        return new PdfName(third, true);
    }

    public static PdfName wrapFourth(String first, String second, String third, String fourth) {
        new PdfName(first, true);
        new PdfName(second, true);
        new PdfName(third, true);
        return new PdfName(fourth, true);
    }

    /**
     * Appends in order and returns the builder's whole text, including what it already held: a
     * builder holding "a" with "b", "c", "d" returns "abcd".
     */
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    /**
     * The parser's position description goes after any existing builder text, then suffix.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * capacity only sizes the builder and never appears in the text: (16, "v", 2,
     * ".", 5) gives "v2.5".
     */
    public static StringBuilder newMixedBuilder(int capacity, String source, int major, String target, int minor) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(source);
        builder.append(major);
        builder.append(target);
        builder.append(minor);
        return builder;
    }

    public static StringBuilder startBuilder(String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        return builder;
    }

    public static StringBuilder concatBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /**
     * The builder is finished with prefix and its full text stored under column. A new builder
     * seeded with suffix is returned. The caller's old builder still holds the stored text, so
     * callers must carry on with the returned one: builder "x", prefix "y", suffix "z" stores "xy"
     * and returns "z".
     */
    public static StringBuilder putAndRestart(StringBuilder builder, String prefix, ContentValues values, String column, String suffix) {
        builder.append(prefix);
        values.put(column, builder.toString());
        builder = new StringBuilder();
        builder.append(suffix);
        return builder;
    }

    /**
     * Multiplication happens before integer division, so (5, 3, 2, 1) gives 15 / 2 = 7, plus 1 =
     * 8. The product can overflow int, and divisor 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    public static void setLayoutBackground(Context context, int drawableId, RelativeLayout parent) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        parent.setBackground(drawable);
    }

    /**
     * commit writes synchronously before returning; saveString and saveBoolean use the same
     * edit-put-commit order.
     */
    public static void saveInt(SharedPreferences preferences, String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void appendLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static void appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The result is just baseOffset + increment and does not depend on the cursor: increment 2
     * with baseOffset 10 returns 12.
     */
    public static int putCursorString(Cursor cursor, int index, HashMap map, String key, int increment, int baseOffset) {
        String value = cursor.getString(index);
        map.put(key, value);
        return baseOffset + increment;
    }

    /**
     * The trimmed value and both formats go to DateFormatter.convertDate. Its output is appended
     * after any existing builder text, and the whole text is parsed, so any non-digit character
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static int parseTrimmedInt(String value, String inputFormat, String outputFormat, StringBuilder builder) {
        String converted = DateFormatter.convertDate(inputFormat, outputFormat, value.trim());
        builder.append(converted);
        return Integer.parseInt(builder.toString());
    }

    public static int appendAndParseInt(StringBuilder builder, String prefix) {
        builder.append(prefix);
        return Integer.parseInt(builder.toString());
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11. mapInverse divides instead, so the same numbers
     * give 4 / 2 + 3 = 5, and a zero float divisor yields infinity or NaN rather than throwing.
     */
    public static float mapLinear(float value, float base, float scale, float offset) {
        float delta = value - base;
        return delta * scale + offset;
    }

    public static float mapInverse(float value, float base, float divisor, float offset) {
        float delta = value - base;
        return delta / divisor + offset;
    }

    /**
     * The ViewGroup is used only to get a Context for the inflater. With attachToRoot true and a
     * non-null root, inflate returns root, not the new view.
     */
    public static View inflateView(ViewGroup context, int layoutId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(context.getContext());
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    /**
     * requestWindowFeature must run before the dialog's content is set. The returned attributes
     * are the window's live object, so edits take effect only after setAttributes.
     */
    public static WindowManager.LayoutParams prepareDialogWindow(Dialog dialog, int feature, int drawableId) {
        dialog.requestWindowFeature(feature);
        dialog.getWindow().setBackgroundDrawableResource(drawableId);
        return dialog.getWindow().getAttributes();
    }

    /**
     * The item is added, and a fresh KeyValue comes back for the caller to fill next;
     * addItemWrapper does the same with FlagRow.
     */
    public static KeyValue addItem(List list, KeyValue item) {
        list.add(item);
        return new KeyValue();
    }

    public static FlagRow addItemWrapper(ArrayList list, FlagRow item) {
        list.add(item);
        return new FlagRow();
    }

    /**
     * No request is built or loaded here; the caller builds the returned AdRequest.Builder and
     * loads it into the view.
     */
    public static AdRequest.Builder addAdView(FrameLayout layout, AdView view) {
        layout.addView(view);
        return new AdRequest.Builder();
    }

    /**
     * The parcel is recycled after reading, so the caller must not touch it again; asInterface
     * returns null for a null binder.
     */
    public static com.google.android.gms.dynamic.IObjectWrapper readBinderInterface(Parcel parcel) {
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * The entry's string form follows the builder's existing text: builder "1" with entry ".5"
     * parses as 1.5.
     */
    public static float parseFloatAt(List list, int index, StringBuilder builder) {
        Object entry = list.get(index);
        builder.append(entry);
        return Float.parseFloat(builder.toString());
    }

    /**
     * capacity only presizes the builder: (8, "n", 3) gives "n3", and buildStringLong(8, "id", 7L,
     * "x") gives "id7x".
     */
    public static String buildString(int capacity, String prefix, int number) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(number);
        return builder.toString();
    }

    public static String buildStringParts(int capacity, String prefix, int major, String middle, int minor) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(major);
        builder.append(middle);
        builder.append(minor);
        return builder.toString();
    }

    public static String buildStringLong(int capacity, String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatInt(String prefix, int index) {
        return prefix + index;
    }

    /**
     * String concatenation turns a null into "null" and other objects into their toString text, so
     * concatObject("a", null) gives "anull".
     */
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatThree(String prefix, Fragment suffix, String extra) {
        return prefix + suffix + extra;
    }

    public static String concatObject(String prefix, Object suffix) {
        return prefix + suffix;
    }

    public static String concatTwo(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoAndBuild(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
