/*
 * Runs the Text to GIF and Image to GIF flows under Robolectric as a user would. It taps views and
 * menu items, starts each next screen from the Intent the previous one started, then decodes the
 * written GIF with javax.imageio and checks its pixels. start builds an activity through setup and
 * drains the main looper; next and done drain it and take the started Intent, so calls chain from
 * screen to screen. makeGif and cropStarted pump the looper in short steps, with real sleeps in
 * between, until a screen is started or a time limit passes. frames and textPixels then judge the
 * GIF by frame count, change between frames, background colour and how many pixels differ from it.
 */
package com.norbenex.gifeditor.creategif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.activities.ImageCropActivity;
import com.norbenex.gifeditor.activities.ImageToGifActivity;
import com.norbenex.gifeditor.activities.OptionActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Text to GIF and Image to GIF as a user runs them, and the rules of the editor's tiles. */
@RunWith(RobolectricTestRunner.class)
public class CreateGifTest {
    /**
     * Runs before every test, so each flow finds storage and camera permissions already granted on
     * the Robolectric application.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * Types text and checks the live character counter, picks background tile img3 and sets the
     * font colour by touching the colour bar. It then makes a GIF with the forte font and animrl4
     * effect and checks for a purple background with text on it.
     */
    @Test
    public void textToGif() throws Exception {
        Activity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its taps are ignored for a second after boot
        // The tap starts ImageToGifActivity only after the one-second wait above; next fails if no
        // Intent was started.
        option.findViewById(R.id.linear_text_to_gif).performClick();
        ImageToGifActivity itg = start(ImageToGifActivity.class, next(option));
        TextView count = itg.findViewById(R.id.txt_temp);
        // Before typing, the counter already shows the length of whatever textInput holds, as a
        // decimal string.
        assertEquals("" + itg.textInput.length(), count.getText().toString());
        itg.textInput.setText("Hello GIF");
        // "Hello GIF" is 9 characters, so the counter follows edits with no further step from the
        // test.
        assertEquals("9", count.getText().toString());
        CreateGifActivity cga = start(CreateGifActivity.class, done(itg));
        cga.findViewById(R.id.linear_background).performClick();
        cga.findViewById(R.id.img3).performClick();
        cga.findViewById(R.id.linear_font_color).performClick();
        ShadowLooper.idleMainLooper();
        // 24 times density converts 24 dp to pixels, e.g. 24 px at density 1 or 72 px at density
        // 3; a hidden or thinner bar could not be touched.
        assertTrue("colour bar laid out tall enough to touch", cga.colorSlider.isShown()
                && cga.colorSlider.getHeight() >= 24 * cga.getResources().getDisplayMetrics().density);
        // One ACTION_DOWN at the bar's centre, with down and event time 0 and no meta state, is
        // enough to pick a colour; no MOVE or UP follows.
        cga.colorSlider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cga.colorSlider.getWidth() / 2f, cga.colorSlider.getHeight() / 2f, 0));
        // The centre of the bar must give some colour other than white, and that same colour must
        // already be on the text.
        assertNotEquals(Color.WHITE, cga.colorSlider.getColor());
        assertEquals(cga.colorSlider.getColor(), cga.simpleText.getCurrentTextColor());
        File gif = makeGif(cga, R.id.forte, R.id.animrl4);
        List<BufferedImage> frames = frames(gif);
        // Pixel (3, 3) of the first frame lies in the corner and serves as the background colour
        // for the later checks.
        int corner = frames.get(0).getRGB(3, 3);
        // Shifts by 16, 8 and 0 take red, green and blue; e.g. 0x8020A0 gives red 128, green 32,
        // blue 160 and passes as purple.
        assertTrue("purple background", (corner >> 16 & 255) > 100 && (corner & 255) > 120 && (corner >> 8 & 255) < 90);
        // Each sampled frame is scanned over all its rows; one frame with more than 30 pixels far
        // from the corner colour is enough.
        assertTrue("text shown", frames.stream().anyMatch(f -> textPixels(f, 0, f.getHeight(), corner) > 30));
    }

    /**
     * Writes a landscape photo tagged with EXIF orientation 6, picks it through the album result
     * and checks the square picture handed to the crop screen. It then rotates it there, goes on
     * to the editor and makes a GIF with the blazed font and rotate effect.
     */
    @Test
    public void imageToGif() throws Exception {
        // The photo goes under DCIM/Camera of Robolectric's external storage, with the parent
        // folders made first.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo.jpg");
        photo.getParentFile().mkdirs();
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // 0xFF2040FF is opaque with red 0x20, green 0x40 and blue 0xFF, so later checks find this
        // fill by a high blue and a low red.
        wide.eraseColor(0xFF2040FF);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is written into the JPEG's EXIF data after compressing;
        // saveAttributes puts it back into the file.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6"); // taken turned by 90 degrees
        exif.saveAttributes();

        // The picker is started directly with INTENT_FROM ImageToGif, without the option screen.
        ImageToGifActivity picker = start(ImageToGifActivity.class, new Intent().putExtra("INTENT_FROM", "ImageToGif"));
        picker.findViewById(R.id.linear_gallery).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the gallery tile starts the album, whose Intent must carry "from" set to
        // ImageToGif.
        Intent album = shadowOf(picker).getNextStartedActivity();
        assertEquals("ImageToGif", album.getStringExtra("from"));
        // receiveResult delivers RESULT_OK with the photo's path in "imagePath"; the picker's
        // photo task then runs, hence the polling in cropStarted.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo.getAbsolutePath()));
        Intent crop = cropStarted(picker);
        Bitmap square = BitmapFactory.decodeFile(crop.getStringExtra("INTENT_IMAGE_PATH"));
        // Width equals height: the picture handed to the crop screen is square.
        assertEquals(square.getWidth(), square.getHeight());
        // Turned upright (tall), then letterboxed: white bands left and right, blue in the middle.
        assertTrue((square.getPixel(2, square.getHeight() / 2) & 0xFFFFFF) > 0xF0F0F0);
        // & 255 takes the blue channel; the fill's 255 may drift under JPEG compression, so
        // anything above 200 passes.
        assertTrue((square.getPixel(square.getWidth() / 2, square.getHeight() / 2) & 255) > 200);

        // The crop screen is started with the very Intent the picker started, carrying the square
        // picture's path.
        ImageCropActivity ica = start(ImageCropActivity.class, crop);
        // Rotate and then Done are pressed through the options menu; Done starts
        // ImageToGifActivity again, which next picks up.
        shadowOf(ica).clickMenuItem(R.id.action_rotate);
        shadowOf(ica).clickMenuItem(R.id.action_done);
        ImageToGifActivity itg = start(ImageToGifActivity.class, next(ica));
        // The text screen opened after the crop shows an image in its background view.
        assertNotNull(((ImageView) itg.findViewById(R.id.iv_background)).getDrawable());
        CreateGifActivity cga = start(CreateGifActivity.class, done(itg));
        File gif = makeGif(cga, R.id.blazed, R.id.rotate);
        List<BufferedImage> frames = frames(gif);
        BufferedImage first = frames.get(0);
        // Every sampled frame after the first is wider than 1 px, so none of them is the patch for
        // an unchanged frame.
        assertTrue("rotate effect plays", frames.stream().skip(1).allMatch(f -> f.getWidth() > 1));
        // getRGB takes x then y, so this samples a tenth of the width in from the left on row w /
        // 2, the middle row when the frame is square; e.g. w = 480 reads (48, 240).
        int w = first.getWidth(), middle = first.getRGB(w / 10, w / 2);
        // Blue above 150 and red below 120 match the blue fill rather than white.
        assertTrue("picked image in the frames", (middle & 255) > 150 && (middle >> 16 & 255) < 120);
        // The rotate effect keeps the current word on screen from the first frame on.
        assertTrue("text over the image", textPixels(first, w / 2 - 20, w / 2 + 20, middle) > 30);
    }

    /**
     * Opens the camera from the picker and writes a photo to the path the picker chose. It then
     * recreates the activity, delivers the camera result and expects the crop screen to start with
     * a square picture of that photo.
     */
    @Test
    public void cameraPhotoSurvivesTheScreenBeingRecreated() throws Exception {
        // Kept as a controller rather than an activity so the test can recreate the screen later.
        ActivityController<ImageToGifActivity> controller = Robolectric.buildActivity(ImageToGifActivity.class,
                new Intent().putExtra("INTENT_FROM", "ImageToGif")).setup();
        controller.get().findViewById(R.id.linear_camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity(); // taken, so only the crop start follows
        // The camera tile starts the system capture action rather than a screen of the app.
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        File photo = new File(controller.get().capturePath); // where the camera app writes
        // 300 by 200, filled with the same blue as in imageToGif.
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF2040FF);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        controller.recreate(); // the system let the screen go while the camera was open
        // The result goes to the recreated instance with request code 1 and no data Intent, so
        // nothing in the result tells the new instance where the photo is.
        controller.get().onActivityResult(1, Activity.RESULT_OK, null);
        Intent crop = cropStarted(controller.get());
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap square = BitmapFactory.decodeFile(crop.getStringExtra("INTENT_IMAGE_PATH"));
        // Blue above 200 at the centre shows the square was made from the written photo.
        assertTrue((square.getPixel(square.getWidth() / 2, square.getHeight() / 2) & 255) > 200);
    }

    /**
     * Breaks the first save by removing the frames folder during capture, and the second by
     * putting a file where the Gif folder goes. It checks the editor comes back each time, saves
     * once more successfully, then checks the words stop changing after the activity is destroyed.
     */
    @Test
    public void failedSavesGiveTheEditorBackAndLeavingStopsTheWords() throws Exception {
        // The background path names a file the test never creates.
        ActivityController<CreateGifActivity> controller = Robolectric.buildActivity(CreateGifActivity.class, new Intent()
                .putExtra("INTENT_SELECTED_TEXT", "Animated words").putExtra("INTENT_FROM", "TextToGif")
                .putExtra("INTENT_FINAL_IMAGE_PATH", new File(Environment.getExternalStorageDirectory(), "none.jpg").getPath())).setup();
        CreateGifActivity cga = controller.get();
        // The app folder on external storage, named by the folder_name string.
        File app = new File(Environment.getExternalStorageDirectory(), cga.getString(R.string.folder_name));
        // the frames folder goes away while frames are captured: the capture ends there
        shadowOf(cga).clickMenuItem(R.id.action_done);
        // Up to 2000 steps of 50 ms looper time, stopping once 10 frames have been captured, so
        // the folder goes away mid-capture.
        for (int i = 0; i < 2000 && cga.frameCount < 10; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The app folder is made before its Frames folder is deleted through DirectoryCleaner,
        // which takes the path starting with a slash.
        app.mkdirs();
        DirectoryCleaner.deleteFolder("/" + cga.getString(R.string.folder_name) + "/Frames");
        // Up to 200 steps of 50 ms, 10 s of looper time, for the save to end.
        for (int i = 0; i < 200 && cga.isSaving; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertFalse(cga.isSaving);
        // progressDialog is never created on this path, so encoding never started.
        assertNull("no GIF encoded from missing frames", cga.progressDialog);
        // The progress overlay is hidden again, leaving the editor usable.
        assertEquals(View.GONE, cga.progressFrame.getVisibility());
        // a file where the Gif folder goes: the encoder cannot write, and the editor comes back
        assertTrue(new File(app, "Gif").createNewFile());
        shadowOf(cga).clickMenuItem(R.id.action_done);
        long end = System.currentTimeMillis() + 120_000;
        // The loop runs until a progress dialog exists and is no longer showing, or 120 s of real
        // time pass; the real sleep lets work off the main looper move on.
        while ((cga.progressDialog == null || cga.progressDialog.isShowing()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        assertFalse(cga.progressDialog.isShowing());
        // Full opacity with zero tolerance: the editor layout is restored after the failed encode.
        assertEquals(1.0f, cga.fullLayout.getAlpha(), 0f);
        assertFalse(cga.isSaving);
        // No screen is started for a GIF that was not written.
        assertNull(shadowOf(cga).getNextStartedActivity());
        // with the Gif folder back, saving again makes the GIF
        assertTrue(new File(app, "Gif").delete());
        // The same activity instance saves after both failures, with the forte font and animrl4
        // effect.
        assertTrue(frames(makeGif(cga, R.id.forte, R.id.animrl4)).size() > 5);

        // Pauses, stops and destroys in that order, as leaving the screen would.
        controller.pause().stop().destroy();
        String word = cga.simpleText.getText().toString();
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS); // one word's time
        // The word read at destroy is still shown, so the word cycling stopped with the activity.
        assertEquals(word, cga.simpleText.getText().toString());
    }

    /**
     * Clicks each of the 22 font tiles and each of the 16 effect tiles in turn. It checks that
     * only the clicked tile of its group shows the pressed box, that fonts reach both text views
     * and that each effect moves the text.
     */
    @Test
    public void eachTileMarksOnlyItselfAndPlaysItsEffect() throws Exception {
        CreateGifActivity cga = start(CreateGifActivity.class, new Intent()
                .putExtra("INTENT_SELECTED_TEXT", "Animated words").putExtra("INTENT_FROM", "TextToGif")
                .putExtra("INTENT_FINAL_IMAGE_PATH", new File(Environment.getExternalStorageDirectory(), "none.jpg").getPath()));
        RelativeLayout[] fonts = {cga.chillerLayout, cga.curlzLayout, cga.forteLayout, cga.gigiLayout, cga.haringtonLayout,
                cga.poiretLayout, cga.avengenceLayout, cga.actionjLayout, cga.alegreyaLayout, cga.bigmcnLayout,
                cga.blazedLayout, cga.bleedingLayout, cga.cucumberLayout, cga.femkeklaverLayout, cga.oneLayout,
                cga.threeLayout, cga.fourLayout, cga.fiveLayout, cga.sixLayout, cga.eightLayout, cga.nineLayout, cga.elevenLayout};
        RelativeLayout[] effects = {cga.animLayout1, cga.animLayout2, cga.animLayout3, cga.animLayout4, cga.animLayout5,
                cga.animLayout6, cga.animLayout8, cga.animLayout9, cga.rotateLayout, cga.squeezLayout, cga.zoomInLayout,
                cga.zoomOutLayout, cga.blinkLayout, cga.fadeOutLayout, cga.slideUpLayout, cga.slideDownLayout};
        // Drawables loaded from one resource share one ConstantState through the resource cache,
        // so identity with this one shows that a tile has the pressed box.
        Object pressed = cga.getDrawable(R.drawable.box_effkat_press).getConstantState();
        for (RelativeLayout tile : fonts) {
            android.graphics.Typeface before = cga.animatedText.getTypeface();
            tile.performClick();
            for (RelativeLayout other : fonts) {
                // Each tile of the group is pressed exactly when it is the tile just clicked.
                assertEquals(other == tile, other.getBackground().getConstantState() == pressed);
            }
            // The text's Typeface object changes with every font tile click, the first one
            // included.
            assertNotSame(before, cga.animatedText.getTypeface());
            // Both text views hold the very same Typeface object.
            assertSame(cga.animatedText.getTypeface(), cga.simpleText.getTypeface());
        }
        for (int e = 0; e < effects.length; e++) {
            effects[e].performClick();
            for (RelativeLayout other : effects) {
                assertEquals(other == effects[e], other.getBackground().getConstantState() == pressed);
            }
            // Indexes 0 to 7 are animLayout1 to animLayout9 and play on animatedText; 8 to 15 are
            // rotate to slideDown and play on simpleText.
            TextView shown = e >= 8 ? cga.simpleText : cga.animatedText;
            assertEquals(View.VISIBLE, shown.getVisibility());
            if (e >= 8) {
                // A view animation plays on the plain text, which keeps showing the current word.
                assertNotNull("effect " + e + " started", shown.getAnimation());
                assertFalse("text kept by effect " + e, shown.getText().toString().isEmpty());
                continue;
            }
            // Up to 40 steps of 50 ms, 2 s of looper time, for the animated text to get its first
            // characters, so the snapshot is not of empty text.
            for (int t = 0; t < 40 && shown.getText().length() == 0; t++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Bitmap a = snap(cga);
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            // Two drawings of the preview taken 700 ms of looper time apart must differ somewhere.
            assertFalse("effect " + e + " animates", a.sameAs(snap(cga)));
        }
    }

    /**
     * Draws the preview container into a bitmap of its current size; it must be laid out first,
     * since Bitmap.createBitmap rejects a width or height of 0.
     */
    private Bitmap snap(CreateGifActivity cga) {
        Bitmap b = Bitmap.createBitmap(cga.previewContainer.getWidth(), cga.previewContainer.getHeight(), Bitmap.Config.ARGB_8888);
        cga.previewContainer.draw(new Canvas(b));
        return b;
    }

    /**
     * setup takes the activity through create, start, resume and becoming visible; draining the
     * looper then runs the work it posted.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Drains the looper so posted starts happen, then takes the next started Intent off
     * Robolectric's queue, failing the test when there is none.
     */
    private static Intent next(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Runs the app until the photo task has made the square picture and started the crop screen. */
    private static Intent cropStarted(ImageToGifActivity picker) throws InterruptedException {
        Intent crop = null;
        // Up to 500 rounds of 10 ms looper time plus a 5 ms real sleep; if the crop screen never
        // starts, null comes back and the caller's use of it fails.
        for (int i = 0; i < 500 && crop == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            crop = shadowOf(picker).getNextStartedActivity();
        }
        return crop;
    }

    /**
     * Presses the Done menu item and returns the Intent of the screen it starts.
     */
    private static Intent done(ImageToGifActivity itg) {
        shadowOf(itg).clickMenuItem(R.id.action_done);
        return next(itg);
    }

    /** Picks a font and an effect, presses Done and runs the app until the GIF is written and scanned. */
    private static File makeGif(CreateGifActivity cga, int font, int effect) throws Exception {
        cga.findViewById(font).performClick();
        cga.findViewById(effect).performClick();
        shadowOf(cga).clickMenuItem(R.id.action_done);
        // A 120 s real-time limit; the loop stops at the first started screen of any kind.
        long end = System.currentTimeMillis() + 120_000;
        while (shadowOf(cga).getNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        assertNotNull("GIF made", cga.gifFile);
        // Only digits may stand between ImgToGif_ and .gif.
        assertTrue(cga.gifFile.getName().matches("ImgToGif_\\d+\\.gif"));
        // The GIF lies in the Gif folder under the app folder on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), cga.getString(R.string.folder_name) + "/Gif"), cga.gifFile.getParentFile());
        // Progress reaches exactly 100, and the editor is finishing once the next screen starts.
        assertEquals(100.0, cga.progressPercent, 0.0);
        assertTrue(cga.isFinishing());
        return cga.gifFile;
    }

    /** Checks the GIF has many frames and that they differ; returns every 10th frame. */
    private static List<BufferedImage> frames(File gif) throws Exception {
        // Takes the first GIF reader that javax.imageio offers.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            reader.setInput(in);
            // true makes the reader scan the whole stream to count frames.
            int n = reader.getNumImages(true);
            assertTrue("frames: " + n, n > 50);
            List<BufferedImage> frames = new ArrayList<>();
            // Every 10th index from 0; e.g. 73 frames give indexes 0, 10, ..., 70, that is 8
            // frames.
            for (int i = 0; i < n; i += 10) frames.add(reader.read(i));
            // ffmpeg stores an unchanged frame as a 1x1 patch
            assertTrue("frames differ", frames.stream().skip(1).anyMatch(f -> f.getWidth() > 1));
            return frames;
        }
    }

    /** Pixels in rows top..bottom far from the background colour: the text. */
    private static int textPixels(BufferedImage img, int top, int bottom, int bg) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y), d = 0;
                // Shifts 0, 8 and 16 take blue, green and red, and alpha is ignored. E.g. white
                // against 0x8020A0 gives 95 + 223 + 127 = 445, above 200, so it counts.
                for (int s = 0; s < 24; s += 8) d += Math.abs((c >> s & 255) - (bg >> s & 255));
                if (d > 200) count++;
            }
        }
        return count;
    }
}
