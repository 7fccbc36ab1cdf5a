/*
 * Lets the user put a short text over a square image area, renders that area to a JPEG and passes
 * it, with the text, to CreateGifActivity. onCreate reads the cropped image path and the source
 * type from the launching intent, makes the image view a square as wide as the screen, and fills
 * the text field from the static DirectoryCleaner.selectedString or from a random sample line.
 * Camera and album picks first pass through a permission dialog and come back in onActivityResult.
 * One of two AsyncTasks then handles the picture: it turns a 90 degree EXIF rotation upright,
 * letterboxes the image onto a white square, saves it as temp_profile.jpg and opens
 * ImageCropActivity, finishing this screen. capturePath survives recreation so the camera's photo
 * can still be found.
 */
package com.norbenex.gifeditor.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.ui.listeners.NavigationClickListener;
import app.common.core.listeners.TextInputWatcher;
import app.dialog.PermissionDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

/**
 * One onClick handles the four action rows (camera, gallery, change text, delete image), and
 * onCreate registers this activity as their listener.
 */
public class ImageToGifActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both the camera and the gallery action pass this whole array to the permission dialog, so
     * either action asks for storage and camera access together.
     */
    public String[] requiredPermissions;
    /**
     * Comes from the INTENT_CROP_IMAGE_PATH extra. When it is null the background image stays
     * empty.
     */
    public String cropImagePath;
    /**
     * Display width in pixels. It is used for both the width and the height of the image view,
     * which keeps the image area square.
     */
    public int screenSize;
    public ImageView imageView;
    public EditText textInput;
    public TextView charCountView;
    public RelativeLayout textContainer;
    public LinearLayout changeTextLayout;
    public LinearLayout cameraLayout;
    public LinearLayout galleryLayout;
        public LinearLayout deleteImageLayout;
    public RelativeLayout mainLayout;
    public ProgressDialog progressDialog;
    /**
     * Comes from the INTENT_FROM extra. "TextToGif" (any case) hides the image controls, and the
     * value is forwarded unchanged to CreateGifActivity.
     */
    public String sourceType;
    public String[] sampleTexts;
    /**
     * Absolute path of the file the camera app is asked to write to. onActivityResult reads it
     * back, and onSaveInstanceState stores it.
     */
    public String capturePath;
    public Uri captureUri;
    /**
     * Index into sampleTexts of the line shown most recently.
     */
    public int randomTextIndex;
    /**
     * Holds the last pick so the next pick can reroll once on a repeat. It starts at 0, so a first
     * draw of 0 is also rerolled.
     */
    public int previousTextIndex;

    /**
     * Fills the permission list and the pool of sample lines that pickRandomText draws from.
     */
    public ImageToGifActivity() {
        this.requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        this.sampleTexts = new String[]{"God bless all", "Make choices in life", "To be born good evil", "The silence is your answer", "The world will speak for him", "How many are there in you", "It’s a funny thing, ambition", "Good time to take... inventory", "A hero need not speak", "No gods or kings. Only man", "Life is cruel", "Link, The Legend of Zelda", "Lives are already written", "Courage to walk into the Darkness", "The world fears inevitable plummet", "Nothing is true, everything is permitted", "Good men mean well", "It’s dangerous to go alone", "War. War never changes", "It's about doing best to leave world", "Endure and survive", "Death is inevitable", "You are here, and it’s beautiful", "Life is all about resolve", "Stay awhile, and listen!", "Wake me when you need me"};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored first because the activity may have been recreated while the camera
        // app was in front. Without it, onActivityResult would hand a null path to
        // CameraPhotoTask.
        if (savedInstanceState != null) capturePath = savedInstanceState.getString("capturePath");
        setContentView(R.layout.activity_image_to_gif);
        AdManager.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.adView1));
        AdManager.getInstance().loadInterstitial(this);

        // Only the x size of the default display is kept. It later sets both sides of the image
        // view.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenSize = size.x;
        this.imageView = findViewById(R.id.iv_background);
        this.cropImagePath = getIntent().getStringExtra("INTENT_CROP_IMAGE_PATH");
        this.sourceType = getIntent().getStringExtra("INTENT_FROM");

        if (this.cropImagePath != null) {
            Log.e("ImgToGif", " image path is :: "
                    + this.cropImagePath);
            // The cropped file is decoded on the main thread at full size and shown as the
            // background of the text area.
            this.imageView.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(this.cropImagePath)));
        } else {
            Log.e("ImgToGif", " image path is null -------> ");
            this.imageView.setImageDrawable(null);
        }

        final Toolbar toolbar = findViewById(R.id.tool_bar);
        // Only the title depends on this check. "TextToGif" gives "Text to Gif", and every other
        // source gives "Image to Gif".
        if (this.sourceType.equalsIgnoreCase("TextToGif")) {
            toolbar.setTitle("Text to Gif");
        } else {
            toolbar.setTitle("Image to Gif");
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is wrapped and tinted with the primary colour to match the title. Taps on
        // it go to NavigationClickListener, not to onOptionsItemSelected.
        Drawable backArrow = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_back_arrow, null));
        backArrow.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(backArrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.charCountView = findViewById(R.id.txt_temp);
        this.textContainer = findViewById(R.id.relative_add_text);
        this.cameraLayout = findViewById(R.id.linear_camera);
        this.galleryLayout = findViewById(R.id.linear_gallery);
        this.changeTextLayout = findViewById(R.id.linear_txt_change);
        this.deleteImageLayout = findViewById(R.id.linear_delete_image);
        this.textInput = findViewById(R.id.edit_text);
        this.mainLayout = findViewById(R.id.relative_main);
        // Width and height are both set to the screen width, so the text area captured later is
        // square.
        ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
        params.height = this.screenSize;
        params.width = this.screenSize;
        this.imageView.setLayoutParams(params);
        this.cameraLayout.setOnClickListener(this);
        this.galleryLayout.setOnClickListener(this);
        this.changeTextLayout.setOnClickListener(this);
        this.deleteImageLayout.setOnClickListener(this);

        this.textInput.addTextChangedListener(new TextInputWatcher(this));
        // The input type flags are combined with a bitwise OR into one value.
        this.textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // In text-only mode the camera, gallery and delete rows are hidden and the background
        // turns black. Only the change-text row stays.
        if (this.sourceType.equalsIgnoreCase("TextToGif")) {
            this.cameraLayout.setVisibility(View.GONE);
            this.galleryLayout.setVisibility(View.GONE);
            this.deleteImageLayout.setVisibility(View.GONE);
            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        }

        // selectedString is static, so text typed on an earlier visit comes back here.
        // onBackPressed sets it to "", so the next entry from the options screen starts with a
        // random line instead.
        if (DirectoryCleaner.selectedString == null || DirectoryCleaner.selectedString.equalsIgnoreCase("")) {
            Log.e("ImgToGif", " Utils.selectedString is null -------> ");
            pickRandomText();
        } else {
            Log.e("ImgToGif", " Utils.selectedString is not null -------> ");
            this.textInput.setText(DirectoryCleaner.selectedString);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The done icon is tinted with the primary colour.
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_done, null);
        MenuItem doneMenu = menu.findItem(R.id.action_done);
        // mutate() gives this drawable its own state, so the colour filter does not spread to
        // other drawables loaded from the same resource.
        drawable.mutate().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        doneMenu.setIcon(drawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // These request codes match the launches in onClick: 1 for the camera and 11 for the album
        // list. A cancelled pick does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera returns no path in the intent; the photo is at capturePath, where
            // EXTRA_OUTPUT asked it to be written.
            new CameraPhotoTask(this.capturePath).execute();
        } else if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // The album list returns the chosen file's absolute path in the "imagePath" extra.
            new GalleryPhotoTask(data.getStringExtra("imagePath")).execute();
        }
    }

    /**
     * Runs the camera photo through a fixed sequence. onPreExecute shows a dialog that cannot be
     * cancelled, doInBackground decodes, rotates, letterboxes and saves, and onPostExecute opens
     * the crop screen. The path comes from the constructor, and the execute arguments are ignored.
     * The class is an inner class so it can reach the activity's fields and letterboxBitmap.
     */
    @SuppressLint("StaticFieldLeak")
    public class CameraPhotoTask extends AsyncTask<String, Void, String> {
        public String filePath;

        public CameraPhotoTask(String uri) {
            this.filePath = uri;
        }

        @Override
        public void onPreExecute() {
            // progressDialog is an activity field shared with GalleryPhotoTask. Each task creates
            // its own dialog there and dismisses that dialog in onPostExecute.
            ImageToGifActivity.this.progressDialog = new ProgressDialog(ImageToGifActivity.this, R.style.AppDialogTheme);
            ImageToGifActivity.this.progressDialog.setMessage("Please wait... ");
            ImageToGifActivity.this.progressDialog.setCancelable(false);
            ImageToGifActivity.this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            ExifInterface exifMain;

            // The photo is decoded at full resolution, with no sampling.
            Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);

            String folder = this.filePath;
            File f1Dir = new File(folder);

            String folderDir = f1Dir.getParent();

            String subString_folder = folderDir;
            // Takes the parent folder's name, the text after its last slash. For example,
            // /storage/emulated/0/DCIM/Camera/a.jpg gives "Camera". In this task it is only
            // logged.
            String lastFoldr = subString_folder.substring(subString_folder.lastIndexOf("/") + 1);

            Log.e("uri11111111", " folderPath size ::: " + folder);
            Log.e("uri11111111", " folder size ::: " + folderDir);
            Log.e("uri11111111", " lastFoldr size ::: " + lastFoldr);

            Log.e("uri11111111", " bitmap.getHeight() size ::: " + bitmap.getHeight());
            Log.e("uri11111111", "  bitmap.getWidth() size ::: " + bitmap.getWidth());

            try {
                // The EXIF orientation is read from the file, because decodeFile ignores it. On an
                // IOException the orientation falls back to normal.
                exifMain = new ExifInterface(folder);
            } catch (IOException e) {
                exifMain = null;
                e.printStackTrace();
            }

            // Unreadable metadata counts as upright.
            int orientation_Main = exifMain == null ? ExifInterface.ORIENTATION_NORMAL : exifMain.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only a 90 degree tag changes the bitmap. For 180 and 270 the value is logged and the
            // image is kept as decoded.
            if (orientation_Main == ExifInterface.ORIENTATION_ROTATE_180) {
                Log.e("uri11111111", " ORIENTATION_ROTATE_180 ::: " + orientation_Main);
            } else if (orientation_Main == ExifInterface.ORIENTATION_ROTATE_90) {

                Log.e("uri11111111", " ORIENTATION_ROTATE_90 ::: " + orientation_Main);
                // Only a 90 degree tag is turned upright
                Matrix matrix_Main = new Matrix();
                // A positive angle in Android's Matrix rotates clockwise. The rotated bitmap swaps
                // its sides, so a 4000x3000 photo becomes 3000x4000.
                matrix_Main.postRotate(90);

                // The scaled bitmap is requested at the bitmap's own width and height. Only the
                // createBitmap call with the matrix changes the geometry.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix_Main, true);

            } else if (orientation_Main == ExifInterface.ORIENTATION_ROTATE_270) {
                Log.e("uri11111111", " ORIENTATION_ROTATE_270 ::: " + orientation_Main);
            }

            // The picture is fitted onto a square of getImageSize() pixels on each side, with
            // white bands where the aspect ratio differs.
            Bitmap finalBitmap = ImageToGifActivity.this.letterboxBitmap(bitmap, DirectoryCleaner.getImageSize(),
                    DirectoryCleaner.getImageSize());
            // Output goes to external storage under folder_name/crop_folder_name. mkdirs creates
            // any missing levels, and its result is not checked.
            File myDir = new File(
                    Environment.getExternalStorageDirectory().toString()
                            + File.separator
                            + ImageToGifActivity.this.getResources().getString(R.string.folder_name)
                            + File.separator
                            + ImageToGifActivity.this.getResources().getString(R.string.crop_folder_name)
                            + File.separator);
            myDir.mkdirs();
            // The file name is fixed, so every pick replaces the last one. The old file is deleted
            // before writing.
            File tempImage = new File(myDir, "temp_profile.jpg");
            if (tempImage.exists()) {
                tempImage.delete();
            }
            try (FileOutputStream outIN = new FileOutputStream(tempImage)) {
                // JPEG at quality 70. A write failure is only printed.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outIN);
                outIN.flush();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // The path is returned whether or not the write succeeded.
            return tempImage.getAbsolutePath();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            // The crop screen receives the saved path as INTENT_IMAGE_PATH. finish() removes this
            // screen, so Back from the crop screen does not return here.
            ImageToGifActivity.this.progressDialog.dismiss();
            Log.e("uri11111111", "result::: " + result);
            Intent intent = new Intent(ImageToGifActivity.this, ImageCropActivity.class);
            intent.putExtra("INTENT_IMAGE_PATH", result);
            ImageToGifActivity.this.startActivity(intent);
            ImageToGifActivity.this.finish();
        }
    }

    /**
     * Mirrors CameraPhotoTask for a path chosen in the album list. The only difference is that the
     * EXIF rotation check depends on the picture's parent folder name; pictures from other folders
     * are letterboxed as decoded.
     */
    @SuppressLint("StaticFieldLeak")
    public class GalleryPhotoTask extends AsyncTask<String, Void, String> {
        public String filePath;

        public GalleryPhotoTask(String uri) {
            this.filePath = uri;
        }

        @Override
        public void onPreExecute() {
            ImageToGifActivity.this.progressDialog = new ProgressDialog(ImageToGifActivity.this, R.style.AppDialogTheme);
            ImageToGifActivity.this.progressDialog.setMessage("Please wait... ");
            ImageToGifActivity.this.progressDialog.setCancelable(false);
            ImageToGifActivity.this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            ExifInterface exifGallery;

            Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);

            String folder = this.filePath;

            File f1Dir = new File(folder);
            String folderDir = f1Dir.getParent();

            String subString_folder = folderDir;
            // For example, .../DCIM/Camera/b.jpg gives "Camera", and the EXIF is checked.
            // .../Pictures/Screenshots/c.png gives "Screenshots", and the check is skipped. The
            // comparison ignores case.
            String lastFoldr = subString_folder.substring(subString_folder.lastIndexOf("/") + 1);

            Log.e("uri11111111", " folderPath size ::: " + folder);
            Log.e("uri11111111", " folder size ::: " + folderDir);
            Log.e("uri11111111", " lastFoldr size ::: " + lastFoldr);

            Log.e("uri11111111", " bitmap.getHeight() size ::: " + bitmap.getHeight());
            Log.e("uri11111111", "  bitmap.getWidth() size ::: " + bitmap.getWidth());

            // Orientation is only checked for pictures from the camera folder
            if (lastFoldr.equalsIgnoreCase("Camera")) {
                exifGallery = null;
                try {
                    exifGallery = new ExifInterface(folder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                int orientation_Main_gallery = exifGallery == null ? ExifInterface.ORIENTATION_NORMAL : exifGallery.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // This is the same handling as in the camera task: only 90 degrees rotates, and 180
                // and 270 are only logged.
                if (orientation_Main_gallery == ExifInterface.ORIENTATION_ROTATE_180) {
                    Log.e("uri11111111", " ORIENTATION_ROTATE_180 ::: " + orientation_Main_gallery);
                } else if (orientation_Main_gallery == ExifInterface.ORIENTATION_ROTATE_90) {

                    Log.e("uri11111111", " ORIENTATION_ROTATE_90 ::: " + orientation_Main_gallery);
                    Matrix matrix_Main = new Matrix();
                    matrix_Main.postRotate(90);

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                            matrix_Main, true);

                } else if (orientation_Main_gallery == ExifInterface.ORIENTATION_ROTATE_270) {
                    Log.e("uri11111111", " ORIENTATION_ROTATE_270 ::: " + orientation_Main_gallery);
                }
            }

            // The same square fit as in the camera task, using DirectoryCleaner.getImageSize() for
            // both sides.
            Bitmap finalBitmap = ImageToGifActivity.this.letterboxBitmap(bitmap, DirectoryCleaner.getImageSize(),
                    DirectoryCleaner.getImageSize());
            File myDir = new File(
                    Environment.getExternalStorageDirectory().toString()
                            + File.separator
                            + ImageToGifActivity.this.getResources().getString(R.string.folder_name)
                            + File.separator
                            + ImageToGifActivity.this.getResources().getString(R.string.crop_folder_name)
                            + File.separator);
            myDir.mkdirs();
            // The same file name as in the camera task, so both sources share and overwrite one
            // working file.
            File tempImage = new File(myDir, "temp_profile.jpg");
            if (tempImage.exists()) {
                tempImage.delete();
            }
            try (FileOutputStream outIN = new FileOutputStream(tempImage)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outIN);
                outIN.flush();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return tempImage.getAbsolutePath();
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            ImageToGifActivity.this.progressDialog.dismiss();
            Log.e("uri11111111", "result::: " + result);
            Intent intent = new Intent(ImageToGifActivity.this, ImageCropActivity.class);
            intent.putExtra("INTENT_IMAGE_PATH", result);
            ImageToGifActivity.this.startActivity(intent);
            ImageToGifActivity.this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled here. Text that is empty after trimming shows a toast and
        // stays on this screen.
        if (item.getItemId() == R.id.action_done) {
            String text = this.textInput.getText().toString();
            if (!text.trim().equalsIgnoreCase("")) {
                File myDir = new File(
                        Environment.getExternalStorageDirectory().toString()
                                + File.separator
                                + getResources().getString(R.string.folder_name)
                                + File.separator
                                + getResources().getString(R.string.crop_folder_name)
                                + File.separator);
                myDir.mkdirs();
                // The drawing cache is switched on only long enough to capture textContainer,
                // which holds the background image and the typed text as currently drawn.
                this.textContainer.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(this.textContainer.getDrawingCache());
                this.textContainer.setDrawingCacheEnabled(false);
                // temp.jpg is the final composite for the GIF screen, separate from
                // temp_profile.jpg, which is the input to the crop screen.
                File tempImage = new File(myDir, "temp.jpg");
                if (tempImage.exists()) {
                    tempImage.delete();
                }
                try (FileOutputStream outIN = new FileOutputStream(tempImage)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outIN);
                    outIN.flush();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // CreateGifActivity receives the raw text, the composite path and the source type.
                // This screen then finishes.
                Intent intent = new Intent(this, CreateGifActivity.class);
                intent.putExtra("INTENT_SELECTED_TEXT", text);
                intent.putExtra("INTENT_FINAL_IMAGE_PATH", tempImage.getAbsolutePath());
                intent.putExtra("INTENT_FROM", this.sourceType);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "Enter some text to create gif.", Toast.LENGTH_SHORT).show();
            }
        }
        // Every item, handled or not, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Only calls super. Nothing is refreshed on return.
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; its photo is read from this path on return.
        outState.putString("capturePath", capturePath);
    }

    @Override
    public void onBackPressed() {
        // Removes the CropImage and Capture working folders under folder_name before leaving.
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CropImage");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Capture");

        // Clears the shared text so the next visit starts from a random sample line.
        DirectoryCleaner.selectedString = "";

        // Opens OptionActivity explicitly and finishes, rather than returning to whatever lies
        // below on the back stack.
        Intent intent = new Intent(this, OptionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        PermissionDialogFragment mPermissionDialogFragment;
        // Dispatches on the id of the tapped row. Any other id does nothing.
        switch (v.getId()) {
            case R.id.linear_camera:
                mPermissionDialogFragment = new PermissionDialogFragment();
                // The capture starts only from onGranted. onDenied is empty, so a refusal leaves
                // the screen unchanged.
                mPermissionDialogFragment.setPermissionRequest(this.requiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File myDir = new File(
                                Environment.getExternalStorageDirectory().toString()
                                        + File.separator
                                        + ImageToGifActivity.this.getResources().getString(R.string.folder_name)
                                        + File.separator
                                        + ImageToGifActivity.this.getResources().getString(R.string.capture_folder_name)
                                        + File.separator);
                        myDir.mkdirs();
                        // A fixed file name, so each capture overwrites the previous photo.
                        File file = new File(myDir, "profilePic.jpg");
                        // On API 23 and above the camera gets a content URI from the FileProvider
                        // with the authority packageName + ".provider". Older versions get a plain
                        // file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ImageToGifActivity.this.captureUri = FileProvider.getUriForFile(ImageToGifActivity.this,
                                    ImageToGifActivity.this.getPackageName() + ".provider", file);
                        } else {
                            ImageToGifActivity.this.captureUri = Uri.fromFile(file);
                        }
                        // The path is stored before launch, so onSaveInstanceState can keep it and
                        // onActivityResult can pass it to CameraPhotoTask.
                        ImageToGifActivity.this.capturePath = file.getAbsolutePath();
                        // EXTRA_OUTPUT asks the camera app to write the photo to this URI rather than
                        // return it in the result.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageToGifActivity.this.captureUri);
                        // Request code 1 is the one onActivityResult treats as a camera result.
                        ImageToGifActivity.this.startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                // The dialog is shown through the platform fragment manager, under the tag
                // "dialog_fragment".
                mPermissionDialogFragment.show(getFragmentManager(), "dialog_fragment");
                return;
            case R.id.linear_delete_image:
                // Clears the background if one is shown. The toast appears only when there is no
                // image view or no image to clear.
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.setImageDrawable(null);
                        return;
                    }
                    if (imageView.getDrawable() != null) {
                        return;
                    }
                }

                Toast.makeText(this, getResources().getString(R.string.img_to_gif_no_image_found), Toast.LENGTH_SHORT).show();
                return;


            case R.id.linear_gallery:
                mPermissionDialogFragment = new PermissionDialogFragment();
                mPermissionDialogFragment.setPermissionRequest(this.requiredPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onGranted() {
                        // The extras tell the album list which screen called it. Its pick comes
                        // back under request code 11.
                        Intent i = new Intent(ImageToGifActivity.this, AlbumListActivity.class);
                        i.putExtra("from", "ImageToGif");
                        i.putExtra("fromEdit", "FromImageToGif");
                        ImageToGifActivity.this.startActivityForResult(i, 11);
                    }

                    @Override
                    public void onDenied() {
                    }
                });

                mPermissionDialogFragment.show(getFragmentManager(), "dialog_fragment");
                return;
            case R.id.linear_txt_change:
                // Replaces the text with another sample line, even if the user typed their own.
                pickRandomText();
                return;
            default:
                return;
        }
    }

    // Scales the bitmap to fit inside a white canvas of the given size, centred on the free axis
    public Bitmap letterboxBitmap(Bitmap bitmap, int screenWidth, int screenHeight) {
        // The target is an ARGB_8888 canvas of the requested size, erased to white, so the areas
        // the picture does not cover stay white in the saved JPEG.
        Bitmap imageAreaBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        imageAreaBitmap.eraseColor(Color.WHITE);
        float bitmapWidth = (float) bitmap.getWidth();
        float bitmapHeight = (float) bitmap.getHeight();
        Canvas canvas = new Canvas(imageAreaBitmap);
        float widthWillBe = (float) screenWidth;
        float heightWillBe = (float) screenHeight;
        // The first attempt fits the width and centres vertically. For example, a 1000x500 picture
        // in a 500x500 square gives a ratio of 0.5, a scaled height of 250 and scaleY =
        // (500-250)/2 = 125.
        float ratio = widthWillBe / bitmapWidth;
        float scaleY = (heightWillBe - (ratio * bitmapHeight)) / 2.0f;
        float scaleX = 0.0f;
        // A negative scaleY means the fitted height overflows, so the picture is fitted to the
        // height instead. For example, 500x1000 into 500x500 gives scaleY = -250, then a ratio of
        // 0.5 and scaleX = (500-250)/2 = 125.
        if (scaleY < 0.0f) {
            ratio = heightWillBe / bitmapHeight;
            scaleX = (widthWillBe - (ratio * bitmapWidth)) / 2.0f;
            scaleY = 0.0f;
        }
        Matrix transformation = new Matrix();
        transformation.postTranslate(scaleX, scaleY);
        Log.d("translation", "xTranslation :" + scaleX + " yTranslation :" + scaleY);
        // preScale after postTranslate scales the points first and then translates them, so the
        // offsets are in output pixels.
        transformation.preScale(ratio, ratio);
        Paint paint = new Paint();
        // Filtering smooths the picture when it is drawn scaled down or up.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(imageAreaBitmap, 0.0f, 0.0f, paint);
        canvas.drawBitmap(bitmap, transformation, paint);
        return imageAreaBitmap;
    }

    public void pickRandomText() {
        // Math.random() is in [0,1), so the product truncates to a valid index. With 26 lines the
        // index runs from 0 to 25.
        this.randomTextIndex = (int) (Math.random() * ((double) this.sampleTexts.length));
        // A repeat of the previous pick gets one reroll only. The second draw can still repeat,
        // with a chance of 1 in the pool size.
        if (this.randomTextIndex == this.previousTextIndex) {
            this.randomTextIndex = (int) (Math.random() * ((double) this.sampleTexts.length));
        }
        this.textInput.setText(this.sampleTexts[this.randomTextIndex]);
        int charCount = this.sampleTexts[this.randomTextIndex].length();
        // The counter is set to the sample's length directly.
        this.charCountView.setText("" + charCount);
        // The pick is also stored in the shared static, so it comes back on the next onCreate.
        DirectoryCleaner.selectedString = this.sampleTexts[this.randomTextIndex];
        // All text is selected, so typing replaces the sample line instead of adding to it.
        this.textInput.setSelectAllOnFocus(true);
        this.textInput.selectAll();
        this.previousTextIndex = this.randomTextIndex;
    }
}
