package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.DirectoryCleaner;

/**
 * Static view and string helpers shared by the listeners. Each group of names is one operation.
 */
public class ViewEffects {

    /** Shows drawable drawableRes as the background of view. */
    public static void setBackground(Context context, int drawableRes, View view) {
        view.setBackground(context.getDrawable(drawableRes));
    }

    public static void applyBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void setLayoutBackgroundRefresh(Context c, int res, View v) { setBackground(c, res, v); }
    public static void setLayoutBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void applyEffectBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void applyFirstBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void applyFirstEffectBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void applyInitialBackground(Context c, int res, View v) { setBackground(c, res, v); }
    public static void setBackgroundCompat(Context c, int res, View v) { setBackground(c, res, v); }

    /** Sets the font asset at assetPath (e.g. "fonts/one.ttf") on textView. */
    public static void setTypeface(Context context, String assetPath, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }

    public static void applyFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void applySimpleTextFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void setFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void setAnimatedTypeface(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void applyAnimatedTextFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void applyAnimatedFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void setAnimatedFont(Context c, String path, TextView v) { setTypeface(c, path, v); }
    public static void applyTypeface(Context c, String path, TextView v) { setTypeface(c, path, v); }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) { return startBuilder(s); }
    public static StringBuilder newStringBuilder(String s) { return startBuilder(s); }
    public static StringBuilder builderOf(String s) { return startBuilder(s); }

    /** Appends the external-storage root, e.g. "/storage/emulated/0". */
    public static void appendStorageRoot(StringBuilder sb) {
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static void appendExternalStorage(StringBuilder sb) { appendStorageRoot(sb); }

    /**
     * Completes sb (a "/" seed) with the folder string and suffix, deletes that folder, and returns
     * a fresh builder seeded with sep for the next folder. "/" + "GifEditor" + "/Frames" deletes
     * <ext>/GifEditor/Frames.
     */
    public static StringBuilder appendResourcePath(Context context, int strRes, StringBuilder sb, String suffix, String sep) {
        DirectoryCleaner.deleteFolder(sb.append(context.getString(strRes)).append(suffix).toString());
        return new StringBuilder(sep);
    }

    /** Logs prefix followed by the list size under tag. */
    public static void logSize(ArrayList<Uri> list, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(list.size()).toString());
    }
}
