package com.norbenex.gifeditor.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.DirectoryCleaner;
import gif.adapter.ManageImageAdapter;
import gif.adapter.ToolAdapter;
import app.album.GalleryState;
import app.dialog.PermissionDialogFragment;
import app.ui.listeners.DialogButtonColorListener;
import app.ui.listeners.EditGifBackClickListener;
import app.ui.listeners.EditGifDismissDialogListener;
import app.ui.listeners.EditGifFileClick;
import app.ui.listeners.EditGifImageClick;
import app.ui.listeners.EditGifProgressRunnable;
import app.ui.listeners.EditGifRestartDialogListener;
import app.ui.listeners.EditGifSeekBarListener;
import app.ui.listeners.EditGifVideoCaptureListener;
import app.ui.listeners.EditGifVideoClick;
import app.ui.listeners.FfmpegLogListener;
import app.ui.listeners.FrameRateSeekListener;
import app.ui.listeners.MediaScanCompletedListener;
import app.ui.listeners.OutsideTouchListener;
import app.ui.listeners.PreviewScanCompletedListener;
import app.ui.listeners.RangeLabelChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every view registered with this listener in onCreate, and every direction button fired through
 * performClick, lands in the single onClick switch below, keyed by view id.
 */
public class EditGifActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The three flags are inverted: "enabled" means that direction button can still be picked, so
     * the active mode is the one flag that is false. Normal is active at start, since onCreate
     * sets normalEnabled false and the other two true, and every direction click leaves exactly
     * one flag false.
     */
    public static boolean boomerangEnabled = true;
    /**
     * Frame list for boomerang mode: it starts from the same intent extra as uriList and is
     * replaced by the sorted BoomerangFrames folder whenever boomerang is built or reused.
     * playRunnable and RenameAndEncodeTask read it while boomerangEnabled is false.
     */
    public static ArrayList<Uri> boomerangUris;
    /**
     * Also picks LoadFramesTask's target folder: while this is true, meaning normal is not the
     * active mode, new frames go to ReverseFrames, otherwise to Frames.
     */
    public static boolean normalEnabled;
    public static boolean reverseEnabled = true;
    /**
     * Frame list for normal and reverse modes, in display order. Loaders clear it and then swap in
     * a new sorted list from disk, and the direction handlers reverse it in place, so its order
     * depends on which mode last touched it.
     */
    public static ArrayList<Uri> uriList;

    /**
     * Value of the INTENT_FROM extra; onCreate renders the incoming frames into Frames only when
     * it equals VideoTrim, ignoring case.
     */
    public String fromIntent;
    public ImageView previewImage, playButton, boomerangImage, directionImage, normalImage, reverseImage, speedImage, trimImage;
    public CrystalRangeSeekbar trimSeekbar;
    public SeekBar frameSeekBar, speedSeekBar;
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheet;
    public File gifFile;
    public ManageImageAdapter manageAdapter;
    public RecyclerView manageRecycler, toolRecycler;
    public TextView maxFpsText, minFpsText, speedText, directionText, trimText, framesText, addFrameText, fpsDisplayText,
            startFrameLabel, startFrameText, totalFrameText, endFrameText;
    public ImageView collapseImage;
    public LinearLayout editLayout, gifLayout, imagesLayout, reverseLayout, speedLayout, trimLayout, videoLayout,
            videoCameraLayout, videoReverseLayout, videoSpeedLayout, videoTrimLayout;
    public HorizontalScrollView scrollView;
    public RelativeLayout subLayout;

    public Context context;
    /**
     * maxWidth and maxHeight start at the screen size in onCreate, and LoadFramesTask lowers them
     * to the smallest bitmap width and height it has read, without resetting them between loads.
     * startFrame is the 1-based left trim thumb.
     */
    public int maxHeight = 0, maxWidth = 0, startFrame = 0;
    /**
     * Percentage put into the Creating Gif dialog text, formatted with no decimals at the moment
     * the dialog is built.
     */
    public double progressPercent = 0.0;

    public int screenHeight;
    /**
     * Screen width is also the side of the square that ReverseFramesTask, NormalFramesTask and
     * BoomerangFramesTask letterbox each frame into.
     */
    public int screenWidth;

    /**
     * One dialog reference shared by every task and by the callers that start them: each builds a
     * new dialog into this field, and a later step dismisses whatever the field holds at that
     * time.
     */
    public ProgressDialog progressDialog;
    /**
     * Printf-style path ending in GE_%03d.jpg inside the active frames folder; ffmpeg expands it
     * to GE_001.jpg, GE_002.jpg and so on.
     */
    public File framePattern;
    /**
     * Used for two things: the GifFrames output pattern during a GIF import, and the Gif output
     * folder while saving.
     */
    public String outputPath;
    /**
     * Created with the activity on the main looper. It schedules playRunnable, and the play
     * toggle, the source tabs and successful ffmpeg runs remove that runnable from it.
     */
    public Handler handler = new Handler();
    public Runnable playRunnable;
    /**
     * Requested before opening the GIF picker and before camera capture.
     */
    public String[] cameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Requested before opening the image picker and the video picker.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 1-based right trim thumb, inclusive, so the encoded frame count is endFrame - startFrame +
     * 1; a trim of 3 to 7 encodes 5 frames.
     */
    public int endFrame = 0;
    /**
     * True while preview playback is paused; the play button flips it and the source tabs force it
     * back to true.
     */
    public boolean playStopped = true;
    /**
     * save means a successful ffmpeg run finishes a GIF save. Any other value, such as gifToFrames
     * set by the GIF import, makes GifEncodeTask and GifSaveTask load new frames instead. After
     * each ffmpeg run, whatever its outcome, the value ends as save.
     */
    public String strCommand = "save";
    /**
     * Index of the next frame playRunnable shows; it wraps to 0 once it reaches the list size.
     */
    public int playIndex = 0;

    /**
     * Passed to AlbumListActivity in the from extra, so the picker knows which flow it serves.
     */
    public String fromScreen = "optionActivity";
    /**
     * Divisor in parseFfmpegProgress, which sets it to 2 on every match.
     */
    public float duration;
    /**
     * Matches ffmpeg's time=HH:MM:SS.cc progress field, such as time=00:00:01.50; the unescaped
     * dot accepts any character in that position.
     */
    public String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Last value parseFfmpegProgress returned for a line containing time=, handed back again for
     * lines without it.
     */
    public int lastProgress = 0;
    // true while the matching option panel is collapsed
    public boolean speedHidden = true;
    public boolean reverseHidden = true;
    public boolean trimHidden = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 13 && resultCode == RESULT_OK) {
            // reverseEnabled true with boomerangEnabled false means boomerang is active.
            // performClick runs onClick synchronously, so the editor is switched to normal mode,
            // possibly starting NormalFramesTask, before the new frames are added.
            if (EditGifActivity.reverseEnabled && !EditGifActivity.boomerangEnabled) {
                normalImage.performClick();
            }
            // Marks a GIF import in progress; OnlineGifTask sets it back to save after ffmpeg
            // returns.
            strCommand = "gifToFrames";
            String path;
            // Sends each ffmpeg log line to logcat. Unlike the Done path, this callback does not
            // pass lines to parseFfmpegProgress.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage message) {
                    Log.d("mobile-ffmpeg", message.getText());
                }
            });
            // gifPath is the file chosen in AlbumListActivity; it becomes ffmpeg's input
            // unchanged.
            path = data.getStringExtra("gifPath");
            Log.e("te", " result :::: " + path);
            Log.e("delete123", " picturePath :::- :::: " + path);

            // mkdir creates only GifFrames, so the app folder under external storage has to exist
            // already.
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name));
            File dir = new File(dir1, "GifFrames");

            if (!dir.exists()) {
                dir.mkdir();
            }
            // %03d makes ffmpeg write GE_001.jpg, GE_002.jpg and so on, one JPEG per GIF frame.
            outputPath = new File(dir, "GE_%03d.jpg").getAbsolutePath();
            String[] command = {"-i", path, outputPath};

            // The dialog is built here because OnlineGifTask has an empty onPreExecute;
            // OnlineGifTask dismisses it after ffmpeg returns.
            progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Processing frames... ");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // OnlineGifTask runs the split, appends the images from
            // DirectoryCleaner.loadOnlineImages to uriList, and then runs LoadFramesTask over the
            // whole list.
            new OnlineGifTask(command).execute();
        }

        // Image picker result: the picked Uris are appended after the current frames, and
        // LoadFramesTask then rewrites every frame of uriList into one folder.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            if (EditGifActivity.reverseEnabled && !EditGifActivity.boomerangEnabled) {
                normalImage.performClick();
            }
            for (int i = 0; i < GalleryState.selectedUris.size(); i++) {
                uriList.add(GalleryState.selectedUris.get(i));
            }

            Log.e("delete123", " deleteSelectedFrames ::: uriList.size :::: " + uriList.size());
            Log.e("uri", " uri size ::: " + uriList.size());
            Log.e("directory", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
            // Cleared after copying, so the next picker session starts with no selection.
            GalleryState.selectedUris.clear();
            LoadFramesTask runner = new LoadFramesTask();
            runner.execute();
        }

        // Video picker result: the path goes to VideoTrimActivity, and finish() closes this editor
        // so it does not stay in the back stack.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (EditGifActivity.reverseEnabled && !EditGifActivity.boomerangEnabled) {
                normalImage.performClick();
            }
            String path;
            path = data.getStringExtra("videoPath");
            Log.e("te", " result :::: " + path);

            Intent intent = new Intent(EditGifActivity.this, VideoTrimActivity.class);
            intent.putExtra("INTENT_VIDEO_PATH", path);
            intent.putExtra("INTENT_FROM", "EditActivity");
            startActivity(intent);
            finish();
        }

        // Camera capture result: data.getData() is a content Uri, which is turned into a file path
        // through MediaStore's DATA column before it goes to VideoTrimActivity the same way as a
        // picked video.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (EditGifActivity.reverseEnabled && !EditGifActivity.boomerangEnabled) {
                normalImage.performClick();
            }
            Uri videoUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
            // Only the first row is read, since the query targets a single Uri.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
            Intent intent = new Intent(EditGifActivity.this, VideoTrimActivity.class);
            intent.putExtra("INTENT_VIDEO_PATH", selectedImagePath);
            intent.putExtra("INTENT_FROM", "EditActivity");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded bottom sheet; only from any other sheet state does it
        // ask whether to discard changes.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            //set message for alert dialog
            builder.setMessage("Do you want to discard changes?");

            //performing positive action
            builder.setPositiveButton(getResources().getString(R.string.yes), new EditGifRestartDialogListener(this));
            //performing negative action
            builder.setNegativeButton(getResources().getString(R.string.no), new EditGifDismissDialogListener(this));
            // Create the AlertDialog
            AlertDialog alertDialog = builder.create();
            // Registered before show() so the listener runs when this dialog appears and its
            // buttons exist.
            alertDialog.setOnShowListener(new DialogButtonColorListener(this, alertDialog));
            alertDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // One switch serves the direction buttons, the play toggle, the source tabs, the option
        // panel tabs and the frame sheet controls.
        switch (v.getId()) {

            case R.id.img_boomerang:
                // Runs only when boomerang is not already active. If reverse is active, the list
                // is first flipped back to forward order, so a rebuilt boomerang plays forward and
                // then back.
                if (boomerangEnabled) {
                    if (!reverseEnabled)
                        Collections.reverse(uriList);

                    // The selected button gets the highlight background and a white icon; the
                    // other two get the plain background and a black icon.
                    boomerangImage.setBackground(getResources().getDrawable(R.drawable.directin_select_bg_color));
                    boomerangImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                    normalImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    normalImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                    reverseImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    reverseImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                    // This branch only decides which folder's frame count the boomerang folder is
                    // checked against: ReverseFrames when reverse was active, Frames otherwise.
                    if (!reverseEnabled) {
                        Log.e("folder size", "boomerang123 if !reverseEnable :: " + !reverseEnabled);
                        // A boomerang of n frames holds 2n - 1 files, forward and then back
                        // without repeating the turning frame, so 10 reverse frames expect 19.
                        // Taken together, the two tests rebuild only when BoomerangFrames holds
                        // fewer files than that, and otherwise reuse it.
                        if (DirectoryCleaner.loadReverseFrames(this).size() * 2 - 1 != DirectoryCleaner.loadBoomerangFrames(this).size() && DirectoryCleaner.loadReverseFrames(this).size() * 2 - 1 > DirectoryCleaner.loadBoomerangFrames(this).size()) {
                            Log.e("boomerang123", " not same add images  ");
                            BoomerangFramesTask runner = new BoomerangFramesTask();
                            runner.execute();
                        } else {
                            // Reuse path: the existing folder is loaded and sorted by Uri string,
                            // which with three-digit zero padding matches frame order. The trim
                            // bar, counters and preview then reset to the whole list.
                            boomerangUris = DirectoryCleaner.loadBoomerangFrames(this);
                            Collections.sort(boomerangUris);
                            framesText.setText(boomerangUris.size() + " frames");
                            totalFrameText.setText(boomerangUris.size() + "");
                            trimSeekbar.setMinStartValue(1);
                            trimSeekbar.setMinValue(1);

                            // The trim range becomes 1 to size with both thumbs at the ends;
                            // apply() is called before the selected values are read back into the
                            // labels and the trim fields.
                            trimSeekbar.setMaxValue(boomerangUris.size()).setMaxStartValue(boomerangUris.size());
                            trimSeekbar.setMinStartValue(1);
                            trimSeekbar.setMaxStartValue(boomerangUris.size()).apply();
                            startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
                            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

                            startFrame = trimSeekbar.getSelectedMinValue().intValue();
                            endFrame = trimSeekbar.getSelectedMaxValue().intValue();
                            frameSeekBar.setMax(boomerangUris.size());

                            // The preview shows the first frame; an empty folder makes get(0)
                            // throw IndexOutOfBoundsException.
                            previewImage.setImageURI(boomerangUris.get(0));
                            manageAdapter.notifyDataSetChanged();
                            Log.e("boomerang123", " both same not change ");
                        }
                    } else {
                        Log.e("folder size", "boomerang123 else !reverseEnable :: " + !reverseEnabled);
                        // The same test, run against Frames when normal was the active mode.
                        if (DirectoryCleaner.loadNormalFrames(this).size() * 2 - 1 != DirectoryCleaner.loadBoomerangFrames(this).size() && DirectoryCleaner.loadNormalFrames(this).size() * 2 - 1 > DirectoryCleaner.loadBoomerangFrames(this).size()) {
                            Log.e("boomerang123", " not same add images  ");
                            BoomerangFramesTask runner = new BoomerangFramesTask();
                            runner.execute();
                        } else {
                            boomerangUris = DirectoryCleaner.loadBoomerangFrames(this);
                            Collections.sort(boomerangUris);
                            framesText.setText(boomerangUris.size() + " frames");
                            totalFrameText.setText(boomerangUris.size() + "");
                            trimSeekbar.setMinStartValue(1);
                            trimSeekbar.setMinValue(1);

                            trimSeekbar.setMaxValue(boomerangUris.size()).setMaxStartValue(boomerangUris.size());
                            trimSeekbar.setMinStartValue(1);
                            trimSeekbar.setMaxStartValue(boomerangUris.size()).apply();
                            startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
                            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

                            startFrame = trimSeekbar.getSelectedMinValue().intValue();
                            endFrame = trimSeekbar.getSelectedMaxValue().intValue();
                            frameSeekBar.setMax(boomerangUris.size());

                            previewImage.setImageURI(boomerangUris.get(0));
                            manageAdapter.notifyDataSetChanged();
                            Log.e("boomerang123", " both same not change ");
                        }
                    }

                    // The flags are set right after the task is started. The task's onPostExecute
                    // runs later on the main thread, by which point boomerang is already marked
                    // active.
                    boomerangEnabled = false;
                    normalEnabled = true;
                    reverseEnabled = true;
                }
                break;

            case R.id.img_nest_collapse:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case R.id.img_normal:
                // Runs only when normal is not already active. Coming from reverse, the list is
                // flipped back to forward order first, so a rebuild writes the frames forward.
                if (normalEnabled) {

                    if (!reverseEnabled) {
                        Collections.reverse(uriList);
                    }
                    reverseEnabled = true;
                    boomerangEnabled = true;
                    normalEnabled = false;
                    normalImage.setBackground(getResources().getDrawable(R.drawable.directin_select_bg_color));
                    normalImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                    reverseImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    reverseImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                    boomerangImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    boomerangImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                    // The two tests amount to Frames holding at least as many files as
                    // ReverseFrames, in which case Frames is reused. Fewer happens, for example,
                    // after frames are added while reverse is active, since LoadFramesTask writes
                    // to ReverseFrames then; in that case Frames is rebuilt from the current list.
                    if (DirectoryCleaner.loadNormalFrames(this).size() == DirectoryCleaner.loadReverseFrames(this).size() || (DirectoryCleaner.loadNormalFrames(this).size() > DirectoryCleaner.loadReverseFrames(this).size())) {
                        uriList.clear();
                        uriList = DirectoryCleaner.loadNormalFrames(this);
                        Collections.sort(uriList);

                        framesText.setText(uriList.size() + " frames");
                        totalFrameText.setText(uriList.size() + "");
                        trimSeekbar.setMinStartValue(1);
                        trimSeekbar.setMinValue(1);

                        trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
                        trimSeekbar.setMinStartValue(1);
                        trimSeekbar.setMaxStartValue(uriList.size()).apply();
                        startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
                        endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

                        startFrame = trimSeekbar.getSelectedMinValue().intValue();
                        endFrame = trimSeekbar.getSelectedMaxValue().intValue();
                        frameSeekBar.setMax(uriList.size());

                        previewImage.setImageURI(uriList.get(0));
                        manageAdapter.notifyDataSetChanged();
                    } else {
                        // Reverse tells NormalFramesTask to delete Frames before writing, so the
                        // folder ends up holding exactly the current list.
                        NormalFramesTask runner = new NormalFramesTask("Reverse");
                        runner.execute();
                    }
                }
                break;

            case R.id.img_reverse:
                // Runs only when reverse is not already active. Coming from normal, the list is
                // reversed in place so ReverseFramesTask writes the last frame as GE_001.jpg;
                // coming from boomerang, it is left as it is.
                if (reverseEnabled) {

                    if (!normalEnabled) {
                        Collections.reverse(uriList);
                    }
                    reverseEnabled = false;
                    normalEnabled = true;
                    boomerangEnabled = true;
                    normalImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    normalImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                    reverseImage.setBackground(getResources().getDrawable(R.drawable.directin_select_bg_color));
                    reverseImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                    boomerangImage.setBackground(getResources().getDrawable(R.drawable.directin_un_select_bg_color));
                    boomerangImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                    // ReverseFrames is reused only when its count exactly matches Frames; any
                    // difference rebuilds it from the list just reversed.
                    if (DirectoryCleaner.loadNormalFrames(this).size() == DirectoryCleaner.loadReverseFrames(this).size()) {
                        // clear() empties the list that was just reversed before the reference
                        // moves to the freshly loaded one.
                        uriList.clear();
                        uriList = DirectoryCleaner.loadReverseFrames(this);
                        Collections.sort(uriList);

                        framesText.setText(uriList.size() + " frames");
                        totalFrameText.setText(uriList.size() + "");
                        trimSeekbar.setMinStartValue(1);
                        trimSeekbar.setMinValue(1);

                        trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
                        trimSeekbar.setMinStartValue(1);
                        trimSeekbar.setMaxStartValue(uriList.size()).apply();
                        startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
                        endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

                        startFrame = trimSeekbar.getSelectedMinValue().intValue();
                        endFrame = trimSeekbar.getSelectedMaxValue().intValue();
                        frameSeekBar.setMax(uriList.size());

                        previewImage.setImageURI(uriList.get(0));
                        manageAdapter.notifyDataSetChanged();
                    } else {
                        ReverseFramesTask runner = new ReverseFramesTask();
                        runner.execute();
                    }
                }
                break;

            case R.id.iv_play:
                // Starting waits 100 ms before the first frame. playRunnable then reschedules
                // itself until the next tap removes it from the handler.
                if (playStopped) {
                    playStopped = false;
                    playButton.setImageResource(R.drawable.ic_pause_icon);
                    handler.postDelayed(playRunnable, 100);
                } else {
                    playStopped = true;
                    playButton.setImageResource(R.drawable.ic_play_icon);
                    handler.removeCallbacks(playRunnable);
                }
                break;

            case R.id.linear_edit:
                // Closes all three option panels and expands the frames bottom sheet.
                speedHidden = true;
                speedLayout.setVisibility(View.GONE);
                speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                speedText.setTextColor(getResources().getColor(R.color.colorBlack));

                reverseHidden = true;
                reverseLayout.setVisibility(View.GONE);
                directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                directionText.setTextColor(getResources().getColor(R.color.colorBlack));

                trimHidden = true;
                trimLayout.setVisibility(View.GONE);
                trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                trimText.setTextColor(getResources().getColor(R.color.colorBlack));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            case R.id.linear_gif:
                speedHidden = true;
                speedLayout.setVisibility(View.GONE);
                speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                speedText.setTextColor(getResources().getColor(R.color.colorBlack));

                reverseHidden = true;
                reverseLayout.setVisibility(View.GONE);
                directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                directionText.setTextColor(getResources().getColor(R.color.colorBlack));

                trimHidden = true;
                trimLayout.setVisibility(View.GONE);
                trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                trimText.setTextColor(getResources().getColor(R.color.colorBlack));

                // Playback stops before leaving for the picker, so the handler does not keep
                // swapping preview images in the background.
                playStopped = true;
                playButton.setImageResource(R.drawable.ic_play_icon);
                handler.removeCallbacks(playRunnable);
                // The tab ignores taps for 500 ms, until the posted runnable re-enables it, so a
                // quick second tap cannot open another permission dialog.
                gifLayout.setClickable(false);

                // Create an instance of the dialog fragment and show it
                PermissionDialogFragment gifPermissionDialog = new PermissionDialogFragment();

                // When permission is granted, the shared gallery state is reset and
                // AlbumListActivity opens in EditGif mode with request code 13, whose result
                // onActivityResult turns into frames. A denial does nothing.
                gifPermissionDialog.setPermissionRequest(cameraPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onGranted() {
                        GalleryState.bucketPositions.clear();
                        GalleryState.folders.clear();
                        GalleryState.selectedUris.clear();
                        GalleryState.savedCount = 0;
                        Log.e("directory", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
                        fromScreen = "EditGif";
                        Intent intent = new Intent(EditGifActivity.this, AlbumListActivity.class);
                        intent.putExtra("from", fromScreen);
                        intent.putExtra("fromEdit", "FromEditActivity");
                        startActivityForResult(intent, 13);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                gifPermissionDialog.show(getFragmentManager(), "dialog_fragment");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gifLayout.setClickable(true);
                    }
                }, 500);
                break;

            case R.id.linear_images:
                speedHidden = true;
                speedLayout.setVisibility(View.GONE);
                speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                speedText.setTextColor(getResources().getColor(R.color.colorBlack));

                reverseHidden = true;
                reverseLayout.setVisibility(View.GONE);
                directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                directionText.setTextColor(getResources().getColor(R.color.colorBlack));

                trimHidden = true;
                trimLayout.setVisibility(View.GONE);
                trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                trimText.setTextColor(getResources().getColor(R.color.colorBlack));

                playStopped = true;
                playButton.setImageResource(R.drawable.ic_play_icon);
                handler.removeCallbacks(playRunnable);
                imagesLayout.setClickable(false);

                // Create an instance of the dialog fragment and show it
                PermissionDialogFragment imagePermissionDialog = new PermissionDialogFragment();
                // Images need only the storage pair; the picker's result returns with request code
                // 11.
                imagePermissionDialog.setPermissionRequest(storagePermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onGranted() {
                        GalleryState.bucketPositions.clear();
                        GalleryState.folders.clear();
                        GalleryState.selectedUris.clear();
                        GalleryState.savedCount = 0;
                        Log.e("editgif", " 55555555555555 uriList size is :: " + uriList.size());
                        GalleryState.selectedUris.clear();
                        Log.e("editgif", " image path is null -------> " + GalleryState.selectedUris.size());
                        Log.e("directory", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
                        fromScreen = "ImagesToGif";
                        Intent intent = new Intent(EditGifActivity.this, AlbumListActivity.class);
                        intent.putExtra("from", fromScreen);
                        intent.putExtra("fromEdit", "FromEditActivity");
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                imagePermissionDialog.show(getFragmentManager(), "dialog_fragment");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imagesLayout.setClickable(true);
                    }
                }, 500);
                break;

            case R.id.linear_video:
                speedHidden = true;
                speedLayout.setVisibility(View.GONE);
                speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                speedText.setTextColor(getResources().getColor(R.color.colorBlack));

                reverseHidden = true;
                reverseLayout.setVisibility(View.GONE);
                directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                directionText.setTextColor(getResources().getColor(R.color.colorBlack));

                trimHidden = true;
                trimLayout.setVisibility(View.GONE);
                trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                trimText.setTextColor(getResources().getColor(R.color.colorBlack));

                playStopped = true;
                playButton.setImageResource(R.drawable.ic_play_icon);
                handler.removeCallbacks(playRunnable);
                videoLayout.setClickable(false);

                // Create an instance of the dialog fragment and show it
                PermissionDialogFragment videoPermissionDialog = new PermissionDialogFragment();
                // Video picking uses request code 12, whose result hands the chosen video to
                // VideoTrimActivity.
                videoPermissionDialog.setPermissionRequest(storagePermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onGranted() {
                        GalleryState.bucketPositions.clear();
                        GalleryState.folders.clear();
                        GalleryState.selectedUris.clear();
                        GalleryState.savedCount = 0;
                        Log.e("directory", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
                        fromScreen = "VideoToGif";
                        Intent intent = new Intent(EditGifActivity.this, AlbumListActivity.class);
                        intent.putExtra("from", fromScreen);
                        intent.putExtra("fromEdit", "FromEditActivity");
                        startActivityForResult(intent, 12);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                videoPermissionDialog.show(getFragmentManager(), "dialog_fragment");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoLayout.setClickable(true);
                    }
                }, 500);
                break;

            case R.id.linear_video_camera:
                speedHidden = true;
                speedLayout.setVisibility(View.GONE);
                speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                speedText.setTextColor(getResources().getColor(R.color.colorBlack));

                reverseHidden = true;
                reverseLayout.setVisibility(View.GONE);
                directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                directionText.setTextColor(getResources().getColor(R.color.colorBlack));

                trimHidden = true;
                trimLayout.setVisibility(View.GONE);
                trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                trimText.setTextColor(getResources().getColor(R.color.colorBlack));

                playStopped = true;
                playButton.setImageResource(R.drawable.ic_play_icon);
                handler.removeCallbacks(playRunnable);
                videoCameraLayout.setClickable(false);

                // Create an instance of the dialog fragment and show it
                PermissionDialogFragment cameraPermissionDialog = new PermissionDialogFragment();

                // Camera capture also needs the camera permission; the system capture app replies
                // with request code 101.
                cameraPermissionDialog.setPermissionRequest(cameraPermissions, getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        startActivityForResult(takeVideoIntent, 101);
                    }
                });
                cameraPermissionDialog.show(getFragmentManager(), "dialog_fragment");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoCameraLayout.setClickable(true);
                    }
                }, 500);
                break;

            case R.id.linear_video_reverse:
                // The option panels behave as an accordion: opening one closes whichever of the
                // other two is open, and tapping the open one closes it. The open tab is tinted
                // colorPrimary and closed tabs are black.
                if (reverseHidden) {
                    if (!speedHidden) {
                        speedHidden = true;
                        speedLayout.setVisibility(View.GONE);
                        speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        speedText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    if (!trimHidden) {
                        trimHidden = true;
                        trimLayout.setVisibility(View.GONE);
                        trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        trimText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    reverseHidden = false;
                    reverseLayout.setVisibility(View.VISIBLE);
                    directionImage.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    directionText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    reverseHidden = true;
                    reverseLayout.setVisibility(View.GONE);
                    directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                    directionText.setTextColor(getResources().getColor(R.color.colorBlack));
                }
                break;

            case R.id.linear_video_speed:
                // Same accordion rule, applied to the speed panel.
                if (speedHidden) {
                    if (!reverseHidden) {
                        reverseHidden = true;
                        reverseLayout.setVisibility(View.GONE);
                        directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        directionText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    if (!trimHidden) {
                        trimHidden = true;
                        trimLayout.setVisibility(View.GONE);
                        trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        trimText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    speedHidden = false;
                    speedLayout.setVisibility(View.VISIBLE);
                    speedImage.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    speedText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    speedHidden = true;
                    speedLayout.setVisibility(View.GONE);
                    speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                    speedText.setTextColor(getResources().getColor(R.color.colorBlack));
                }
                break;

            case R.id.linear_video_trim:
                // Same accordion rule, applied to the trim panel.
                if (trimHidden) {
                    if (!speedHidden) {
                        speedHidden = true;
                        speedLayout.setVisibility(View.GONE);
                        speedImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        speedText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    if (!reverseHidden) {
                        reverseHidden = true;
                        reverseLayout.setVisibility(View.GONE);
                        directionImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                        directionText.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                    trimHidden = false;
                    trimLayout.setVisibility(View.VISIBLE);
                    trimImage.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    trimText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    trimHidden = true;
                    trimLayout.setVisibility(View.GONE);
                    trimImage.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                    trimText.setTextColor(getResources().getColor(R.color.colorBlack));
                }
                break;

            case R.id.txt_nest_add_frame:
                // Inflate the layout for the "add frames" dialog
                View dialogView = LayoutInflater.from(this).inflate(R.layout.my_custom_dialog_box_frames_add, (ViewGroup) findViewById(android.R.id.content), false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                LinearLayout imgLayout = dialogView.findViewById(R.id.linear_image);
                LinearLayout videoPickLayout = dialogView.findViewById(R.id.linear_video);
                LinearLayout videoCaptureLayout = dialogView.findViewById(R.id.linear_video_camera);
                LinearLayout gifPickLayout = dialogView.findViewById(R.id.linear_gif);

                imgLayout.setOnClickListener(new EditGifImageClick(this, alertDialog));
                videoPickLayout.setOnClickListener(new EditGifVideoClick(this, alertDialog));
                gifPickLayout.setOnClickListener(new EditGifFileClick(this, alertDialog));
                videoCaptureLayout.setOnClickListener(new EditGifVideoCaptureListener(this, alertDialog));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the frames from the intent, wires every view and listener, and builds the preview
        // runnable. The trim bar, counters and frame seek bar all start sized to uriList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gif);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        // maxWidth starts at the screen width and is only lowered later, by LoadFramesTask.
        maxWidth = screenWidth = metrics.widthPixels;
        maxHeight = screenHeight;
        context = this;
        // The initial mode is normal: normalEnabled is false and the other two flags are true.
        boomerangEnabled = reverseEnabled = true;
        normalEnabled = false;
        previewImage = findViewById(R.id.iv_background);
        // Both lists are read from the same INTENT_IMAGES_URI_LIST extra.
        uriList = getIntent().getParcelableArrayListExtra("INTENT_IMAGES_URI_LIST");
        boomerangUris = getIntent().getParcelableArrayListExtra("INTENT_IMAGES_URI_LIST");
        fromIntent = getIntent().getStringExtra("INTENT_FROM");
        // size() >= 0 holds for any list, so this branch runs whenever the extra is present.
        if (uriList != null && uriList.size() >= 0) {
            Log.e("save123", " uriList size is :: " + uriList.size());
            // Coming from VideoTrim, the incoming frames are rendered into Frames.
            // NormalFramesTask with Normal keeps any files already there and numbers the new ones
            // after them.
            if (fromIntent.equalsIgnoreCase("VideoTrim")) {
                Log.e("save123", " fromIntent is :: " + fromIntent);
                NormalFramesTask runner = new NormalFramesTask("Normal");
                runner.execute();
            }

            // The preview shows the first frame at once, before any task finishes.
            previewImage.setImageURI(uriList.get(0));
        } else {
            Log.e("save123", " image path is null -------> ");
        }
        // Sorting by Uri string keeps zero-padded names such as GE_009 before GE_010.
        Collections.sort(uriList);

        for (int i = 0; i < uriList.size(); i++)
            Log.e("save123", " path is :: " + DirectoryCleaner.getRealPath(context, uriList.get(i)));

        // define the Toolbar and back button
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Editor");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable wrapped = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_back_arrow, null));
        wrapped.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(wrapped);
        toolbar.setNavigationOnClickListener(new EditGifBackClickListener(this));

        playButton = findViewById(R.id.iv_play);
        frameSeekBar = findViewById(R.id.seekBar);
        speedSeekBar = findViewById(R.id.seekBar_frame_per_sec);

        totalFrameText = findViewById(R.id.txt_total_frame);
        startFrameLabel = findViewById(R.id.txt_start_frame);
        toolRecycler = findViewById(R.id.recycler_view);
        minFpsText = findViewById(R.id.txt_min_frame_per_sec);
        maxFpsText = findViewById(R.id.txt_max_frame_per_sec);
        fpsDisplayText = findViewById(R.id.txt_display);
        scrollView = findViewById(R.id.h_scroll_view);

        speedImage = findViewById(R.id.img_speed);
        directionImage = findViewById(R.id.img_direction);
        speedText = findViewById(R.id.txt_speed);
        directionText = findViewById(R.id.txt_direction);
        trimText = findViewById(R.id.txt_trim);
        startFrameText = findViewById(R.id.txt_start_frame_no);
        endFrameText = findViewById(R.id.txt_end_frame_no);

        editLayout = findViewById(R.id.linear_edit);
        imagesLayout = findViewById(R.id.linear_images);
        videoLayout = findViewById(R.id.linear_video);
        gifLayout = findViewById(R.id.linear_gif);
        videoCameraLayout = findViewById(R.id.linear_video_camera);
        videoSpeedLayout = findViewById(R.id.linear_video_speed);
        videoReverseLayout = findViewById(R.id.linear_video_reverse);
        videoTrimLayout = findViewById(R.id.linear_video_trim);
        speedLayout = findViewById(R.id.linear_speed);
        reverseLayout = findViewById(R.id.linear_reverse);
        trimLayout = findViewById(R.id.linear_trim);

        normalImage = findViewById(R.id.img_normal);
        reverseImage = findViewById(R.id.img_reverse);
        boomerangImage = findViewById(R.id.img_boomerang);
        trimImage = findViewById(R.id.img_trim);
        subLayout = findViewById(R.id.relative_sub);

        trimSeekbar = findViewById(R.id.range_seek_bar_trim);
        trimSeekbar.setMinStartValue(1);
        trimSeekbar.setMinValue(1);

        // The trim range covers the whole list, with the thumbs at 1 and at size.
        trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
        trimSeekbar.setMinStartValue(1);
        trimSeekbar.setMaxStartValue(uriList.size()).apply();
        startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
        endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

        startFrame = trimSeekbar.getSelectedMinValue().intValue();
        endFrame = trimSeekbar.getSelectedMaxValue().intValue();
        // Changes on the range bar go to RangeLabelChangeListener, which is given the activity.
        trimSeekbar.setOnRangeSeekbarChangeListener(new RangeLabelChangeListener(this));

        // Initialize the Bottom Sheet Behavior
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        collapseImage = findViewById(R.id.img_nest_collapse);
        framesText = findViewById(R.id.txt_nest_frames);
        addFrameText = findViewById(R.id.txt_nest_add_frame);
        manageRecycler = findViewById(R.id.recycler_nest_manage);
        framesText.setText(uriList.size() + " frames");

        // Frame management grid with five cells per row, filled by ManageImageAdapter from the
        // activity.
        manageRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        manageAdapter = new ManageImageAdapter(this);
        manageRecycler.setAdapter(manageAdapter);

        toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Initialize the adapter
        ArrayList<Integer> drawables = new ArrayList<>();
        drawables.add(R.drawable.ic_manage);
        drawables.add(R.drawable.ic_adjust);
        drawables.add(R.drawable.ic_speed);
        drawables.add(R.drawable.ic_trim);
        drawables.add(R.drawable.ic_rotate);
        drawables.add(R.drawable.ic_crop);
        drawables.add(R.drawable.ic_effect);
        drawables.add(R.drawable.ic_frames);
        drawables.add(R.drawable.ic_brush);
        drawables.add(R.drawable.ic_eraser);
        drawables.add(R.drawable.ic_text);
        drawables.add(R.drawable.ic_sticker);
        drawables.add(R.drawable.ic_emoji);
        drawables.add(R.drawable.ic_gif_1);
        drawables.add(R.drawable.ic_normal);

        ArrayList<String> names = new ArrayList<>();
        names.add("Manage");
        names.add("Adjust");
        names.add("Speed");
        names.add("Trim");
        names.add("Rotate");
        names.add("Crop");
        names.add("Effect");
        names.add("Frames");
        names.add("Brush");
        names.add("Eraser");
        names.add("Text");
        names.add("Sticker");
        names.add("Emoji");
        names.add("Gif");
        names.add("Reverse");
        ToolAdapter adapter = new ToolAdapter(this, drawables, names);

        // Attach the adapter to the RecyclerView to populate items
        toolRecycler.setAdapter(adapter);

        startFrameLabel.setText("1");
        totalFrameText.setText(uriList.size() + "");
        // The frame seek bar runs from 0 to size; playRunnable sets it to the index just shown
        // plus one.
        frameSeekBar.setMax(uriList.size());
        frameSeekBar.setOnSeekBarChangeListener(new EditGifSeekBarListener(this));

        // The labels span 2 to 200 and the bar runs 0 to 198, so progress + 2 gives the labelled
        // value.
        minFpsText.setText("2" + "fps");
        maxFpsText.setText("200" + "fps");
        speedSeekBar.setMax(198);
        speedSeekBar.setProgress(20);
        // At the starting progress of 20, myNum is 22, so the text reads 220ms(4.55fps): 22 * 10
        // ms and 100 / 22 frames per second.
        int myNum = speedSeekBar.getProgress() + 2;
        fpsDisplayText.setText(myNum * 10 + "ms(" + String.format("%.02f", 100f / myNum) + "fps)");

        speedSeekBar.setOnSeekBarChangeListener(new FrameRateSeekListener(this));

        // Touches on the sub layout go to OutsideTouchListener, which is given the activity.
        subLayout.setOnTouchListener(new OutsideTouchListener(this));

        // The tool strip stays hidden, and the horizontal scroll view of tabs is what shows.
        toolRecycler.setVisibility(View.GONE);

        scrollView.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        imagesLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        gifLayout.setOnClickListener(this);
        videoCameraLayout.setOnClickListener(this);
        videoSpeedLayout.setOnClickListener(this);
        videoReverseLayout.setOnClickListener(this);
        videoTrimLayout.setOnClickListener(this);
        collapseImage.setOnClickListener(this);
        addFrameText.setOnClickListener(this);
        normalImage.setOnClickListener(this);
        reverseImage.setOnClickListener(this);
        boomerangImage.setOnClickListener(this);

        // Preview playback: shows the next frame and reschedules itself
        playRunnable = new Runnable() {
            @Override
            public void run() {

                // boomerangEnabled false means boomerang is active, so boomerangUris plays; the
                // index wraps before it is read.
                if (!EditGifActivity.boomerangEnabled) {

                    if (playIndex >= boomerangUris.size()) {
                        playIndex = 0;
                    }
                    // An empty boomerang list falls back to uriList by pointing boomerangUris at
                    // the same list object.
                    if (boomerangUris.size() == 0) {
                        boomerangUris = uriList;
                        previewImage.setImageURI(uriList.get(playIndex));
                    } else {
                        previewImage.setImageURI(boomerangUris.get(playIndex));
                    }
                } else {
                    // Normal and reverse play uriList, which already holds the frames in that
                    // mode's order.
                    if (playIndex >= uriList.size()) {
                        playIndex = 0;
                    }

                    previewImage.setImageURI(uriList.get(playIndex));
                }

                // The seek bar shows the 1-based position: after frame index 4 of 5 it reads 5,
                // and the next run wraps to index 0.
                playIndex++;
                frameSeekBar.setProgress(playIndex);
                // The delay is half the speed bar progress in milliseconds, using integer
                // division: 10 ms at the starting 20, 99 ms at the maximum of 198, and 0 ms at 0
                // or 1.
                handler.postDelayed(this, (speedSeekBar.getProgress() / 2));
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // uses of ic_done.
        getMenuInflater().inflate(R.menu.add_text_menu, menu);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_done, null);
        MenuItem itemDone = menu.findItem(R.id.action_done);
        drawable.mutate().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        itemDone.setIcon(drawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done encodes the active mode's frames. When DirectoryCleaner.deleteImage is set,
        // RenameAndEncodeTask first renumbers the files and then runs GifEncodeTask; otherwise
        // GifSaveTask encodes straight from the folder.
        if (item.getItemId() == R.id.action_done) {
            if (DirectoryCleaner.deleteImage) {
                Log.e("action_done", " action done delete image ::: " + DirectoryCleaner.deleteImage);
                RenameAndEncodeTask renameAndEncodeTask = new RenameAndEncodeTask();
                renameAndEncodeTask.execute();
            } else {

                Log.e("action_done", " action done not delete image ::: " + DirectoryCleaner.deleteImage);

                // This callback also passes each log line to parseFfmpegProgress.
                Config.enableLogCallback(new LogCallback() {
                    @Override
                    public void apply(LogMessage message) {
                        Log.d("mobile-ffmpeg", message.getText());
                        parseFfmpegProgress(message.getText());
                    }
                });
                File dir;
                // Reverse is tested before boomerang, in the same order RenameAndEncodeTask uses;
                // with neither active, the Frames folder is used.
                if (!reverseEnabled) {
                    Log.e("action_done", " ---- reverseEnable if ---- ::: " + reverseEnabled + " normal if ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                    dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + getResources().getString(R.string.folder_name) + "/ReverseFrames/", "GE_%03d.jpg");
                } else if (!boomerangEnabled) {
                    Log.e("action_done", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                    dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + getResources().getString(R.string.folder_name) + "/BoomerangFrames/", "GE_%03d.jpg");
                } else {
                    Log.e("action_done", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                    dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + getResources().getString(R.string.folder_name) + "/Frames/", "GE_%03d.jpg");
                }
                framePattern = dir;
                // The Gif output folder is created with mkdirs, so missing parent folders are
                // created too.
                outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/Gif";
                File dir2 = new File(outputPath);
                if (!dir2.exists()) {
                    dir2.mkdirs();
                }
                String fileName = "ImgToGif";

                // The millisecond timestamp in the name makes each save a new file under Gif.
                gifFile = new File(dir2, fileName + "_" + System.currentTimeMillis() + ".gif");

                String[] command;
                Log.e("action_done", " startFrame ::: " + startFrame);
                Log.e("action_done", " endFrame-startFrame ::: " + (endFrame - startFrame));

                // Maps the speed bar to a setpts factor, pts = (progress + 2) / 100. Below 100 the
                // factor is raised to at least 0.30, so progress 20 gives 0.22 and sends 0.30,
                // while 50 sends 0.52. A factor under 1 shortens the frame timing.
                if (speedSeekBar.getProgress() < 100) {
                    double pts = (float) ((speedSeekBar.getProgress() + 2) * 100) / 10000.0;
                    String stringPts = String.format("%.02f", pts);

                    double pts2 = (float) ((speedSeekBar.getProgress() + 2) * 100) / 10000.0;
                    if (pts2 < 0.30) {
                        stringPts = "0.30";
                    }
                    Log.e("action_done", " pts----------if-------- ::: " + stringPts);
                    // -start_number takes the left trim thumb and -frames:v the count of frames
                    // between the thumbs. A trim of 1 to 10 passes "001" and "010", and ffmpeg reads 001
                    // as 1.
                    command = new String[]{"-y", "-start_number", String.format("%03d", startFrame), "-i", framePattern.getAbsolutePath()
                            , "-vf", "setpts=" + stringPts + "*PTS", "-frames:v", String.format("%03d", (endFrame - startFrame + 1)), "-preset", "ultrafast", gifFile.getAbsolutePath()};
                } else {
                    // From 100 upward the factor is multiplied by 2.5: progress 100 gives 1.02 *
                    // 2.5 = 2.55 and 198 gives 5.00, stretching each frame's time.
                    double pts = (float) (((speedSeekBar.getProgress() + 2) * 100) / 10000.0);
                    String stringPts = String.format("%.02f", pts * 2.5);
                    Log.e("action_done", " pts----------else------- ::: " + stringPts);
                    command = new String[]{"-y", "-start_number", String.format("%03d", startFrame), "-i", framePattern.getAbsolutePath()
                            , "-vf", "setpts=" + stringPts + "*PTS", "-frames:v", String.format("%03d", (endFrame - startFrame + 1)), "-preset", "ultrafast", gifFile.getAbsolutePath()};
                }

                // Shown here because GifSaveTask's onPreExecute is empty; GifSaveTask dismisses it
                // once ffmpeg returns.
                progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
                progressDialog.setMessage("Creating Gif... " + String.format("%.0f", progressPercent) + "%");
                progressDialog.setCancelable(false);
                progressDialog.show();
                GifSaveTask task = new GifSaveTask(command);
                task.execute();
            }
        }
        // Items other than Done fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts each time= field in an ffmpeg log line to seconds and to a percentage of duration,
     * posting the seconds to the main thread through EditGifProgressRunnable. With several
     * matches, the last one decides the result; a line without time= returns the previous result
     * unchanged.
     */
    public int parseFfmpegProgress(String line) {
        Matcher matcher = Pattern.compile(timeRegex).matcher(line);
        if (!TextUtils.isEmpty(line) && line.contains("time=")) {
            int progress = 0;
            while (matcher.find()) {
                String timePoint = matcher.group();
                // time=00:00:01.50 splits into 00, 00 and 01.50, which gives 1.5 seconds.
                String[] split = timePoint.substring(timePoint.lastIndexOf('=') + 1).split(":");
                float hours = Float.valueOf(split[0]) * 3600.0F;
                float minutes = Float.valueOf(split[1]) * 60.0F + hours;
                float seconds = Float.valueOf(split[2]) + minutes;
                // duration is set to 2 here, so 1.5 seconds gives 100 * 1.5 / 2 = 75.
                progress = (int) (100.0F * seconds / (duration = Integer.parseInt(String.valueOf(2))));
                // Posted to the main looper so the seconds reach the UI thread from inside the
                // ffmpeg log callback.
                new Handler(Looper.getMainLooper()).post(new EditGifProgressRunnable(this, seconds));
            }
            lastProgress = progress;
            return progress;
        }
        return lastProgress;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scales a bitmap to fit inside newWidth by newHeight, keeping its aspect ratio, and centres
     * it on white. A 1920x1080 source in a 1080x1080 box scales by 0.5625 to 1080x607.5, with
     * 236.25 px bands above and below; a 1080x1920 source gets the same bands on the left and
     * right.
     */
    public Bitmap letterboxBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {

        //Create the new bitmap and fill it with the background colour
        Bitmap letterboxBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        letterboxBitmap.eraseColor(Color.WHITE);

        float originalWidth = originalBitmap.getWidth();
        float originalHeight = originalBitmap.getHeight();
        //Used to draw to the new letterboxBitmap
        Canvas canvas = new Canvas(letterboxBitmap);

        float scale, xTranslation, yTranslation;

        //Fit to width, unless the scaled height would exceed the new bitmap height; then fit to height.
        if (originalHeight * (newWidth / originalWidth) <= newHeight) {
            scale = newWidth / originalWidth;
            xTranslation = 0.0f;
            yTranslation = (newHeight - originalHeight * scale) / 2.0f;
        } else {
            scale = newHeight / originalHeight;
            xTranslation = (newWidth - originalWidth * scale) / 2.0f;
            yTranslation = 0.0f;
        }

        //Centre the scaled image inside the letterboxBitmap
        Matrix transformation = new Matrix();
        // The translation is set first and the scale is prepended with preScale, so each point is
        // scaled and then shifted into the centre.
        transformation.postTranslate(xTranslation, yTranslation);
        Log.d("translation", "xTranslation :" + xTranslation + " yTranslation :" + yTranslation);

        //Set the scale and draw the image to the letterboxBitmap
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        // Filtering smooths the resampled pixels.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(letterboxBitmap
                , 0
                , 0, paint);
        canvas.drawBitmap(originalBitmap, transformation, paint);

        // The source bitmap is not modified; callers replace their reference with the returned
        // one.
        return letterboxBitmap;
    }

    /**
     * Tasks whose listeners reach the activity through the task's activity field.
     */
    public abstract class FfmpegTask extends AsyncTask<Void, Void, Void> {
        /**
         * Captured when the task is constructed, through the outer instance of this inner class.
         */
        public EditGifActivity activity = EditGifActivity.this;
    }

    /**
     * Adds nothing to FfmpegTask; GifEncodeTask and GifSaveTask extend it.
     */
    public abstract class SaveTask extends FfmpegTask {
    }

    /**
     * Renumbers the active list's files to GE_001.jpg upward with no gaps, so ffmpeg's %03d
     * pattern reads every remaining frame. It then builds the encode command and hands it to
     * GifEncodeTask.
     */
    public class RenameAndEncodeTask extends FfmpegTask {
        /**
         * New Uris in list order, one per file, added whether or not the file's rename succeeds.
         */
        public ArrayList<Uri> tempUriList = new ArrayList<>();

        @Override
        public Void doInBackground(Void... params) {

            // Reverse renames uriList into ReverseFrames, boomerang renames boomerangUris into
            // BoomerangFrames, and any other state renames uriList into Frames.
            if (!reverseEnabled) {
                Log.e("rename", " ---- reverseEnable if ---- ::: " + reverseEnabled + " normal if ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/ReverseFrames/");
                Log.e("rename", "uriList ::: " + uriList.size());
                for (int i = 0; i < uriList.size(); i++) {
                    Log.e("rename", "rename real path ::: " + DirectoryCleaner.getRealPath(context, uriList.get(i)));
                    // Each name comes from the list position: if GE_001, GE_003 and GE_004 are
                    // left after a deletion, they become GE_001, GE_002 and GE_003. With the list
                    // in ascending order, each target is either the file itself or a name already
                    // vacated.
                    int n = i + 1;
                    String name = "GE_" + String.format("%03d", n) + ".jpg";
                    File fileToRename = new File(DirectoryCleaner.getRealPath(context, uriList.get(i)));
                    File newFile = new File(dir1, name);
                    tempUriList.add(Uri.fromFile(new File(newFile.getAbsolutePath())));
                    try {
                        // renameTo reports failure through its return value; a failure is only
                        // logged, and the loop moves on.
                        boolean success = fileToRename.renameTo(newFile);
                        if (success) {
                            Log.e("rename", "Rename succesfull ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename succesful");
                        } else {
                            Log.e("rename", "Rename failed ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!boomerangEnabled) {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/BoomerangFrames/");
                Log.e("rename", "uriList ::: " + uriList.size());
                for (int i = 0; i < boomerangUris.size(); i++) {
                    Log.e("rename", "rename real path ::: " + DirectoryCleaner.getRealPath(context, boomerangUris.get(i)));
                    int n = i + 1;
                    String name = "GE_" + String.format("%03d", n) + ".jpg";
                    File fileToRename = new File(DirectoryCleaner.getRealPath(context, boomerangUris.get(i)));
                    File newFile = new File(dir1, name);
                    tempUriList.add(Uri.fromFile(new File(newFile.getAbsolutePath())));
                    try {
                        boolean success = fileToRename.renameTo(newFile);
                        if (success) {
                            Log.e("rename", "Rename succesfull ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename succesful");
                        } else {
                            Log.e("rename", "Rename failed ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/Frames/");
                Log.e("rename", "uriList ::: " + uriList.size());
                for (int i = 0; i < uriList.size(); i++) {
                    Log.e("rename", "rename real path ::: " + DirectoryCleaner.getRealPath(context, uriList.get(i)));
                    int n = i + 1;
                    String name = "GE_" + String.format("%03d", n) + ".jpg";
                    File fileToRename = new File(DirectoryCleaner.getRealPath(context, uriList.get(i)));
                    File newFile = new File(dir1, name);
                    tempUriList.add(Uri.fromFile(new File(newFile.getAbsolutePath())));
                    try {
                        boolean success = fileToRename.renameTo(newFile);
                        if (success) {
                            Log.e("rename", "Rename succesfull ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename succesful");
                        } else {
                            Log.e("rename", "Rename failed ::: " + newFile.getAbsolutePath());
                            System.out.println("Rename failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // FfmpegLogListener receives this task, which reaches the activity through its
            // activity field.
            Config.enableLogCallback(new FfmpegLogListener(this));

            if (!reverseEnabled) {
                Log.e("rename", " ---- reverseEnable if ---- ::: " + reverseEnabled + " normal if ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);

                // The existing list object is refilled rather than replaced, so every holder of
                // this reference sees the new Uris.
                uriList.clear();
                Log.e("rename", "onPostExecute uriList.size() ::: " + uriList.size());
                Log.e("rename", "onPostExecute tempUriImageList.size() ::: " + tempUriList.size());
                for (int i = 0; i < tempUriList.size(); i++) {
                    uriList.add(tempUriList.get(i));
                }
            } else if (!boomerangEnabled) {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);

                // Boomerang refills boomerangUris in place in the same way.
                boomerangUris.clear();
                Log.e("rename", "onPostExecute uriList.size() ::: " + boomerangUris.size());
                Log.e("rename", "onPostExecute tempUriImageList.size() ::: " + tempUriList.size());
                for (int i = 0; i < tempUriList.size(); i++) {
                    boomerangUris.add(tempUriList.get(i));
                }
            } else {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);

                uriList.clear();
                Log.e("rename", "onPostExecute uriList.size() ::: " + uriList.size());
                Log.e("rename", "onPostExecute tempUriImageList.size() ::: " + tempUriList.size());
                for (int i = 0; i < tempUriList.size(); i++) {
                    uriList.add(tempUriList.get(i));
                }
            }
            Log.e("rename", "onPostExecute ---- uriList.size() ::: " + uriList.size());
            manageAdapter.notifyDataSetChanged();
            File dir;
            if (!reverseEnabled) {
                Log.e("rename", " ---- reverseEnable if ---- ::: " + reverseEnabled + " normal if ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/ReverseFrames/", "GE_%03d.jpg");
            } else if (!boomerangEnabled) {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/BoomerangFrames/", "GE_%03d.jpg");
            } else {
                Log.e("rename", " reverseEnable else ---- ::: " + reverseEnabled + " ----- normal else ---- ::: " + normalEnabled + " boomerangEnable if ---- ::: " + boomerangEnabled);
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + getResources().getString(R.string.folder_name) + "/Frames/", "GE_%03d.jpg");
            }
            // The command is built as on the Done path, from startFrame, endFrame and the speed
            // bar, over the folder just renumbered.
            framePattern = dir;
            outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name) + "/Gif";
            File dir2 = new File(outputPath);
            if (!dir2.exists()) {
                dir2.mkdirs();
            }
            String fileName = "ImgToGif";
            gifFile = new File(dir2, fileName + "_" + System.currentTimeMillis() + ".gif");

            String[] command;

            // Same speed mapping as the Done path: progress 20 sends 0.30 and progress 100 sends
            // 2.55.
            if (speedSeekBar.getProgress() < 100) {
                double pts = (float) ((speedSeekBar.getProgress() + 2) * 100) / 10000.0;
                String stringPts = String.format("%.02f", pts);

                double pts2 = (float) ((speedSeekBar.getProgress() + 2) * 100) / 10000.0;
                if (pts2 < 0.30) {
                    stringPts = "0.30";
                }
                Log.e("rename", " pts----------if-------- ::: " + stringPts);
                command = new String[]{"-y", "-start_number", String.format("%03d", startFrame), "-i", framePattern.getAbsolutePath()
                        , "-vf", "setpts=" + stringPts + "*PTS", "-frames:v", String.format("%03d", (endFrame - startFrame + 1)), "-preset", "ultrafast", gifFile.getAbsolutePath()};
            } else {
                double pts = (float) (((speedSeekBar.getProgress() + 2) * 100) / 10000.0);
                String stringPts = String.format("%.02f", pts * 2.5);
                Log.e("rename", " pts----------else------- ::: " + stringPts);
                command = new String[]{"-y", "-start_number", String.format("%03d", startFrame), "-i", framePattern.getAbsolutePath()
                        , "-vf", "setpts=" + stringPts + "*PTS", "-frames:v", String.format("%03d", (endFrame - startFrame + 1)), "-preset", "ultrafast", gifFile.getAbsolutePath()};
            }

            // GifEncodeTask dismisses the dialog that this task showed in onPreExecute.
            GifEncodeTask task = new GifEncodeTask(command);
            task.execute();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Creating Gif... " + String.format("%.0f", progressPercent) + "%");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Rebuilds ReverseFrames from uriList in its current order, then loads the folder back as
     * uriList and resets the trim and frame controls.
     */
    public class ReverseFramesTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            Log.e("reverse", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name));
            File dir;

            // The old folder is deleted and recreated, and numbering then starts after whatever
            // loadReverseFrames still finds there.
            dir = new File(dir1, "ReverseFrames");
            if (dir.exists()) {
                Log.e("reverse", " delete reverse frames folder......");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/ReverseFrames");
            }
            if (!dir.exists()) {
                dir.mkdirs();
                Log.e("reverse", "create reverse frames folder......");
            }
            int count = DirectoryCleaner.loadReverseFrames(EditGifActivity.this).size();
            Log.e("reverse", " size ::: " + count);
            Log.e("reverse", " uriList.size() ::: " + uriList.size());
            for (int i = 0; i < uriList.size(); i++) {
                // count is raised before the try, so a frame whose read fails leaves its number
                // unused.
                count++;
                try {
                    String imgName = String.format("%03d", count);
                    Log.e("reverse", " save to frams folder ::: " + imgName);
                    Log.e("reverse", " i ::: " + i);
                    File file = new File(dir, "GE_" + imgName + ".jpg");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditGifActivity.this.getContentResolver(), uriList.get(i));

                    Log.e("reverse", " bitmap.getWidth() ::: " + bitmap.getWidth());
                    Log.e("reverse", " bitmap.getHeight() ::: " + bitmap.getHeight());

                    String folderPath = DirectoryCleaner.getRealPath(context, uriList.get(i));
                    File folder = new File(folderPath);
                    String parent = folder.getParent();
                    String lastFolder = parent.substring(parent.lastIndexOf("/") + 1);
                    Log.e("reverse", " folderPath size ::: " + folderPath);
                    Log.e("reverse", " folder size ::: " + parent);
                    Log.e("reverse", " lastFoldr size ::: " + lastFolder);
                    Log.e("reverse", " bitmap.getHeight() size ::: " + bitmap.getHeight());
                    Log.e("reverse", "  bitmap.getWidth() size ::: " + bitmap.getWidth());

                    // EXIF orientation is checked only for files whose parent folder is named
                    // Camera. Only ROTATE_90 changes the pixels, turning the image 90 degrees; 180
                    // and 270 are only logged.
                    if (lastFolder.equalsIgnoreCase("Camera")) {

                        int orientation = new ExifInterface(folderPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e("reverse", " ORIENTATION_ROTATE_180 ::: " + orientation);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e("reverse", " ORIENTATION_ROTATE_90 ::: " + orientation);
                                Matrix matrixPic = new Matrix();
                                matrixPic.postRotate(90);
                                Bitmap bMapRotate = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                bitmap = Bitmap.createBitmap(bMapRotate, 0, 0,
                                        bMapRotate.getWidth(), bMapRotate.getHeight(), matrixPic, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e("reverse", " ORIENTATION_ROTATE_270 ::: " + orientation);
                                break;

                            default:
                                break;
                        }
                    }
                    // Every frame becomes a screenWidth square, so frames of mixed shapes share
                    // one size in the GIF.
                    bitmap = letterboxBitmap(bitmap, screenWidth, screenWidth);

                    // Written as JPEG at quality 70; try-with-resources closes the stream after
                    // each frame.
                    try (FileOutputStream output = new FileOutputStream(new File(file.getAbsolutePath()), true)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                    }
                } catch (IOException e) {
                    // An IOException skips only this frame, and the loop continues with the next
                    // Uri.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            Log.e("reverse", " SaveImagesAsyncTask ::: onPostExecute :::: " + result);
            // Dismisses the dialog from onPreExecute, then loads ReverseFrames, sorted, as the new
            // uriList.
            progressDialog.dismiss();

            uriList.clear();
            uriList = DirectoryCleaner.loadReverseFrames(EditGifActivity.this);
            Collections.sort(uriList);
            manageAdapter.notifyDataSetChanged();
            framesText.setText(uriList.size() + " frames");
            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMinValue(1);
            trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMaxStartValue(uriList.size()).apply();
            startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

            startFrame = trimSeekbar.getSelectedMinValue().intValue();
            endFrame = trimSeekbar.getSelectedMaxValue().intValue();
            totalFrameText.setText(uriList.size() + "");
            frameSeekBar.setMax(uriList.size());

            previewImage.setImageURI(uriList.get(0));
        }

        @Override
        public void onPreExecute() {
            Log.e("reverse", " SaveImagesAsyncTask ::: onPreExecute");
            progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Processing frames... ");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onProgressUpdate(Void... text) {
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class NormalFramesTask extends AsyncTask<String, Void, String> {

        /**
         * Reverse empties Frames before writing; any other value, such as Normal from onCreate,
         * adds the new files after those already there.
         */
        public String framesMode;

        public NormalFramesTask(String framesMode) {
            this.framesMode = framesMode;
        }

        @Override
        public void onPreExecute() {
            Log.e("delete123", " SaveImagesAsyncTask ::: onPreExecute");
            progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Processing frames... ");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            Log.e("directory", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name));
            File dir;
            if (framesMode.equalsIgnoreCase("Reverse")) {
                dir = new File(dir1, "Frames");
                Log.e("save123", " Reverse ");

                if (dir.exists()) {
                    DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
                    Log.e("save123", " delete ");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                    Log.e("save123", " normal ");
                }

            } else {
                Log.e("save123", " normal ");
                dir = new File(dir1, "Frames");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            // Numbers continue from the current file count: with 5 files in Frames and 3 entries
            // in uriList, the new files are GE_006.jpg to GE_008.jpg, and onPostExecute then loads
            // all 8.
            int count = DirectoryCleaner.loadNormalFrames(EditGifActivity.this).size();
            Log.e("save123", " size ::: " + count);
            Log.e("save123", " uriList.size() ::: " + uriList.size());
            for (int i = 0; i < uriList.size(); i++) {
                try {
                    // ++count runs before the bitmap is read, so a failing frame still uses up its
                    // number.
                    String imgName = String.format("%03d", (++count));
                    Log.e("save", " save to frams folder ::: " + imgName);
                    Log.e("save", " i ::: " + i);
                    File file = new File(dir, "GE_" + imgName + ".jpg");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditGifActivity.this.getContentResolver(), uriList.get(i));

                    Log.e("uri11111111", " bitmap.getWidth() ::: " + bitmap.getWidth());
                    Log.e("uri11111111", " bitmap.getHeight() ::: " + bitmap.getHeight());

                    String folderPath = DirectoryCleaner.getRealPath(context, uriList.get(i));
                    File folder = new File(folderPath);
                    String parent = folder.getParent();
                    String lastFolder = parent.substring(parent.lastIndexOf("/") + 1);
                    Log.e("uri11111111", " folderPath size ::: " + folderPath);
                    Log.e("uri11111111", " folder size ::: " + parent);
                    Log.e("uri11111111", " lastFoldr size ::: " + lastFolder);
                    Log.e("uri11111111", " bitmap.getHeight() size ::: " + bitmap.getHeight());
                    Log.e("uri11111111", "  bitmap.getWidth() size ::: " + bitmap.getWidth());

                    if (lastFolder.equalsIgnoreCase("Camera")) {

                        int orientation = new ExifInterface(folderPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e("uri11111111", " ORIENTATION_ROTATE_180 ::: " + orientation);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e("uri11111111", " ORIENTATION_ROTATE_90 ::: " + orientation);
                                Matrix matrixPic = new Matrix();
                                matrixPic.postRotate(90);
                                Bitmap bMapRotate = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                bitmap = Bitmap.createBitmap(bMapRotate, 0, 0,
                                        bMapRotate.getWidth(), bMapRotate.getHeight(), matrixPic, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e("uri11111111", " ORIENTATION_ROTATE_270 ::: " + orientation);
                                break;

                            default:
                                break;
                        }
                    }
                    bitmap = letterboxBitmap(bitmap, screenWidth, screenWidth);

                    try (FileOutputStream output = new FileOutputStream(new File(file.getAbsolutePath()), true)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                    }
                } catch (IOException e) {
                    // An IOException skips only this frame, and the loop continues with the next
                    // Uri.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            Log.e("delete123", " SaveImagesAsyncTask ::: onPostExecute :::: " + result);
            progressDialog.dismiss();
            uriList.clear();
            // The whole Frames folder, old files and new, becomes uriList.
            uriList = DirectoryCleaner.loadNormalFrames(EditGifActivity.this);
            Collections.sort(uriList);
            manageAdapter.notifyDataSetChanged();
            framesText.setText(uriList.size() + " frames");
            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMinValue(1);

            trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMaxStartValue(uriList.size()).apply();
            startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");
            startFrame = trimSeekbar.getSelectedMinValue().intValue();
            endFrame = trimSeekbar.getSelectedMaxValue().intValue();

            totalFrameText.setText(uriList.size() + "");
            frameSeekBar.setMax(uriList.size());

            previewImage.setImageURI(uriList.get(0));
        }

        @Override
        public void onProgressUpdate(Void... text) {
        }
    }

    /**
     * Builds BoomerangFrames from uriList as a forward pass followed by a backward pass that skips
     * the turning frame, then loads the folder back as boomerangUris.
     */
    public class BoomerangFramesTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            Log.e("boomerang", " SaveImagesAsyncTask ::: onPreExecute");
            progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
            progressDialog.setMessage("Processing frames... ");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            Log.e("boomerang", (DirectoryCleaner.createFolder(getResources().getString(R.string.folder_name)) ? " create folder......" : " create not folder......"));
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name));
            File dir;

            // Deleted and recreated for each build, like ReverseFrames.
            dir = new File(dir1, "BoomerangFrames");
            if (dir.exists()) {
                Log.e("boomerang", " delete reverse frames folder......");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/BoomerangFrames");
            }
            if (!dir.exists()) {
                dir.mkdirs();
                Log.e("boomerang", "create reverse frames folder......");
            }
            int count = DirectoryCleaner.loadBoomerangFrames(EditGifActivity.this).size();
            Log.e("boomerang", " size ::: " + count);
            Log.e("boomerang", " uriList.size() ::: " + uriList.size());
            // Frames are written forward, then the list is reversed and written again (skipping the turning frame)
            boolean isReverse = true;
            for (int i = 0; i < uriList.size(); i++) {
                count++;
                try {
                    String imgName = String.format("%03d", count);
                    Log.e("boomerang", " save to frams folder ::: " + imgName);
                    Log.e("boomerang", " i ::: " + i);
                    File file = new File(dir, "GE_" + imgName + ".jpg");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditGifActivity.this.getContentResolver(), uriList.get(i));

                    Log.e("boomerang", " bitmap.getWidth() ::: " + bitmap.getWidth());
                    Log.e("boomerang", " bitmap.getHeight() ::: " + bitmap.getHeight());

                    String folderPath = DirectoryCleaner.getRealPath(context, uriList.get(i));
                    File folder = new File(folderPath);
                    String parent = folder.getParent();
                    String lastFolder = parent.substring(parent.lastIndexOf("/") + 1);
                    Log.e("boomerang", " folderPath size ::: " + folderPath);
                    Log.e("boomerang", " folder size ::: " + parent);
                    Log.e("boomerang", " lastFoldr size ::: " + lastFolder);
                    Log.e("boomerang", " bitmap.getHeight() size ::: " + bitmap.getHeight());
                    Log.e("boomerang", "  bitmap.getWidth() size ::: " + bitmap.getWidth());

                    if (lastFolder.equalsIgnoreCase("Camera")) {

                        int orientation = new ExifInterface(folderPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e("boomerang", " ORIENTATION_ROTATE_180 ::: " + orientation);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e("boomerang", " ORIENTATION_ROTATE_90 ::: " + orientation);
                                Matrix matrixPic = new Matrix();
                                matrixPic.postRotate(90);
                                Bitmap bMapRotate = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                bitmap = Bitmap.createBitmap(bMapRotate, 0, 0,
                                        bMapRotate.getWidth(), bMapRotate.getHeight(), matrixPic, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e("boomerang", " ORIENTATION_ROTATE_270 ::: " + orientation);
                                break;

                            default:
                                break;
                        }
                    }
                    bitmap = letterboxBitmap(bitmap, screenWidth, screenWidth);

                    try (FileOutputStream output = new FileOutputStream(new File(file.getAbsolutePath()), true)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                    }

                    // At the last forward frame, the list is reversed in place and i is set to 0;
                    // the loop's i++ then starts the backward pass at index 1, skipping the frame
                    // just written. With A, B and C the files are A, B, C, B, A, five in all, or
                    // 2n - 1. A single frame gives one file.
                    if (i == uriList.size() - 1 && isReverse) {
                        // Reversing the shared uriList leaves it in backward order after this
                        // task.
                        Collections.reverse(uriList);
                        Log.e("boomerang", " reverse start::: false");
                        i = 0;
                        isReverse = false;
                    }
                } catch (IOException e) {
                    // A failure at the last forward frame jumps past the reversal check, so no
                    // backward pass is written.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            Log.e("boomerang", " SaveImagesAsyncTask ::: onPostExecute :::: " + result);
            progressDialog.dismiss();

            // boomerangUris is replaced by the sorted folder; uriList is not reloaded here.
            boomerangUris = DirectoryCleaner.loadBoomerangFrames(EditGifActivity.this);
            Collections.sort(boomerangUris);
            manageAdapter.notifyDataSetChanged();
            framesText.setText(boomerangUris.size() + " frames");
            totalFrameText.setText(boomerangUris.size() + "");

            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMinValue(1);

            trimSeekbar.setMaxValue(boomerangUris.size()).setMaxStartValue(boomerangUris.size());
            trimSeekbar.setMinStartValue(1);
            trimSeekbar.setMaxStartValue(boomerangUris.size()).apply();
            startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

            startFrame = trimSeekbar.getSelectedMinValue().intValue();
            endFrame = trimSeekbar.getSelectedMaxValue().intValue();
            frameSeekBar.setMax(boomerangUris.size());

            previewImage.setImageURI(boomerangUris.get(0));
        }

        @Override
        public void onProgressUpdate(Void... text) {
        }
    }

    /**
     * Encodes after RenameAndEncodeTask has renumbered the files, then either finishes a save or
     * loads new frames, depending on strCommand.
     */
    public class GifEncodeTask extends SaveTask {
        public String[] ffmpegCommand;

        public GifEncodeTask(String[] cmd) {
            this.ffmpegCommand = cmd;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            // Blocks this background thread until ffmpeg exits. rc is Config.RETURN_CODE_SUCCESS
            // on success, and the branches below treat 255 as a cancelled run.
            int rc = FFmpeg.execute(ffmpegCommand);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");

                // On success, preview playback stops and the shared gallery selection is reset
                // before anything else.
                handler.removeCallbacks(playRunnable);
                GalleryState.selectedUris.clear();
                GalleryState.folders.clear();
                GalleryState.bucketPositions.clear();
                GalleryState.savedCount = 0;
                // Cleared so that the next Done encodes directly instead of renumbering again.
                DirectoryCleaner.deleteImage = false;

                Log.e("delete123", " action done delete image ::: " + DirectoryCleaner.deleteImage);
                // A save deletes each scratch frames folder and then scans the GIF so it appears
                // in the media store; the GIF sits in Gif, which is not among the deleted folders.
                if (strCommand.equals("save")) {
                    String folderName = getResources().getString(R.string.folder_name);
                    for (String scratch : new String[]{"/Frames", "/VideoFrames", "/GifFrames", "/ReverseFrames", "/BoomerangFrames"}) {
                        DirectoryCleaner.deleteFolder("/" + folderName + scratch);
                    }
                    progressDialog.dismiss();
                    System.gc();

                    MediaScannerConnection.scanFile(EditGifActivity.this, new String[]{gifFile.getAbsolutePath()}, null, new MediaScanCompletedListener(this));
                } else {
                    // Not a save: the run produced frames, so the files from loadOnlineImages are
                    // appended to uriList and LoadFramesTask renders them.
                    strCommand = "save";
                    for (int i = 0; i < DirectoryCleaner.loadOnlineImages(context).size(); i++) {
                        uriList.add(DirectoryCleaner.loadOnlineImages(context).get(i));
                    }
                    progressDialog.dismiss();
                    new LoadFramesTask().execute();
                }
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
            }
            // A cancelled or failed run frees the screen, and the next run is a save again.
            if (rc != Config.RETURN_CODE_SUCCESS) { progressDialog.dismiss(); strCommand = "save"; }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    /**
     * Splits a picked GIF into GifFrames through ffmpeg, then appends the resulting images to
     * uriList, deletes the OnlineGif folder and starts LoadFramesTask.
     */
    public class OnlineGifTask extends AsyncTask<Void, Void, Void> {
        public String[] ffmpegCommand;

        public OnlineGifTask(String[] cmd) {
            this.ffmpegCommand = cmd;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            int rc = FFmpeg.execute(ffmpegCommand);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");

                handler.removeCallbacks(playRunnable);
                GalleryState.selectedUris.clear();
                GalleryState.folders.clear();
                GalleryState.bucketPositions.clear();
                GalleryState.savedCount = 0;
                strCommand = "save";
                Log.e("delete123", " else strCommand ::: " + strCommand);
                for (int i = 0; i < DirectoryCleaner.loadOnlineImages(context).size(); i++) {
                    uriList.add(DirectoryCleaner.loadOnlineImages(context).get(i));
                }
                progressDialog.dismiss();
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/OnlineGif");
                // LoadFramesTask is started from this background thread; its onPreExecute routes
                // the dialog through runOnUiThread for that reason.
                new LoadFramesTask().execute();
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
            }
            // A cancelled or failed run frees the screen, and the next run is a save again.
            if (rc != Config.RETURN_CODE_SUCCESS) { progressDialog.dismiss(); strCommand = "save"; }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    /**
     * Encodes straight from the active folder when no renumbering is needed. It matches
     * GifEncodeTask except that it leaves DirectoryCleaner.deleteImage alone and reports the scan
     * to a different listener.
     */
    public class GifSaveTask extends SaveTask {
        public String[] ffmpegCommand;

        public GifSaveTask(String[] cmd) {
            this.ffmpegCommand = cmd;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            int rc = FFmpeg.execute(ffmpegCommand);

            if (rc == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");

                handler.removeCallbacks(playRunnable);
                GalleryState.selectedUris.clear();
                GalleryState.folders.clear();
                GalleryState.bucketPositions.clear();
                GalleryState.savedCount = 0;
                Log.e("delete123", " ffmpeg else  ::: " + DirectoryCleaner.deleteImage);
                if (strCommand.equals("save")) {
                    Log.e("delete123", " if strCommand ::: " + strCommand);
                    String folderName = getResources().getString(R.string.folder_name);
                    for (String scratch : new String[]{"/Frames", "/VideoFrames", "/GifFrames", "/ReverseFrames", "/BoomerangFrames"}) {
                        DirectoryCleaner.deleteFolder("/" + folderName + scratch);
                    }
                    progressDialog.dismiss();
                    System.gc();

                    // Scan completion goes to PreviewScanCompletedListener, which is given this
                    // task.
                    MediaScannerConnection.scanFile(EditGifActivity.this, new String[]{gifFile.getAbsolutePath()}, null, new PreviewScanCompletedListener(this));
                } else {
                    strCommand = "save";
                    Log.e("delete123", " else strCommand ::: " + strCommand);
                    for (int i = 0; i < DirectoryCleaner.loadOnlineImages(context).size(); i++) {
                        uriList.add(DirectoryCleaner.loadOnlineImages(context).get(i));
                    }
                    progressDialog.dismiss();
                    new LoadFramesTask().execute();
                }
            } else if (rc == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
            }
            // A cancelled or failed run frees the screen, and the next run is a save again.
            if (rc != Config.RETURN_CODE_SUCCESS) { progressDialog.dismiss(); strCommand = "save"; }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadFramesTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            // onPreExecute runs on whichever thread calls execute(). OnlineGifTask, GifEncodeTask
            // and GifSaveTask call it from doInBackground, so the dialog is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(EditGifActivity.this, R.style.AppDialogTheme);
                    progressDialog.setMessage("Processing frames... ");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }

        @Override
        public String doInBackground(String... params) {
            File dir1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + getResources().getString(R.string.folder_name));
            // normalEnabled true means normal is not the active mode, so frames go to
            // ReverseFrames; with normal active, they go to Frames.
            File framesDir = normalEnabled ? new File(dir1, "ReverseFrames") : new File(dir1, "Frames");
            Log.e("addimage", " dir ::: " + framesDir.getAbsolutePath());
            Log.e("addimage", " doInBackground ::: directory :::: " + framesDir.getAbsolutePath());
            if (!framesDir.exists()) {
                framesDir.mkdirs();
            }

            for (int i = 0; i < uriList.size(); i++) {
                try {
                    // Names follow list position, so the folder matches uriList's order; the
                    // stream opens without append, so an existing file of the same name is
                    // replaced.
                    String imgName = String.format("%03d", (i + 1));
                    Log.e("addimage", " format size ::: " + imgName);
                    Log.e("addimage", " doInBackground ::: format :::: " + imgName);
                    File file = new File(framesDir, "GE_" + imgName + ".jpg");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(EditGifActivity.this.getContentResolver(), uriList.get(i));

                    String folderPath = DirectoryCleaner.getRealPath(context, uriList.get(i));
                    File folder = new File(folderPath);
                    String parent = folder.getParent();
                    String lastFolder = parent.substring(parent.lastIndexOf("/") + 1);
                    Log.e("addimage", " folderPath size ::: " + folderPath);
                    Log.e("addimage", " folder size ::: " + parent);
                    Log.e("addimage", " lastFoldr size ::: " + lastFolder);
                    Log.e("addimage", " bitmap.getHeight() size ::: " + bitmap.getHeight());
                    Log.e("addimage", " bitmap.getWidth() size ::: " + bitmap.getWidth());
                    // The smallest width and height seen so far, across this load and earlier
                    // ones, feed calculateSize. A frame written before a smaller image is reached
                    // uses the larger values.
                    if (maxWidth > bitmap.getWidth())
                        maxWidth = bitmap.getWidth();
                    if (maxHeight > bitmap.getHeight())
                        maxHeight = bitmap.getHeight();

                    if (lastFolder.equalsIgnoreCase("Camera")) {

                        int orientation = new ExifInterface(folderPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e("addimage", " ORIENTATION_ROTATE_180 ::: " + orientation);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e("addimage", " ORIENTATION_ROTATE_90 ::: " + orientation);
                                Matrix matrixPic = new Matrix();
                                matrixPic.postRotate(90);
                                Bitmap bMapRotate = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                                bitmap = Bitmap.createBitmap(bMapRotate, 0, 0,
                                        bMapRotate.getWidth(), bMapRotate.getHeight(), matrixPic, true);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e("addimage", " ORIENTATION_ROTATE_270 ::: " + orientation);
                                break;

                            default:
                                break;
                        }
                    }
                    Log.e("addimage123", " mexWidth ::: " + maxWidth);
                    Log.e("addimage123", " maxHeight ::: " + maxHeight);
                    // The target size comes from DirectoryCleaner.calculateSize, given the tracked
                    // minimum and a screenWidth square.
                    int[] sizes = DirectoryCleaner.calculateSize(maxWidth, maxHeight, screenWidth, screenWidth);
                    Log.e("addimage123", " mexWidth size[0]::: " + sizes[0]);
                    Log.e("addimage123", " maxHeight size[1]:::" + sizes[1]);
                    bitmap = letterboxBitmap(bitmap, sizes[0], sizes[1]);

                    try (FileOutputStream output = new FileOutputStream(new File(file.getAbsolutePath()), false)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                    }
                } catch (IOException e) {
                    // An IOException skips only this frame, and the loop continues with the next
                    // Uri.
                    e.printStackTrace();
                }
            }
            Log.e("addimage", " save all ::: ");
            Log.e("addimage", " doInBackground ::: save all image :::: ");

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            Log.e("addimage", " doInBackground ::: uriList.size() :::: " + uriList.size());
            progressDialog.dismiss();
            // GifFrames, left over from a GIF import, is deleted once its frames have been
            // rewritten.
            DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/GifFrames");
            // Reverse reloads ReverseFrames, and normal reloads Frames; both share the tail below.
            // Boomerang reloads BoomerangFrames, sets its own counters and returns early.
            if (!reverseEnabled) {
                uriList.clear();
                uriList = DirectoryCleaner.loadReverseFrames(EditGifActivity.this);
                Collections.sort(uriList);
                manageAdapter.notifyDataSetChanged();
                framesText.setText(uriList.size() + " frames");
                totalFrameText.setText(uriList.size() + "");
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMinValue(1);

                trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMaxStartValue(uriList.size()).apply();
                startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
            } else if (!boomerangEnabled) {
                boomerangUris.clear();
                boomerangUris = DirectoryCleaner.loadBoomerangFrames(EditGifActivity.this);
                Collections.sort(uriList);
                manageAdapter.notifyDataSetChanged();
                framesText.setText(boomerangUris.size() + " frames");
                totalFrameText.setText(boomerangUris.size() + "");
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMinValue(1);

                trimSeekbar.setMaxValue(boomerangUris.size()).setMaxStartValue(boomerangUris.size());
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMaxStartValue(boomerangUris.size()).apply();
                startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
                endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

                startFrame = trimSeekbar.getSelectedMinValue().intValue();
                endFrame = trimSeekbar.getSelectedMaxValue().intValue();
                frameSeekBar.setMax(boomerangUris.size());
                return;
            } else {
                uriList.clear();
                uriList = DirectoryCleaner.loadNormalFrames(EditGifActivity.this);
                Collections.sort(uriList);
                manageAdapter.notifyDataSetChanged();
                framesText.setText(uriList.size() + " frames");
                totalFrameText.setText(uriList.size() + "");
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMinValue(1);

                trimSeekbar.setMaxValue(uriList.size()).setMaxStartValue(uriList.size());
                trimSeekbar.setMinStartValue(1);
                trimSeekbar.setMaxStartValue(uriList.size()).apply();
                startFrameText.setText(trimSeekbar.getSelectedMinValue().intValue() + "");
            }
            endFrameText.setText(trimSeekbar.getSelectedMaxValue().intValue() + "");

            startFrame = trimSeekbar.getSelectedMinValue().intValue();
            endFrame = trimSeekbar.getSelectedMaxValue().intValue();
            // In the modes that reach this tail, the frame seek bar range follows uriList.
            frameSeekBar.setMax(uriList.size());
        }

        @Override
        public void onProgressUpdate(Void... text) {
        }
    }
}
