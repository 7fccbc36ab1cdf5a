/*
 * Shows one GalleryState folder as a grid and sends the pick on through
 * AlbumListActivity.openNext. onCreate reads the folder index and mode, builds parallel lists of
 * file paths and their indexes for the adapter, and wires the done control. The static
 * refreshSelection keeps that control in step with GalleryState.selectedUris. onMediaSelected
 * passes a single pick to openNext with a log callback that turns ffmpeg output into progress
 * updates.
 */
package com.norbenex.gifeditor.gelle;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.album.DisplayBackClickListener;
import app.album.DisplayProgressRunnable;
import app.album.GalleryState;
import app.album.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * One album's files (GalleryState.folders at the "bucketid" extra) in a three-column grid. A pick
 * goes on as AlbumListActivity.openNext says; in ImagesToGif several are picked in tap order and
 * the done control goes on with them.
 */
public class DisplayAlbumActivity extends AppCompatActivity {

    /**
     * Static so the static refreshSelection can reach it; it holds the view of the most recently
     * created instance.
     */
    public static TextView doneView;
    public String from, fromEdit;
    /**
     * Becomes true once an EditGif pick without a fromEdit caller has been handed to openNext for
     * frame extraction.
     */
    public boolean isProcessing;
    public ProgressDialog loadingDialog;
    public double progressValue, durationSeconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_album);
        // Index into GalleryState.folders; a missing extra falls back to the first folder.
        int folderIndex = getIntent().getIntExtra("bucketid", 0);
        from = getIntent().getStringExtra("from");
        fromEdit = getIntent().getStringExtra("fromEdit");
        loadingDialog = new ProgressDialog(this, R.style.AppDialogTheme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setMessage("Making frames from gif...");
        loadingDialog.setCancelable(false);

        ((Toolbar) findViewById(R.id.display_toolbar)).setNavigationOnClickListener(new DisplayBackClickListener(this));
        doneView = findViewById(R.id.display_done);
        // The done control passes no path and a size of 0; in ImagesToGif, openNext reads
        // GalleryState.selectedUris instead.
        doneView.setOnClickListener(v -> AlbumListActivity.openNext(this, null, 0, from, fromEdit, loadingDialog, null));
        refreshSelection();
        // Runs after refreshSelection so that, outside ImagesToGif, the control stays hidden even
        // when picks exist.
        if (!from.equalsIgnoreCase("ImagesToGif")) doneView.setVisibility(View.GONE);

        // the media store query already kept only the mode's kind, so every file is listed
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();
        // paths[i] and indexes[i] describe the same file; indexes simply runs from 0 to size - 1.
        for (int i = 0; i < GalleryState.folders.get(folderIndex).photos.size(); i++) {
            paths.add(DirectoryCleaner.getRealPath(this, GalleryState.folders.get(folderIndex).photos.get(i).uri));
            indexes.add(i);
        }
        RecyclerView recyclerView = findViewById(R.id.display_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoGridAdapter(this, null, folderIndex, from, paths, indexes));
    }

    /**
     * The done control shows once something is picked, with the count.
     */
    public static void refreshSelection() {
        // With three picks the label reads Done (3); with none, the control is hidden.
        doneView.setText("Done (" + GalleryState.selectedUris.size() + ")");
        doneView.setVisibility(GalleryState.selectedUris.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onMediaSelected(String path, long size, String mode) {
        // Set before openNext so it is already true while ffmpeg runs.
        isProcessing = fromEdit == null && mode.equalsIgnoreCase("EditGif");
        AlbumListActivity.openNext(this, path, size, mode, fromEdit, loadingDialog, message -> {
            // Parses the log the same way as AlbumListActivity's download path, but sends progress
            // to DisplayProgressRunnable for this activity.
            for (Matcher matcher = AlbumListActivity.TIME_PATTERN.matcher(message.getText()); matcher.find(); ) {
                if (matcher.group(1).startsWith("D")) durationSeconds = AlbumListActivity.seconds(matcher);
                else new Handler(Looper.getMainLooper()).post(new DisplayProgressRunnable(this, AlbumListActivity.seconds(matcher)));
            }
        });
    }
}
