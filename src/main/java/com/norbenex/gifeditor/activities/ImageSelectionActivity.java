/*
 * Shows the frames returned by DirectoryCleaner.loadNormalFrames in a three-column grid, sorted by
 * URI, and saves the chosen ones as new JPEGs. selectedUris starts empty here, and this class only
 * reads it. When done is picked with at least one entry, SaveImagesTask decodes each chosen URI in
 * the background and writes it at quality 70 into the GifToImages folder. It then deletes the
 * Frames folder, asks the media scanner to index the new files, and counts the scan callbacks in
 * savedCount. Once the count reaches the number of saved files, it opens PreviewActivity with
 * their URIs.
 */
package com.norbenex.gifeditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.DirectoryCleaner;
import gif.adapter.ImageGridAdapter;
import app.ui.listeners.ImageSelectionBackListener;
import gif.editor.app.model.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ImageSelectionActivity extends AppCompatActivity {

    public ArrayList<Uri> allImageUris;
    /**
     * selectedUris holds the picks. savedUris holds the file URIs of the JPEGs actually written,
     * so it can be shorter when a frame fails to save.
     */
    public ArrayList<Uri> selectedUris, savedUris;
    public RecyclerView recyclerView;
    public ArrayList<ImageItem> imageItems;
    public Context appContext;
    public ProgressDialog savingDialog;

    /**
     * Number of scan callbacks received; it starts at 0 and is compared with savedUris.size() to
     * tell when every saved file has been indexed.
     */
    public int savedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        FrameLayout mAdView = findViewById(R.id.adView1);
        AdManager.getInstance().loadBannerAd(this, mAdView);
        AdManager.getInstance().loadInterstitialAd(this);

        appContext = this;
        String from = getIntent().getStringExtra("INTENT_FROM");

        allImageUris = DirectoryCleaner.loadNormalFrames(appContext);
        if (allImageUris.size() > 0) {

            Log.e("SelImage", " uriList size is :: " + allImageUris.size());

        } else {
            Log.e("SelImage", " image path is null -------> ");
        }
        // Uri sorts by its string form, so frame names with zero-padded numbers line up in order.
        Collections.sort(allImageUris);

        selectedUris = new ArrayList<>();
        imageItems = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Select Images");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable backDrawable = getResources().getDrawable(R.drawable.ic_back_arrow, null);
        Drawable wrappedDrawable = DrawableCompat.wrap(backDrawable);
        wrappedDrawable.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(wrappedDrawable);
        toolbar.setNavigationOnClickListener(new ImageSelectionBackListener(this));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Each grid item wraps one URI in the same sorted order; the real path is resolved only
        // for the log.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < allImageUris.size(); i++) {
            Log.e("SelImage", " path is :: " + DirectoryCleaner.getRealPath(appContext, allImageUris.get(i)));
            ImageItem item = new ImageItem();
            item.uri = allImageUris.get(i);
            items.add(item);
        }

        imageItems = items;
        ImageGridAdapter adapter = new ImageGridAdapter(this, imageItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        MenuItem item = menu.findItem(R.id.action_done);
        Drawable doneDrawable = getResources().getDrawable(R.drawable.ic_done, null);
        doneDrawable = doneDrawable.mutate();
        doneDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        item.setIcon(doneDrawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_done) {
            // An empty selection only shows a toast. savedUris is made new for each save run so
            // earlier results are not reused.
            if (selectedUris.size() > 0) {

                Log.e("abc", " finalSelectedImagesPath size :: " + selectedUris.size());
                savedUris = new ArrayList<>();

                new SaveImagesTask().execute();



            } else {
                Toast.makeText(ImageSelectionActivity.this, "Select images to save", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }


    public class SaveImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread, so the non-cancelable dialog is up before any
            // file is written.
            savingDialog = new ProgressDialog(ImageSelectionActivity.this, R.style.AppDialogTheme);
            savingDialog.setMessage("Save images... ");
            savingDialog.setCancelable(false);
            savingDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {


            StringBuilder path = new StringBuilder();
            path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            path.append(File.separator).append(getResources().getString(R.string.folder_name));
            File directory = new File(path.toString());
            Bitmap bitmap;

            //create a new folder to save images.
            File destinationDir = new File(directory, "GifToImages");

            if (!destinationDir.exists()) {
                destinationDir.mkdir();
            }

            for (int i = 0; i < selectedUris.size(); i++) {

                try {
                    // Each frame is decoded into a full bitmap and written out. An exception for
                    // one frame is printed and the loop moves on, leaving that frame out of
                    // savedUris.
                    bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), selectedUris.get(i));


                    // The name comes from the current millisecond so that saves from separate runs
                    // do not collide, and from the frame's place in the pick so that frames saved
                    // within one millisecond do not share a file.
                    String fileName = "Image_" + System.currentTimeMillis() + "_" + i + ".jpg";
                    File outputFile = new File(destinationDir, fileName);
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

                    try (FileOutputStream output = new FileOutputStream(new File(outputFile.getAbsolutePath()))) {
                        bitmap.compress(format, 70, output);
                    }
                    // A file's URI is recorded only after its write has succeeded.
                    savedUris.add(Uri.fromFile(new File(outputFile.getAbsolutePath())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // System.gc only asks the runtime to reclaim the bitmaps from the loop; it does not
            // force it.
            System.gc();
            // The source frames are deleted as soon as the copies exist, before the scan starts;
            // the copies live in the separate GifToImages folder.
            DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");

            // The saved file URIs are turned back into paths because the scanner takes paths.
            String[] framesFiles = new String[savedUris.size()];
            for (int i = 0; i < savedUris.size(); i++) {
                framesFiles[i] = DirectoryCleaner.getRealPath(ImageSelectionActivity.this, savedUris.get(i));
            }

            // The callback runs once per scanned path. The screen moves on only after every saved
            // file has been reported; with none saved there is no callback, and the screen stays.
            if (savedUris.isEmpty()) savingDialog.dismiss();
            MediaScannerConnection.scanFile(ImageSelectionActivity.this, framesFiles, null, (path, uri) -> {

                // savedCount is raised once per callback through the static helper. When it equals
                // the number of saved files, the OnlineGif folder is cleared and PreviewActivity
                // opens at the first saved image. Example: 3 saved files give 3 callbacks, and the
                // third one moves on.
                incrementSavedCount(ImageSelectionActivity.this);

                if (savedCount == savedUris.size()) {
                    savingDialog.dismiss();

                    DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");

                    Intent previewIntent = new Intent(ImageSelectionActivity.this, PreviewActivity.class);

                    previewIntent.putParcelableArrayListExtra("INTENT_SELECTED_IMAGE_PATH_ARRAY", savedUris);
                    previewIntent.putExtra("INTENT_FROM", "GifToImages");
                    previewIntent.putExtra("INTENT_CURRENT_POSITION", 0);

                    startActivity(previewIntent);
                    finish();
                }
            });

        }
    }


    /**
     * A static helper so the scan callback can raise the counter of the given instance.
     */
    public static void incrementSavedCount(ImageSelectionActivity instance) {
        instance.savedCount++;
    }

    @Override
    public void onBackPressed() {

        // Leaving without saving also deletes the extracted frames, then returns to
        // OptionActivity.
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
        startActivity(new Intent(this, OptionActivity.class));
        finish();

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
