/*
 * Lets the user trim a video to a range and turns that range into JPEG frames for the editor. The
 * prepared player sizes the range bar to the video's length. TrimRange follows the bar and seeks
 * the preview to the range start. The Done menu item starts TrimTask, which clears VideoFrames and
 * runs FFmpeg on the range with a log listener for progress. On success it opens EditGifActivity
 * with the frame Uris and finishes; on failure it logs the last FFmpeg output and the screen stays
 * open.
 */
package com.norbenex.gifeditor.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.ui.listeners.FfmpegLogTrimListener;
import app.ui.listeners.VideoTrimBackClickListener;

import java.io.File;

/**
 * Plays the picked video, lets the user choose the part to keep with the range bar, extracts that
 * part's frames into VideoFrames and opens the editor on them.
 */
public class VideoTrimActivity extends AppCompatActivity {

    /**
     * Matches progress text in FFmpeg's log, such as time=00:00:04.20.
     */
    public String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    public TrimRange trimRange = new TrimRange();
    public int durationSeconds, progress;
    public double progressPercent;
    public ProgressDialog progressDialog;
    public String videoPath;
    public VideoView videoView;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView startTimeText, endTimeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        // The caller's video path, used both as the preview source and as FFmpeg's input.
        videoPath = getIntent().getStringExtra("INTENT_VIDEO_PATH");

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Trim");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new VideoTrimBackClickListener(this));

        startTimeText = findViewById(R.id.txt_start_time);
        endTimeText = findViewById(R.id.txt_end_time);
        videoView = findViewById(R.id.videoview);
        rangeSeekbar = findViewById(R.id.range_seek_bar_trim);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The bar runs over the whole video in milliseconds and starts fully selected.
                int duration = mediaPlayer.getDuration();
                rangeSeekbar.setMinValue(0).setMaxValue(duration).setMinStartValue(0).setMaxStartValue(duration).apply();
                // Looping keeps the preview running, and each range change seeks back to the new
                // start.
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
        videoView.setVideoPath(videoPath);
        rangeSeekbar.setOnRangeSeekbarChangeListener(trimRange);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Creates a new task on each tap, because an AsyncTask instance can run only once.
            new TrimTask().execute();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The chosen part of the video in milliseconds, kept in step with the range bar.
     */
    public class TrimRange implements OnRangeSeekbarChangeListener {
        public long startTime, endTime;

        @Override
        public void valueChanged(Number minValue, Number maxValue) {
            startTime = minValue.longValue();
            endTime = maxValue.longValue();
            startTimeText.setText(startTime / 1000f + " s");
            endTimeText.setText(endTime / 1000f + " s");
            // Seeking to the start lets the looping preview show where the kept part begins.
            videoView.seekTo((int) startTime);
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEntTime() {
            return endTime;
        }
    }

    /**
     * Writes every frame of the chosen range to VideoFrames as GE_001.jpg, GE_002.jpg and so on,
     * then hands them to the editor, which copies them into its Frames folder.
     */
    public class TrimTask extends AsyncTask<Void, Void, Integer> {
        /**
         * The same folder that clearFolder empties and loadVideoFrames lists, built from the
         * folder_name string.
         */
        public File framesDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name) + "/VideoFrames");

        @Override
        public void onPreExecute() {
            videoView.pause();
            progressDialog = new ProgressDialog(VideoTrimActivity.this, R.style.AppDialogTheme);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("Processing frames... ");
            // The non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(Void... params) {
            // Clearing first stops frames from an earlier trim from mixing with this run's
            // numbered files.
            DirectoryCleaner.clearFolder(getString(R.string.folder_name) + "/VideoFrames");
            // The log callback is global to the FFmpeg library, so it stays set after this task
            // ends.
            Config.enableLogCallback(new FfmpegLogTrimListener(VideoTrimActivity.this));
            // -ss before -i seeks the input and -t gives the length, both in ms. E.g. a range of
            // 2000 to 5000 gives -ss 2000ms -t 3000ms. -y overwrites existing files, and
            // GE_%03d.jpg numbers the output from GE_001.jpg.
            return FFmpeg.execute(new String[]{"-y", "-ss", trimRange.getStartTime() + "ms", "-t", (trimRange.getEntTime() - trimRange.getStartTime()) + "ms",
                    "-i", videoPath, new File(framesDir, "GE_%03d.jpg").getAbsolutePath()});
        }

        @Override
        public void onPostExecute(Integer rc) {
            progressDialog.dismiss();
            // FFmpeg.execute returns 0 on success; any other code is logged and nothing more
            // happens.
            if (rc != Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
                return;
            }
            Intent intent = new Intent(VideoTrimActivity.this, EditGifActivity.class);
            // The file Uris are sorted by name, which follows the zero-padded numbering FFmpeg
            // wrote.
            intent.putParcelableArrayListExtra("INTENT_IMAGES_URI_LIST", DirectoryCleaner.loadVideoFrames(VideoTrimActivity.this));
            intent.putExtra("INTENT_FROM", "VideoTrim");
            startActivity(intent);
            // Finishing removes the trim screen, so going back from the editor does not return
            // here.
            finish();
        }
    }
}
