/*
 * Previews a result chosen by the INTENT_FROM extra in one of three modes: a GIF loaded by Glide
 * into an ImageView, a video in a VideoView with a seek bar, time labels and a play/pause button,
 * or a snapping pager over the passed Uri list, opened at the passed index. The toolbar menu
 * deletes or shares what is shown; in pager mode the current page's Uri is turned into a file path
 * with DirectoryCleaner.getRealPath. The handler and updateTimeTask keep the seek bar in step with
 * playback. Back navigation may first show RateUsDialog, based on stored counters, before moving
 * on to MyGifActivity.
 */
package com.norbenex.gifeditor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.texttogif.solap.R;
import com.norbenex.gifeditor.viewpager.ScaleLayoutManager;
import com.norbenex.gifeditor.viewpager.ViewPagerLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.gif.editor.RateUsDialog;
import app.gif.editor.pager.ViewPagerAdapter;
import app.gif.editor.pager.ViewPagerSnapHelper;

import app.ui.listeners.PreviewBackClickListener;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PreviewActivity extends AppCompatActivity {
    public LinearLayout linearMain;
    public RecyclerView recyclerView;
    public ViewPagerLayoutManager layoutManager;
    public ViewPagerAdapter adapter;
    public ViewPagerSnapHelper snapHelper;
    /**
     * Copied from INTENT_FROM; it picks the mode, the toolbar title, the delete path and the share
     * type, and it must be non-null because equalsIgnoreCase is called on it directly.
     */
    public String fromScreen;
    public ImageView gifView;
    public FrameLayout videoFrame;
    public SeekBar seekBar;
    public TextView startTimeText, endTimeText;
    public ImageView playPauseButton;
    /**
     * Created during construction with no looper argument, so it posts to the thread that built
     * the activity, which lets updateTimeTask touch views.
     */
    public Handler handler = new Handler();
    /**
     * Moves the seek bar and start label to the playback position in milliseconds, then reposts
     * itself 100 ms later. The chain ends on its own once isPlaying() is false, so pausing by any
     * route stops the updates.
     */
    public Runnable updateTimeTask = new Runnable() {
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                int progress = videoView.getCurrentPosition();
                seekBar.setProgress(progress);
                startTimeText.setText(formatTime(progress));
                Log.e("video", " updateTimeTask ::: " + progress);
                handler.postDelayed(this, 100); // Update every 100ms
            }
        }
    };
    /**
     * File path of the GIF or video from INTENT_PATH; in GifToImages deletes it is overwritten
     * with the resolved path of the page being removed.
     */
    public String mediaPath;
    /**
     * Images shown by the pager; deletes remove items from it, and the adapter is handed the same
     * list again.
     */
    public ArrayList<Uri> uriList;
    public int currentPosition;
    public VideoView videoView;

    @Override
    public void onBackPressed() {



        // The rating counters default to 1 and the timestamps to 0 when no value has been stored
        // under these keys.
        SharedPreferences prefs = getSharedPreferences("app_rater", MODE_PRIVATE);
        int totalLaunchCount = prefs.getInt("total_launch_count", 1);
        int neverCount = prefs.getInt("never_count", 1);
        int rateCount = prefs.getInt("rate_count", 1);

        Long firstLaunchTimestamp = prefs.getLong("first_launch_date_time", 0);
        Long launchTimeStamp = prefs.getLong("launch_date_time", 0);


        // A zero first-launch time means nothing has been recorded yet, so the rating dialog is
        // shown and this screen stays open.
        if (firstLaunchTimestamp == 0) {
            RateUsDialog.show(this, R.layout.rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now, "start");

        } else if (((System.currentTimeMillis() >= launchTimeStamp + (24 * 1000 * 60 * 60))) && (totalLaunchCount <= 5) && (neverCount <= 2) && (rateCount <= 2)) {
            RateUsDialog.show(this, R.layout.rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now, "start");

        } else {


            Log.e("from123456", " fromIntent :: " + fromScreen);
            // Every other case leaves for MyGifActivity and passes along where the preview came
            // from.
            Intent intent = new Intent(this, MyGifActivity.class);
            intent.putExtra("FROM_INTENT", fromScreen);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            // finishAffinity closes this activity and the ones below it in the same task, so going
            // back from MyGifActivity does not return here.
            finishAffinity();

        }








    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);


        // A banner goes into adView1 and a full-screen ad is loaded at once; neither waits for the
        // media.
        AdManager.getInstance().loadBannerAd(this, findViewById(R.id.adView1));
        AdManager.getInstance().loadFullScreenAd(this);



        videoView = findViewById(R.id.videoview);
        mediaPath = getIntent().getStringExtra("INTENT_PATH");
        uriList = getIntent().getParcelableArrayListExtra("INTENT_SELECTED_IMAGE_PATH_ARRAY");
        currentPosition = getIntent().getIntExtra("INTENT_CURRENT_POSITION", 0);
        fromScreen = getIntent().getStringExtra("INTENT_FROM");
        if (uriList != null && uriList.size() >= 0) {
            Log.e("Preview", " uriList size is :: " + uriList.size());
        } else {
            Log.e("Preview", " image path is null -------> ");
        }
        Log.e("Preview", " pathIntent  -------> " + mediaPath);


        snapHelper = new ViewPagerSnapHelper();

        Toolbar toolbar = findViewById(R.id.tool_bar);
        String titleToolbar;
        // The same three-way test on fromScreen is used again for the views, for sharing and, in
        // part, for deleting, so a new source screen must be added to each of them.
        if (fromScreen.equalsIgnoreCase("CreateGifActivity")) {
            titleToolbar = "Gif Preview";
        } else if (fromScreen.equalsIgnoreCase("GifToVideo")) {
            titleToolbar = "Video Preview";
        } else {
            titleToolbar = "Image Preview";
        }
        toolbar.setTitle(titleToolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_white_arrow);

        toolbar.setNavigationOnClickListener(new PreviewBackClickListener(this));
        //views
        linearMain = findViewById(R.id.linear_main);
        recyclerView = findViewById(R.id.recycler);
        gifView = findViewById(R.id.img_gif_view);
        videoFrame = findViewById(R.id.frame_video);
        startTimeText = findViewById(R.id.txt_start_time);
        endTimeText = findViewById(R.id.txt_end_time);
        playPauseButton = findViewById(R.id.img_play_pause);
        seekBar = findViewById(R.id.seek_bar);

        // GIF mode hides the video views and the pager. The memory cache is skipped and the disk
        // cache is set to ALL.
        if (fromScreen.equalsIgnoreCase("CreateGifActivity")) {
            videoView.setVisibility(View.GONE);
            videoFrame.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            File file = new File(mediaPath);
            Glide.with(this).load(mediaPath).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(gifView);
        } else if (fromScreen.equalsIgnoreCase("GifToVideo")) {
            gifView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoFrame.setVisibility(View.VISIBLE);
            File file = new File(mediaPath);
            Uri uri = Uri.parse(file.toString());
            // The prepared and completion listeners below control the seek bar only once the file
            // has loaded.
            videoView.setVideoPath(mediaPath);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("video", " setOnPreparedListener ");
                    // Seeking to 500 ms shows a frame from half a second in instead of a blank
                    // view. The seek bar max is then set to the duration, so its progress is
                    // counted in milliseconds throughout.
                    videoView.seekTo(500);
                    seekBar.setProgress(0);
                    try {
                        startTimeText.setText("00:00");
                        endTimeText.setText(formatTime(videoView.getDuration()));
                    } catch (Exception e) {
                    }

                    Log.e("video", " setOnPreparedListener mp.getDuration():::::" + videoView.getDuration());
                    seekBar.setMax(videoView.getDuration());
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("video", " setOnCompletionListener ");
                    playPauseButton.setImageResource(R.drawable.ic_play_icon);
                    // After playback ends, the view goes back to the 100 ms frame, the icon shows
                    // play again, and updateTimeTask is removed so no stale update runs.
                    videoView.seekTo(100);
                    seekBar.setProgress(0);
                    startTimeText.setText("00:00");
                    handler.removeCallbacks(updateTimeTask);
                }
            });



        } else {
            // Pager mode fills the RecyclerView with uriList, which must be non-null here because
            // the adapter and later deletes and shares index into it.
            gifView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            videoFrame.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // set image previous screen
            layoutManager = new ScaleLayoutManager(this, (int) (10 * getResources().getDisplayMetrics().density + (0.5f)));
            adapter = new ViewPagerAdapter(this, uriList);
            adapter.onItemClickListener = new ViewPagerAdapter.OnItemClickListener() {
            };
            recyclerView.setAdapter(adapter);
            // The layout manager must be attached before the snap helper block below reads it with
            // getLayoutManager; otherwise the instanceof test fails and no snapping is set up.
            recyclerView.setLayoutManager(layoutManager);
            // Attach the snap helper to the pager, detaching it from any previous RecyclerView
            ViewPagerSnapHelper helper = snapHelper;
            RecyclerView previousRecyclerView = helper.recyclerView;
            // Runs only when the helper moves to a new RecyclerView. Its scroll and fling
            // listeners are removed from the old one first, so one helper never drives two lists.
            if (previousRecyclerView != recyclerView) {
                if (previousRecyclerView != null) {
                    previousRecyclerView.removeOnScrollListener(helper.scrollListener);
                    helper.recyclerView.setOnFlingListener(null);
                }
                helper.recyclerView = recyclerView;
                if (recyclerView != null) {
                    RecyclerView.LayoutManager attachedManager = recyclerView.getLayoutManager();
                    if (attachedManager instanceof ViewPagerLayoutManager) {
                        // A second fling listener is refused with an exception rather than being
                        // silently replaced.
                        if (helper.recyclerView.getOnFlingListener() != null) {
                            throw new IllegalStateException("An instance of OnFlingListener already set.");
                        }
                        helper.recyclerView.addOnScrollListener(helper.scrollListener);
                        helper.recyclerView.setOnFlingListener(helper);
                        // The helper keeps a decelerating Scroller to measure fling distance. It
                        // then snaps at once so a page starts centred and pageChangeListener hears
                        // of it.
                        helper.scroller = new Scroller(helper.recyclerView.getContext(), new DecelerateInterpolator());
                        ViewPagerLayoutManager pagerManager = (ViewPagerLayoutManager) attachedManager;
                        helper.snapToCenterView(pagerManager, pagerManager.pageChangeListener);
                    }
                }
            }
            // Opens the pager at the item the previous screen reported as current
            // (INTENT_CURRENT_POSITION, default 0).
            layoutManager.scrollToPosition(currentPosition);
        }


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move playback; progress set by updateTimeTask or by the
                // listeners above is ignored, which avoids a feedback loop of seeks.
                if (fromUser) {
                    startTimeText.setText(formatTime(progress));

                    Log.e("video", " pause :::: " + progress);

                    videoView.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses while the thumb is held so the position does not run on under the finger;
                // the user restarts playback with the button.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play_icon);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startTimeText.setText(formatTime(seekBar.getProgress()));
                videoView.seekTo(seekBar.getProgress());
            }
        });
        // Each press toggles by the current playing state. Removing the callback on pause and
        // posting it again on start keeps at most one update chain running.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    Log.e("video", " pause ");
                    playPauseButton.setImageResource(R.drawable.ic_play_icon);
                    handler.removeCallbacks(updateTimeTask);
                } else {
                    videoView.start();
                    Log.e("video", " start ");
                    playPauseButton.setImageResource(R.drawable.ic_pause_icon);
                    handler.postDelayed(updateTimeTask, 100); // Start updating the SeekBar and TextView
                }
            }
        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preview_menu, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Delete pauses any video first, then asks for confirmation; the file is removed only
            // if YES is chosen.
            case R.id.action_delete:
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play_icon);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to delete?");


                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {

                            // For a GIF-to-images preview only the page on screen is deleted,
                            // found by the layout manager's current position.
                            if (fromScreen.equalsIgnoreCase("GifToImages")) {
                                mediaPath = DirectoryCleaner.getRealPath(PreviewActivity.this, uriList.get(layoutManager.getCurrentPosition()));
                                File fdelete = new File(mediaPath);
                                fdelete.delete();

                                File file = new File(mediaPath);
                                // The scanner is asked to drop the deleted file in two ways,
                                // through MediaScannerConnection and through the scan broadcast.
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                uriList.remove(layoutManager.getCurrentPosition());
                                Log.e("position", "pos :: " + layoutManager.getCurrentPosition());
                                Log.e("position", "uriList :: " + uriList.size());
                                // After deleting the last page the list size equals the old
                                // position. With 3 items and page 2 removed, the size is 2, so the
                                // pager scrolls to index 1.
                                if (uriList.size() == layoutManager.getCurrentPosition()) {
                                    layoutManager.scrollToPosition(uriList.size() - 1);

                                }
                                if (uriList.size() > 0) {
                                    adapter.uriList = uriList;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Once the last image is gone there is nothing left to show,
                                    // so the back flow runs, which may show the rating dialog.
                                    onBackPressed();
                                }
                            } else {
                                // In the other modes the single mediaPath file is deleted and the
                                // screen is left at once.
                                File fdelete = new File(mediaPath);
                                fdelete.delete();

                                File file = new File(mediaPath);
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                                onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Unable To delete", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });

                builder.show();

                break;

            case R.id.action_share:

                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play_icon);
                }

                Intent shareintent;
                // Every branch shares through FileProvider with the authority packageName +
                // ".provider" and a chooser. They differ only in MIME type and in which file is
                // sent.
                if (fromScreen.equalsIgnoreCase("CreateGifActivity")) {

                    String shareBody = getResources().getString(R.string.app_name);

                    shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    shareintent.setType("image/*");
                    Uri uri = FileProvider.getUriForFile(PreviewActivity.this, getPackageName() + ".provider", new File(mediaPath));
                    shareintent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareintent.putExtra(Intent.EXTRA_TEXT, "Download Free App!!!\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Read and write grants let the chosen app open the content Uri without
                    // broader storage access.
                    shareintent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser1 = Intent.createChooser(shareintent, "Where to Share?");
                    startActivity(chooser1);
                } else if (fromScreen.equalsIgnoreCase("GifToVideo")) {
                    String shareBody = getResources().getString(R.string.app_name);

                    shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    shareintent.setType("video/*");
                    Uri imageUri = FileProvider.getUriForFile(PreviewActivity.this, getPackageName() + ".provider", new File(mediaPath));
                    shareintent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareintent.putExtra(Intent.EXTRA_TEXT, "Download Free App!!!\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareintent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent shareintent1 = Intent.createChooser(shareintent, "Where to Share?");
                    startActivity(shareintent1);

                } else {

                    String shareBody = getResources().getString(R.string.app_name);

                    shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    shareintent.setType("image/*");
                    // Pager mode shares the page on screen, turned back into a file path because
                    // FileProvider needs a File.
                    Uri uri = FileProvider.getUriForFile(PreviewActivity.this, getPackageName() + ".provider", new File(DirectoryCleaner.getRealPath(PreviewActivity.this, uriList.get(layoutManager.getCurrentPosition()))));
                    shareintent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareintent.putExtra(Intent.EXTRA_TEXT, "Download Free App!!!\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareintent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser1 = Intent.createChooser(shareintent, "Where to Share?");

                    startActivity(chooser1);

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is enough to stop updateTimeTask, because it reposts only while the video is
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_icon);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Formats milliseconds as mm:ss by subtracting whole hours from the minutes and whole minutes
     * from the seconds. 125,000 ms gives 2 minutes and 125 − 120 = 5 seconds, "02:05". The minutes
     * field restarts every hour, so 3,725,000 ms also gives "02:05".
     */
    public String formatTime(int time) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(time) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }


}
