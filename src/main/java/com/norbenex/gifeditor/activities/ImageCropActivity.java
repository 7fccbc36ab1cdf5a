/*
 * Lets the user crop an image, given by path, to a square and rotate it in 90-degree steps before
 * passing it on. On done, the cropped bitmap is written as a JPEG at quality 70 to profile.jpg in
 * the crop folder under the app folder. That path is then sent to ImageToGifActivity with
 * INTENT_FROM set to ImageToGif, and this screen finishes. Back deletes the CropImage folder under
 * the app folder and returns to OptionActivity.
 */
package com.norbenex.gifeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norbenex.gifeditor.texttogif.solap.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.ui.listeners.ImageCropBackListener;

import java.io.File;
import java.io.FileOutputStream;

import androidx.core.graphics.drawable.DrawableCompat;

public class ImageCropActivity extends AppCompatActivity {

    public CropImageView cropView;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        FrameLayout mAdView = findViewById(R.id.adView1);

        AdManager.getInstance().loadBannerAd(this, mAdView);
        AdManager.getInstance().loadInterstitialAd(this);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Crop");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable backDrawable = getResources().getDrawable(R.drawable.ic_back_arrow, null);
        Drawable wrappedDrawable = DrawableCompat.wrap(backDrawable);
        wrappedDrawable.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(wrappedDrawable);
        toolbar.setNavigationOnClickListener(new ImageCropBackListener(this));

        cropView = findViewById(R.id.cropImageView);
        // A 1:1 ratio that is also fixed keeps the crop window square however the user drags it.
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);

        imagePath = getIntent().getStringExtra("INTENT_IMAGE_PATH");
        if (null != imagePath) {
            // The whole file is decoded at full size into one bitmap for the crop view.
            cropView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } else {
            Log.e("Crop", "Crop Activity : image path null");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_menu, menu);
        MenuItem item = menu.findItem(R.id.action_done);
        MenuItem item2 = menu.findItem(R.id.action_rotate);


        Drawable doneDrawable = getResources().getDrawable(R.drawable.ic_done, null);
        doneDrawable = doneDrawable.mutate();
        doneDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        item.setIcon(doneDrawable);


        Drawable rotateDrawable = getResources().getDrawable(R.drawable.ic_crop_rotate_black_24dp, null);
        rotateDrawable = rotateDrawable.mutate();
        rotateDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        item2.setIcon(rotateDrawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {


            Bitmap myBitmap = cropView.getCroppedImage();
            //save this image.
            File destinationDir = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + getResources().getString(R.string.folder_name)
                    + File.separator + getResources().getString(R.string.crop_folder_name)
                    + File.separator);
            // mkdirs creates every missing level of the path, including the app folder itself.
            destinationDir.mkdirs();

            // The name is fixed, so each crop replaces the previous one; the old file is deleted
            // first.
            File tempFile = new File(destinationDir, "profile.jpg");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // try-with-resources closes the stream even when compress or flush throws; the
            // exception is only printed.
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String tempPath = tempFile.getAbsolutePath();

            Intent textIntent = new Intent(ImageCropActivity.this, ImageToGifActivity.class);
            textIntent.putExtra("INTENT_CROP_IMAGE_PATH", tempPath);
            textIntent.putExtra("INTENT_FROM", "ImageToGif");

            startActivity(textIntent);
            finish();

        } else if (id == R.id.action_rotate) {

            // Each tap turns the image another 90 degrees, and the crop window keeps its square
            // ratio.
            cropView.rotateImage(90);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {


        // Clearing the CropImage folder before leaving stops earlier crops from staying on disk
        // once the user backs out.
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CropImage");
        startActivity(new Intent(this, OptionActivity.class));
        finish();

    }
}
