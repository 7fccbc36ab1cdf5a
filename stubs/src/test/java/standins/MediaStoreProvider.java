package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the device's media store (the "media" content provider): answers MediaStore queries
// on images, video and files from the image and video files under external storage, with the
// caller's projection, selection, arguments and sort order run by SQLite; opening a content Uri
// opens the file.
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();
    private SQLiteDatabase db;

    // The content Uri of a media file (its id stays the same for the run), or null for other files.
    public static synchronized Uri uriFor(String path) {
        String mime = mimeType(path);
        if (mime == null) {
            return null;
        }
        if (!paths.contains(path)) {
            paths.add(path);
        }
        Uri base = mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, paths.indexOf(path) + 1);
    }

    static String mimeType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "webp": case "bmp": return "image/" + ext;
            case "mp4": case "webm": return "video/" + ext;
            case "3gp": return "video/3gpp";
            default: return null;
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, mime_type TEXT, media_type INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("files", null, null);
        index(Environment.getExternalStorageDirectory());
        String path = uri.getPath();
        String where = path.contains("/images/") ? "media_type = 1" : path.contains("/video/") ? "media_type = 3" : "1";
        if (selection != null) {
            where += " AND (" + selection + ")";
        }
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(java.util.Arrays.asList(selectionArgs));
        }
        if (String.valueOf(uri.getLastPathSegment()).matches("\\d+")) {
            where += " AND _id = ?";
            args.add(uri.getLastPathSegment());
        }
        Cursor cursor = db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.getCount(); // read the rows now: the next query empties the table
        return cursor;
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            Uri uri;
            if (file.isDirectory()) {
                index(file);
            } else if ((uri = uriFor(file.getPath())) != null) {
                String mime = mimeType(file.getPath());
                ContentValues row = new ContentValues();
                row.put("_id", ContentUris.parseId(uri));
                row.put("_data", file.getPath());
                row.put("bucket_id", folder.getPath().toLowerCase().hashCode());
                row.put("bucket_display_name", folder.getName());
                row.put("mime_type", mime);
                row.put("media_type", mime.startsWith("video/") ? 3 : 1);
                row.put("date_added", file.lastModified() / 1000);
                db.insert("files", null, row);
            }
        }
    }

    private static synchronized File fileOf(Uri uri) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        if (id < 1 || id > paths.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return new File(paths.get(id - 1));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        return new AssetFileDescriptor(openFile(uri, mode), 0, fileOf(uri).length());
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(fileOf(uri).getPath());
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Adds no row and gives null, unlike the device's media store, which adds the item and returns
     * its content Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Deletes nothing and gives 0, unlike the device's media store, which removes the matching
     * items.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Changes nothing and gives 0, where the device's media store updates the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
