/*
 * Checks DirectoryCleaner against Robolectric's file system and a stub media provider. Each test
 * works under the app's folder in external storage and creates files with touch before calling the
 * method under test. The tests cover path lookup for file and content URIs, deleting versus
 * emptying a folder, and the name order of loaded reverse frames.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import com.norbenex.gifeditor.texttogif.solap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DirectoryCleanerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The root that every touched file sits under.
     */
    private final File app = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name));

    /** Answers MediaStore's _data column the way the media provider does. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Returns the same single row for every query, whatever URI or columns are requested.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/IMG_5.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Creates any missing parent folders first, so a path like Frames/sub/GE_001.jpg works in one
     * call.
     */
    private File touch(String rel) throws Exception {
        File f = new File(app, rel);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void realPathOfFileAndContentUris() {
        // A file URI needs no provider; its own path comes back.
        assertEquals("/x/Frames/GE_001.jpg", DirectoryCleaner.getRealPath(context, Uri.fromFile(new File("/x/Frames/GE_001.jpg"))));
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        assertEquals("/sdcard/DCIM/IMG_5.jpg", DirectoryCleaner.getRealPath(context, Uri.parse("content://media/external/images/media/5")));
    }

    @Test
    public void deleteFolderRemovesTreeAndClearFolderLeavesItEmpty() throws Exception {
        touch("Frames/sub/GE_001.jpg");
        touch("Capture/a.jpg");
        // deleteFolder is given a path with a leading slash and clearFolder one without, as each
        // is called here.
        DirectoryCleaner.deleteFolder("/" + app.getName() + "/Capture");
        DirectoryCleaner.clearFolder(app.getName() + "/Frames");
        assertFalse(new File(app, "Capture").exists());
        assertTrue(new File(app, "Frames").isDirectory());
        // Frames survives as a directory but is left empty, with even its sub folder gone.
        assertEquals(0, new File(app, "Frames").list().length);
    }

    @Test
    public void framesLoadInNameOrder() throws Exception {
        // The files are created out of order to show that loading sorts by name rather than
        // following creation order.
        for (String n : new String[]{"GE_010", "GE_002", "GE_001"}) touch("ReverseFrames/" + n + ".jpg");
        ArrayList<Uri> uris = DirectoryCleaner.loadReverseFrames(context);
        assertEquals(3, uris.size());
        assertEquals("GE_001.jpg", uris.get(0).getLastPathSegment());
        // Zero-padded names make name order match frame number, so GE_010 comes last.
        assertEquals("GE_010.jpg", uris.get(2).getLastPathSegment());
    }
}
