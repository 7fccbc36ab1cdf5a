/*
 * Lets the user style text over an image (animation, font, text color and, for text-sourced
 * sessions, a background tint) and then records that live preview into a GIF. Intent extras supply
 * the text, the image path and the source screen, and the text is split into words that
 * textCycleRunnable shows one at a time on both text views. Choosing Done disables the editor and
 * starts FramePrepareTask, which clears the frame folder and schedules frameCaptureRunnable to
 * snapshot previewContainer into numbered JPEGs on the main thread. After the last frame,
 * FfmpegCommandTask encodes the JPEGs into a GIF off the main thread and, on success, deletes the
 * work folders and starts a media scan. isSaving, frameCount and elapsedTime are shared across
 * these steps and are reset on each Done.
 */
package com.norbenex.gifeditor.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.Config;
import com.facebook.ads.NativeAdLayout;
import com.norbenex.gifeditor.activities.imagetogif.ZoomLayout;
import com.norbenex.gifeditor.activities.imagetogif.text.HTextView;
import com.norbenex.gifeditor.texttogif.solap.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.util.ViewEffects;
import app.gif.core.AdManager;
import app.DirectoryCleaner;
import app.ui.listeners.AnvilClickListener;
import app.ui.listeners.BlazedFontClickListener;
import app.ui.listeners.BleedingCowboysFontClickListener;
import app.ui.listeners.BlinkClickListener;
import app.ui.listeners.CreateGifAlegreyaFontClickListener;
import app.ui.listeners.CreateGifAvengeanceFontClickListener;
import app.ui.listeners.CreateGifBigmcnFontClickListener;
import app.ui.listeners.CreateGifChillerFontClick;
import app.ui.listeners.CreateGifCurlzFontClick;
import app.ui.listeners.CreateGifDefaultFontClickListener;
import app.ui.listeners.CreateGifDialogButtonColorListener;
import app.ui.listeners.CreateGifForteFontListener;
import app.ui.listeners.CreateGifGigiFontListener;
import app.ui.listeners.CreateGifHarringtonFontListener;
import app.ui.listeners.CreateGifPoiretFontListener;
import app.ui.listeners.CreateGifSlideDownClick;
import app.ui.listeners.CreateGifSlideUpClick;
import app.ui.listeners.CucumbersFontClickListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.ElevenFontListener;
import app.ui.listeners.EvaporateAnimateClickListener;
import app.ui.listeners.FadeOutClickListener;
import app.ui.listeners.FallAnimationClickListener;
import app.ui.listeners.FemkeklaverFontClickListener;
import app.ui.listeners.FfmpegLogCallback;
import app.ui.listeners.FiveFontClickListener;
import app.ui.listeners.FontEightListener;
import app.ui.listeners.FontNineListener;
import app.ui.listeners.FourFontClickListener;
import app.ui.listeners.ImageToGifDialogClickListener;
import app.ui.listeners.LineAnimateClickListener;
import app.ui.listeners.NavigationClickListener;
import app.ui.listeners.OneFontClickListener;
import app.ui.listeners.PreviewScanListener;
import app.ui.listeners.RainbowAnimateClickListener;
import app.ui.listeners.RotateClickListener;
import app.ui.listeners.ScaleAnimationClickListener;
import app.ui.listeners.SixFontClickListener;
import app.ui.listeners.SparkleClickListener;
import app.ui.listeners.SqueezeEffectListener;
import app.ui.listeners.ThreeFontClickListener;
import app.ui.listeners.TyperAnimationClickListener;
import app.ui.listeners.ZoomInEffectListener;
import app.ui.listeners.ZoomOutClickListener;
import app.ui.listeners.animtext.types.AnimateType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Handles the fifteen swatch ids and the undo id itself through onClick; every other control gets
 * its own listener object built with a reference to this activity, and the views and state those
 * listeners work on are public fields here.
 */
public class CreateGifActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Word display whose effect is chosen by applyAnimation for types 1 to 8; textCycleRunnable
     * feeds it each new word through its animator.
     */
    public HTextView animatedText;
    public RelativeLayout animLayout1;
    public RelativeLayout animLayout2;
    public RelativeLayout animLayout3;
    public RelativeLayout animLayout4;
    public RelativeLayout animLayout5;
    public RelativeLayout animLayout6;
    public RelativeLayout animLayout8;
    public RelativeLayout animLayout9;
    public ImageView animationIcon;
    public LinearLayout animationOptions;
    public TextView animationLabel;
    public LinearLayout animateChangeLayout;
    public RelativeLayout actionjLayout;
    public RelativeLayout alegreyaLayout;
    public RelativeLayout avengenceLayout;
    public LinearLayout backgroundOptions;
    public RelativeLayout bgLayout1;
    public RelativeLayout bgLayout2;
    public RelativeLayout bgLayout3;
    public RelativeLayout bgLayout4;
    public RelativeLayout bgLayout5;
    public RelativeLayout bgLayout6;
    public RelativeLayout bgLayout7;
    public RelativeLayout bgLayout8;
    public RelativeLayout bgLayout9;
    public RelativeLayout bgLayout10;
    public RelativeLayout bgLayout11;
    public RelativeLayout bgLayout12;
    public RelativeLayout bgLayout13;
    public RelativeLayout bgLayout14;
    public RelativeLayout bgLayout15;
    public RelativeLayout bgLayout16;
    public ImageView backgroundIcon;
    public HorizontalScrollView backgroundScroll;
    public TextView backgroundLabel;
    public RelativeLayout bigmcnLayout;
    public RelativeLayout blazedLayout;
    public RelativeLayout bleedingLayout;
    public RelativeLayout blinkLayout;
    public int brightnessInt = 0;
    public RelativeLayout chillerLayout;
    public ColorSeekBar colorSlider;
    public LinearLayout colorChangeLayout;
    public RelativeLayout curlzLayout;
    public RelativeLayout cucumberLayout;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView6;
    public TextView textView8;
    public TextView textView9;
    public TextView textView10;
    public TextView textView11;
    public TextView textView13;
    public TextView textView15;
    public TextView textView16;
    public TextView textView20;
    public TextView textView21;
    public TextView textView22;
    public TextView textView23;
    public TextView textView25;
    public TextView textView26;
    public TextView textView28;
    public TextView textView29;
    public TextView textView30;
    public TextView textView32;
    public TextView textView33;
    public RelativeLayout elevenLayout;
    public RelativeLayout eightLayout;
    public RelativeLayout femkeklaverLayout;
    public RelativeLayout fadeOutLayout;
    public FrameLayout progressFrame;
    public RelativeLayout fiveLayout;
    public RelativeLayout forteLayout;
    public LinearLayout fontOptions;
    public LinearLayout fontColorOptions;
    public LinearLayout fullLayout;
    public RelativeLayout fourLayout;
    public RelativeLayout gigiLayout;
    /**
     * Folder the GIF is written to; it is only assigned once frame capture has finished, so it
     * stays null before the first encode.
     */
    public String gifFolderPath;
    public RelativeLayout haringtonLayout;
    public ImageView previewImage;
    public RelativeLayout oneLayout;
    public RelativeLayout overlayLayout;
    public RelativeLayout previewContainer;
    public RelativeLayout poiretLayout;
    /**
     * Created when capture ends and encoding begins; FfmpegCommandTask dismisses it in
     * doInBackground on success and in onPostExecute for any other return code, so every outcome
     * closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Read once when the encoding dialog message is built; no code in this class assigns it, so
     * that message is formatted from whatever value it holds at that moment.
     */
    public double progressPercent = 0.0;
    /**
     * Shows frame-capture progress inside progressFrame while frames are being written.
     */
    public TextView progressText;
    public RelativeLayout rotateLayout;
    public RelativeLayout sixLayout;
    public RelativeLayout slideDownLayout;
    public RelativeLayout slideUpLayout;
    public RelativeLayout squeezLayout;
    /**
     * Second copy of the current word; the view animations for types 9 to 17 in applyAnimation run
     * on this view rather than on animatedText.
     */
    public TextView simpleText;
    /**
     * Display width in pixels, used both as each side of the square previewContainer and in the
     * scale filter, so a 1080-pixel-wide screen yields a 1080 by 1080 GIF.
     */
    public int screenWidth;
    /**
     * Each successfully written frame path is appended; nothing in this class clears it, so a
     * second save adds its paths after those of the first.
     */
    public ArrayList<String> frameFiles = new ArrayList<>();
    public RelativeLayout nineLayout;
    public HorizontalScrollView fontScroll;
    public ImageView textColorIcon;
    public TextView textColorLabel;
    public RelativeLayout threeLayout;
    /**
     * Result of splitting the text on runs of whitespace; the cycle runnable, the edit dialog's
     * Done and Cancel and onCreate all reassign it, and the cycle indexes into it.
     */
    public String[] words;
    /**
     * Starting at 80 makes the first tick wrap to the first word for any text under 82 words: with
     * 3 words, 80 is at least 2, so the index becomes 0.
     */
    public int wordIndex = 80;
    public RelativeLayout zoomInLayout;
    public RelativeLayout zoomOutLayout;
    public ImageView styleIcon;
    public TextView styleLabel;
    /**
     * Only set once the edit-text dialog has opened, which is why onPause checks it for null
     * before hiding the keyboard.
     */
    public EditText textInput;

    /**
     * Compared ignoring case with "TextToGif" to choose the toolbar title and whether the
     * background tab is shown.
     */
    public String source;
    public String selectedText;
    public String imagePath;
    /**
     * The text the activity was opened with; Cancel in the edit dialog restores words from this
     * value, not from the last accepted edit.
     */
    public String originalText;
    /**
     * Matches text of the form "time=00:00:03.45": the literal "time=" followed by two-digit
     * hours, minutes and seconds and two more digits.
     */
    public String timeRegex = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Starts at 1, which onCreate passes to applyAnimation to select the rainbow effect before any
     * option is tapped.
     */
    public int animationType = 1;
    /**
     * A counter advanced by a fixed 300 per captured frame, not a measured time; capture ends once
     * it passes 30000, which takes 101 frames.
     */
    public int elapsedTime = 0;
    /**
     * Starts at -1 because the capture runnable pre-increments it, so the first file is GE_000;
     * onOptionsItemSelected resets it to -1 before each save.
     */
    public int frameCount = -1;
    /**
     * Frame count divided by the 20 fps input rate, so 101 frames give 5.05, the GIF's length in
     * seconds.
     */
    public float scale;
    public ZoomLayout zoomLayout;
    /**
     * Bitmap owned by previewContainer's drawing cache; it is only valid until
     * destroyDrawingCache, which is why it is compressed before the cache is destroyed.
     */
    public Bitmap frameBitmap;
    /**
     * A printf-style pattern that FFmpeg expands to GE_000.jpg, GE_001.jpg and so on, matching the
     * names the capture step writes.
     */
    public File framePattern;
    public File gifFile;
    /**
     * True from Done until a frame write fails or encoding ends without success; while true, the
     * back button does nothing.
     */
    public boolean isSaving = false;
    /**
     * Both handlers are built on the thread that constructs the activity, the main thread, so
     * their runnables may touch views; separate handlers let onDestroy stop each chain on its own.
     */
    public Handler uiHandler = new Handler();
    public Handler frameHandler = new Handler();

    // Shows the next word of the text every 1.8 seconds, wrapping around at the end.
    public Runnable textCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last index to 0: with words ["a","b","c"] the index runs 0, 1, 2, 0,
            // and so on.
            if (wordIndex >= words.length - 1) {
                wordIndex = 0;
            } else {
                wordIndex = wordIndex + 1;
            }
            // Both views get the same word so that whichever one the selected animation drives
            // shows the current text.
            animatedText.animator.animateText(words[wordIndex]);
            simpleText.setText(words[wordIndex]);
            // The runnable reposts itself, so the cycle never stops on its own; only onDestroy
            // removes it.
            uiHandler.postDelayed(this, 1800);
        }
    };

    // Saves the preview as numbered JPEG frames; after 100 frames the frames are encoded into a GIF.
    public Runnable frameCaptureRunnable = new Runnable() {
        @Override
        public void run() {
            // Building the cache captures the container as drawn right now, including the image,
            // its tint, the overlay and the current word.
            previewContainer.setDrawingCacheEnabled(true);
            previewContainer.buildDrawingCache();
            frameBitmap = previewContainer.getDrawingCache();
            String framePath = null;
            try {
                // Incremented before the name is built so the first frame is GE_000 and frameCount
                // always equals the last written index.
                frameCount++;
                // The %03d format pads the index to three digits, so frame 7 becomes GE_007.jpg,
                // matching the GE_%03d.jpg pattern FFmpeg reads; the highest index reached here is
                // 100.
                framePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/Frames/GE_" + String.format("%03d", frameCount) + ".jpg";
                // Try-with-resources closes the stream on every path, including when writing
                // throws; frames are stored as JPEG at quality 70.
                try (FileOutputStream output = new FileOutputStream(framePath, true)) {
                    frameBitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
                }
                progressText.setTextSize(16.0f);
                // frameCount runs from 0 to 100, so it reads as a percentage: after the 51st frame
                // the label shows "Creating frames..50%".
                progressText.setText("Creating frames.." + frameCount + "%");
            } catch (IOException e) {
                e.printStackTrace();
                // A frame that cannot be written ends the capture and gives the editor back.
                progressFrame.setVisibility(View.GONE);
                setViewTreeEnabled(fullLayout, true);
                // Clearing the flag lets the back button show the discard dialog again.
                isSaving = false;
                return;
            }
            // Only reached after the file was written, so the list holds just frames that exist on
            // disk.
            frameFiles.add(framePath);
            // Dropping the cache forces the next buildDrawingCache to redraw, so each frame
            // reflects the animation's current state rather than a reused bitmap.
            previewContainer.destroyDrawingCache();
            // Trace: after n frames this is 300 times n, so 100 frames give exactly 30000, which
            // does not pass the strict check below, and the 101st frame gives 30300, which ends
            // capture.
            elapsedTime += 300;
            if (elapsedTime > 30000) {
                // By this point the runnable has not reposted itself, and this clears any pending
                // messages with code 0 from frameHandler before encoding starts.
                frameHandler.removeMessages(0);
                // The log callback is registered before the command runs so it receives that run's
                // FFmpeg output.
                Config.enableLogCallback(new FfmpegLogCallback(CreateGifActivity.this));
                String framesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/Frames/";
                framePattern = new File(framesPath, "GE_%03d.jpg");
                gifFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.folder_name) + "/Gif";
                File gifFolder = new File(gifFolderPath);
                // Creates the Gif folder, with any missing parents, the first time a GIF is saved.
                if (!gifFolder.exists()) {
                    gifFolder.mkdirs();
                }
                // The current time in milliseconds in the name gives each save its own file
                // instead of replacing an earlier GIF.
                gifFile = new File(gifFolder, "ImgToGif_" + System.currentTimeMillis() + ".gif");
                scale = (frameCount + 1) / 20.0f;
                // -y overwrites an existing output, -framerate 20 sets the input image rate, -i
                // reads the numbered JPEG sequence and the scale filter sizes output to
                // screenWidth on both sides; the .gif extension on the output path selects the GIF
                // format.
                String[] command = {"-y", "-framerate", "20", "-i", framePattern.getAbsolutePath(), "-vf",
                        "scale=" + screenWidth + ":" + screenWidth, "-preset", "ultrafast", gifFile.getAbsolutePath()};
                progressFrame.setVisibility(View.GONE);
                setViewTreeEnabled(fullLayout, true);
                // The editor is re-enabled but made fully transparent, so it stays hidden behind
                // the dialog; onPostExecute restores the alpha when encoding does not succeed.
                fullLayout.setAlpha(0.0f);
                progressDialog = new ProgressDialog(CreateGifActivity.this, R.style.AppDialogTheme);
                progressDialog.setMessage("Cutting video... " + String.format("%.0f", progressPercent) + "%");
                // Not cancelable, so the dialog closes only when FfmpegCommandTask dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Encoding runs on the task's background thread, since FFmpeg.execute blocks until
                // the command ends.
                new FfmpegCommandTask(command).execute();
            } else {
                // The next frame is taken 50 ms after this one finishes, so real spacing is 50 ms
                // plus the time spent writing, unrelated to the 300 added to elapsedTime.
                frameHandler.postDelayed(this, 50);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard can only be open from the edit dialog, and textInput is only set once that
        // dialog has opened.
        if (textInput != null) {
            try {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            } catch (Exception e) {
                Log.e("AndroidView", "closeKeyboard: " + e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both runnables repost themselves, so removing them here is the only thing that stops
        // them touching views after the activity is destroyed; an encode already running in
        // FfmpegCommandTask is not affected.
        uiHandler.removeCallbacks(textCycleRunnable);
        frameHandler.removeCallbacks(frameCaptureRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While saving, back is ignored entirely and super is never called; otherwise a
        // confirmation dialog replaces the default back behavior, and leaving depends on the Yes
        // listener.
        if (!isSaving) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CreateGifActivity.this);
            builder.setMessage("Do you want to discard changes?");
            builder.setPositiveButton(getResources().getString(R.string.yes), new ImageToGifDialogClickListener(this));
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogDismissClickListener(this));
            AlertDialog alert = builder.create();
            // The show listener is given the dialog itself so it can work on the dialog's buttons,
            // which only exist once it is shown.
            alert.setOnShowListener(new CreateGifDialogButtonColorListener(this, alert));
            alert.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gif);

        AdManager.getInstance().loadBanner(CreateGifActivity.this, (FrameLayout) findViewById(R.id.adView));

        AdManager.getInstance().showInterstitial(CreateGifActivity.this);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the display's width and height in pixels; only the width is
        // kept.
        display.getSize(size);
        screenWidth = size.x;
        // INTENT_SELECTED_TEXT and INTENT_FROM must be present, because the text is split and the
        // source is compared below with no null check; the image path is only logged and decoded.
        selectedText = getIntent().getStringExtra("INTENT_SELECTED_TEXT");
        this.imagePath = getIntent().getStringExtra("INTENT_FINAL_IMAGE_PATH");
        source = getIntent().getStringExtra("INTENT_FROM");
        Log.e("CreateGif", this.imagePath != null ? "Crop Activity : image path :: " + this.imagePath : "Crop Activity : image path null");
        originalText = selectedText;
        animatedText = findViewById(R.id.text3);
        // Splitting on runs of whitespace turns "Hello  big world" into three words; a leading
        // space would give an empty first word.
        words = selectedText.split("\\s+");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Any source other than "TextToGif", in any letter case, gets the image-to-GIF title.
        toolbar.setTitle(source.equalsIgnoreCase("TextToGif") ? "Text to Gif" : "Image to Gif");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow is wrapped and tinted with the primary color to match the title before
        // being set as the navigation icon.
        Drawable backArrow = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_back_arrow, null));
        backArrow.setTint(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(backArrow);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        animLayout1 = findViewById(R.id.animrl1);
        animLayout2 = findViewById(R.id.animrl2);
        animLayout3 = findViewById(R.id.animrl3);
        animLayout4 = findViewById(R.id.animrl4);
        animLayout5 = findViewById(R.id.animrl5);
        animLayout6 = findViewById(R.id.animrl6);
        animLayout8 = findViewById(R.id.animrl8);
        animLayout9 = findViewById(R.id.animrl9);
        zoomOutLayout = findViewById(R.id.zoomout);
        zoomInLayout = findViewById(R.id.zoom);
        squeezLayout = findViewById(R.id.squeez);
        rotateLayout = findViewById(R.id.rotate);
        blinkLayout = findViewById(R.id.blink);
        fadeOutLayout = findViewById(R.id.fadeout);
        slideUpLayout = findViewById(R.id.slideup);
        slideDownLayout = findViewById(R.id.slidedown);
        previewContainer = findViewById(R.id.relative);
        progressFrame = findViewById(R.id.progressframe);
        fullLayout = findViewById(R.id.fulllayout);
        zoomLayout = findViewById(R.id.zoomLayout);
        colorSlider = findViewById(R.id.colorSlider);
        simpleText = findViewById(R.id.simpltext);
        // These fifteen swatches and the undo control all route to this activity's onClick, which
        // switches on the view id.
        findViewById(R.id.img1).setOnClickListener(this);
        findViewById(R.id.img2).setOnClickListener(this);
        findViewById(R.id.img3).setOnClickListener(this);
        findViewById(R.id.img4).setOnClickListener(this);
        findViewById(R.id.img5).setOnClickListener(this);
        findViewById(R.id.img6).setOnClickListener(this);
        findViewById(R.id.img7).setOnClickListener(this);
        findViewById(R.id.img8).setOnClickListener(this);
        findViewById(R.id.img9).setOnClickListener(this);
        findViewById(R.id.img10).setOnClickListener(this);
        findViewById(R.id.img11).setOnClickListener(this);
        findViewById(R.id.img12).setOnClickListener(this);
        findViewById(R.id.img13).setOnClickListener(this);
        findViewById(R.id.img14).setOnClickListener(this);
        findViewById(R.id.img15).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
        chillerLayout = findViewById(R.id.chiller);
        curlzLayout = findViewById(R.id.curlz);
        forteLayout = findViewById(R.id.forte);
        gigiLayout = findViewById(R.id.gigi);
        haringtonLayout = findViewById(R.id.harington);
        poiretLayout = findViewById(R.id.poiret);
        actionjLayout = findViewById(R.id.actionj);
        alegreyaLayout = findViewById(R.id.alegreya);
        cucumberLayout = findViewById(R.id.cucumber);
        avengenceLayout = findViewById(R.id.avengence);
        bigmcnLayout = findViewById(R.id.bigmcn);
        blazedLayout = findViewById(R.id.blazed);
        bleedingLayout = findViewById(R.id.bleeding);
        femkeklaverLayout = findViewById(R.id.femkeklaver);
        oneLayout = findViewById(R.id.one);
        threeLayout = findViewById(R.id.three);
        fourLayout = findViewById(R.id.four);
        fiveLayout = findViewById(R.id.five);
        sixLayout = findViewById(R.id.six);
        eightLayout = findViewById(R.id.eight);
        nineLayout = findViewById(R.id.nine);
        elevenLayout = findViewById(R.id.eleven);
        textView2 = findViewById(R.id.txt2);
        textView3 = findViewById(R.id.txt3);
        textView4 = findViewById(R.id.txt4);
        textView6 = findViewById(R.id.txt6);
        textView8 = findViewById(R.id.txt8);
        textView9 = findViewById(R.id.txt9);
        textView10 = findViewById(R.id.txt10);
        textView11 = findViewById(R.id.txt11);
        textView13 = findViewById(R.id.txt13);
        textView15 = findViewById(R.id.txt15);
        textView16 = findViewById(R.id.txt16);
        textView20 = findViewById(R.id.txt20);
        textView21 = findViewById(R.id.txt21);
        textView22 = findViewById(R.id.txt22);
        textView23 = findViewById(R.id.txt23);
        textView25 = findViewById(R.id.txt25);
        textView26 = findViewById(R.id.txt26);
        textView28 = findViewById(R.id.txt28);
        textView29 = findViewById(R.id.txt29);
        textView30 = findViewById(R.id.txt30);
        textView32 = findViewById(R.id.txt32);
        textView33 = findViewById(R.id.txt33);
        overlayLayout = findViewById(R.id.relative1);
        progressText = findViewById(R.id.progresstext);
        animateChangeLayout = findViewById(R.id.animatechange);
        fontScroll = findViewById(R.id.fontchange);
        colorChangeLayout = findViewById(R.id.colorchange);
        backgroundScroll = findViewById(R.id.backchange);
        animationOptions = findViewById(R.id.linear_animation);
        fontOptions = findViewById(R.id.linear_font);
        fontColorOptions = findViewById(R.id.linear_font_color);
        backgroundOptions = findViewById(R.id.linear_background);
        bgLayout1 = findViewById(R.id.bg1);
        bgLayout2 = findViewById(R.id.bg2);
        bgLayout3 = findViewById(R.id.bg3);
        bgLayout4 = findViewById(R.id.bg4);
        bgLayout5 = findViewById(R.id.bg5);
        bgLayout6 = findViewById(R.id.bg6);
        bgLayout7 = findViewById(R.id.bg7);
        bgLayout8 = findViewById(R.id.bg8);
        bgLayout9 = findViewById(R.id.bg9);
        bgLayout10 = findViewById(R.id.bg10);
        bgLayout11 = findViewById(R.id.bg11);
        bgLayout12 = findViewById(R.id.bg12);
        bgLayout13 = findViewById(R.id.bg13);
        bgLayout14 = findViewById(R.id.bg14);
        bgLayout15 = findViewById(R.id.bg15);
        bgLayout16 = findViewById(R.id.bg16);
        animationIcon = findViewById(R.id.img_animation);
        styleIcon = findViewById(R.id.img_style);
        textColorIcon = findViewById(R.id.img_txt_color);
        backgroundIcon = findViewById(R.id.img_bg);
        animationLabel = findViewById(R.id.txt_animation);
        styleLabel = findViewById(R.id.txt_style);
        textColorLabel = findViewById(R.id.txt_txt_color);
        backgroundLabel = findViewById(R.id.txt_bg);
        // Each font sample label is drawn in the typeface it stands for, loaded from the named
        // asset path, so the picker previews every font.
        ViewEffects.setTypeface(this, "fonts/one.ttf", textView2);
        ViewEffects.setTypeface(this, "fonts/chiller.ttf", textView3);
        ViewEffects.setTypeface(this, "fonts/curlz.ttf", textView4);
        ViewEffects.setTypeface(this, "fonts/forte.ttf", textView6);
        ViewEffects.setTypeface(this, "fonts/three.ttf", textView8);
        ViewEffects.setTypeface(this, "fonts/gigi.ttf", textView9);
        ViewEffects.setTypeface(this, "fonts/harington.ttf", textView10);
        ViewEffects.setTypeface(this, "fonts/four.ttf", textView11);
        ViewEffects.setTypeface(this, "fonts/five.ttf", textView13);
        ViewEffects.setTypeface(this, "fonts/PoiretOne-Regular.ttf", textView15);
        ViewEffects.setTypeface(this, "fonts/six.ttf", textView16);
        ViewEffects.setTypeface(this, "fonts/eight.ttf", textView20);
        ViewEffects.setTypeface(this, "fonts/actionj.ttf", textView21);
        ViewEffects.setTypeface(this, "fonts/nine.ttf", textView22);
        ViewEffects.setTypeface(this, "fonts/Alegreya-BlackItalic.otf", textView23);
        ViewEffects.setTypeface(this, "fonts/attack of the cucumbers.ttf", textView25);
        ViewEffects.setTypeface(this, "fonts/eleven.ttf", textView26);
        ViewEffects.setTypeface(this, "fonts/AVENGEANCE HEROIC AVENGER BI.ttf", textView28);
        ViewEffects.setTypeface(this, "fonts/Bigmcn.ttf", textView29);
        ViewEffects.setTypeface(this, "fonts/Blazed.ttf", textView30);
        ViewEffects.setTypeface(this, "fonts/Bleeding_Cowboys.ttf", textView32);
        ViewEffects.setTypeface(this, "fonts/femkeklaver.ttf", textView33);
        // Applies the starting effect before the option listeners are attached, so the first word
        // already uses it.
        applyAnimation(animationType);
        // Each font option gets its own listener object built with this activity.
        chillerLayout.setOnClickListener(new CreateGifChillerFontClick(this));
        curlzLayout.setOnClickListener(new CreateGifCurlzFontClick(this));
        forteLayout.setOnClickListener(new CreateGifForteFontListener(this));
        gigiLayout.setOnClickListener(new CreateGifGigiFontListener(this));
        haringtonLayout.setOnClickListener(new CreateGifHarringtonFontListener(this));
        poiretLayout.setOnClickListener(new CreateGifPoiretFontListener(this));
        actionjLayout.setOnClickListener(new CreateGifDefaultFontClickListener(this));
        alegreyaLayout.setOnClickListener(new CreateGifAlegreyaFontClickListener(this));
        avengenceLayout.setOnClickListener(new CreateGifAvengeanceFontClickListener(this));
        bigmcnLayout.setOnClickListener(new CreateGifBigmcnFontClickListener(this));
        blazedLayout.setOnClickListener(new BlazedFontClickListener(this));
        bleedingLayout.setOnClickListener(new BleedingCowboysFontClickListener(this));
        cucumberLayout.setOnClickListener(new CucumbersFontClickListener(this));
        femkeklaverLayout.setOnClickListener(new FemkeklaverFontClickListener(this));
        oneLayout.setOnClickListener(new OneFontClickListener(this));
        threeLayout.setOnClickListener(new ThreeFontClickListener(this));
        fourLayout.setOnClickListener(new FourFontClickListener(this));
        fiveLayout.setOnClickListener(new FiveFontClickListener(this));
        sixLayout.setOnClickListener(new SixFontClickListener(this));
        eightLayout.setOnClickListener(new FontEightListener(this));
        nineLayout.setOnClickListener(new FontNineListener(this));
        elevenLayout.setOnClickListener(new ElevenFontListener(this));
        // Animation options for types 1 to 8 and the view animations below all get listener
        // objects built with this activity.
        animLayout1.setOnClickListener(new RainbowAnimateClickListener(this));
        animLayout2.setOnClickListener(new EvaporateAnimateClickListener(this));
        animLayout3.setOnClickListener(new LineAnimateClickListener(this));
        animLayout4.setOnClickListener(new FallAnimationClickListener(this));
        animLayout5.setOnClickListener(new ScaleAnimationClickListener(this));
        animLayout6.setOnClickListener(new TyperAnimationClickListener(this));
        animLayout8.setOnClickListener(new SparkleClickListener(this));
        animLayout9.setOnClickListener(new AnvilClickListener(this));
        rotateLayout.setOnClickListener(new RotateClickListener(this));
        squeezLayout.setOnClickListener(new SqueezeEffectListener(this));
        zoomInLayout.setOnClickListener(new ZoomInEffectListener(this));
        zoomOutLayout.setOnClickListener(new ZoomOutClickListener(this));
        blinkLayout.setOnClickListener(new BlinkClickListener(this));
        fadeOutLayout.setOnClickListener(new FadeOutClickListener(this));
        slideUpLayout.setOnClickListener(new CreateGifSlideUpClick(this));
        slideDownLayout.setOnClickListener(new CreateGifSlideDownClick(this));
        previewImage = findViewById(R.id.Imageprev);
        previewImage.setVisibility(View.VISIBLE);
        // The preview is forced into a square as wide as the screen, which is also the size each
        // captured frame and the GIF take.
        previewContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        // The image is decoded from the path passed in the intent; undo decodes the same file
        // again to reset the preview.
        previewImage.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imagePath)));
        animatedText.setTextSize(30.0f);
        simpleText.setTextSize(30.0f);
        // A zero delay starts the word cycle on the next pass of the main loop, showing the first
        // word right away.
        uiHandler.postDelayed(textCycleRunnable, 0);
        // The background tab, and so the swatches, is only offered when the session started from
        // text.
        if (source.equalsIgnoreCase("TextToGif")) {
            backgroundOptions.setVisibility(View.VISIBLE);
        } else {
            backgroundOptions.setVisibility(View.GONE);
        }
        // The method reference returns false, so touches on the zoom layout are not consumed by
        // this listener and pass on to the view's own handling.
        zoomLayout.setOnTouchListener(CreateGifActivity::ignoreTouch);
        // The color is read back from the slider rather than from the callback argument, and the
        // same color goes to both text views so the animated and simple text always match.
        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                animatedText.setTextColor(colorSlider.getColor());
                simpleText.setTextColor(colorSlider.getColor());
            }
        });
        // The animation panel is the one shown when the screen opens.
        animateChangeLayout.setVisibility(View.VISIBLE);
        // Each of the four tab handlers shows its own panel, hides the other three and tints its
        // own icon and label with the primary color while setting the rest to black; the three
        // handlers below follow the same pattern.
        animationOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateChangeLayout.setVisibility(View.VISIBLE);
                fontScroll.setVisibility(View.GONE);
                colorChangeLayout.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                animationIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                styleIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                textColorIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                backgroundIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                animationLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                styleLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                textColorLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                backgroundLabel.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        fontOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontScroll.setVisibility(View.VISIBLE);
                animateChangeLayout.setVisibility(View.GONE);
                colorChangeLayout.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                animationIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                styleIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                textColorIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                backgroundIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                animationLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                styleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                textColorLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                backgroundLabel.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        fontColorOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorChangeLayout.setVisibility(View.VISIBLE);
                animateChangeLayout.setVisibility(View.GONE);
                fontScroll.setVisibility(View.GONE);
                backgroundScroll.setVisibility(View.GONE);
                animationIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                styleIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                textColorIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                backgroundIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                animationLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                styleLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                textColorLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                backgroundLabel.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        backgroundOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundScroll.setVisibility(View.VISIBLE);
                animateChangeLayout.setVisibility(View.GONE);
                fontScroll.setVisibility(View.GONE);
                colorChangeLayout.setVisibility(View.GONE);
                animationIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                styleIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                textColorIcon.setColorFilter(getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                backgroundIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                animationLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                styleLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                textColorLabel.setTextColor(getResources().getColor(R.color.colorBlack));
                backgroundLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_gif_menu, menu);
        MenuItem independent = menu.findItem(R.id.action_done);
        MenuItem relMenuItem = menu.findItem(R.id.action_edit_text);
        Drawable donePlay = getResources().getDrawable(R.drawable.ic_done, null);
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // users of the same resource.
        donePlay.mutate().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        independent.setIcon(donePlay);
        Drawable rate = getResources().getDrawable(R.drawable.ic_edit_black_24dp, null);
        rate.mutate().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        relMenuItem.setIcon(rate);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Recurses depth-first through the whole tree, because setEnabled on a ViewGroup does not
     * change its children; with a layout holding a list that holds buttons, all three levels are
     * switched.
     */
    public static void setViewTreeEnabled(View viewTree, boolean enabled) {
        viewTree.setEnabled(enabled);
        if (viewTree instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) viewTree;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setViewTreeEnabled(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Returning false tells the framework the touch was not consumed here.
     */
    public static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    @SuppressLint("ResourceType")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Starts a save: resets the counters, shows the progress frame, disables every control and
        // hands off to FramePrepareTask, which schedules the frame capture.
        if (id == R.id.action_done) {
            // Setting this first makes the back button do nothing from the moment saving starts.
            isSaving = true;
            // Each save captures from frame 000 again, also after one that failed.
            frameCount = -1;
            elapsedTime = 0;
            progressFrame.setVisibility(View.VISIBLE);
            setViewTreeEnabled(fullLayout, false);
            new FramePrepareTask().execute();
        } else if (id == R.id.action_edit_text) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clearing both flags lets the dialog's text field take focus and receive the soft
            // keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.prompts);
            dialog.setCanceledOnTouchOutside(false);
            textInput = dialog.findViewById(R.id.editTextDialogUserInput);
            textInput.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard so it comes up as the dialog opens with the field already
            // focused.
            imm.toggleSoftInput(2, 1);
            // The field is pre-filled with the current text and the cursor is placed at its end.
            textInput.setText(selectedText);
            textInput.setSelection(textInput.getText().length());
            // words is rebuilt from the current text before the dialog shows, so it matches
            // selectedText even if it held another value before.
            words = selectedText.split("\\s+");
            ((RelativeLayout) dialog.findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedText is taken before the check below, so it holds the typed value
                    // even when that value is empty and the dialog stays open.
                    selectedText = textInput.getText().toString();
                    textInput.setSelection(textInput.getText().length());
                    Log.e("edit", " selected text intent ::: " + selectedText);
                    Log.e("edit", " userInput.getText().length() ::: " + textInput.getText().length());
                    // Only a non-empty field closes the dialog: words is rebuilt from it, the
                    // keyboard is hidden and the dialog dismissed.
                    if (textInput.getText().length() != 0) {
                        words = selectedText.split("\\s+");
                        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                        dialog.dismiss();
                        return;
                    }
                    // With empty input the dialog stays open and only this message is shown.
                    Toast.makeText(CreateGifActivity.this, "Enter some text to create gif.", Toast.LENGTH_SHORT).show();
                }
            });
            ((RelativeLayout) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel resets the field and words to the text the activity was opened with,
                    // not to the last accepted edit; selectedText keeps its last value.
                    textInput.setText(originalText);
                    words = originalText.split("\\s+");
                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Types 1 to 8 set the effect type on animatedText; types 9 to 13 and 15 to 17 start a view
     * animation from resources on simpleText; 14 and any value outside 1 to 17 change nothing.
     */
    public void applyAnimation(int animationType) {
        if (animationType == 1) {
            animatedText.setAnimateType(AnimateType.RAINBOW);
        }
        if (animationType == 2) {
            animatedText.setAnimateType(AnimateType.EVAPORATE);
        }
        if (animationType == 3) {
            animatedText.setAnimateType(AnimateType.LINE);
        }
        if (animationType == 4) {
            animatedText.setAnimateType(AnimateType.FALL);
        }
        if (animationType == 5) {
            animatedText.setAnimateType(AnimateType.SCALE);
        }
        if (animationType == 6) {
            animatedText.setAnimateType(AnimateType.TYPER);
        }
        if (animationType == 7) {
            animatedText.setAnimateType(AnimateType.SPARKLE);
        }
        if (animationType == 8) {
            animatedText.setAnimateType(AnimateType.ANVIL);
        }
        // View animations run on simpleText, not on animatedText, so they move the plain text view
        // while the word cycle keeps updating its content.
        if (animationType == 9) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));
        }
        if (animationType == 10) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.squeez));
        }
        if (animationType == 11) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
        }
        if (animationType == 12) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out));
        }
        if (animationType == 13) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
        }
        if (animationType == 15) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout));
        }
        if (animationType == 16) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
        }
        if (animationType == 17) {
            simpleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
        }
    }

    @Override
    public void onClick(View view) {
        // Each swatch case tints the image with its own color, marks its matching bgLayout as
        // pressed and every other one as unpressed, and shows the overlay; imgN pairs with
        // bgLayoutN, and no case marks bgLayout16 as pressed.
        switch (view.getId()) {
            case R.id.img1:
                // SRC_IN with a solid color keeps the image's alpha but replaces every visible
                // pixel with that color, so the picture becomes a flat colored shape.
                previewImage.setColorFilter(Color.parseColor("#d50000"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                // The overlay is shown with every swatch and hidden again only by undo.
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img10:
                previewImage.setColorFilter(Color.parseColor("#ff6f00"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img11:
                previewImage.setColorFilter(Color.parseColor("#ff9100"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img12:
                previewImage.setColorFilter(Color.parseColor("#795548"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img13:
                previewImage.setColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img14:
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                // Here the tint is applied after the backgrounds rather than before; the result is
                // the same as in the other cases.
                previewImage.setColorFilter(Color.parseColor("#546e7a"), PorterDuff.Mode.SRC_IN);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img15:
                previewImage.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img2:
                previewImage.setColorFilter(Color.parseColor("#ec407a"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img3:
                previewImage.setColorFilter(Color.parseColor("#9c27b0"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img4:
                previewImage.setColorFilter(Color.parseColor("#3949ab"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img5:
                previewImage.setColorFilter(Color.parseColor("#2196f3"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img6:
                previewImage.setColorFilter(Color.parseColor("#18ffff"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img7:
                previewImage.setColorFilter(Color.parseColor("#2e7d32"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img8:
                previewImage.setColorFilter(Color.parseColor("#c6ff00"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.img9:
                previewImage.setColorFilter(Color.parseColor("#ffff00"), PorterDuff.Mode.SRC_IN);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_press, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                overlayLayout.setVisibility(View.VISIBLE);
                return;
            // Undo clears the tint, unmarks all sixteen swatches, reloads the image and hides the
            // overlay, returning the preview to its starting look.
            case R.id.undo:
                previewImage.setColorFilter(null);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout1);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout2);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout3);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout4);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout5);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout6);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout7);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout8);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout9);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout10);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout11);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout12);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout13);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout14);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout15);
                ViewEffects.setBackground(this, R.drawable.box_effkat_unpress, bgLayout16);
                // Decoding the file again replaces the current drawable with a fresh bitmap of the
                // original image.
                previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                overlayLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Prepares a save off the main thread: it clears old frames, requests the native ad and
     * schedules the first capture, then returns without waiting for capture to finish.
     */
    @SuppressLint("StaticFieldLeak")
    public class FramePrepareTask extends AsyncTask<Void, Void, Void> {
        public FramePrepareTask() {
            // The constructor runs on the thread that creates the task, here the main thread from
            // the Done handler, and asks the activity's managed-dialog mechanism for dialog 0.
            showDialog(0);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Old frames are cleared before capture, so the numbered sequence FFmpeg reads starts
            // from this save's GE_000.
            DirectoryCleaner.clearFolder(getResources().getString(R.string.folder_name) + "/Frames");
            AdManager.getInstance().loadNativeAd(CreateGifActivity.this, (NativeAdLayout) findViewById(R.id.native_ad_layout));
            // frameHandler belongs to the main thread, so although this is posted from the
            // background thread, frameCaptureRunnable runs 700 ms later on the main thread, where
            // it may read views.
            frameHandler.postDelayed(frameCaptureRunnable, 700);
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    /**
     * Runs one FFmpeg command off the main thread and reacts to its return code: success deletes
     * the source image and work folders and starts a media scan, 255 is logged as a cancel, and
     * any other code logs the command's output; onPostExecute gives the editor back for every code
     * except success.
     */
    public class FfmpegCommandTask extends AsyncTask<Void, Void, Void> {
        public String[] ffmpegArgs;
        public int returnCode;
        /**
         * A reference to the enclosing activity for code that receives this task.
         */
        public CreateGifActivity activity = CreateGifActivity.this;

        public FfmpegCommandTask(String[] ffmpegCommand) {
            this.ffmpegArgs = ffmpegCommand;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // FFmpeg.execute blocks until the command ends and returns its exit code, which
            // onPostExecute also reads.
            returnCode = FFmpeg.execute(this.ffmpegArgs);
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                // On success the input image, the Frames, CropImage and Capture folders are
                // removed and DirectoryCleaner.basePath is set to an empty string, so none of
                // these remain for the next session.
                DirectoryCleaner.deleteFile(imagePath);
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Frames");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/CropImage");
                DirectoryCleaner.deleteFolder("/" + getResources().getString(R.string.folder_name) + "/Capture");
                DirectoryCleaner.basePath = "";
                progressDialog.dismiss();
                // Requests a garbage collection after the cleanup, once the encoding work is over.
                System.gc();

                // The scan is given the new GIF's path and a listener built with this task;
                // nothing in this task resets isSaving or the layout's alpha on success.
                MediaScannerConnection.scanFile(CreateGifActivity.this, new String[]{gifFile.getAbsolutePath()}, null, new PreviewScanListener(this));
            } else if (returnCode == 255) {
                Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", returnCode));
                // Prints the last command's output to the log at INFO level so the cause of the
                // failure can be read there.
                Config.printLastCommandOutput(Log.INFO);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A cancelled or failed run gives the editor back.
            if (returnCode != Config.RETURN_CODE_SUCCESS) {
                // onPostExecute runs on the main thread, so dismissing the dialog, restoring the
                // alpha and clearing isSaving here are safe to do with views and let back work
                // again.
                progressDialog.dismiss();
                fullLayout.setAlpha(1.0f);
                isSaving = false;
            }
        }
    }
}
