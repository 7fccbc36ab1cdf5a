package app;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.norbenex.gifeditor.texttogif.solap.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers for the app's working folders under external storage. Relative paths ("rel")
 * start with "/" and are taken from the external-storage root.
 */
public class DirectoryCleaner {
    /** Set when a frame is deleted in the frame manager, so the frames are renumbered on save. */
    public static boolean deleteImage;
    public static String selectedString;
    public static String basePath;

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** Makes <ext>/folderName exist; true when it does. */
    public static boolean createFolder(String folderName) {
        File dir = new File(root(), folderName);
        return dir.exists() || dir.mkdirs();
    }

    /** Deletes <ext>+rel with everything in it. */
    public static void deleteFolder(String rel) {
        delete(new File(root() + rel));
    }

    /** Leaves <ext>/rel there and empty. */
    public static void clearFolder(String rel) {
        File dir = new File(root(), rel);
        delete(dir);
        dir.mkdirs();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** File-system path of a file:// Uri, or of a content:// Uri through its _data column. */
    public static String getRealPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }

    /** The files of <ext>/<folder_name>/sub as file Uris, sorted by name (GE_001.jpg first). */
    private static ArrayList<Uri> listFrames(Context context, String sub) {
        File[] files = new File(root(), context.getString(R.string.folder_name) + "/" + sub).listFiles();
        ArrayList<Uri> uris = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) uris.add(Uri.fromFile(file));
        }
        return uris;
    }

    public static ArrayList<Uri> loadNormalFrames(Context context) { return listFrames(context, "Frames"); }
    public static ArrayList<Uri> loadReverseFrames(Context context) { return listFrames(context, "ReverseFrames"); }
    public static ArrayList<Uri> loadBoomerangFrames(Context context) { return listFrames(context, "BoomerangFrames"); }
    public static ArrayList<Uri> loadOnlineImages(Context context) { return listFrames(context, "GifFrames"); }
    public static ArrayList<Uri> loadVideoFrames(Context context) { return listFrames(context, "VideoFrames"); }

    /** Scales width x height to fit inside boxWidth x boxHeight, keeping its shape. */
    public static int[] calculateSize(int width, int height, int boxWidth, int boxHeight) {
        float scale = Math.min((float) boxWidth / width, (float) boxHeight / height);
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    /** Side of the square image canvas: the screen width in px. */
    public static int getImageSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
