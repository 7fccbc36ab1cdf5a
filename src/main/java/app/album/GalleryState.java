/*
 * Static state shared across the album screens: the loaded PhotoFolders, the integer looked up per
 * suffixed bucket key, and the URIs picked in multi-select. getScreenWidth reads the system
 * display width in pixels.
 */
package app.album;

import android.content.res.Resources;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GalleryState {

    public static int savedCount = 0;
    public static ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
    // keyed by bucket id with an "img" or "vid" suffix
    public static Map<String, Integer> bucketPositions = new HashMap<>();

    public static ArrayList<Uri> selectedUris = new ArrayList<Uri>();

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
