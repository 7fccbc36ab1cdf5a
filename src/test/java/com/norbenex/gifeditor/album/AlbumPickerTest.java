/*
 * Drives the album picker end to end. The static helpers write media under Robolectric's external
 * storage: solid-colour images through Bitmap, and clips made by mobile-ffmpeg from a lavfi test
 * source. Other helpers open AlbumListActivity with the from and fromEdit extras, tap an album
 * row, then tap grid cells. Each step reads the intent the previous screen started and builds the
 * next activity from it, idling the main looper so posted work lands. Work that runs on other
 * threads is awaited by polling with waitFor, which idles the looper between sleeps.
 */
package com.norbenex.gifeditor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.norbenex.gifeditor.activities.CompressGifActivity;
import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.GifToVideoActivity;
import com.norbenex.gifeditor.activities.ImageCropActivity;
import com.norbenex.gifeditor.activities.ImagesToGifActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.gelle.DisplayAlbumActivity;
import com.norbenex.gifeditor.gelle.PreferenceManager;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.album.PhotoGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/** The album picker and Images to GIF, run as OptionActivity (or a fromEdit caller) starts them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

    /**
     * Creates the parent directories but not the file itself; callers write it.
     */
    static File file(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    static String folder() {
        return RuntimeEnvironment.getApplication().getString(R.string.folder_name);
    }

    static File image(String path, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Uses a colour whose blue byte (0xcc) is larger than its red byte (0x33), which the
        // Images to GIF test relies on when it samples the output.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file(path))) {
            // The format follows the extension: .png writes PNG, and anything else writes JPEG.
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file(path);
    }

    static File ffmpeg(String path, String... args) {
        // The lavfi test source runs at 5 fps for 1 s, so a GIF made here has 5 frames, the count
        // the EditGif test expects.
        ArrayList<String> command = new ArrayList<>(java.util.Arrays.asList("-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "1"));
        command.addAll(java.util.Arrays.asList(args));
        // Extra arguments go before the output path, so they act as output options.
        command.add(file(path).getPath());
        // Fails the test at once if FFmpeg.execute returns a non-zero code.
        assertEquals(0, FFmpeg.execute(command.toArray(new String[0])));
        return file(path);
    }

    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls up to 400 times at 50 ms, about 20 s, idling the main looper each time so results
        // that background threads posted get delivered; it returns null if the value never
        // appears.
        for (int i = 0; i < 400 && value.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return value.get();
    }

    static AlbumListActivity albums(String from, String fromEdit) {
        // A null fromEdit is still put as an extra, so the activity sees the key with a null
        // value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("from", from).putExtra("fromEdit", fromEdit);
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the album row of that name and opens the DisplayAlbumActivity it asks for. */
    static DisplayAlbumActivity open(AlbumListActivity albums, String name) {
        RecyclerView list = albums.findViewById(R.id.album_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tvAlbumName);
            // Clicks every laid-out row whose name matches. Rows not yet bound are not searched,
            // and if none match, the next started intent below is null.
            if (shown.getText().toString().equals(name)) list.getChildAt(i).findViewById(R.id.llGridCell).performClick();
        }
        Intent intent = shadowOf(albums).getNextStartedActivity();
        DisplayAlbumActivity display = Robolectric.buildActivity(DisplayAlbumActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return display;
    }

    static void tap(DisplayAlbumActivity display, String name) {
        RecyclerView grid = display.findViewById(R.id.display_recycler);
        // Only laid-out cells are searched. A cell matches when its path in the adapter ends with
        // the name, so a shorter name could match more than one cell.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((PhotoGridAdapter) grid.getAdapter()).paths.get(grid.getChildAdapterPosition(cell)).endsWith(name)) cell.findViewById(R.id.ivSelection).performClick();
        }
    }

    @Test
    public void gifPickOpensCompressGifWithPathAndSize() throws Exception {
        File gif = ffmpeg("DCIM/Gifs/a.gif");
        image("DCIM/Photos/p.jpg", 40, 30);
        AlbumListActivity albums = albums("CompressGif", null);
        // A photo album also exists, so one album here means the CompressGif picker lists only the
        // folder that holds the GIF.
        assertEquals(1, albums.albums.size());
        DisplayAlbumActivity display = open(albums, "Gifs");
        tap(display, "a.gif");
        Intent next = shadowOf(display).getNextStartedActivity();
        assertEquals(CompressGifActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gif.getPath(), next.getStringExtra("INTENT_GIF_PATH"));
        // The size extra is a formatted number followed by " kB", with either separator allowed.
        assertTrue(next.getStringExtra("INTENT_FILE_SIZE").matches("[0-9.,]+ kB"));
        assertEquals("CompressGif", next.getStringExtra("INTENT_FROM"));
        assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
    }

    @Test
    public void editGifSplitsThePickIntoFramesForTheEditor() throws Exception {
        ffmpeg("DCIM/Gifs/a.gif");
        DisplayAlbumActivity display = open(albums("EditGif", null), "Gifs");
        tap(display, "a.gif");
        // The flag is set synchronously by the tap, before the frame extraction finishes.
        assertTrue(display.isProcessing);
        // peek does not consume the intent, so waitFor can call it repeatedly and still return it.
        Intent next = waitFor(() -> shadowOf(display).peekNextStartedActivity());
        assertEquals(EditGifActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Uri> frames = next.getParcelableArrayListExtra("INTENT_IMAGES_URI_LIST");
        // 1 s at 5 fps gives 5 frames.
        assertEquals(5, frames.size());
        assertTrue(frames.get(0).getPath().endsWith("/Frames/GE_001.jpg"));
        assertTrue(display.loadingDialog.getProgress() > 15); // ffmpeg's time= against the GIF's Duration
    }

    @Test
    public void imagesToGifPicksInTapOrderThenEncodesSquareGif() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication()); // as OptionActivity does
        // The images differ in shape and format, so the square output checks the scaling of both
        // orientations.
        File wide = image("DCIM/Photos/wide.jpg", 80, 40), tall = image("DCIM/Photos/tall.png", 30, 90);
        DisplayAlbumActivity display = open(albums("ImagesToGif", null), "Photos");
        View done = display.findViewById(R.id.display_done);
        assertEquals(View.GONE, done.getVisibility());
        tap(display, "tall.png");
        tap(display, "wide.jpg");
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent next = shadowOf(display).getNextStartedActivity();
        ArrayList<Uri> uris = next.getParcelableArrayListExtra("INTENT_IMAGES_URI_LIST");
        // The URI order follows the tap order, so tall comes first even though it was laid out
        // after wide.
        assertEquals(tall.getPath(), app.DirectoryCleaner.getRealPath(display, uris.get(0)));
        assertEquals(wide.getPath(), app.DirectoryCleaner.getRealPath(display, uris.get(1)));

        // frames left by an earlier run whose encode failed: a red GE_000 and a third frame
        for (String stale : new String[]{"GE_000.jpg", "GE_002.jpg"}) {
            // The stale frames are solid red, so if one of them ended up in the GIF, the
            // centre-pixel check below would fail.
            Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            red.eraseColor(0xffff0000);
            try (FileOutputStream out = new FileOutputStream(file(folder() + "/Frames/" + stale))) {
                red.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        ActivityController<ImagesToGifActivity> controller = Robolectric.buildActivity(ImagesToGifActivity.class, next).setup();
        ImagesToGifActivity images = controller.get();
        // waitFor waits for non-null, so the size check is mapped to true or null; exactly 2
        // frames shows the stale GE_002 was not picked up.
        waitFor(() -> images.framePaths.size() == 2 ? true : null);
        images.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper(350, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, images.playIndex); // frames 0, 1, then back to 0
        shadowOf(images).clickMenuItem(R.id.action_done);
        Intent preview = waitFor(() -> shadowOf(images).peekNextStartedActivity());
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File gif = new File(preview.getStringExtra("INTENT_PATH"));
        // Requires the timestamped name pattern and the app folder's Gif subfolder; file() on a
        // dummy child also creates that folder.
        assertTrue(gif.getName().matches("ImgsToGif_\\d+\\.gif"));
        assertEquals(file(folder() + "/Gif/x").getParentFile(), gif.getParentFile());
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(gif));
        // getNumImages(true) scans the whole stream, so this counts the real frames rather than
        // trusting a header.
        assertEquals(2, reader.getNumImages(true));
        assertEquals(images.screenSize, reader.getWidth(0));
        assertEquals(images.screenSize, reader.getHeight(0));
        // Samples the centre pixel of the first frame as an ARGB int.
        int middle = reader.read(0).getRGB(images.screenSize / 2, images.screenSize / 2);
        assertTrue(Integer.toHexString(middle), (middle & 0xff) > (middle >> 16 & 0xff)); // the picked blue, not the old red

        controller.pause().stop().destroy(); // the preview stops with the screen
        int shown = images.playIndex;
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // one frame's time
        // An unchanged index after one frame's time shows no playback tick ran after destroy.
        assertEquals(shown, images.playIndex);
    }

    @Test
    public void imagesToGifWithThePickGoneStaysOnItsScreen() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        File photo = image("DCIM/Photos/p.jpg", 40, 30);
        DisplayAlbumActivity display = open(albums("ImagesToGif", null), "Photos");
        tap(display, "p.jpg");
        display.findViewById(R.id.display_done).performClick();
        // The picked photo is deleted after Done but before ImagesToGifActivity starts, so loading
        // and encoding meet a missing file.
        assertTrue(photo.delete());
        ImagesToGifActivity images = Robolectric.buildActivity(ImagesToGifActivity.class, shadowOf(display).getNextStartedActivity()).setup().get();
        // Waits for the loading dialog to close before playing and encoding.
        waitFor(() -> images.progressDialog.isShowing() ? null : true);
        images.findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper(350, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(images).clickMenuItem(R.id.action_done);
        assertEquals(Boolean.TRUE, waitFor(() -> images.progressDialog.isShowing() ? null : true)); // the failed encode lets go of the screen
        assertNull(shadowOf(images).getNextStartedActivity());
    }

    @Test
    public void wrongKindShowsToastAndGridStaysPickable() throws Exception {
        File photo = image("DCIM/Photos/b.jpg", 40, 30);
        // A file holding only the two bytes 'B' and 'M' is not a readable image.
        Files.write(file("DCIM/Photos/a.bmp").toPath(), new byte[]{'B', 'M'});
        // The from value here is ImageToGif, not ImagesToGif, and a valid pick then goes to
        // ImageCropActivity.
        DisplayAlbumActivity display = open(albums("ImageToGif", null), "Photos");
        tap(display, "a.bmp");
        assertEquals("It's not a image file.", ShadowToast.getTextOfLatestToast());
        // The wrong kind starts nothing, and the next tap on a valid file still works.
        assertNull(shadowOf(display).getNextStartedActivity());
        tap(display, "b.jpg");
        Intent next = shadowOf(display).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("INTENT_IMAGE_PATH"));
    }

    @Test
    public void fromEditReturnsThePickedVideoToTheCaller() throws Exception {
        File video = ffmpeg("Movies/v.mp4", "-pix_fmt", "yuv420p");
        AlbumListActivity albums = albums("VideoToGif", "FromEditActivity");
        DisplayAlbumActivity display = open(albums, "Movies");
        tap(display, "v.mp4");
        // In fromEdit mode the pick finishes the display screen with a result instead of starting
        // an editor.
        assertTrue(display.isFinishing());
        Intent data = shadowOf(display).getResultIntent();
        assertEquals(video.getPath(), data.getStringExtra("videoPath"));
        // Hands the display's result back to the album list as its activity result; the list then
        // passes videoPath on and finishes too.
        shadowOf(albums).receiveResult(display.getIntent(), Activity.RESULT_OK, data);
        assertTrue(albums.isFinishing());
        assertEquals(video.getPath(), shadowOf(albums).getResultIntent().getStringExtra("videoPath"));
        assertNull(shadowOf(display).getNextStartedActivity());
    }

    @Test
    public void onlineGifIsDownloadedThenOpensGifToVideo() throws Exception {
        File online = ffmpeg("GiphyCatalogue/cat.gif");
        AlbumListActivity albums = albums("GifToVideo", null);
        albums.onlineGifFab.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent next = waitFor(() -> shadowOf(albums).peekNextStartedActivity());
        assertEquals(GifToVideoActivity.class.getName(), next.getComponent().getClassName());
        File got = new File(next.getStringExtra("INTENT_GIF_PATH"));
        assertEquals(file(folder() + "/OnlineGif/x").getParentFile(), got.getParentFile());
        // The downloaded file must match the source GIF byte for byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(online.toPath()), Files.readAllBytes(got.toPath())));
        assertEquals(30, albums.loadingDialog.getProgress());
    }
}
