/*
 * Runs GIF to video, GIF to images and Compress GIF from the intent the album picker would send.
 * Input GIFs are made by the host's ffmpeg binary, and outputs are checked with ffprobe. start
 * builds a screen after creating the app folder. The job is then triggered from the menu or the
 * compress dialog, and next or runWhile sleep and idle the main looper until the job's thread
 * reports back. Each job must either open the next screen with the expected file, or close its
 * dialog and start nothing when the input is gone.
 */
package com.norbenex.gifeditor.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.norbenex.gifeditor.activities.CompressGifActivity;
import com.norbenex.gifeditor.activities.GifToVideoActivity;
import com.norbenex.gifeditor.activities.ImageSelectionActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;

/** GIF to video, GIF to images and Compress GIF, started as the album picker starts them. */
@RunWith(RobolectricTestRunner.class)
public class ConvertJobsTest {

    @Test
    public void gifToVideo() throws Exception {
        GifToVideoActivity activity = start(GifToVideoActivity.class, gif(300, 200), "GifToVideo");
        // A GIF of 20 frames at 10 fps lasts 2000 ms.
        assertEquals(2000, activity.gifDuration);
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent preview = next(activity);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File mp4 = new File(preview.getStringExtra("INTENT_PATH"));
        assertTrue(mp4.getName().matches("GifToVideo_\\d+\\.mp4") && mp4.getParent().endsWith("/GifToVideo"));
        // Expects a 300x200 MP4 with 20 frames lasting 2 s.
        assertEquals("300,200,20,2.000000", probe(mp4));
    }

    @Test
    public void gifToImages() throws Exception {
        // Small frames save within one millisecond of each other: each must still get its own file.
        GifToVideoActivity activity = start(GifToVideoActivity.class, gif(16, 16), "GifToImage");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        Intent select = next(activity);
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class, select).setup().get();
        RecyclerView grid = selection.findViewById(R.id.recycler_view);
        // Every extracted frame becomes a grid item, 20 in all.
        assertEquals(20, grid.getAdapter().getItemCount());
        // Only the laid-out cells are tapped, so picked may be fewer than 20.
        int picked = grid.getChildCount();
        for (int i = 0; i < picked; i++) grid.getChildAt(i).findViewById(R.id.ivSelection).performClick();
        shadowOf(selection).clickMenuItem(R.id.action_done);
        Intent shown = next(selection);
        ArrayList<Uri> saved = shown.getParcelableArrayListExtra("INTENT_SELECTED_IMAGE_PATH_ARRAY");
        // As many distinct URIs as picks shows that no two saved frames share a file.
        assertEquals(picked, new HashSet<>(saved).size());
        assertEquals(picked, Robolectric.buildActivity(PreviewActivity.class, shown).setup().get().adapter.getItemCount());
        for (Uri uri : saved) {
            assertTrue(uri.getPath().contains("/GifToImages/"));
            // Checks that each saved file is 16x16 with a frame count beginning with 1.
            assertTrue(probe(new File(uri.getPath())).startsWith("16,16,1"));
        }
    }

    @Test
    public void gifToImagesWithTheFramesGoneStaysOnItsScreen() throws Exception {
        GifToVideoActivity activity = start(GifToVideoActivity.class, gif(16, 16), "GifToImage");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class, next(activity)).setup().get();
        ((RecyclerView) selection.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.ivSelection).performClick();
        // Empties the Frames folder after the pick, so saving finds no source files.
        DirectoryCleaner.clearFolder(RuntimeEnvironment.getApplication().getString(R.string.folder_name) + "/Frames");
        shadowOf(selection).clickMenuItem(R.id.action_done);
        // Waits up to about 20 s for the saving dialog to close.
        runWhile(selection.savingDialog::isShowing);
        assertFalse(selection.savingDialog.isShowing()); // nothing was saved, and the screen is free again
        assertNull(shadowOf(selection).getNextStartedActivity());
    }

    @Test
    public void gifGoneLetsGoOfEachScreen() throws Exception {
        // opened on a GIF that is no longer there: Compress GIF goes back to the album
        CompressGifActivity missing = start(CompressGifActivity.class, new File(Environment.getExternalStorageDirectory(), "DCIM/gone.gif"), "CompressGif");
        // A missing GIF makes Compress GIF start AlbumListActivity during setup.
        assertEquals(AlbumListActivity.class.getName(), shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
        // removed after the screens opened: each ffmpeg run fails, and its dialog lets go
        File gif = gif(300, 200);
        GifToVideoActivity video = start(GifToVideoActivity.class, gif, "GifToVideo");
        GifToVideoActivity frames = start(GifToVideoActivity.class, gif, "GifToImage");
        CompressGifActivity compress = start(CompressGifActivity.class, gif, "CompressGif");
        // The GIF is deleted only after all three screens are set up, so each failure happens
        // inside its ffmpeg run.
        assertTrue(gif.delete());
        shadowOf(video).clickMenuItem(R.id.action_done);
        shadowOf(frames).clickMenuItem(R.id.action_done);
        compress.findViewById(R.id.linear_compress).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CrystalSeekbar) dialog.findViewById(R.id.seek_bar)).setMinStartValue(240).apply();
        dialog.findViewById(R.id.txt_ok).performClick();
        // Waits until all three dialogs have closed, or about 20 s has passed, before the checks
        // below.
        runWhile(() -> video.progressDialog.isShowing() || frames.conversionView.dialog.isShowing() || compress.progressDialog.isShowing());
        assertFalse(video.progressDialog.isShowing());
        assertFalse(frames.conversionView.dialog.isShowing());
        assertFalse(compress.progressDialog.isShowing());
        for (Activity activity : new Activity[]{video, frames, compress}) assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void compressGif() throws Exception {
        CompressGifActivity activity = start(CompressGifActivity.class, gif(300, 200), "CompressGif");
        assertEquals("in_300x200.gif", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        // The size shown matches the "12 KB" extra that start passes.
        assertEquals("12 KB", ((TextView) activity.findViewById(R.id.txt_size)).getText().toString());
        assertEquals("300 x 200", ((TextView) activity.findViewById(R.id.txt_resolution)).getText().toString());
        // Expects the probed result of size 240 and quality 70 on the 300x200, 20-frame input.
        assertEquals("240,140,50,2.000000", probe(compress(activity, 240, 70)));
    }

    @Test
    public void portraitGifKeepsItsShape() throws Exception {
        // The slider's minimum of a 150x250 GIF is 200, the longer side: 100x200.
        String out = probe(compress(start(CompressGifActivity.class, gif(150, 250), "CompressGif"), 0, 70));
        assertTrue(out, out.startsWith("100,200,"));
    }

    @Test
    public void chosenQualityReachesTheGif() throws Exception {
        File gif = gif(300, 200);
        // Compresses the same 280-size GIF at quality 100 and at quality 4; only a difference in
        // file length is required.
        byte[] high = Files.readAllBytes(compress(start(CompressGifActivity.class, gif, "CompressGif"), 280, 100).toPath());
        byte[] low = Files.readAllBytes(compress(start(CompressGifActivity.class, gif, "CompressGif"), 280, 4).toPath());
        assertNotEquals(high.length, low.length);
    }

    /** Compress, pick the size and quality in the dialog, OK; returns the GIF the preview opens. */
    private static File compress(CompressGifActivity activity, int size, int quality) throws Exception {
        activity.findViewById(R.id.linear_compress).performClick();
        // The compress click opens the size and quality dialog, which is the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CrystalSeekbar) dialog.findViewById(R.id.seek_bar)).setMinStartValue(size).apply();
        ((CrystalSeekbar) dialog.findViewById(R.id.seek_bar_quality)).setMinStartValue(quality).apply();
        dialog.findViewById(R.id.txt_ok).performClick();
        Intent preview = next(activity);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File out = new File(preview.getStringExtra("INTENT_PATH"));
        // The output must be a .gif file in the Gif folder.
        assertTrue(out.getParent().endsWith("/Gif") && out.getName().endsWith(".gif"));
        return out;
    }

    /** Starts the screen as the album picker does, after OptionActivity made the app's folder. */
    private static <T extends Activity> T start(Class<T> type, File gif, String from) {
        DirectoryCleaner.createFolder(RuntimeEnvironment.getApplication().getString(R.string.folder_name));
        // The file size extra is a fixed string; no screen measures it here.
        Intent intent = new Intent().putExtra("INTENT_GIF_PATH", gif.getPath())
                .putExtra("INTENT_FILE_SIZE", "12 KB").putExtra("INTENT_FROM", from);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (the ffmpeg tasks run on their own threads) until the next screen starts. */
    private static Intent next(Activity activity) throws Exception {
        // Tries up to 1200 times with 50 ms sleeps, about 60 s, idling first so already-posted
        // work runs before the check.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity consumes the intent, so a second call would see the following
            // one.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        throw new AssertionError("no next screen");
    }

    /** Runs the main looper, the ffmpeg tasks on their own threads, while busy holds (20 s at most). */
    private static void runWhile(java.util.function.BooleanSupplier busy) throws InterruptedException {
        // Gives up silently after about 20 s; callers assert the final state afterwards.
        for (int i = 0; i < 400 && busy.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A 2 s GIF of 20 frames. */
    private static File gif(int width, int height) throws Exception {
        // The path depends only on the size, so a second call with the same size rebuilds the same
        // file; -y lets ffmpeg overwrite it.
        File gif = new File(Environment.getExternalStorageDirectory(), "DCIM/in_" + width + "x" + height + ".gif");
        gif.getParentFile().mkdirs();
        // Runs the ffmpeg found on the host's PATH: 20 frames at 10 fps, so 2 s.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10", "-frames:v", "20", gif.getPath());
        return gif;
    }

    /** "width,height,frames,duration" of a media file, as ffprobe reads it. */
    private static String probe(File file) throws Exception {
        assertTrue(file.getPath(), file.isFile());
        return run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,nb_read_frames:format=duration", "-of", "csv=p=0", file.getPath()).replace('\n', ',').replaceAll(",+$", "");
    }

    private static String run(String... command) throws Exception {
        // Merging stderr into stdout puts ffmpeg's error text into the assertion message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads all output before waitFor, so the process cannot stall on a full pipe.
        String output = new String(process.getInputStream().readAllBytes()).trim();
        // A non-zero exit code fails the test with the tool's output as the message.
        assertEquals(output, 0, process.waitFor());
        assertNotNull(output);
        return output;
    }
}
