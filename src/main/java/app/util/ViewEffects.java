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
 * Static view and string helpers shared by the listeners.
 */
public class ViewEffects {

    /** Shows drawable drawableRes as the background of view. */
    public static void setBackground(Context context, int drawableRes, View view) {
        view.setBackground(context.getDrawable(drawableRes));
    }

    /** Sets the font asset at assetPath (e.g. "fonts/one.ttf") on textView. */
    public static void setTypeface(Context context, String assetPath, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }

    /** Appends the external-storage root, e.g. "/storage/emulated/0". */
    public static void appendStorageRoot(StringBuilder sb) {
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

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
