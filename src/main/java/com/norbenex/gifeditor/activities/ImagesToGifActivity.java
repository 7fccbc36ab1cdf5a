/*
 * Turns a list of picked images into a GIF. The image URIs arrive in the starting intent, and a
 * background task decodes each one, draws it over a blurred copy in a square as wide as the
 * screen, keeps the bitmap for the preview and writes it as a numbered JPEG. The play button loops
 * those bitmaps in the preview through a handler. The done menu item runs FFmpeg on the JPEG
 * sequence in a second background task and feeds log progress to the main thread. On success that
 * task deletes the frames and opens PreviewActivity with the new GIF.
 */
package com.norbenex.gifeditor.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.gif.core.AdManager;
import app.ui.listeners.ImagesToGifProgressTask;
import app.ui.listeners.NavigationClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImagesToGifActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout mainLayout;
    public String gifFolderPath;
    public ImageView previewView, playButton;
    public boolean isPlaying = true;
    /**
     * Index of the last frame written. It starts at -1 so the first file is GE_000.jpg, which
     * matches the GE_%03d.jpg pattern FFmpeg reads.
     */
    public int frameCounter = -1;
    public Context context;
    public Handler handler = new Handler();
    /**
     * frameFiles holds the numbered input pattern, not one real file; gifFile is the timestamped
     * output.
     */
    public File frameFiles,gifFile;
    /**
     * Filled by FrameLoadTask in the order of the URIs and cycled by frameRunnable.
     */
    public ArrayList<Bitmap> frameBitmaps;
    public ProgressDialog progressDialog;
    public Runnable frameRunnable;
    /**
     * screenSize is the display width in pixels and serves as both sides of the square used for
     * the layout, each frame and the GIF.
     */
    public int screenSize, progressPercent = 0;
    /**
     * Holds only the JPEGs that were actually written, so deleteFrameFiles removes just those.
     */
    public ArrayList<String> framePaths = new ArrayList<>();
    public double progressValue = 0.0;
    public float progressFraction;
    public int playIndex = 0;
    /**
     * Matches FFmpeg's progress stamp, such as time=00:00:01.50.
     */
    public String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    public ArrayList<Uri> imageUris;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_to_gif);
        AdManager.getInstance().loadBanner(this, (FrameLayout)findViewById(R.id.adView1));
        AdManager.getInstance().loadInterstitial(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenSize = displayMetrics.widthPixels;

        context = this;
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(getResources().getString(R.string.add_text_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        previewView = findViewById(R.id.iv_background);
        playButton = findViewById(R.id.iv_play);
        mainLayout = findViewById(R.id.main_relative);

        // The cast needs the container's parent to be a LinearLayout; the container becomes a
        // square the same size each frame is drawn at.
        LinearLayout.LayoutParams llNewParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        llNewParams.height = screenSize;
        llNewParams.width = screenSize;
        mainLayout.setLayoutParams(llNewParams);

        playButton.setOnClickListener(this);

        // The order of this list sets the frame order in both the preview and the GIF.
        imageUris = getIntent().getParcelableArrayListExtra("INTENT_IMAGES_URI_LIST");
        getIntent().getStringExtra("INTENT_FROM");
        new FrameLoadTask(imageUris).execute();

        if (imageUris != null && imageUris.size() >= 0)
            Log.e("ImgsToGif", " uriList size is :: " + imageUris.size());
        else Log.e("ImgsToGif", " image path is null -------> ");

        // Shows one frame every 100 ms and wraps to frame 0 after the last one. It re-posts itself
        // until onClick or onDestroy removes it.
        frameRunnable = new Runnable() {

            @Override
            public void run() {
                // Wraps to the first frame after the last one has been shown.
                if (playIndex >= frameBitmaps.size()) {
                    playIndex = 0;
                }
                // With no frames it returns without re-posting, which ends the loop.
                if (frameBitmaps.isEmpty()) return;
                previewView.setImageBitmap(frameBitmaps.get(playIndex));
                playIndex++;
                handler.postDelayed(this, 100);
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the done item starts encoding; every other item goes straight to the default
        // handling.
        if (id == R.id.action_done) {
            Config.enableLogCallback(new LogCallback() {

                @Override
                public void apply(LogMessage logMessage) {

                    Log.d("mobile-ffmpeg", logMessage.getText());

                    Pattern pattern = Pattern.compile(timeRegex);
                    Matcher matcher = pattern.matcher(logMessage.getText());

                    if (!TextUtils.isEmpty(logMessage.getText())) {
                        if (logMessage.getText().contains("time=")) {
                            int percent = 0;
                            while (matcher.find()) {
                                String timestamp = matcher.group();
                                // Each stamp is turned into seconds. For example, time=00:00:01.50
                                // splits into 00, 00 and 01.50, giving 1.5 s and a percent of (1.5
                                // × 100) / 2 = 75.
                                String[] parts = timestamp.substring(timestamp.lastIndexOf('=') + 1).split(":");
                                float progress = Float.valueOf(parts[0]) * 60 * 60 + Float.valueOf(parts[1]) * 60 + Float.valueOf(parts[2]);
                                percent = (int) ((progress * 100) / (progressFraction = Integer.parseInt(String.valueOf(2))));
                                Handler handler = new Handler(Looper.getMainLooper());
                                // The seconds value, not the percent, goes to
                                // ImagesToGifProgressTask, which is posted to the main looper so
                                // it runs on the UI thread.
                                ImagesToGifProgressTask imagesToGifProgressTask = new ImagesToGifProgressTask(ImagesToGifActivity.this, progress);
                                handler.post(imagesToGifProgressTask);
                            }
                            // Only the last stamp's percent is kept; a line that contains time=
                            // but no full match stores 0.
                            progressPercent = percent;
                        }
                    }
                }
            });

            // This must be the same folder FrameLoadTask writes to, because FFmpeg expands %03d to
            // read GE_000.jpg, GE_001.jpg and so on.
            String frameDirectory = Environment.getExternalStorageDirectory().getPath() +
                    File.separator + getResources().getString(R.string.folder_name) + "/Frames/";
            frameFiles = new File(frameDirectory, "GE_%03d.jpg");

            gifFolderPath = Environment.getExternalStorageDirectory().getPath() + File.separator + getResources().getString(R.string.folder_name) + "/Gif";
            File gifFolder = new File(gifFolderPath);
            // mkdirs also creates any missing parent folders.
            if (!gifFolder.exists()) {
                gifFolder.mkdirs();
            }
            // The millisecond timestamp gives each run its own file name.
            String gifFileName = "ImgsToGif_" + System.currentTimeMillis() + ".gif";
            gifFile = new File(gifFolder, gifFileName);

            // -y overwrites without asking, -framerate 5 shows each JPEG for 0.2 s, and the scale
            // filter makes the GIF a square of screenSize pixels. For example, 10 frames give a 2
            // s GIF.
            String[] complexCommand = {"-y", "-framerate", "5", "-i",
                    frameFiles.getAbsolutePath(),
                    "-vf", "scale=" + screenSize + ":" + screenSize, "-preset", "ultrafast",
                    gifFile.getAbsolutePath()};

            progressDialog = new ProgressDialog(ImagesToGifActivity.this, R.style.AppDialogTheme);
            // progressValue is formatted with no decimals, so 42.7 would show as 43.
            progressDialog.setMessage("Cutting video... " +
                    (String.format("%.0f", progressValue)) + "%");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // GifEncodeTask dismisses this dialog when the run ends, whatever rc it returns.
            new GifEncodeTask(complexCommand).execute();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leaves for OptionActivity and closes this screen instead of returning to whatever
        // started it.
        startActivity(new Intent(ImagesToGifActivity.this, OptionActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        // isPlaying is true while playback is stopped. The first tap clears it and schedules
        // frameRunnable after 100 ms; the next tap sets it again and removes any pending run.
        if (view.getId() == R.id.iv_play) {
            if (isPlaying) {
                isPlaying = false;
                handler.postDelayed(frameRunnable, 100);
            } else {
                isPlaying = true;
                handler.removeCallbacks(frameRunnable);
            }
        }
    }

    /**
     * Decodes the images off the main thread behind a dialog that can't be cancelled, then shows
     * the first frame. Its own imageUris field hides the activity's field of the same name.
     */
    @SuppressLint("StaticFieldLeak")
    public class FrameLoadTask extends AsyncTask<String, Void, String> {
        public ArrayList<Uri> imageUris;

        public FrameLoadTask(ArrayList<Uri> imageUris) {
            this.imageUris = imageUris;
            // The bitmap list is replaced when the task is built, so frames from an earlier task
            // are dropped.
            frameBitmaps = new ArrayList<>();

        }

        @Override
        public void onPreExecute() {

            progressDialog = new ProgressDialog(ImagesToGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Cutting frames... ");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Emptied first, so frames left by an earlier run are not encoded with these.
            DirectoryCleaner.clearFolder(getResources().getString(R.string.folder_name) + "/Frames");
            for (int i = 0; i < imageUris.size(); i++) {
                try {
                    Bitmap frameBitmap = null;
                    // An image that fails to decode throws IOException before frameCounter moves,
                    // so it is skipped without using up a file number.
                    frameBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUris.get(i));
                    // Every frame comes out screenSize by screenSize, whatever shape the source
                    // has.
                    frameBitmap = fitBitmap(frameBitmap, screenSize, screenSize);
                    frameBitmaps.add(frameBitmap);
                    try {
                        frameCounter++;
                        // %03d pads the number to three digits, so 7 becomes 007.
                        String frameCountIndex = String.format("%03d", frameCounter);
                        String framePath = Environment.getExternalStorageDirectory().getPath() + File.separator + getResources().getString(R.string.folder_name) + "/Frames/" + "GE_" + frameCountIndex + ".jpg";
                        // JPEG quality is 70, and try-with-resources closes the stream even if
                        // compress throws.
                        try (FileOutputStream output = new FileOutputStream(framePath)) {
                            frameBitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                        }
                        framePaths.add(framePath);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {
            progressDialog.dismiss();
            Log.e("ImgsToGif", " bitmap list size is ::: " + frameBitmaps.size());
            // When no image decoded there is no frame to show.
            if (!frameBitmaps.isEmpty()) previewView.setImageBitmap(frameBitmaps.get(0));

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops playback so the handler does not keep posting frames into a finished activity.
        handler.removeCallbacks(frameRunnable);
        super.onDestroy();
    }

    /**
     * Returns a new bitmap, width by height, holding a blurred and stretched copy of the source,
     * so the aspect ratio is not kept. RenderScript blurs from an input allocation into an output
     * one, and all four RenderScript objects are destroyed before it returns.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int width, int height) {
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        float BLUR_RADIUS = 25;

        // Scaling first makes the blur run at the target size rather than at the source size.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

        // The copy gives the output allocation a bitmap of the same size and config as the input.
        Bitmap bitmapBlur = Bitmap.createBitmap(bitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allocationInput = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation allocationOutput = Allocation.createFromBitmap(renderScript, bitmapBlur);
        blurScript.setRadius(BLUR_RADIUS);
        blurScript.setInput(allocationInput);
        blurScript.forEach(allocationOutput);

        // copyTo moves the blurred result out of the allocation back into bitmapBlur.
        allocationOutput.copyTo(bitmapBlur);
        allocationInput.destroy();
        allocationOutput.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return bitmapBlur;
    }

    /**
     * Runs the FFmpeg command off the main thread. Only RETURN_CODE_SUCCESS leads to deleting the
     * frames and opening the preview.
     */
    public class GifEncodeTask extends AsyncTask<Void, Void, Void> {
        public String[] commandArgs;

        public GifEncodeTask(String[] cmdArgs) {
            commandArgs = cmdArgs;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... none) {
            // FFmpeg.execute blocks until the command ends and returns its code.
            int rc = FFmpeg.execute(commandArgs);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                getResources().getString(R.string.folder_name);

                // Frames are deleted only after success, so a failed run leaves the JPEGs on disk.
                deleteFrameFiles();
                progressDialog.dismiss();

                System.gc();

                Intent previewActivityIntent = new Intent(ImagesToGifActivity.this, PreviewActivity.class);
                previewActivityIntent.putExtra("INTENT_PATH", gifFile.getAbsolutePath());
                previewActivityIntent.putExtra("INTENT_FROM", "CreateGifActivity");
                // FLAG_ACTIVITY_CLEAR_TOP reuses a PreviewActivity already in the task by closing
                // the activities above it.
                previewActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(previewActivityIntent);
                finish();
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
        }

    }

    /**
     * Deletes each written JPEG and broadcasts a media-scan request for its URI so media listings
     * drop the file. An exception on one path is swallowed, and the loop moves on to the next.
     */
    public void deleteFrameFiles() {
        for (int i = 0; i < framePaths.size(); i++) {
            try {
                File finalfile = new File(framePaths.get(i));
                finalfile.delete();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(finalfile);
                intent.setData(uri);
                sendBroadcast(intent);
            } catch (Exception e) {

            }
        }
    }

    // Draws the image scaled to fit, centered over a blurred copy that fills the whole frame.
    public Bitmap fitBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight) {
        int blurImgWidth = dstWidth, blurImageHeight = dstHeight;
        Matrix m;
        Bitmap blurredBitmap = blurBitmap(context, unscaledBitmap, blurImgWidth, blurImageHeight);
        Canvas canvas = new Canvas(blurredBitmap);
        float scaling, yTranslate, xTranslate;

        float scaleWidth, scaleHeight;

        // Both fit factors are worked out first. Fitting by width is tried, and fitting by height
        // is used instead if the scaled image would overflow vertically.
        scaleWidth = ((float) dstWidth) / unscaledBitmap.getWidth();
        scaleHeight = ((float) dstHeight) / unscaledBitmap.getHeight();

        scaling = scaleWidth;
        yTranslate = (dstHeight - unscaledBitmap.getHeight() * scaling) / 2;
        xTranslate = 0;
        // For a 1080 square, a 4000×3000 photo gets 0.27, is 810 tall and moves down 135. A
        // 3000×4000 photo would be 1440 tall, so yTranslate is −180; it switches to 0.27 by
        // height, is 810 wide and moves right 135.
        if (yTranslate < 0) {
            scaling = scaleHeight;
            xTranslate = (dstWidth - unscaledBitmap.getWidth() * scaling) / 2;
            yTranslate = 0;
        }
        m = new Matrix();
        m.postTranslate(xTranslate, yTranslate);
        Log.d("translation", "xTranslation :" + xTranslate + " yTranslation :" + yTranslate);
        // preScale after postTranslate makes the matrix scale first and then translate, so the
        // offsets are in target pixels.
        m.preScale(scaling, scaling);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        // A second blur of the source is drawn over the whole canvas at 0,0 before the sharp image
        // goes on top.
        canvas.drawBitmap(blurBitmap(context, unscaledBitmap, blurImgWidth, blurImageHeight), 0, 0, paint);
        canvas.drawBitmap(unscaledBitmap, m, paint);

        return blurredBitmap;
    }

}
