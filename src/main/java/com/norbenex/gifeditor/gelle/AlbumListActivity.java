/*
 * Builds the album list for a picking session and hands the pick onward. onCreate reads the mode
 * from the "from" extra and chooses a media store collection and filter. loadAlbums then fills
 * both the shared GalleryState (folders, bucket index map, selection) and this activity's albums
 * list, which the adapter shows. openNext is the shared exit used here and by
 * DisplayAlbumActivity: it returns a path to a fromEdit caller, runs ffmpeg frame extraction for
 * EditGif, or starts the mode's tool. DownloadGifTask feeds a downloaded GIF into the same
 * openNext path, with a log callback that turns ffmpeg's duration and time tokens into progress.
 */
package com.norbenex.gifeditor.gelle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.giphy.sdk.ui.GPHSettings;
import com.norbenex.gifeditor.activities.CompressGifActivity;
import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.GifToVideoActivity;
import com.norbenex.gifeditor.activities.ImageCropActivity;
import com.norbenex.gifeditor.activities.ImagesToGifActivity;
import com.norbenex.gifeditor.activities.OptionActivity;
import com.norbenex.gifeditor.activities.VideoTrimActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.album.AlbumItem;
import app.album.AlbumListAdapter;
import app.album.AlbumProgressRunnable;
import app.album.BackClickListener;
import app.album.DownloadProgressRunnable;
import app.album.ExtraSpaceLayoutManager;
import app.album.GalleryState;
import app.album.GifDialogClickListener;
import app.album.PhotoEntry;
import app.album.PhotoFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the media store's albums of the kind the "from" mode picks (videos for VideoToGif, GIFs
 * for the GIF modes, other images for ImageToGif and ImagesToGif); a tapped album opens
 * DisplayAlbumActivity. In the GIF modes a GIF can also come from the online dialog.
 */
public class AlbumListActivity extends AppCompatActivity {

    /**
     * ffmpeg's "Duration: 00:00:01.50" and "time=00:00:01.50" tokens, split into hours, minutes
     * and seconds.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(Duration: |time=)(\\d\\d):(\\d\\d):(\\d\\d\\.\\d\\d)");

    /**
     * pageUrl is the address DownloadGifTask downloads; fromEdit only matters as null or not null.
     */
    public String from, fromEdit, pageUrl;
    public Context context;
    public ProgressDialog loadingDialog;
    /**
     * durationSeconds holds the length ffmpeg reports in its Duration line during frame
     * extraction.
     */
    public double progressValue, durationSeconds;
    public View onlineGifFab;
    public GPHSettings giphySettings;
    /**
     * Holds one entry per bucket in the order buckets first appear, which matches each folder's
     * folderIndex in GalleryState.folders as long as the list starts empty.
     */
    public ArrayList<AlbumItem> albums = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        context = this;
        from = getIntent().getStringExtra("from");
        fromEdit = getIntent().getStringExtra("fromEdit");
        giphySettings = new GPHSettings();
        loadingDialog = new ProgressDialog(this, R.style.AppDialogTheme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setMessage("Downloading gif...");
        // Not cancelable, so the user cannot dismiss it while the download or ffmpeg runs.
        loadingDialog.setCancelable(false);

        ((Toolbar) findViewById(R.id.album_toolbar)).setNavigationOnClickListener(new BackClickListener(this));
        // The "from" extra is required: if it is missing, equalsIgnoreCase throws here.
        boolean video = from.equalsIgnoreCase("VideoToGif");
        boolean images = from.equalsIgnoreCase("ImageToGif") || from.equalsIgnoreCase("ImagesToGif");
        onlineGifFab = findViewById(R.id.onlineGifFab);
        onlineGifFab.setOnClickListener(new GifDialogClickListener(this));
        // The online GIF button is offered only in the GIF modes.
        onlineGifFab.setVisibility(video || images ? View.GONE : View.VISIBLE);

        if (video) {
            loadAlbums(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, "vid");
        } else {
            // Image modes keep everything except GIFs using !=?, and the GIF modes keep only GIFs
            // using =?; both bind the single argument image/gif.
            loadAlbums(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.MIME_TYPE + (images ? "!=?" : "=?"), new String[]{"image/gif"}, "img");
        }
        RecyclerView recyclerView = findViewById(R.id.album_recycler);
        recyclerView.setLayoutManager(new ExtraSpaceLayoutManager(this, this));
        recyclerView.setAdapter(new AlbumListAdapter(this, null, albums));
    }

    /**
     * Rebuilds GalleryState from the media store: one folder per bucket, keyed by bucket id plus
     * suffix, and one album per bucket whose cover is its newest file. The old selection goes with
     * the old folders.
     */
    public void loadAlbums(Uri collection, String selection, String[] selectionArgs, String suffix) {
        // Clears all shared state first, since an earlier session may have left folders and picks
        // in it.
        GalleryState.folders.clear();
        GalleryState.bucketPositions.clear();
        GalleryState.selectedUris.clear();
        // Sorted newest first, so the first row met for a bucket supplies its cover.
        Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME},
                selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
            // The key is bucket id plus suffix, e.g. bucket 42 gives 42img or 42vid, so video and
            // image folders of one bucket stay apart.
            Integer index = GalleryState.bucketPositions.get(cursor.getString(1) + suffix);
            if (index == null) {
                PhotoFolder folder = new PhotoFolder();
                folder.folderKey = cursor.getString(1) + suffix;
                // The new folder's index is its position in folders, stored both in the folder and
                // in bucketPositions for later rows.
                folder.folderIndex = index = GalleryState.folders.size();
                folder.photos = new ArrayList<>();
                GalleryState.folders.add(folder);
                GalleryState.bucketPositions.put(folder.folderKey, index);
                AlbumItem album = new AlbumItem();
                album.bucketId = cursor.getString(1);
                album.bucketName = cursor.getString(2);
                album.coverUri = uri;
                albums.add(album);
            }
            PhotoEntry entry = new PhotoEntry();
            entry.uri = uri;
            // Every row, the first one included, lands in its bucket's folder in newest-first
            // order.
            GalleryState.folders.get(index).photos.add(entry);
        }
        // The cursor may be null, in which case the loop never ran.
        if (cursor != null) cursor.close();
    }

    /**
     * A pick made in DisplayAlbumActivity closes this list too, handing a fromEdit caller its
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 with RESULT_OK closes this list; a cancelled album view returns here and
        // the list stays open.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a fromEdit caller, back goes to OptionActivity before closing.
        if (fromEdit == null) startActivity(new Intent(this, OptionActivity.class));
        finish();
    }

    /**
     * Seconds in a TIME_PATTERN match, e.g. "01:02:03.50" gives 3723.5.
     */
    public static float seconds(Matcher matcher) {
        return Float.parseFloat(matcher.group(2)) * 3600 + Float.parseFloat(matcher.group(3)) * 60 + Float.parseFloat(matcher.group(4));
    }

    /**
     * Goes on with a picked file (or, in ImagesToGif, GalleryState.selectedUris) as the mode says:
     * back to a fromEdit caller under gifPath, videoPath or imagePath; for EditGif, ffmpeg splits
     * the GIF into Frames/GE_%03d.jpg (progress through the log callback given) and the editor
     * opens on them; otherwise the mode's tool opens.
     */
    public static void openNext(final Activity activity, final String path, long size, String mode, String fromEdit, final ProgressDialog dialog, LogCallback log) {
        // Stays empty unless a fromEdit caller gets a path back.
        Intent result = new Intent();
        if (fromEdit != null) {
            // Picks the key by mode: VideoToGif gives videoPath, ImageToGif gives imagePath, and
            // any other mode gives gifPath.
            result.putExtra(mode.equalsIgnoreCase("VideoToGif") ? "videoPath" : mode.equalsIgnoreCase("ImageToGif") ? "imagePath" : "gifPath", path);
        } else if (mode.equalsIgnoreCase("EditGif")) {
            // The Frames folder must exist before ffmpeg writes into it.
            DirectoryCleaner.createFolder(activity.getString(R.string.folder_name) + "/Frames");
            final File frames = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.folder_name) + "/Frames");
            // Sets the log callback before ffmpeg starts, so the first Duration and time lines
            // reach it.
            Config.enableLogCallback(log);
            dialog.show();
            new AsyncTask<Void, Void, Integer>() {
                @Override
                public Integer doInBackground(Void... none) {
                    // Runs on the worker thread; %03d names the frames GE_001.jpg, GE_002.jpg and
                    // so on, which keeps name order equal to frame order.
                    return FFmpeg.execute(new String[]{"-i", path, new File(frames, "GE_%03d.jpg").getAbsolutePath()});
                }

                @Override
                public void onPostExecute(Integer rc) {
                    dialog.dismiss();
                    // On a non-success return code the dialog closes and this activity stays open.
                    if (rc != Config.RETURN_CODE_SUCCESS) return;
                    activity.startActivity(new Intent(activity, EditGifActivity.class).putParcelableArrayListExtra("INTENT_IMAGES_URI_LIST", DirectoryCleaner.loadNormalFrames(activity)).putExtra("INTENT_FROM", "EditGif"));
                    // Sets no data here, because the editor was started with the frames directly.
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }.execute();
            // Returns early so the activity finishes only after extraction, in onPostExecute.
            return;
        } else if (mode.equalsIgnoreCase("ImagesToGif")) {
            // Copies the current selection, in its stored order, into the intent.
            activity.startActivity(new Intent(activity, ImagesToGifActivity.class).putParcelableArrayListExtra("INTENT_IMAGES_URI_LIST", new ArrayList<>(GalleryState.selectedUris)).putExtra("INTENT_FROM", mode));
        } else if (mode.equalsIgnoreCase("ImageToGif")) {
            activity.startActivity(new Intent(activity, ImageCropActivity.class).putExtra("INTENT_IMAGE_PATH", path));
        } else if (mode.equalsIgnoreCase("VideoToGif")) {
            activity.startActivity(new Intent(activity, VideoTrimActivity.class).putExtra("INTENT_VIDEO_PATH", path).putExtra("INTENT_FROM", mode));
        } else {
            // Any remaining mode opens GifToVideoActivity unless it is CompressGif.
            activity.startActivity(new Intent(activity, mode.equalsIgnoreCase("CompressGif") ? CompressGifActivity.class : GifToVideoActivity.class)
                    .putExtra("INTENT_GIF_PATH", path).putExtra("INTENT_FILE_SIZE", Formatter.formatFileSize(activity, size)).putExtra("INTENT_FROM", mode));
        }
        // Every branch except EditGif ends here immediately.
        activity.setResult(RESULT_OK, result);
        activity.finish();
    }

    /**
     * Downloads the picked online GIF (pageUrl) into OnlineGif, the first 30 points of the
     * loading bar, then goes on with it like a picked GIF; frame extraction fills the rest.
     */
    public class DownloadGifTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the download starts.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(Void... none) {
            DirectoryCleaner.createFolder(getString(R.string.folder_name) + "/OnlineGif");
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name) + "/OnlineGif");
            // Puts the current time in the name so each download does not overwrite an earlier
            // one.
            File gif = new File(folder, "OnlineGif_" + System.currentTimeMillis() + ".gif");
            // Progress is posted to the main looper from this worker thread.
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                URLConnection connection = new URL(pageUrl).openConnection();
                // getContentLength returns -1 when the server sends no length, and then no
                // progress is posted.
                long length = connection.getContentLength(), done = 0;
                InputStream input = connection.getInputStream();
                OutputStream output = new FileOutputStream(gif);
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                    done += n;
                    // Percent of bytes so far, e.g. 4096 of 16384 gives 25; the multiplication is
                    // done in long before dividing.
                    if (length > 0) handler.post(new AlbumProgressRunnable(AlbumListActivity.this, (int) (done * 100 / length)));
                }
                input.close();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed download returns null, and onPostExecute stops after closing the
                // dialog.
                return null;
            }
            return gif.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            // Dismissed here; openNext shows it again if it goes on to extract frames.
            loadingDialog.dismiss();
            if (path == null) return;
            openNext(AlbumListActivity.this, path, new File(path).length(), from, fromEdit, loadingDialog, message -> {
                // One log message can hold several tokens: the Duration token sets
                // durationSeconds, and each time= token posts a progress update with its seconds.
                for (Matcher matcher = TIME_PATTERN.matcher(message.getText()); matcher.find(); ) {
                    if (matcher.group(1).startsWith("D")) durationSeconds = seconds(matcher);
                    else new Handler(Looper.getMainLooper()).post(new DownloadProgressRunnable(AlbumListActivity.this, seconds(matcher)));
                }
            });
        }
    }
}
