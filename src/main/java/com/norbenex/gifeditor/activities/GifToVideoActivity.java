/*
 * Shows a GIF passed in by path and, when the done action is picked, runs an FFmpeg command in a
 * background task. Depending on the INTENT_FROM extra, the command either turns the GIF into an
 * MP4 or splits it into numbered JPEG frames. The GIF's length in milliseconds is read once in
 * onCreate. A global FFmpeg log callback sends every log line to parseProgress, which turns the
 * time= stamps into a share of that length and posts the elapsed seconds to the main thread. Each
 * task closes its own dialog only when the command does not succeed; on success it hands the
 * output to a media-scan listener.
 */
package com.norbenex.gifeditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Movie;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.gif.core.dialog.CompressProgressDialog;
import app.ui.listeners.BackPressClickListener;
import app.ui.listeners.ImagesScanListener;
import app.ui.listeners.ProgressRunnable;
import app.ui.listeners.VideoPreviewScanListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.graphics.drawable.DrawableCompat;

public class GifToVideoActivity extends AppCompatActivity implements View.OnClickListener, CompressProgressDialog.CompressProgressListener {


    public String gifPath;
    public String fromSource;

    public ImageView gifPreview;

    public ArrayList<Uri> mediaUris;
    public ProgressDialog progressDialog;
    public String outputPath;
    public Context appContext;
    public CompressProgressDialog conversionView;

    /**
     * Length of the GIF in whole seconds, recomputed by parseProgress from gifDuration on each
     * time= match.
     */
    public float totalSeconds;
    /**
     * GIF length in milliseconds from Movie.duration(); it stays 0 if the file could not be opened
     * or decoded.
     */
    public int gifDuration;
    public int progressCount = 0;
    public double progressPercent = 0;
    public double currentTime = 0.0;

    /**
     * Matches FFmpeg's progress stamp, for example time=00:00:02.50; the unescaped dot before the
     * hundredths accepts any character.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_to_video);
        FrameLayout mAdView = findViewById(R.id.adView1);

        AdManager.getInstance().loadBannerAd(this, mAdView);
        AdManager.getInstance().loadInterstitialAd(this);

        appContext = this;

        // Both extras are read without defaults. fromSource decides the mode everywhere below:
        // "GifToVideo" in any case means video, and any other value means frames.
        gifPath = getIntent().getStringExtra("INTENT_GIF_PATH");
        fromSource = getIntent().getStringExtra("INTENT_FROM");

        Toolbar toolbar = findViewById(R.id.tool_bar);
        String title = fromSource.equalsIgnoreCase("GifToVideo") ? "Gif to Video" : "Gif to Images";
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable backDrawable = getResources().getDrawable(R.drawable.ic_back_arrow, null);
        Drawable wrappedDrawable = DrawableCompat.wrap(backDrawable);
        wrappedDrawable.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(wrappedDrawable);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));

        gifPreview = findViewById(R.id.img_gif_view);

        // The frames progress dialog is built up front and made non-cancelable, so extraction
        // cannot be dismissed mid-run; only its message depends on the mode.
        conversionView = new CompressProgressDialog(GifToVideoActivity.this, this);
        conversionView.cancelable = false;
        if (fromSource.equalsIgnoreCase("GifToVideo")) {
            conversionView.messageView.setText("Converting gif into video...");
        } else
            conversionView.messageView.setText("Converting gif into frames...");


        if (gifPath != null) {

            Log.e("giftovideo", " gifPathIntent is :: " + gifPath);
            File gifFile = new File(gifPath);
            // Glide keeps the decoded GIF in its disk cache but skips the memory cache for this
            // preview.
            Glide.with(GifToVideoActivity.this)
                    .load(gifPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(gifPreview);
        } else {
            Log.e("giftovideo", " image path is null -------> ");
        }


        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(gifPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Movie decodes the whole GIF only to learn its duration, which parseProgress uses as the
        // 100% mark; any failure is caught and leaves gifDuration at 0.
        try {
            Movie gifMovie = Movie.decodeStream(inputStream);
            gifDuration = gifMovie.duration();
            inputStream.close();

            Log.e("giftovideo", " gif duration  -------> " + gifDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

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

            if (fromSource.equalsIgnoreCase("GifToVideo")) {

                // The log callback is global to FFmpeg and is set before the task starts, so every
                // log line of the coming run, including its time= progress, reaches parseProgress.
                Config.enableLogCallback(new LogCallback() {
                    @Override
                    public void apply(LogMessage logMessage) {
                        Log.d("mobile-ffmpeg", logMessage.getText());
                        parseProgress(logMessage.getText());
                    }
                });

                StringBuilder path = new StringBuilder();
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                path.append(File.separator).append(getResources().getString(R.string.folder_name));
                File directory = new File(path.toString());

                //create a new folder to save the video.
                File destinationDir = new File(directory, "GifToVideo");

                if (!destinationDir.exists()) {
                    destinationDir.mkdir();
                }

                // The millisecond stamp in the name keeps each run from overwriting an earlier
                // video.
                String outputFileName = "GifToVideo_" + System.currentTimeMillis() + ".mp4";

                File outputFile = new File(destinationDir, outputFileName);
                outputPath = outputFile.getAbsolutePath();

                // -r 10 before -i makes FFmpeg read the GIF at 10 frames per second, and faststart
                // puts the MP4 index at the front so playback can begin before the whole file is
                // read. The scale filter rounds each side down to an even number, which yuv420p
                // needs; a 301x201 GIF becomes 300x200.
                String[] commandLineArg = new String[]{"-r",
                        "10",
                        "-i",
                        gifPath,
                        "-movflags",
                        "faststart",
                        // Set pixel format to YUV 4:2:0 planar 12-bit
                        "-pix_fmt",
                        "yuv420p",
                        //scale can be used to resize video to different format like for 720x480 is 720:480
                        "-vf",
                        "scale=trunc(iw/2)*2:trunc(ih/2)*2",
                        outputPath};

                //calling async task to create video from gif
                progressDialog = new ProgressDialog(GifToVideoActivity.this, R.style.AppDialogTheme);
                // This plain ProgressDialog covers the video run; the CompressProgressDialog is
                // used only for frames.
                progressDialog.setMessage("Creating video... ");
                progressDialog.setCancelable(false);
                progressDialog.show();
                new ConvertVideoTask(commandLineArg).execute();

            } else {
                Config.enableLogCallback(new LogCallback() {
                    @Override
                    public void apply(LogMessage logMessage) {
                        Log.d("mobile-ffmpeg", logMessage.getText());
                        parseProgress(logMessage.getText());
                    }
                });

                StringBuilder path = new StringBuilder();
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                path.append(File.separator).append(getResources().getString(R.string.folder_name));
                File directory = new File(path.toString());

                //create a new folder to save images.
                File destinationDir = new File(directory, "Frames");

                if (!destinationDir.exists()) {
                    destinationDir.mkdir();
                }

                // FFmpeg expands %03d to a three-digit counter, giving GE_001.jpg, GE_002.jpg and
                // so on; with no timestamp in the name, a new run writes over files of the same
                // number.
                File outputFile = new File(destinationDir, "GE_%03d.jpg");
                outputPath = outputFile.getAbsolutePath();

                String[] commandLineArg = new String[]{
                        "-i",
                        gifPath,
                        outputPath};

                //calling async task to extract frames from gif
                conversionView.dialog.show();
                // The frames dialog is shown before the task starts and, on success, stays up
                // after the task ends; only a failed or cancelled run closes it inside the task.
                new ExtractFramesTask(commandLineArg).execute();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Task class that runs the ffmpeg command converting the gif into a video.
     */
    public class ConvertVideoTask extends AsyncTask<Void, Void, Void> {

        /**
         * Reference to the outer activity; the task also reads outputPath and progressDialog
         * directly from it.
         */
        public GifToVideoActivity activity = GifToVideoActivity.this;
        public String[] commandArgs;

        public ConvertVideoTask(String[] commandArgs) {
            this.commandArgs = commandArgs;

        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(final Void... params) {

            // FFmpeg.execute blocks until the command ends, which is why it runs here off the main
            // thread; the return code picks one of three outcomes.
            final int rc = FFmpeg.execute(commandArgs);
            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");

                // On success the new MP4 is handed to the media scanner with a listener that
                // receives this task, and the progress dialog is left open here.
                MediaScannerConnection.scanFile(GifToVideoActivity.this, new String[]{outputPath}, null, new VideoPreviewScanListener(this));

            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            }
            if (rc != Config.RETURN_CODE_SUCCESS) progressDialog.dismiss();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

        }
    }


    /**
     * Task class that runs the ffmpeg command splitting the gif into frames.
     */
    public class ExtractFramesTask extends AsyncTask<Void, Void, Void> {

        public GifToVideoActivity activity = GifToVideoActivity.this;
        public String[] commandArgs;

        public ExtractFramesTask(String[] commandArgs) {
            this.commandArgs = commandArgs;

        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(final Void... params) {

            final int rc = FFmpeg.execute(commandArgs);
            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");

                // After a successful split, the frame URIs are gathered through DirectoryCleaner,
                // kept in mediaUris, and turned into file paths so all of them can be scanned in
                // one call.
                mediaUris = DirectoryCleaner.loadNormalFrames(appContext);
                String[] framesFiles = new String[mediaUris.size()];
                for (int i = 0; i < mediaUris.size(); i++) {
                    framesFiles[i] = DirectoryCleaner.getRealPath(GifToVideoActivity.this, mediaUris.get(i));
                }

                MediaScannerConnection.scanFile(GifToVideoActivity.this, framesFiles, null, new ImagesScanListener(this));

            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                // Only this failure branch dumps FFmpeg's full command output to the log at INFO
                // level.
                Config.printLastCommandOutput(Log.INFO);
            }
            if (rc != Config.RETURN_CODE_SUCCESS) conversionView.dialog.dismiss();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

        }
    }

    /**
     * Returns the progress percent implied by one FFmpeg log line. A line without time= returns
     * the last stored percent unchanged. Otherwise each match is turned into seconds and divided
     * by the GIF length; the last match wins, and each match also posts a ProgressRunnable with
     * its seconds. Example: time=00:00:02.50 gives 0*3600 + 0*60 + 2.50 = 2.5 s; with gifDuration
     * 5000 ms, totalSeconds is 5 and the result is (int)(100 * 2.5 / 5) = 50.
     */
    public int parseProgress(String logMessage) {

        Pattern pattern = Pattern.compile(timePattern);
        Matcher matcher = pattern.matcher(logMessage);

        // If the text contains time= but no full stamp matches, the loop never runs and the stored
        // percent is reset to 0.
        if (!TextUtils.isEmpty(logMessage) && logMessage.contains("time=")) {

            int percent = 0;
            while (matcher.find()) {
                String time = matcher.group();
                time = time.substring(time.lastIndexOf('=') + 1);
                String[] timeString = time.split(":");
                float seconds = 0;
                seconds += Float.valueOf(timeString[0]) * 60 * 60;
                seconds += Float.valueOf(timeString[1]) * 60;
                seconds += Float.valueOf(timeString[2]);
                // gifDuration / 1000 is integer division, so a 5999 ms GIF counts as 5 seconds.
                totalSeconds = Integer.parseInt(String.valueOf(gifDuration / 1000));
                percent = (int) (100 * seconds / totalSeconds);
                // The update is posted to the main looper because this runs from FFmpeg's log
                // callback during a background task.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ProgressRunnable(GifToVideoActivity.this, seconds));
            }

            progressPercent = percent;
            return percent;
        }

        return (int) progressPercent;
    }



    @Override
    public void onBackPressed() {

        // Back returns to OptionActivity and closes this screen on every press, rather than
        // popping the back stack.
        startActivity(new Intent(GifToVideoActivity.this, OptionActivity.class));
        finish();

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
