/*
 * Lets the user shrink a GIF by choosing a new size and a JPEG quality, then rebuilds it with
 * FFmpeg and opens the result in the preview screen. onCreate reads the path, size label and
 * caller from the intent, shows the GIF and reads its width, height and duration with Movie; the
 * compress row opens a dialog whose seekbars are wired to listener objects given this activity,
 * and the later passes use scaledWidth, scaledHeight and quality. The rebuild has two FFmpeg
 * passes: the first scales the GIF into numbered JPEG frames under CompressFrames, each frame is
 * then re-saved at the chosen quality, and the second joins the frames into a new GIF under the
 * Gif folder. The done menu item runs these steps inline, while CompressFramesTask and FfmpegTask
 * run them as chained background tasks; both paths share fields such as framesPattern, outputFile,
 * quality and the two dialogs. FFmpeg log lines go to parseProgress, and the temporary folders are
 * deleted after a successful join or on back.
 */
package com.norbenex.gifeditor.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.gif.core.dialog.CompressProgressDialog;
import app.ui.listeners.CancelClickListener;
import app.ui.listeners.CompressFrameFilenameFilter;
import app.ui.listeners.CompressGifFfmpegCallback;
import app.ui.listeners.CompressGifProgressTask;
import app.ui.listeners.CompressGifResizeListener;
import app.ui.listeners.CompressGifSampleListener;
import app.ui.listeners.CompressGifStartListener;
import app.ui.listeners.NavigationClickListener;
import app.ui.listeners.PreviewLaunchScanListener;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompressGifActivity extends AppCompatActivity implements View.OnClickListener, CompressProgressDialog.CompressProgressListener {

    /**
     * Set to this activity in onCreate; the too-small toast in onClick uses it.
     */
    public Context context;
    public ImageView gifView;
    public LinearLayout compressLayout;
    public TextView nameText, sizeText, resolutionText;
    public String gifPath, outputFolder, fileSize, fromScreen;
    /**
     * Each holds a frame pattern during the first pass and is then reassigned; the scan callback
     * reads outputFile only when it fires, so a later reassignment would change the path handed to
     * the preview.
     */
    public File framesPattern, outputFile;
    /**
     * Read only when the menu is built; false hides the done item.
     */
    public boolean doneVisible = false;
    public MenuItem doneItem;
    /**
     * Pixel size read from Movie in onCreate; onClick needs both above 100.
     */
    public int gifWidth, gifHeight;
    /**
     * gifDuration is in milliseconds, as Movie.duration reports it; scaledWidth and scaledHeight
     * are the target size put into the scale filter; lastProgress is returned for log lines that
     * carry no time.
     */
    public int gifDuration, scaledWidth, scaledHeight, lastProgress = 0;
    /**
     * Created anew on each done tap and dismissed on every outcome of either pass.
     */
    public ProgressDialog progressDialog;
    public double ratio = 0, progressValue;
    /**
     * JPEG quality handed to Bitmap.compress; the dialog seekbar limits it to 1..100 and the field
     * starts at 70.
     */
    public int quality = 70;
    public CompressProgressDialog progressHelper;

    /**
     * Whole seconds of the GIF, recomputed for each time match.
     */
    public float totalSeconds;
    /**
     * Matches text such as "time=00:01:02.50" in an FFmpeg log line.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    public String pendingAction;

    @Override
    public void onClick(View view) {
        // Only the compress row is handled; clicks from other views are ignored.
        if (view.getId() == R.id.linear_compress) {

            // Both sides must exceed 100 px, so a 120x80 GIF gets the toast instead of the dialog.
            if (gifWidth > 100 && gifHeight > 100) {

                LayoutInflater inflater = LayoutInflater.from(CompressGifActivity.this);
                // Inflated against the content root with attachToRoot false, so layout params
                // resolve while the dialog itself attaches the view.
                View dialogLayout = inflater.inflate(R.layout.my_custom_dialog_box_compress, (ViewGroup) findViewById(android.R.id.content), false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogLayout);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                TextView selectedSize = dialogLayout.findViewById(R.id.txt_selected_size);
                TextView cancel = dialogLayout.findViewById(R.id.txt_cancel);
                TextView ok = dialogLayout.findViewById(R.id.txt_ok);

                CrystalSeekbar seekbar = dialogLayout.findViewById(R.id.seek_bar);

                TextView txtQuality = dialogLayout.findViewById(R.id.txt_selected_quality);
                CrystalSeekbar seekbarTwo = dialogLayout.findViewById(R.id.seek_bar_quality);

                // Writing and then parsing the label resets the target to the original size, e.g.
                // "480x270" splits into 480 and 270, so pressing OK without moving the seekbar
                // keeps the size.
                selectedSize.setText(gifWidth + "x" + gifHeight);
                String sizes[] = selectedSize.getText().toString().split("x");
                scaledWidth = Integer.parseInt(sizes[0]);
                scaledHeight = Integer.parseInt(sizes[1]);

                // The size seekbar runs from (difference + 100) up to the larger side of the gif
                int differenceHeight = 0, differenceWidth;
                // For example a 300x500 gif gives differenceWidth 200, so the seekbar runs
                // 300..500 and starts at 500.
                if (gifHeight > gifWidth) {
                    differenceWidth = gifHeight - gifWidth;

                    seekbar.setMaxValue((float) gifHeight);
                    seekbar.setMinValue(differenceWidth + 100);
                    seekbar.setMinStartValue((float) gifHeight);
                    seekbar.apply();
                    Log.e("test123", "if gifHeight :: " + gifHeight);
                    Log.e("test123", "if gifWidth :: " + gifWidth);
                    Log.e("test123", "if differenceWidth :: " + differenceWidth);

                } else {
                    // A square GIF also lands here: 300x300 gives a difference of 0 and a range of
                    // 100..300; a 500x300 GIF gives a range of 300..500.
                    differenceHeight = gifWidth - gifHeight;

                    seekbar.setMaxValue((float) gifWidth);
                    seekbar.setMinValue(differenceHeight + 100);
                    seekbar.setMinStartValue((float) gifWidth);
                    seekbar.apply();

                    Log.e("test123", "else gifHeight :: " + gifHeight);
                    Log.e("test123", "else gifWidth :: " + gifWidth);
                    Log.e("test123", "else differenceHeight :: " + differenceHeight);
                }

                // The listener gets width minus height: negative for a portrait gif.
                seekbar.setOnSeekbarChangeListener(new CompressGifResizeListener(this, selectedSize, gifWidth - gifHeight));

                // The quality seekbar starts at the current quality field, 70 until it changes.
                txtQuality.setText(quality + "");
                seekbarTwo.setMaxValue(100f);
                seekbarTwo.setMinValue(1f);
                seekbarTwo.setMinStartValue(quality);
                seekbarTwo.apply();

                seekbarTwo.setOnSeekbarChangeListener(new CompressGifSampleListener(this, txtQuality));

                // Both button listeners receive the dialog along with this activity.
                ok.setOnClickListener(new CompressGifStartListener(this, alertDialog));
                cancel.setOnClickListener(new CancelClickListener(this, alertDialog));
            } else {
                Toast.makeText(context, "File is very small to compress.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_gif);

        // The banner goes into adView1 and an interstitial is preloaded here; it is shown at the
        // end of onCreate.
        AdManager.getInstance().loadBanner(this, (FrameLayout) findViewById(R.id.adView1));
        AdManager.getInstance().preload();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        context = CompressGifActivity.this;

        // gifPath may be null; the branch below only logs that case before the stream is opened.
        gifPath = getIntent().getStringExtra("INTENT_GIF_PATH");
        fileSize = getIntent().getStringExtra("INTENT_FILE_SIZE");
        fromScreen = getIntent().getStringExtra("INTENT_FROM");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Compress Gif");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is tinted with the primary color, and its click goes to
        // NavigationClickListener.
        Drawable indicator = getResources().getDrawable(R.drawable.ic_back_arrow, null);
        indicator = DrawableCompat.wrap(indicator);
        indicator.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        compressLayout = findViewById(R.id.linear_compress);
        nameText = findViewById(R.id.txt_name);
        sizeText = findViewById(R.id.txt_size);
        resolutionText = findViewById(R.id.txt_resolution);
        gifView = findViewById(R.id.img_gif_view);


        // The compress dialog cannot be cancelled by the user, so it stays until it is dismissed
        // in code when a run ends.
        progressHelper = new CompressProgressDialog(this, this);
        progressHelper.cancelable = false;
        progressHelper.messageView.setText("Compressing gif...");

        //set image to imageview

        compressLayout.setOnClickListener(this);

        if (gifPath != null) {
            Log.e("CompressGif", " gifPathIntent is :: " + gifPath);
            File file = new File(gifPath);
            // skipMemoryCache with DiskCacheStrategy.ALL makes each load come from the disk cache
            // or the file, not from memory.
            Glide.with(this).load(gifPath).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(gifView);
        } else {
            Log.e("CompressGif", " image path is null -------> ");
        }

        FileInputStream stream = null;
        try {
            // The file is opened a second time because Movie decodes from a stream to give size
            // and duration.
            stream = new FileInputStream(gifPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing to compress: back to the album, as the back button goes.
            onBackPressed();
            return;
        }
        Movie movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Duration in milliseconds, e.g. 2500 for a 2.5 second GIF.
        gifDuration = movie.duration();
        gifWidth = movie.width();
        gifHeight = movie.height();

        Log.e("CompressGif", " gif duration  -------> " + (gifDuration));
        Log.e("CompressGif", " gif movieWidth  -------> " + gifWidth);
        Log.e("CompressGif", " gif movieHeight  -------> " + gifHeight);

        // Keeps the text after the last slash: "/sdcard/x/cat.gif" gives "cat.gif"; a path with no
        // slash gives index -1 + 1 = 0, the whole string.
        String name = gifPath.substring(gifPath.lastIndexOf("/") + 1);
        nameText.setText(name);
        // The size label is shown as passed in the intent, not measured from the file.
        sizeText.setText(fileSize);
        resolutionText.setText(gifWidth + " x " + gifHeight);

        AdManager.getInstance().showInterstitial(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        doneItem = menu.findItem(R.id.action_done);
        Drawable myIcon1 = getResources().getDrawable(R.drawable.ic_done, null);
        // mutate() gives this icon its own state, so the color filter does not change other users
        // of the same drawable.
        myIcon1.mutate().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        doneItem.setIcon(myIcon1);
        doneItem.setVisible(doneVisible ? true : false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int iId = item.getItemId();

        if (iId == R.id.action_done) {

            // Routes every FFmpeg log line to parseProgress; it is registered before the first
            // execute so the first pass's time lines are seen.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage logMessage) {
                    Log.d("mobile-ffmpeg", logMessage.getText());
                    parseProgress(logMessage.getText());
                }
            });

            //first extract frames in folder from gif
            String filePathName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name);
            File file = new File(filePathName);
            file = new File(file, "Frames");
            if (!file.exists()) {
                file.mkdirs();
            }
            framesPattern = new File(file, "GE_%03d.jpg");

            outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/CompressFrames";

            File compressDir = new File(outputFolder);
            if (!compressDir.exists()) {
                compressDir.mkdirs();
            }

            // As an output, FFmpeg's image sequence writer replaces %03d with a three-digit
            // counter starting at 1: GE_001.jpg, GE_002.jpg and so on.
            outputFile = new File(compressDir, "GE_%03d.jpg");

            Log.e("test", " scaleWidth : scaleHeight :-> " + scaledWidth + ":" + scaledHeight);

            // The scale filter resizes each frame to the chosen size, e.g. "scale=240:135" for a
            // 480x270 GIF halved.
            String[] complexCommand = {"-i", gifPath, "-vf", "scale=" + scaledWidth + ":" + scaledHeight, "-preset", "ultrafast", outputFile.getAbsolutePath()};

            progressDialog = new ProgressDialog(this, R.style.AppDialogTheme);
            progressDialog.setMessage("Compressing gif... ");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // FFmpeg.execute blocks until the command ends and returns its code; both passes here
            // run on the thread that delivered the menu tap.
            int rc = FFmpeg.execute(complexCommand);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                //after success... get images from folder and compress according to quality
                //folderPath variable contains path that image as jpg extract and saved it
                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/CompressFrames/";
                File directory = new File(folderPath);
                if (directory.exists()) {
                    // Only names ending in .jpg are re-saved.
                    File files[] = directory.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".jpg");
                        }
                    });

                    Log.e("directory", " create selectedQuality.." + quality);

                    // Each frame is decoded and written back under the same name, so it is
                    // replaced in place by a JPEG at the chosen quality before the join.
                    for (int i = 0; i < files.length; i++) {
                        Bitmap bitmap = BitmapFactory.decodeFile(files[i].getAbsolutePath());
                        File gifsDir = new File(folderPath);
                        if (!gifsDir.exists()) {
                            gifsDir.mkdirs();
                        }
                        // The regex strips the last extension, so "GE_001.jpg" becomes "GE_001"
                        // and adding ".jpg" names the same file.
                        String files_name = files[i].getName().replaceFirst("[.][^.]+$", "") + ".jpg";
                        File file2 = new File(gifsDir, files_name);
                        Log.e("directory", " create folder....file.." + file2.getAbsolutePath());
                        try {
                            FileOutputStream out = new FileOutputStream(file2);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                            out.flush();
                            out.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Registered again before the join pass so its time lines also reach
                // parseProgress.
                Config.enableLogCallback(new LogCallback() {
                    @Override
                    public void apply(LogMessage logMessage) {
                        Log.d("mobile-ffmpeg", logMessage.getText());
                        parseProgress(logMessage.getText());
                    }
                });

                Log.e("test", "compress gif done........................ ");


                //here create gif from successfully completed media file...

                String compressFramesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/CompressFrames/";
                File framesDir = new File(compressFramesPath);
                framesDir = new File(framesDir, "GE_%03d.jpg");
                // The join now reads the re-saved frames from CompressFrames.
                framesPattern = framesDir;


                outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/Gif";

                File file1 = new File(outputFolder);
                if (!file1.exists()) {
                    file1.mkdirs();
                }

                // The time in milliseconds gives each run its own file name instead of overwriting
                // the last result.
                outputFile = new File(file1, "ImgToGif_" + System.currentTimeMillis() + ".gif");

                // -y overwrites without asking; -framerate 5 reads five frames per second, so 20
                // frames make a 4-second GIF whatever the source timing was.
                String[] command = {"-y", "-framerate", "5", "-i", framesPattern.getAbsolutePath(), "-preset", "ultrafast", outputFile.getAbsolutePath()};

                int rc1 = FFmpeg.execute(command);

                if (rc1 == Config.RETURN_CODE_SUCCESS) {
                    Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                    // The temporary folders go only after the join succeeds; on failure they stay
                    // until back is pressed.
                    DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
                    DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CompressFrames");
                    DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");

                    //cancel progress bar
                    progressHelper.dialog.dismiss();
                    progressDialog.dismiss();
                    System.gc();
                    // The scan registers the new GIF with the media store; the preview opens only
                    // in its callback, which then finishes this activity.
                    MediaScannerConnection.scanFile(this, new String[]{outputFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent intent = new Intent(CompressGifActivity.this, PreviewActivity.class);
                            intent.putExtra("INTENT_PATH", outputFile.getAbsolutePath());
                            intent.putExtra("INTENT_FROM", "CreateGifActivity");
                            // CLEAR_TOP removes activities above an existing PreviewActivity in
                            // the task instead of stacking another one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else if (rc1 == Config.RETURN_CODE_CANCEL) {
                    Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
                } else {
                    Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc1));
                }
                // The success path already closed the dialog, so only cancel or failure closes it
                // here.
                if (rc1 != Config.RETURN_CODE_SUCCESS) progressDialog.dismiss();

            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            }
            // Same rule for the first pass: when it does not succeed the join is skipped and only
            // the dialog is closed.
            if (rc != Config.RETURN_CODE_SUCCESS) progressDialog.dismiss();

        }


        // Any other item, including done after its work, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // Reads ffmpeg's "time=hh:mm:ss.xx" output and turns it into a percentage of the gif duration
    public int parseProgress(String line) {

        // The matcher is built first, but it is read only when the line holds "time=".
        Matcher m = Pattern.compile(timePattern).matcher(line);
        int progress = 0;
        // An empty line or one without a time returns lastProgress, so the value does not fall
        // back to 0 between time lines.
        if (!TextUtils.isEmpty(line) && line.contains("time=")) {

            // When a line holds several matches, the last one sets the returned value, and each
            // match posts its own update.
            while (m.find()) {
                String timeStr = m.group();

                // The text after '=' is split on ':': "time=00:01:02.50" gives 00, 01 and 02.50,
                // so 0*3600 + 1*60 + 2.5 = 62.5 seconds.
                String[] parts = timeStr.substring(timeStr.lastIndexOf('=') + 1).split(":");
                float seconds = Float.valueOf(parts[0]) * 60 * 60 + Float.valueOf(parts[1]) * 60 + Float.valueOf(parts[2]);

                // Integer division drops the fraction before widening: 4500 ms gives 4, not 4.5.
                totalSeconds = (gifDuration / 1000);
                // With 2 seconds done of 4, progress is 100 * 2 / 4 = 50.
                int progress1 = (int) (100 * seconds / totalSeconds);
                progress = progress1;
                // Posting to the main looper runs the update task on the main thread whatever
                // thread delivers the log line.
                new Handler(Looper.getMainLooper()).post(new CompressGifProgressTask(this, seconds));
            }
            lastProgress = progress;
        } else {
            progress = lastProgress;
        }
        return progress;
    }

    /**
     * The progress dialog's cancel callback has no action here.
     */
    @Override
    public void onCancelled() {
    }

    /**
     * Replaces the default back handling and does not call super: it clears the three temporary
     * folders, opens AlbumListActivity with the caller's fromScreen under "from" and finishes;
     * onCreate also comes here when the file cannot be opened.
     */
    @Override
    public void onBackPressed() {
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CompressFrames");
        DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");

        Intent intent = new Intent(this, AlbumListActivity.class);
        intent.putExtra("from", fromScreen);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        // Only calls through to the parent.
        super.onResume();
    }

    /**
     * This task runs one ffmpeg command off the main thread. On success it clears the temporary
     * folders, closes both dialogs and scans the output for the preview. Cancel and failure are
     * logged and close the progress dialog.
     */
    public class FfmpegTask extends AsyncTask<Void, Void, Void> {

        /**
         * Reference to the enclosing activity whose fields and dialogs the task uses.
         */
        public CompressGifActivity gifActivity = CompressGifActivity.this;
        public String[] commandArgs;

        public FfmpegTask(String[] params) {
            commandArgs = params;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Runs the given command on the task's worker thread and blocks until FFmpeg returns.
            int rc = FFmpeg.execute(commandArgs);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CompressFrames");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");

                //cancel progress bar
                progressHelper.dialog.dismiss();
                progressDialog.dismiss();
                System.gc();
                // The scan listener is given this task; the preview launch depends on that
                // listener.
                MediaScannerConnection.scanFile(CompressGifActivity.this, new String[]{outputFile.getAbsolutePath()}, null, new PreviewLaunchScanListener(this));
            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            }
            if (rc != Config.RETURN_CODE_SUCCESS) progressDialog.dismiss();
            return null;
        }

        /**
         * All result handling happens inside doInBackground, so nothing is left for the main
         * thread here.
         */
        @Override
        public void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Background form of the first pass: it runs the scaling command, re-saves every frame at
     * quality, then starts FfmpegTask with the join command; unlike the menu path, its join sets
     * no -framerate, so FFmpeg reads the frames at its default input rate of 25 per second.
     */
    public class CompressFramesTask extends AsyncTask<Void, Void, Void> {

        public CompressGifActivity activity = CompressGifActivity.this;
        public String[] commandArgs;

        public CompressFramesTask(String[] params) {
            commandArgs = params;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // The command is the first pass supplied by whoever creates the task.
            int rc = FFmpeg.execute(commandArgs);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                //after success... get images from folder and compress according to quality
                //folderPath variable contains path that image as jpg extract and saved it
                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/CompressFrames/";
                File directory = new File(folderPath);
                if (directory.exists()) {
                    File files[] = directory.listFiles(new CompressFrameFilenameFilter(this));

                    Log.e("directory", " create selectedQuality.." + quality);

                    for (int i = 0; i < files.length; i++) {
                        Bitmap bitmap = BitmapFactory.decodeFile(files[i].getAbsolutePath());
                        File gifsDir = new File(folderPath);
                        if (!gifsDir.exists()) {
                            gifsDir.mkdirs();
                        }
                        // Same in-place overwrite as the menu path: "GE_002.jpg" maps back to
                        // "GE_002.jpg".
                        String files_name = files[i].getName().replaceFirst("[.][^.]+$", "") + ".jpg";
                        File file2 = new File(gifsDir, files_name);
                        Log.e("directory", " create folder....file.." + file2.getAbsolutePath());
                        try {
                            FileOutputStream out = new FileOutputStream(file2);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                            out.flush();
                            out.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Log lines of the join pass go to the callback object given this task.
                Config.enableLogCallback(new CompressGifFfmpegCallback(this));

                Log.e("test", "compress gif done........................ ");


                //here create gif from successfully completed media file...

                String filePathName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/CompressFrames/";
                File file = new File(filePathName);
                file = new File(file, "GE_%03d.jpg");
                // framesPattern is switched to the re-saved frames before the join command is
                // built from it.
                framesPattern = file;
                pendingAction = "Save";


                outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/Gif";

                File file1 = new File(outputFolder);
                if (!file1.exists()) {
                    file1.mkdirs();
                }

                outputFile = new File(file1, "ImgToGif_" + System.currentTimeMillis() + ".gif");

                String[] command = {"-y", "-i", framesPattern.getAbsolutePath(), "-preset", "ultrafast", outputFile.getAbsolutePath()};

                // The join runs in a new FfmpegTask, which does the cleanup, the dialog dismissal
                // and the scan.
                new FfmpegTask(command).execute();

            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            }
            // Only a failed or cancelled first pass closes the dialog here; after success
            // FfmpegTask takes over.
            if (rc != Config.RETURN_CODE_SUCCESS) progressDialog.dismiss();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

        }
    }

}
